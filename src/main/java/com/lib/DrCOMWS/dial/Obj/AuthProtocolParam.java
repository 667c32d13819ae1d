package com.lib.drcomws.dial.Obj;

/**
 * 鉴权需要用到的参数。
 */
public class AuthProtocolParam {
	
	/**
	 * Every string field starts as null. The setters store what they are given with no check or
	 * trim, so readers must handle null for any field that was never set.
	 */
	private String strDNSIP;
	private String strDNSIP2;
	private String strSSID;
	private String strBSSID;
	private String strWiFiIP;
    private String strGateway;
    private String strHostName;
    private String strDhcpServer;
    
    /**
     * This is an int, so an unset value reads as 0. Nothing here tells that apart from an explicit
     * 0 or limits the range.
     */
    private int needVerify;
    
    /**
     * Stored as given. No default is taken from the device here.
     */
    private String strMobileModel;
    private String strMobileOS;
    
	/**
	 * @return the strDNSIP
	 */
	public String getStrDNSIP() {
		return strDNSIP;
	}
	/**
	 * @param strDNSIP the strDNSIP to set
	 */
	public void setStrDNSIP(String strDNSIP) {
		this.strDNSIP = strDNSIP;
	}
	/**
	 * @return the strSSID
	 */
	public String getStrSSID() {
		return strSSID;
	}
	/**
	 * @param strSSID the strSSID to set
	 */
	public void setStrSSID(String strSSID) {
		this.strSSID = strSSID;
	}
	/**
	 * @return the strBSSID
	 */
	public String getStrBSSID() {
		return strBSSID;
	}
	/**
	 * @param strBSSID the strBSSID to set
	 */
	public void setStrBSSID(String strBSSID) {
		this.strBSSID = strBSSID;
	}
	/**
	 * @return the strWiFiIP
	 */
	public String getStrWiFiIP() {
		return strWiFiIP;
	}
	/**
	 * @param strWiFiIP the strWiFiIP to set
	 */
	public void setStrWiFiIP(String strWiFiIP) {
		this.strWiFiIP = strWiFiIP;
	}
	/**
	 * @return the strDNSIP2
	 */
	public String getStrDNSIP2() {
		return strDNSIP2;
	}
	/**
	 * @param strDNSIP2 the strDNSIP2 to set
	 */
	public void setStrDNSIP2(String strDNSIP2) {
		this.strDNSIP2 = strDNSIP2;
	}
	/**
	 * @return the needVerify
	 */
	public int getNeedVerify() {
		return needVerify;
	}
	/**
	 * @param needVerify the needVerify to set
	 */
	public void setNeedVerify(int needVerify) {
		this.needVerify = needVerify;
	}
	/**
	 * @return the strGateway
	 */
	public String getStrGateway() {
		return strGateway;
	}
	/**
	 * @param strGateway the strGateway to set
	 */
	public void setStrGateway(String strGateway) {
		this.strGateway = strGateway;
	}
	/**
	 * @return the strHostName
	 */
	public String getStrHostName() {
		return strHostName;
	}
	/**
	 * @param strHostName the strHostName to set
	 */
	public void setStrHostName(String strHostName) {
		this.strHostName = strHostName;
	}
	/**
	 * @return the strDhcpServer
	 */
	public String getStrDhcpServer() {
		return strDhcpServer;
	}
	/**
	 * @param strDhcpServer the strDhcpServer to set
	 */
	public void setStrDhcpServer(String strDhcpServer) {
		this.strDhcpServer = strDhcpServer;
	}
	/**
	 * @return the strMobileModel
	 */
	public String getStrMobileModel() {
		return strMobileModel;
	}
	/**
	 * @param strMobileModel the strMobileModel to set
	 */
	public void setStrMobileModel(String strMobileModel) {
		this.strMobileModel = strMobileModel;
	}
	/**
	 * @return the strMobileOS
	 */
	public String getStrMobileOS() {
		return strMobileOS;
	}
	/**
	 * @param strMobileOS the strMobileOS to set
	 */
	public void setStrMobileOS(String strMobileOS) {
		this.strMobileOS = strMobileOS;
	}
    
}
