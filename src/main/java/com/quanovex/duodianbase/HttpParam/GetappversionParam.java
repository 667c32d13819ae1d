/*
 * GET query for the app version check, carrying os, ver, schoolid, portalid and devicetoken. On
 * each call, ver and devicetoken are fetched from DeviceManagement using
 * DrcomwsApplicationManager.mContext.
 */
package com.quanovex.duodianbase.HttpParam;

import com.quanovex.duodianbase.Tool.HTTP.myInterface.IHttpParam;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.Tool.DeviceManagement;

import java.util.List;

import org.apache.http.NameValuePair;

public class GetappversionParam implements IHttpParam {
	/**
	 * Empty by default, so an unset id still yields schoolid= with no value.
	 */
	public String schoolId = "";
	public String portalid = "";
	public String devicetoken = "";

	@Override
	public String getName() {
		return "getappversion?";
	}

	@Override
	public String getHttpGetParam() {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("os=");
		stringBuffer.append("1");
		stringBuffer.append("&");
		stringBuffer.append("ver=");
		stringBuffer.append(DeviceManagement.getInstance(DrcomwsApplicationManager.mContext).getVersion());
		stringBuffer.append("&");
		stringBuffer.append("schoolid=");
		stringBuffer.append(schoolId);
		stringBuffer.append("&");
		stringBuffer.append("portalid=");
		stringBuffer.append(portalid);
		stringBuffer.append("&");
		stringBuffer.append("devicetoken=");
		// The token is read from DeviceManagement rather than from a field, and it is the last
		// pair, so the query has no trailing &.
		stringBuffer.append(DeviceManagement.getInstance(DrcomwsApplicationManager.mContext).getPushTokenId());
		return stringBuffer.toString();
	}

	@Override
	public List<NameValuePair> getHttpPostParam() {
		return null;
	}

	@Override
	public List<String> getFilepaths() {
		return null;
	}

}
