/*
 * Status of a server reply. code is text, so it is compared with equals rather than as a number.
 * setCode lets callers overwrite it.
 */
package com.quanovex.duodianbase.obj;

/**
 * The result part of an SSO server reply: code "0" is success, "99-01" an expired access token;
 * msg is the text to show.
 */
public class ResultMsg {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }
}
