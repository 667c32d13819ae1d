/*
 * POST params to update personal data: base fields, then code, userName, the PersonalInfo object
 * serialised to JSON under desc, and accessToken. GET returns null, so only the POST form can be
 * used.
 */
package com.quanovex.duodianbase.HttpParam;

import com.quanovex.duodianbase.obj.PersonalInfo;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RevisePersonalInfoParam extends BaseHttpParamAppserver {
	private String mCode;
	private PersonalInfo mPersonal;
	private String mUsername;
	private String mAccessToken;

	@Override
	public String getName() {
		return "updatepersonaldata?";
	}

	@Override
	public String getHttpGetParam() {
		return null;
	}

	@Override
	public List<NameValuePair> getHttpPostParam() {
		super.getHttpPostParam();
		// A new Gson on each call; a null mPersonal serialises as the text null.
		Gson gson = new Gson();
		mParamList.add(new BasicNameValuePair("code", mCode));
		mParamList.add(new BasicNameValuePair("userName", mUsername));
		mParamList.add(new BasicNameValuePair("desc", gson.toJson(mPersonal)));
		mParamList.add(new BasicNameValuePair("accessToken", mAccessToken));
		return mParamList;
	}

	@Override
	public List<String> getFilepaths() {
		return null;
	}

	public String getCode() {
		return mCode;
	}

	public void setCode(String mCode) {
		this.mCode = mCode;
	}

	public PersonalInfo getPersonal() {
		return mPersonal;
	}

	public void setPersonal(PersonalInfo mPersonal) {
		this.mPersonal = mPersonal;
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
