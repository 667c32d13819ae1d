/*
 * POST params for push registration, built in a local list with no shared base fields. The GET
 * form is an empty string rather than null.
 */
package com.quanovex.duodianbase.HttpParam;

import android.os.Build;

import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Interface.IHttpParam;
import com.lib.Tool.DeviceManagement;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RegistpushParam implements IHttpParam {
	/**
	 * Empty-string defaults mean unset values are sent as empty rather than null.
	 */
	public String mAccount = "";
	public String mSchoolid = "";
	public String mDevicetoken = "";

	@Override
	public String getName() {
		return "registpush?";
	}

	@Override
	public String getHttpGetParam() {
		return "";
	}

	@Override
	public List<NameValuePair> getHttpPostParam() {
		List<NameValuePair> _ParamList = new ArrayList<NameValuePair>();
		_ParamList.add(new BasicNameValuePair("account", mAccount));
		_ParamList.add(new BasicNameValuePair("schoolid", mSchoolid));
		_ParamList.add(new BasicNameValuePair("devicetoken", mDevicetoken));
		_ParamList.add(new BasicNameValuePair("devicetype", "1"));// 1是Android
		// Joins the SDK and release strings, e.g. SDK 19 and release 4.4.2 give Android19_4.4.2.
		_ParamList.add(new BasicNameValuePair("os", "Android" + Build.VERSION.SDK + "_" + Build.VERSION.RELEASE));
		_ParamList.add(new BasicNameValuePair("modelno", Build.MODEL));
		// The app version is read from DeviceManagement on each call.
		_ParamList.add(new BasicNameValuePair("appver", DeviceManagement.getInstance(DrcomwsApplicationManager.mContext).getVersion()));
		return _ParamList;
	}

	@Override
	public List<String> getFilepaths() {
		return null;
	}

}
