/*
 * GET login query that adds a URL-encoded userName and password to the app-server base fields.
 */
package com.quanovex.duodianbase.HttpParam;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

public class PassportLoginParam extends BaseHttpParamAppserver {
	public String mUsername;
	public String mPassword;

	@Override
	public String getName() {
		return "login?";
	}

	@Override
	public String getHttpGetParam() {
		super.getHttpGetParam();
		mStringBuffer.append("userName=");
		mStringBuffer.append(encode(mUsername));

		mStringBuffer.append("&");
		mStringBuffer.append("password=");
		mStringBuffer.append(encode(mPassword));
		return mStringBuffer.toString();
	}

	/**
	 * UTF-8 form encoding of String.valueOf(value): null becomes the text null and a@b becomes
	 * a%40b; the raw text is returned if the charset is refused.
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
