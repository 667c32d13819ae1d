/*
 * Saved account row stored with LitePal and found by userName and SSID. It holds the login
 * switches, the times and the service choice. It is also filled from the userInfo member of JSON
 * handed in by another app, in which case only userName and userPsd are expected.
 */
package com.lib.DrCOMWS.obj;

import java.util.Date;

import org.litepal.crud.DataSupport;

/**
 * A portal account saved on this device (LitePal table). Rows are looked up by userName and SSID,
 * where an empty SSID marks an account shared by every network. userPsd holds the DES-encoded
 * password, or "" when it is not remembered. Also read from the "userInfo" member of the JSON that
 * another app hands in (FromOtherAppResult).
 */
public class UserInfo extends DataSupport {
    /**
     * LitePal row id. It is 0 until the row is saved.
     */
    private int id;
    private String userName;
    /**
     * DES cipher text or "". A plain password from another app is not cipher text, so decoding it
     * as one gives "".
     */
    private String userPsd;
    /**
     * When false, userPsd is kept as "", so nothing is stored to decode.
     */
    private boolean rememberPsd;
    /**
     * Auto login only helps when a password is remembered, since it needs userPsd.
     */
    private boolean autoLogin;
    private Date loginTime;
    /**
     * Set through its setter only, and this class has no getter for it.
     */
    private Date logoutTime;
    /**
     * "" stands for an account shared by every SSID, so a lookup by SSID has to try the empty
     * value too.
     */
    private String SSID;
    /**
     * Starts as "", so the getter returns "" rather than null until a service is chosen.
     */
    private String serviceId = "";
    private String carrierName;
    /**
     * Suffix of the chosen service, kept next to serviceId.
     */
    private String serviceSuffix;
    /**
     * Free-form option text saved with the account.
     */
    private String param;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPsd() {
        return userPsd;
    }

    public void setUserPsd(String userPsd) {
        this.userPsd = userPsd;
    }

    public boolean isRememberPsd() {
        return rememberPsd;
    }

    public void setRememberPsd(boolean rememberPsd) {
        this.rememberPsd = rememberPsd;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public Date getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(Date loginTime) {
        this.loginTime = loginTime;
    }

    public void setLogoutTime(Date logoutTime) {
        this.logoutTime = logoutTime;
    }

    public String getSSID() {
        return SSID;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public String getServiceSuffix() {
        return serviceSuffix;
    }

    public void setServiceSuffix(String serviceSuffix) {
        this.serviceSuffix = serviceSuffix;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
