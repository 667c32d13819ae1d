/*
 * GET query asking for an SMS code: adds phone and type to the app-server base fields, both
 * appended without encoding. The POST list and files are null.
 */
package com.quanovex.duodianbase.HttpParam;

import java.util.List;

import org.apache.http.NameValuePair;

public class GetCodePhoneParam extends BaseHttpParamAppserver {
	public String mPhone;
	public String mType;

	@Override
	public String getName() {
		return "getsmscode?";
	}

	@Override
	public String getHttpGetParam() {
		super.getHttpGetParam();
		mStringBuffer.append("phone=");
		mStringBuffer.append(mPhone);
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
