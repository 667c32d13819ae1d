/*
 * Base for mobile-API request params: puts apiver and mobilekey into a fresh POST list or GET
 * query, which subclasses extend after calling super.
 */
package com.quanovex.duodianbase.HttpParam;

import com.quanovex.duodianbase.Tool.HTTP.myInterface.IHttpParam;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public abstract class BaseHttpParamMobileapi implements IHttpParam {
	public static String mApiver = "2.1";
	/**
	 * Static with no default, so it is null until setMobilekey runs; the instance setters change
	 * the value for every instance.
	 */
	public static String mMobilekey;

	protected List<NameValuePair> mParamList;
	protected StringBuffer mStringBuffer;

	@Override
	public List<NameValuePair> getHttpPostParam() {
		mParamList = new ArrayList<NameValuePair>();
		mParamList.add(new BasicNameValuePair("apiver", mApiver));
		mParamList.add(new BasicNameValuePair("mobilekey", mMobilekey));
		return mParamList;
	}

	@Override
	public String getHttpGetParam() {
		mStringBuffer = new StringBuffer();
		mStringBuffer.append("apiver=");
		mStringBuffer.append(mApiver);
		mStringBuffer.append("&");
		mStringBuffer.append("mobilekey=");
		mStringBuffer.append(mMobilekey);
		// Ends with & so a subclass can append its own pair, giving e.g.
		// apiver=2.1&mobilekey=K&id=5.
		mStringBuffer.append("&");
		return mStringBuffer.toString();
	}

	public String getApiver() {
		return mApiver;
	}

	public void setApiver(String apiver) {
		mApiver = apiver;
	}

	public String getMobilekey() {
		return mMobilekey;
	}

	public void setMobilekey(String mobilekey) {
		mMobilekey = mobilekey;
	}

}
