/*
 * Single LitePal row used as the running state of the flux counter. It keeps the previous and the
 * current reading along with the SSID and user they belong to.
 */
package com.lib.DrCOMWS.obj;

import org.litepal.crud.DataSupport;

/**
 * The single row (LitePal table) that holds the previous and current portal flux readings of the
 * user and SSID being counted; -1 marks a reading not taken yet.
 */
public class TempFlux extends DataSupport {
    /**
     * Previous reading. Java's default is 0, not the -1 marker, so a new row has to be set to -1
     * by the caller.
     */
    private float flux_start;
    /**
     * Latest reading. Its difference from flux_start is the traffic since the previous reading.
     */
    private float flux_current;
    /**
     * SSID the readings belong to. A change of SSID or username means the readings no longer
     * describe the current session.
     */
    private String mSsid;
    private String username;

    public float getFlux_start() {
        return flux_start;
    }

    public void setFlux_start(float flux_start) {
        this.flux_start = flux_start;
    }

    public float getFlux_current() {
        return flux_current;
    }

    public void setFlux_current(float flux_current) {
        this.flux_current = flux_current;
    }

    public String getmSsid() {
        return mSsid;
    }

    public void setmSsid(String mSsid) {
        this.mSsid = mSsid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
