/*
 * GET query for organisation info over the mobile-API base fields: a service name, defaulting to
 * portalinfo, and an area id.
 */
package com.quanovex.duodianbase.HttpParam;

import java.util.List;

import org.apache.http.NameValuePair;

public class GetOrganizationInfoParam extends BaseHttpParamMobileapi {
	/**
	 * Default service value; setService replaces it for this instance only.
	 */
	private String service = "portalinfo";
	private String areaid;

	@Override
	public String getName() {
		return "otherplatformapi?";
	}

	@Override
	public String getHttpGetParam() {
		super.getHttpGetParam();
		mStringBuffer.append("service=");
		mStringBuffer.append(service);
		// The separator is part of the literal, giving e.g.
		// apiver=2.1&mobilekey=K&service=portalinfo&areaid=7; a null areaid is sent as the text
		// null.
		mStringBuffer.append("&areaid=");
		mStringBuffer.append(areaid);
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

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getAreaid() {
		return areaid;
	}

	public void setAreaid(String areaid) {
		this.areaid = areaid;
	}

}
