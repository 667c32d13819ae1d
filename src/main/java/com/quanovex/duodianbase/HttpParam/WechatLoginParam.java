/*
 * Describes the app server's weixinglogin GET request, carrying a login code and type on top of
 * what BaseHttpParamAppserver contributes; no POST body or files are sent.
 */
package com.quanovex.duodianbase.HttpParam;

import java.util.List;

import org.apache.http.NameValuePair;

public class WechatLoginParam extends BaseHttpParamAppserver {

	private String mCode, mType;

	@Override
	public String getName() {
		return "weixinglogin?";
	}

	@Override
	public String getHttpGetParam() {
		// Runs the base version first; code and type are then appended to the shared
		// mStringBuffer, whose whole contents are returned.
		super.getHttpGetParam();
		mStringBuffer.append("code=");
		mStringBuffer.append(mCode);
		mStringBuffer.append("&type=");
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

	public String getCode() {
		return mCode;
	}

	public void setCode(String code) {
		this.mCode = code;
	}

	public String getType() {
		return mType;
	}

	public void setType(String type) {
		this.mType = type;
	}
}
