/*
 * GET query that sets a new password after code verification: base fields, then account,
 * newPassword and code, each URL-encoded by the helper below. The POST list and files are null.
 */
package com.quanovex.duodianbase.HttpParam;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

public class PassportFindPwdParam extends BaseHttpParamAppserver {
	public String mAccount;
	public String mPassword;
	public String mCode;

	@Override
	public String getName() {
		return "changemainaccountpassword?";
	}

	@Override
	public String getHttpGetParam() {
		super.getHttpGetParam();
		mStringBuffer.append("account=");
		mStringBuffer.append(encode(mAccount));
		mStringBuffer.append("&");
		mStringBuffer.append("newPassword=");
		mStringBuffer.append(encode(mPassword));
		mStringBuffer.append("&");
		mStringBuffer.append("code=");
		mStringBuffer.append(encode(mCode));
		return mStringBuffer.toString();
	}

	/**
	 * Encodes as UTF-8 form data, so p&w becomes p%26w and a space becomes +; null gives the text
	 * null, and the raw value is the fallback if encoding throws.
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

}
