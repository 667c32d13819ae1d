/*
 * Fixed login request whose GET query is always userName=1&password=2, with no base fields, POST
 * list or files.
 */
package com.quanovex.duodianbase.HttpParam;

import com.quanovex.duodianbase.Tool.HTTP.myInterface.IHttpParam;

import java.util.List;

import org.apache.http.NameValuePair;

public class TestParam implements IHttpParam {

	@Override
	public String getName() {
		return "login";
	}

	@Override
	public String getHttpGetParam() {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("userName=1");
		stringBuffer.append("&password=2");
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
