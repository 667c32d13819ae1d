/*
 * GET query asking for an email code: base fields, then the URL-encoded email and the raw type.
 * The POST list and files are null.
 */
package com.quanovex.duodianbase.HttpParam;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

public class GetCodeEmailParam extends BaseHttpParamAppserver {
	public String mEmail;
	public String mType;

	@Override
	public String getName() {
		return "getemailcode?";
	}

	@Override
	public String getHttpGetParam() {
		super.getHttpGetParam();
		mStringBuffer.append("email=");
		try {
			mStringBuffer.append(URLEncoder.encode(String.valueOf(mEmail), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			mStringBuffer.append(mEmail);
		}
		mStringBuffer.append("&");
		mStringBuffer.append("type=");
		mStringBuffer.append(mType);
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
