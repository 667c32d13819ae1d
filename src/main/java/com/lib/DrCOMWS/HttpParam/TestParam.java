/*
 * Formats an app name and a school key as the getAppGw service's GET query.
 */
package com.lib.DrCOMWS.HttpParam;

import com.lib.DrCOMWS.Interface.IHttpParam;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TestParam implements IHttpParam {
	public String mAppname;
	public String mSchoolkey;

	@Override
	public String getName() {
		return "getAppGw?";
	}

	@Override
	public String getHttpGetParam() {
		// appname "x" and schoolkey "k" give "appname=x&schoolkey=k"; fields that were never set
		// appear as the text null.
		StringBuffer sb = new StringBuffer();
		// 按"key=value&key=value"格式拼接参数
		sb.append("appname=");
		sb.append(mAppname);
		sb.append("&");

		sb.append("schoolkey=");
		sb.append(mSchoolkey);

		return sb.toString();
	}

	@Override
	public List<NameValuePair> getHttpPostParam() {
		List<NameValuePair> paramList = new ArrayList<NameValuePair>();
		// The pair param1=a is fixed and does not depend on mAppname or mSchoolkey.
		paramList.add(new BasicNameValuePair("param1", "a"));

		return paramList;
	}

	@Override
	public List<String> getFilepaths() {
		return null;
	}

}
