/*
 * Builds every server URL from fixed test and production hosts, ports and web roots chosen by
 * IsTestVersion, and passes each through toServer so a configured local server can replace the
 * scheme and host. Because the flag is read on every call, changing it switches all later URLs at
 * once. getServiceURL, getFeedbackURL and similar getters extend getBaseURL, so its trailing slash
 * is required.
 */
package com.lib.Tool;

public class HTTPGlobal {
	/**
	 * Public and mutable; false selects the production fields.
	 */
	public static boolean IsTestVersion = false;//是否使用测试环境
	private static String test_Host = "https://dev.campusnet.example";
	private static String test_Port = "";
	private static String test_Webroot = "/DrClient/";
	private static String test_Webroot_SSO = "/appserver/";
	private static String test_Webroot_AD = "/drmserver/";//广告
	private static String pro_Host = "https://portal.campusnet.example";
	private static String pro_Host_SSO = "https://passport.campusnet.example";
	private static String pro_Host_AD = "https://ads.campusnet.example";
	private static String pro_Webroot_AD = "/drmserver/";
	private static String pro_Port_SSO = "";
	private static String pro_Port = "";
	private static String pro_Webroot = "/DrClient/";
	private static String pro_Webroot_SSO = "/appserver/";
	
	/**
	 * 系统属性 duodian.server（如 http://127.0.0.1:8089，本机的替身服务器）设置时，把 url 改指向它：
	 * 原主机名成为路径的第一段，如 https://passport.campusnet.example/appserver/ →
	 * http://127.0.0.1:8089/passport.campusnet.example/appserver/；未设置时原样返回。
	 */
	public static String toServer(String url) {
		String server = System.getProperty("duodian.server");
		if (server == null || server.length() == 0) {
			return url;
		}
		// The result always uses the scheme given in the property, whatever scheme url had.
		return server + "/" + url.substring(url.indexOf("://") + 3);
	}

	public static String getHostPort() {
		if (IsTestVersion) {
			return toServer(test_Host + test_Port);
		}
		return toServer(pro_Host + pro_Port);
	}
	
	/**
	 * Rewriting the host before appending the web root gives the same result as rewriting the full
	 * URL, since toServer only changes the part up to the host.
	 */
	public static String getBaseURL() {
		if(IsTestVersion){
			return getHostPort() + test_Webroot;
		}else{
			return getHostPort() + pro_Webroot;
		}
	}

	/**SSO相关接口*/
	public static String getSSOServiceURL() {
		String sso_base_url = "";
		if (IsTestVersion) {
			// Test SSO uses the test host and port; only its web root differs from getBaseURL.
			sso_base_url = test_Host + test_Port + test_Webroot_SSO;
		}else{
			sso_base_url = pro_Host_SSO + pro_Port_SSO + pro_Webroot_SSO;
		}
		return toServer(sso_base_url);
	}
	
	/**广告(ADS)相关接口*/
	public static String getADSServiceURL(){
		if (IsTestVersion) {
			return toServer(test_Host + test_Port + test_Webroot_AD);
		}else{
			return toServer(pro_Host_AD + pro_Port_SSO + pro_Webroot_AD);
		}
	}
	
	/**一网通（org）相关接口*/
	public static String getOrgServiceURL() {
		return getBaseURL();
	}
	
	/**DrClient 相关接口*/
	public static String getServiceURL() {
		// Relies on the web root's trailing slash, so "/DrClient/" plus this suffix gives
		// "/DrClient/mobile/mobileapi/".
		return getBaseURL()+ "mobile/mobileapi/";
	}

	/**帮助反馈URL*/
	public static String getFeedbackURL() {
		return getBaseURL()+"s/m/FAQ.html?";
	}

	/**埋点数据统计*/
	public static String getDataStatisticsURL(){
		return getBaseURL()+"datastatistics/";
	}

	/** 统一化支付地址 */
	public static String getPayURL(){
		// Skips the web root and adds its own absolute path, which starts with a slash because
		// host and port end without one.
		return getHostPort() + "/DrClientpay/mobile/paypp/";
	}

	/**广告资源地址*/
	public static String getADServiceURL(){
		if(IsTestVersion){
			return toServer("https://testcdn.campusnet.example/");
		}else{
			return toServer("https://cdn.campusnet.example/");
		}
	}
	
	/**好友邀请*/
	public static String getInviteFriendsURL(){
		// Both branches build the same path on the selected host.
		if(IsTestVersion){
			return getHostPort() + "/invitefir/index.php";
		}else{
			return getHostPort() + "/invitefir/index.php";//统一化地址
		}
	}
	
	/**兑吧（积分兑换）*/
	public static String getDuibaServiceURL(){
		if(IsTestVersion){
			return toServer("http://devshop.campusnet.example:81/duibaweb/lg/cbdd");
		}
		return toServer("http://mall.campusnet.example/duibaweb/lg/cbdd");
	}
	
	/**积分商城*/
	public static String getCreditStoreURL(){
		if(IsTestVersion){
			return toServer("http://devshop.campusnet.example:82/DrmWeb/open/sc/14571");
		}
		return toServer("http://portal.campusnet.example/centerpage/index.html");
	}

	/**
	 * Has no test branch; the same address is used whatever IsTestVersion holds.
	 */
	public static String getShareMasterURL(){
		String url = toServer("http://share.campusnet.example/duodian_userpage");
		return url;
	}
	/**开屏广告（启动页广告）*/
	public static String getStartupAdStaURL() {
		return toServer("http://www.campusnet.example/apphelp/ad/index.html");
	}
}
