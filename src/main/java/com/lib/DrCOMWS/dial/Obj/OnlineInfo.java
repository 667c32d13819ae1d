/*
 * Gson-filled holder whose defaults remain when a JSON key is absent. After parsing, BaseDial sets
 * statusType, isOnline, loginType and netstatus itself.
 */
package com.lib.drcomws.dial.Obj;

/**
 * 在线信息：原生库 getOnlineInfo() 的 JSON，也是 AuthProtocolInfo 的 OnlineInfo 段。
 * statusType 是界面判断用的状态码（584 在线、640 离线、2632 数据网络、3712 无网络……）。
 */
public class OnlineInfo {

	public int statusType = 0;
	public boolean isOnline = false;
	public String loginAccount = "";
	public String carrier = "";
	/**
	 * 1 主动登录，2 锐捷，其他为自动/未知
	 */
	public int loginType = 0;
	/**
	 * 已用时长（分钟）与已用流量（KB），原生库以字符串给出
	 */
	public String time = "0";
	public String flow = "0";
	/**
	 * 取协议时原生库给出的网络状态码
	 */
	public int netstatus = 0;
}
