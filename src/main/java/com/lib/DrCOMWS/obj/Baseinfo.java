/*
 * A write-only holder: every field has a setter and none has a getter, so the caller fills it in
 * and the fields are read back only through the JSON serialization that sends it. Any field the
 * caller never sets stays null. It is a plain object, not a LitePal table, so nothing in it is
 * stored locally.
 */
package com.lib.DrCOMWS.obj;

/**
 * Device and account details sent to the server as the "baseinfo" JSON object
 * (BindMobiManagement).
 */
public class Baseinfo {
    /**
     * Every field is a String, including flag- or number-like ones such as ispush, number and
     * systemversion, so the caller chooses their text form.
     */
    private String schoolinfo;
    private String uuid;
    private String token;
    private String appver;
    private String systype;
    private String system;
    private String model;
    private String sp;
    private String number;
    private String ispush;
    private String extendinfo;
    private String systemversion;
    private String portalid;
    private String schoolid;
    private String loginaccount;
    private String drcomaccount;

    public void setSchoolinfo(String schoolinfo) {
        this.schoolinfo = schoolinfo;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAppver(String appver) {
        this.appver = appver;
    }

    public void setSystype(String systype) {
        this.systype = systype;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSp(String sp) {
        this.sp = sp;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setIspush(String ispush) {
        this.ispush = ispush;
    }

    public void setExtendinfo(String extendinfo) {
        this.extendinfo = extendinfo;
    }

    public void setSystemversion(String systemversion) {
        this.systemversion = systemversion;
    }

    public void setPortalid(String portalid) {
        this.portalid = portalid;
    }

    public void setSchoolid(String schoolid) {
        this.schoolid = schoolid;
    }

    public void setLoginaccount(String loginaccount) {
        this.loginaccount = loginaccount;
    }

    public void setDrcomaccount(String drcomaccount) {
        this.drcomaccount = drcomaccount;
    }
}
