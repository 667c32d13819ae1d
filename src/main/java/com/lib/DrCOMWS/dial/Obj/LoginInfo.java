/*
 * BaseDial.login forwards loginID, loginPass, carrier and param to the native wrapper; it does not
 * read simCarrier.
 */
package com.lib.drcomws.dial.Obj;

/**
 * 提交给SDK的登录信息。
 */
public class LoginInfo {

	/**
	 * 运营商（服务）id
	 */
	public String carrier = "";
	public String loginID = "";
	public String loginPass = "";
	public int simCarrier = 1;
	public String param = "";
}
