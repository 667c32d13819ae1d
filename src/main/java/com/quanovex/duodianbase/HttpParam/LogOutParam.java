/*
 * GET logout query: app-server base fields, then userName and accessToken, which are set through
 * the setters and appended without encoding, e.g. ...&apiver=2.1&userName=bob&accessToken=T.
 */
package com.quanovex.duodianbase.HttpParam;

import java.util.List;

import org.apache.http.NameValuePair;

public class LogOutParam extends BaseHttpParamAppserver {
	private String mUsername;
	private String mAccessToken;

	@Override
	public String getName() {
		return "logout?";
	}

	@Override
	public String getHttpGetParam() {
		super.getHttpGetParam();
		mStringBuffer.append("userName=");
		mStringBuffer.append(mUsername);
		mStringBuffer.append("&");
		mStringBuffer.append("accessToken=");
		mStringBuffer.append(mAccessToken);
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

	public String getUsername() {
		return mUsername;
	}

	public void setUsername(String mUsername) {
		this.mUsername = mUsername;
	}

	public String getAccessToken() {
		return mAccessToken;
	}

	public void setAccessToken(String mAccessToken) {
		this.mAccessToken = mAccessToken;
	}

}
