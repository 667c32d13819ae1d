/*
 * Write-only request body, filled through setters.
 */
package com.quanovex.duodianbase.obj;

/**
 * The query sent (as JSON) to a school's account service for one network account.
 */
public class AccountRequest {
    private String code;
    private String account;
    /**
     * If its setter is never called it stays 0, the int default.
     */
    private int realtime_flag;

    public void setCode(String code) {
        this.code = code;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setRealtime_flag(int realtime_flag) {
        this.realtime_flag = realtime_flag;
    }
}
