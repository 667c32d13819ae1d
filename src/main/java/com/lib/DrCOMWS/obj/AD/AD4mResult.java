/*
 * Both fields are private and have no setters, so outside code can only read them.
 */
package com.lib.DrCOMWS.obj.AD;

/**
 * Reply of the third-party ad counter: {"ret":result code,"msg":message}.
 */
public class AD4mResult {
    private int ret;
    private String msg;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }
}
