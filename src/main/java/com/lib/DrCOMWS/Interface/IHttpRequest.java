/*
 * Send starts a GET or POST request; its outcome arrives later through CallBack as a return code
 * and JSON text.
 */
package com.lib.DrCOMWS.Interface;

public interface IHttpRequest {

	/**
	 * 发送请求，结果通过CallBack返回
	 * 
	 * @param servicename
	 * @param param
	 * @param isget
	 */
	public void Send(String servicename, String param, boolean isget);

	/**
	 * 与Send接口配合使用，反馈请求事件
	 * 
	 * @param code
	 *            返回码
	 * @param jsonstr
	 *            json格式数据
	 */
	public void CallBack(String code, String jsonstr);
}
