/*
 * Holds a registration event as three strings set only in the constructor, with the time kept as
 * text.
 */
package com.quanovex.duodianbase.obj;

/**
 * Statistics event of a new registration: the time (Unix seconds), the SSO account and the way
 * of registering ("1" WeChat).
 */
public class EventRegister {
    private String ts;
    private String ssoaccount;
    private String type;

    public EventRegister(String ts, String ssoaccount, String type) {
        this.ts = ts;
        this.ssoaccount = ssoaccount;
        this.type = type;
    }
}
