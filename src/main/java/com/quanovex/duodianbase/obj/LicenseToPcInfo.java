/*
 * Builds the reply to a PC through setters only. The fields have no getters, so only something
 * that reads private fields, such as a JSON mapper, can get them out. cmd and isagree are ints and
 * the rest are text; the password travels alongside the account and the timestamp.
 */
package com.quanovex.duodianbase.obj;

/**
 * The app's answer to a PC that asks for its network account, sent as JSON over the socket.
 */
public class LicenseToPcInfo {
    private int cmd;
    private int isagree;
    private String protocolver;
    private String account;
    private String password;
    private String accountsuffix;
    private String timestamp;

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setIsagree(int isagree) {
        this.isagree = isagree;
    }

    public void setProtocolver(String protocolver) {
        this.protocolver = protocolver;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAccountsuffix(String accountsuffix) {
        this.accountsuffix = accountsuffix;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
