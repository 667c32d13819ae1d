/*
 * Gathers the seven user detail fields through setters only. It mirrors
 * PassportLoginResult.MainAccMsg field for field, so a detail read from one can be copied into the
 * other by name. Fields left unset stay null.
 */
package com.quanovex.duodianbase.obj;

/**
 * The user's details sent as JSON (desc) when they are changed on the SSO server.
 */
public class PersonalInfo {
    private String companyId;
    private String company;
    private String email;
    private String nickName;
    private String pericon;
    private String phone;
    private String sex;

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPericon(String pericon) {
        this.pericon = pericon;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
