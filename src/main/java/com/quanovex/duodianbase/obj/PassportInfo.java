/*
 * Holds the signed-in user's account as one LitePal row. It keeps the login name and password, the
 * organization, the access token, contact details, the wx account fields, the remember and
 * auto-login choices, and an OrganizationNode that has been picked but not yet submitted. Almost
 * every field has both a getter and a setter. clone lets a caller edit a copy and only later
 * decide whether to keep it.
 */
package com.quanovex.duodianbase.obj;

import org.litepal.crud.DataSupport;

/**
 * The passport (SSO) account of the user, stored by LitePal; PassportManagement keeps one row.
 * The user is online while accessToken is not empty.
 */
public class PassportInfo extends DataSupport implements Cloneable {
    /**
     * Row id; LitePal fills a field named id with the id of the stored row.
     */
    private long id;
    private String userName;
    /**
     * Kept as given to setPassword whatever isRememberPwd says; this class does not tie the two
     * together.
     */
    private String password;
    private String company;
    private String companyId;
    private String accessToken;
    private String userInvc;
    private String portalid;
    private String phone;
    private String email;
    private String sex;
    private String nickName;
    private String pericon;
    private String wxUserName;
    private String wxAccessToken;
    private String wxUnionid;
    /**
     * Both flags default to false, so a fresh PassportInfo neither remembers the password nor logs
     * in automatically.
     */
    private boolean rememberPwd;
    private boolean autoLogin;
    /**
     * The organization chosen on the select screen and not yet sent to the server.
     */
    private OrganizationNode companyNotSubimt;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Returns this instead of void, so a call such as info.setPassword(p).save() can be chained;
     * the other setters return nothing.
     */
    public PassportInfo setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getUserInvc() {
        return userInvc;
    }

    public void setUserInvc(String userInvc) {
        this.userInvc = userInvc;
    }

    public String getPortalid() {
        return portalid;
    }

    public void setPortalid(String portalid) {
        this.portalid = portalid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPericon() {
        return pericon;
    }

    public void setPericon(String pericon) {
        this.pericon = pericon;
    }

    public String getWxUserName() {
        return wxUserName;
    }

    public void setWxUserName(String wxUserName) {
        this.wxUserName = wxUserName;
    }

    public String getWxAccessToken() {
        return wxAccessToken;
    }

    public void setWxAccessToken(String wxAccessToken) {
        this.wxAccessToken = wxAccessToken;
    }

    public String getWxUnionid() {
        return wxUnionid;
    }

    public void setWxUnionid(String wxUnionid) {
        this.wxUnionid = wxUnionid;
    }

    public boolean isRememberPwd() {
        return rememberPwd;
    }

    public void setRememberPwd(boolean rememberPwd) {
        this.rememberPwd = rememberPwd;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public OrganizationNode getCompanyNotSubimt() {
        return companyNotSubimt;
    }

    public void setCompanyNotSubimt(OrganizationNode companyNotSubimt) {
        this.companyNotSubimt = companyNotSubimt;
    }

    /**
     * A copy with the same values (and row id), to be changed without touching this one.
     */
    @Override
    public PassportInfo clone() {
        try {
            // Object.clone copies every field one by one, including those DataSupport holds.
            // Nothing is copied deeply, so the copy and this object share the same
            // companyNotSubimt node. The strings are shared too, which does no harm because
            // strings are immutable.
            return (PassportInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot be reached while the class implements Cloneable; the AssertionError makes any
            // such failure loud instead of returning null.
            throw new AssertionError(e);
        }
    }
}
