/*
 * Holds the values for an OAuth access-token GET request; callers fill the app id, secret and code
 * through the setters before asking for the query string, and no POST body or files are supplied.
 */
package com.quanovex.duodianbase.HttpParam;

import com.quanovex.duodianbase.Tool.HTTP.myInterface.IHttpParam;

import java.util.List;

import org.apache.http.NameValuePair;

public class WechatAuthParam implements IHttpParam {

	private String mAppId, mSecret, mCode, mGrantType;

	@Override
	public String getName() {
		// The trailing '?' lets the query string from getHttpGetParam be appended directly after
		// the path.
		return "sns/oauth2/access_token?";
	}

	@Override
	public String getHttpGetParam() {
		// Values are concatenated as they are, so a field that was never set is written as the
		// text null, e.g. appid=null.
		String param = "appid=" + mAppId + "&secret=" + mSecret + "&code=" + mCode + "&grant_type=authorization_code";
		return param;
	}

	@Override
	public List<NameValuePair> getHttpPostParam() {
		return null;
	}

	@Override
	public List<String> getFilepaths() {
		return null;
	}

	public String getAppId() {
		return mAppId;
	}

	public void setAppId(String mAppId) {
		this.mAppId = mAppId;
	}

	public String getSecret() {
		return mSecret;
	}

	public void setSecret(String mSecret) {
		this.mSecret = mSecret;
	}

	public String getCode() {
		return mCode;
	}

	public void setCode(String mCode) {
		this.mCode = mCode;
	}

	public String getGrantType() {
		return mGrantType;
	}

	public void setGrantType(String mGrantType) {
		this.mGrantType = mGrantType;
	}

}
