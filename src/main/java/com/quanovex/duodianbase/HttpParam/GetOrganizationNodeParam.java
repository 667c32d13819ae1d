/*
 * GET query that looks up one id: mobile-API base fields, then id, e.g.
 * apiver=2.1&mobilekey=K&id=42. The POST list and files are null.
 */
package com.quanovex.duodianbase.HttpParam;

import java.util.List;

import org.apache.http.NameValuePair;

public class GetOrganizationNodeParam extends BaseHttpParamMobileapi {
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String getName() {
		return "getidinfo?";
	}

	@Override
	public String getHttpGetParam() {
		super.getHttpGetParam();
		mStringBuffer.append("id=");
		mStringBuffer.append(id);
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
