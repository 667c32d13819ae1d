/*
 * GET query to change a password: app-server base fields, then userName, originalPassword,
 * newPassword and accessToken in that order, each URL-encoded. Values come in through the setters,
 * and the POST list and files are null.
 */
package com.quanovex.duodianbase.HttpParam;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

public class RevisePasswordParam extends BaseHttpParamAppserver {
	private String mUserName;
	private String mNewPassword;
	private String mOriginalPassword;
	private String mAccessToken;

	@Override
	public String getName() {
		return "changeuserpassword?";
	}

	@Override
	public String getHttpGetParam() {
		super.getHttpGetParam();
		mStringBuffer.append("userName=");
		mStringBuffer.append(encode(mUserName));
		mStringBuffer.append("&");
		mStringBuffer.append("originalPassword=");
		mStringBuffer.append(encode(mOriginalPassword));
		mStringBuffer.append("&");
		mStringBuffer.append("newPassword=");
		mStringBuffer.append(encode(mNewPassword));
		mStringBuffer.append("&");
		mStringBuffer.append("accessToken=");
		// The last pair, so the query ends without &.
		mStringBuffer.append(encode(mAccessToken));
		return mStringBuffer.toString();
	}

	/**
	 * UTF-8 form encoding of String.valueOf(value): a null field becomes the text null, and old
	 * pw! becomes old+pw%21; the raw text is used if encoding throws.
	 */
	private static String encode(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return String.valueOf(value);
		}
	}

	@Override
	public List<NameValuePair> getHttpPostParam() {
		return null;
	}

	@Override
	public List<String> getFilepaths() {
		return null;
	}

	public String getUserName() {
		return mUserName;
	}

	public void setUserName(String mUserName) {
		this.mUserName = mUserName;
	}

	public String getNewPassword() {
		return mNewPassword;
	}

	public void setNewPassword(String mNewPassword) {
		this.mNewPassword = mNewPassword;
	}

	public String getOriginalPassword() {
		return mOriginalPassword;
	}

	public void setOriginalPassword(String mOriginalPassword) {
		this.mOriginalPassword = mOriginalPassword;
	}

	public String getAccessToken() {
		return mAccessToken;
	}

	public void setAccessToken(String mAccessToken) {
		this.mAccessToken = mAccessToken;
	}
}
