/*
 * POST params for user info: app-server base fields, then userName and accessToken, with no files.
 */
package com.quanovex.duodianbase.HttpParam;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GetUserInfoParam extends BaseHttpParamAppserver {
	public String mUserName;
	public String mAccessToken;

	@Override
	public String getName() {
		return "userinfo?";
	}

	@Override
	public List<NameValuePair> getHttpPostParam() {
		// Must run first, because it recreates mParamList for the adds below.
		super.getHttpPostParam();
		mParamList.add(new BasicNameValuePair("userName", mUserName));
		mParamList.add(new BasicNameValuePair("accessToken", mAccessToken));
		return mParamList;
	}

	@Override
	public List<String> getFilepaths() {
		return null;
	}

}
