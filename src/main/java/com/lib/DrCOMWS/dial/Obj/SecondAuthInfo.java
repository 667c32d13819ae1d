/*
 * BaseDial keeps an instance only when the JSON contains authflag.
 */
package com.lib.drcomws.dial.Obj;

/**
 * 二次认证信息，取自登录成功后原生库给出的在线信息 JSON。
 */
public class SecondAuthInfo {

	/**
	 * 数字字符串："1" 需要二次认证，"0" 不需要
	 */
	public String authflag;
	public String authurl;
}
