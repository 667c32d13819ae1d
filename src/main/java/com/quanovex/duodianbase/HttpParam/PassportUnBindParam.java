/*
 * GET query to remove a binding: base fields, then userName, accessToken and type, each appended
 * raw without URL encoding. The POST list and files are null.
 */
package com.quanovex.duodianbase.HttpParam;

import java.util.List;

import org.apache.http.NameValuePair;

public class PassportUnBindParam extends BaseHttpParamAppserver {
	public String userName;
	public String accessToken;
	public String type;

	@Override
	public String getName() {
		return "removebinding?";
	}

	@Override
	public String getHttpGetParam() {
		super.getHttpGetParam();
		mStringBuffer.append("userName=");
		mStringBuffer.append(userName);
		mStringBuffer.append("&");
		mStringBuffer.append("accessToken=");
		mStringBuffer.append(accessToken);
		mStringBuffer.append("&");
		mStringBuffer.append("type=");
		mStringBuffer.append(type);

		return mStringBuffer.toString();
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
