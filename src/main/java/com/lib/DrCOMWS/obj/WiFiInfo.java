/*
 * Network history row stored with LitePal. The setter turns a Date into zero-padded year-first
 * text, and sorting that text descending gives the newest network first.
 */
package com.lib.DrCOMWS.obj;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.litepal.crud.DataSupport;

/**
 * A Wi-Fi network the user has logged in on (LitePal table). lastupdatetime is kept as text in
 * the sDateFormatYYYYMMDDHHMM form, the same form the updates write, so the newest network sorts
 * first.
 */
public class WiFiInfo extends DataSupport {
    /**
     * Same pattern as HoursFlux's minute format, so the times read the same in both tables.
     */
    public static final SimpleDateFormat sDateFormatYYYYMMDDHHMM = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

    private int id;
    private String ssid;
    /**
     * Kept as text, not Date, so LitePal sorts it by string. With a fixed width and year first,
     * string order matches time order.
     */
    private String lastupdatetime;

    public int getId() {
        return id;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    /**
     * Accepts only a Date, so every row is written in the one format the sorting relies on.
     */
    public void setLastupdatetime(Date lastupdatetime) {
        this.lastupdatetime = sDateFormatYYYYMMDDHHMM.format(lastupdatetime);
    }
}
