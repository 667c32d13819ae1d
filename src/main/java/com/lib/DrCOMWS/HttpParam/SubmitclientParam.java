/*
 * Sends a Baseinfo object to the submitclientinfo service as JSON in one POST form field named
 * data; its GET query is empty and it sends no files.
 */
package com.lib.DrCOMWS.HttpParam;

import com.google.gson.Gson;
import com.lib.DrCOMWS.Interface.IHttpParam;
import com.lib.DrCOMWS.obj.Baseinfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SubmitclientParam implements IHttpParam {
	public Baseinfo baseinfo = new Baseinfo();

	/**
	 * Wrapping baseinfo in this class makes the JSON an object whose only key is baseinfo, as in
	 * {"baseinfo":{...}}.
	 */
	private class BaseinfoData {
		public Baseinfo baseinfo;
	};

	@Override
	public String getName() {
		return "submitclientinfo?";
	}

	@Override
	public String getHttpGetParam() {
		return "";
	}

	@Override
	public List<NameValuePair> getHttpPostParam() {
		List<NameValuePair> paramList = new ArrayList<NameValuePair>();
		BaseinfoData baseinfodata = new BaseinfoData();
		baseinfodata.baseinfo = baseinfo;
		Gson gson = new Gson();
		// The JSON is serialised afresh on each call, so edits made to baseinfo beforehand are
		// included.
		paramList.add(new BasicNameValuePair("data", gson
				.toJson(baseinfodata)));
		return paramList;
	}

	@Override
	public List<String> getFilepaths() {
		return null;
	}

}
