/*
 * Declares one hook that receives a request's result as a string.
 */
package com.quanovex.duodianbase.Tool.HTTP.myInterface;

public interface IHttpRequesttool {
	public void onCallBack(String connectionResult);
}
