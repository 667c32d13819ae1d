/*
 * LitePal-backed record of one diagnosis log: where the log is stored, plus the network, app, dial
 * and token details and the commit flags attached to it. Every field starts at an empty string, -1
 * or false, so getters return those values rather than null until a setter stores null.
 */
package com.lib.DrCOMWS.obj;

import org.litepal.crud.DataSupport;

public class LogPath extends DataSupport {
    /**
     * Holds -1 until setId stores a value.
     */
    private int id = -1;
    private String uuid = "";
    private String pathLog = "";
    private String ssid = "";
    private String redirectUrl = "";
    private String type = "";
    private String ssoName = "";
    private String appver = "";
    private String dialver = "";
    private String token = "";
    /**
     * Holds -1 until setMsgid stores a value.
     */
    private int msgid = -1;
    private String diagnoseDate = "";
    /**
     * Boxed Boolean: unboxing the result of getCommit into a boolean throws NullPointerException
     * if setCommit(null) was called.
     */
    private Boolean isCommit = false;
    /**
     * Same boxing rule as isCommit; read and written through getAutoCommit and setAutoCommit.
     */
    private Boolean AutoCommit = false;

    /**
     * Leaves every field at the defaults declared above.
     */
    public LogPath(){

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPathLog() {
        return pathLog;
    }

    public void setPathLog(String pathLog) {
        this.pathLog = pathLog;
    }


    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSsoName() {
        return ssoName;
    }

    public void setSsoName(String ssoName) {
        this.ssoName = ssoName;
    }

    public String getAppver() {
        return appver;
    }

    public void setAppver(String appver) {
        this.appver = appver;
    }

    public String getDialver() {
        return dialver;
    }

    public void setDialver(String dialver) {
        this.dialver = dialver;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getMsgid() {
        return msgid;
    }

    public void setMsgid(int msgid) {
        this.msgid = msgid;
    }

    public String getDiagnoseDate() {
        return diagnoseDate;
    }

    public void setDiagnoseDate(String diagnoseDate) {
        this.diagnoseDate = diagnoseDate;
    }

    /**
     * Getter and setter are named getCommit and setCommit although the field is isCommit.
     */
    public Boolean getCommit() {
        return isCommit;
    }

    public void setCommit(Boolean commit) {
        isCommit = commit;
    }

    public Boolean getAutoCommit() {
        return AutoCommit;
    }

    public void setAutoCommit(Boolean autoCommit) {
        AutoCommit = autoCommit;
    }
}
