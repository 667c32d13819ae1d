/*
 * POST params for binding an email: the app-server base fields, then email, userName and
 * accessToken.
 */
package com.quanovex.duodianbase.HttpParam;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BindEmailParam extends BaseHttpParamAppserver {
	public String mUserName;
	public String mEmail;
	public String mAccessToken;

	@Override
	public String getName() {
		return "bindemail?";
	}

	@Override
	public List<NameValuePair> getHttpPostParam() {
		// Recreates mParamList, which the adds below extend; no files are attached.
		super.getHttpPostParam();
		mParamList.add(new BasicNameValuePair("email", mEmail));
		mParamList.add(new BasicNameValuePair("userName", mUserName));
		mParamList.add(new BasicNameValuePair("accessToken", mAccessToken));
		return mParamList;
	}

	@Override
	public List<String> getFilepaths() {
		return null;
	}

}
