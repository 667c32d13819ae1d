/*
 * Supplies one request's path suffix, POST pairs, raw GET query text and optional upload file
 * paths.
 */
package com.quanovex.duodianbase.Tool.HTTP.myInterface;

import java.util.List;

import org.apache.http.NameValuePair;

public interface IHttpParam {
	public String getName();

	public List<NameValuePair> getHttpPostParam();

	public String getHttpGetParam();

	public List<String> getFilepaths();
}
