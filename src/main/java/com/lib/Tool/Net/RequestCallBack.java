/*
 * Receives a request's result string, or a separate timeout notice.
 */
package com.lib.Tool.Net;

public interface RequestCallBack {
	
	public void callBack(String result);

	public void callBack4Timeout();

}
