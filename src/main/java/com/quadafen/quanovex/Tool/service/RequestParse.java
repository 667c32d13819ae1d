/*
 * Turns JSON text into nested Java collections, with objects becoming HashMap<String, Object> and
 * arrays becoming lists of such maps. getHashMap and getArrayList read the inherited mString first
 * and fall back to mStream, parse it with org.json, and then walk the tree with the two mutually
 * recursive Transform methods. Results are written into the instance fields mHashMap and
 * mArrayList and returned from there. Each call therefore clears and refills the collection it
 * returns, so a reference kept from an earlier call changes on the next one.
 */
package com.quadafen.quanovex.Tool.service;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestParse extends DealErrorRequestParse{
	
	InputStream mStream = null;
	HashMap<String, Object> mHashMap = new HashMap<String, Object>();
	/**
	 * Reused across calls to getArrayList: it is cleared at the start of each call and returned as
	 * the same instance.
	 */
	ArrayList<HashMap<String, Object>> mArrayList = new ArrayList<HashMap<String,Object>>();
	
	public RequestParse(String inputString){
		super(inputString);
	}
	public RequestParse(byte[] inputBytes){
		super(inputBytes);
	}
	//根据json字符串获取stream
	public InputStream getStream(){
		// Encodes the text with the platform default charset.
		return new ByteArrayInputStream(mString.getBytes());
	}
	
	public ArrayList<HashMap<String, Object>> getArrayList(){
		mArrayList.clear();
		try {
			JSONArray jArray = null;
			// The string source takes precedence over the stream; the stream is read only when
			// mString is null.
			if (mString!=null) {
				jArray = convertStringToJSONArray(mString);
			}
			else if (mStream!=null) {
				jArray = convertStreamToJSONArray(mStream);
			}
			if (jArray!=null) {
				TransformJSONArray2List(mArrayList, jArray);
			}
		} catch (JSONException e) {
		}
		// If parsing or conversion fails, the exception is swallowed and whatever was added so far
		// is returned, possibly an empty list.
		return mArrayList;
	}
	public HashMap<String, Object> getHashMap() throws JSONException{
		mHashMap.clear();
		try {
			JSONObject jObject = null;
			if (mString!=null) {
				jObject = convertStringToJSONObejct(mString);
			}
			else if (mStream!=null) {
				jObject = convertStreamToJSONObejct(mStream);
			}
			if (jObject!=null) {
				TransformJSONObject2Map(mHashMap, jObject);
			}
		} catch (JSONException e) {
			// The exception is caught here, so callers get a partial or empty map rather than the
			// declared JSONException.
			e.printStackTrace();
		}
		return mHashMap;
	}
	private JSONArray convertStringToJSONArray(String json) throws JSONException {
		JSONArray jArray = new JSONArray(json);
		return jArray;
	}
	private JSONArray convertStreamToJSONArray(InputStream stream) throws JSONException{
		return convertStringToJSONArray(RequestDefine.convertStreamToString(stream));
	}
	private JSONObject convertStringToJSONObejct(String json) throws JSONException{
		JSONObject jObject = new JSONObject(json);
		return jObject;
	}
	private JSONObject convertStreamToJSONObejct(InputStream stream) throws JSONException{
		return convertStringToJSONObejct(RequestDefine.convertStreamToString(stream)) ;
	}
	
	private void TransformJSONObject2Map(HashMap<String, Object> mHashMap,JSONObject jObject) throws JSONException{
		JSONArray jArray;
		JSONObject tempJObject;
		String key;
		
		jArray = jObject.names();
		// names() is null for an empty object
		if (jArray == null) {
			return;
		}
		for (int i = 0; i < jArray.length(); i++) {  
			JSONArray tempJArray;
			key = jArray.getString(i);
			// Nested objects are checked before arrays, and anything else falls through to
			// getString; for example, {"a":{"b":"1"},"c":[{"d":"2"}]} becomes a→{b→"1"},
			// c→[{d→"2"}].
			if (jObject.optJSONObject(key)!=null) {
				tempJObject = jObject.optJSONObject(key);
				HashMap<String, Object> tempHashMap = new HashMap<String, Object>();
				TransformJSONObject2Map(tempHashMap, tempJObject);
				mHashMap.put(key, tempHashMap);
			}
			else if(jObject.optJSONArray(key)!=null){
				tempJArray = jObject.optJSONArray(key);
				ArrayList<HashMap<String, Object>> tempList = new ArrayList<HashMap<String, Object>>();
				TransformJSONArray2List(tempList, tempJArray);
				mHashMap.put(key, tempList);
			}
			else {
				// Leaf values are stored through getString; a failure here propagates to the
				// caller.
				mHashMap.put(key, jObject.getString(jArray.getString(i)));
			}
			} 
	}
	private void TransformJSONArray2List(ArrayList<HashMap<String, Object>> mArrayList,JSONArray jArray){
		JSONArray tempJArray;
		JSONObject tempJObject;
		for (int i = 0; i < jArray.length(); i++) {
			// The try wraps each element separately, so one element that fails to convert is
			// skipped while the loop continues with the rest.
			try {
				// Only object elements are appended to the list; primitive elements are not added.
				if (jArray.optJSONObject(i)!=null) {
					tempJObject = jArray.optJSONObject(i);
					HashMap<String, Object> tempHashMap = new HashMap<String, Object>();
					TransformJSONObject2Map(tempHashMap,tempJObject);
					
					mArrayList.add(tempHashMap);
				}
				else if (jArray.optJSONArray(i)!=null) {
					tempJArray = jArray.getJSONArray(i);
					ArrayList<HashMap<String, Object>> tempArrayList = new ArrayList<HashMap<String,Object>>();
					TransformJSONArray2List(tempArrayList, tempJArray);
				}
			} catch (JSONException e) {
			}
		}
	}
}
