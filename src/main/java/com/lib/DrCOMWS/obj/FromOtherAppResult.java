/*
 * Read-only bean that exists only to reach the nested userInfo object in the JSON that another app
 * hands in.
 */
package com.lib.DrCOMWS.obj;

/**
 * The "fromotherapp" extra that another app passes in, as JSON: {"userInfo":{"userName":..,
 * "userPsd":..}}.
 */
public class FromOtherAppResult {
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
