/*
 * Contract for request parameters: a service name, a GET query string, POST name-value pairs and
 * file paths. The shown implementations return null for the parts they do not use.
 */
package com.lib.DrCOMWS.Interface;

import java.util.List;

import org.apache.http.NameValuePair;

public interface IHttpParam {
	/**
	 * servlet名称，必须跟服务端一致，便于服务端调用
	 * 
	 * @return
	 */
	public String getName();

	/**
	 * get方法必须按如下格式拼接 "userid=" + mUserID + "&" + "option=" + mOption
	 * 
	 * @return
	 */
	public String getHttpGetParam();

	/**
	 * Post方法参数类型
	 * 
	 * @return
	 */
	public List<NameValuePair> getHttpPostParam();

	/**
	 * 文件内容，需要传送文件方法才需要
	 * 
	 * @return
	 */
	public List<String> getFilepaths();
}
