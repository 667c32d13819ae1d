/*
 * Plain field holder filled from JSON; every field defaults to an empty string.
 */
package com.lib.drcomws.dial.Obj;

/**
 * 识别AP的结果：原生库 DSgetAPInfo() 的 JSON。
 */
public class APInfo {

	/**
	 * "1" 安全（已认证的校园网AP），"4" 普通，其他为未知
	 */
	public String apFlag = "";
	public String drFeature = "";
	public String portalname = "";
}
