/*
 * Holds an account and a school id and formats them as the GET query for the registeruser service;
 * it returns no POST fields or files.
 */
package com.lib.DrCOMWS.HttpParam;

import com.lib.DrCOMWS.Interface.IHttpParam;

import java.util.List;

import org.apache.http.NameValuePair;

public class RegisteruserParam implements IHttpParam {
	public String account = "";// 用户账号
	public String schoolId = "";// 学校id

	public RegisteruserParam() {
	}

	@Override
	public String getName() {
		return "registeruser?";
	}

	@Override
	public String getHttpGetParam() {
		// account "a1" and schoolId "7" give "account=a1&schoolid=7"; the empty defaults give
		// "account=&schoolid=".
		StringBuffer sb = new StringBuffer();
		// 按"key=value&key=value"格式拼接参数
		sb.append("account=");
		sb.append(account);
		sb.append("&");
		sb.append("schoolid=");
		sb.append(schoolId);
		return sb.toString();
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
