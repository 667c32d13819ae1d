/*
 * Carries a PC's answer as read-only fields: cmd and isagree as ints, then account, password,
 * timestamp, param, protocolver and accountsuffix as text. isagree defaults to 0 when it is
 * absent, which differs from the 1 that means agreed.
 */
package com.quanovex.duodianbase.obj;

/**
 * A PC's answer when it lends its network account to the app: isagree 1 means agreed, and the
 * account follows (password encrypted with the timestamp).
 */
public class PcAuthAppInfo {
    private int cmd;
    private int isagree;
    private String account;
    private String password;
    private String timestamp;
    private String param;
    private String protocolver;
    private String accountsuffix;

    public int getCmd() {
        return cmd;
    }

    public int getIsagree() {
        return isagree;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getParam() {
        return param;
    }

    public String getProtocolver() {
        return protocolver;
    }

    public String getAccountsuffix() {
        return accountsuffix;
    }
}
