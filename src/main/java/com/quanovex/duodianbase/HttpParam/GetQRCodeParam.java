/*
 * Fixed GET query for QR info with no shared base fields; it implements the DrCOMWS IHttpParam
 * rather than the app's own interface.
 */
package com.quanovex.duodianbase.HttpParam;

import com.lib.DrCOMWS.Interface.IHttpParam;

import java.util.List;

import org.apache.http.NameValuePair;

public class GetQRCodeParam implements IHttpParam {
	@Override
	public String getName() {
		return "qrinfo?";
	}

	@Override
	public String getHttpGetParam() {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("os=1");// 注意是1
		return stringBuffer.toString();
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
