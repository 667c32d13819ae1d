/*
 * Holds an app start event as four strings set only in the constructor. All four are String, so
 * swapping two arguments still compiles; the order ts, portalaccount, ssid, ssoaccount must be
 * kept.
 */
package com.quanovex.duodianbase.obj;

/**
 * Statistics event of an app start: the time (Unix seconds), the network account, the Wi-Fi SSID
 * and the SSO account.
 */
public class EventStartup {
    private String ts;
    private String portalaccount;
    private String ssid;
    private String ssoaccount;

    public EventStartup(String ts, String portalaccount, String ssid, String ssoaccount) {
        this.ts = ts;
        this.portalaccount = portalaccount;
        this.ssid = ssid;
        this.ssoaccount = ssoaccount;
    }
}
