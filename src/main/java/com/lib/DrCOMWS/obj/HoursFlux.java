/*
 * Stores one hour's portal traffic per user and SSID. A time goes through setDateFormatStr(Date)
 * to become its hour key. A row is found by that key with username and ssid, and flux_sum is added
 * to while the same hour lasts. Two times in the same hour, such as 10:05 and 10:55 on one day,
 * give the same key and so land on the same row.
 */
package com.lib.DrCOMWS.obj;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.litepal.crud.DataSupport;

/**
 * Portal traffic used in one hour by one user on one SSID (LitePal table). DateFormatStr is the
 * hour key, written with sDateFormatYYYYMMDDHH, and rows are found by username, DateFormatStr and
 * ssid; mills is the time the row was last written.
 */
public class HoursFlux extends DataSupport {
    /**
     * Locale.US keeps the digits fixed whatever the device locale; HH gives 24-hour time.
     */
    public static final SimpleDateFormat sDateFormatYYYYMMDDHH = new SimpleDateFormat("yyyy-MM-dd HH", Locale.US);
    /**
     * Minute-level form with the same pattern as WiFiInfo's format, for labels finer than the hour
     * key.
     */
    public static final SimpleDateFormat sDateFormatYYYYMMDDHHmm = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

    private int id;
    /**
     * Milliseconds of the last write. It is kept apart from the hour key, so later writes within
     * the hour change it and leave the key alone.
     */
    private long mills;
    /**
     * Hour key text. It is zero-padded year-first, so comparing the strings orders rows by hour.
     */
    private String DateFormatStr;
    /**
     * Traffic summed over the hour. It starts at 0, the float default, for a new row.
     */
    private float flux_sum;
    private String ssid;
    private String username;

    public int getId() {
        return id;
    }

    public long getMills() {
        return mills;
    }

    public void setMills(long mills) {
        this.mills = mills;
    }

    public String getDateFormatStr() {
        return DateFormatStr;
    }

    /**
     * Must already be in the sDateFormatYYYYMMDDHH form, or queries that build the key from a Date
     * will not match the row.
     */
    public void setDateFormatStr(String dateFormatStr) {
        DateFormatStr = dateFormatStr;
    }

    /**
     * Stores the hour key of the given time, the same key that the queries build.
     */
    public void setDateFormatStr(Date date) {
        DateFormatStr = sDateFormatYYYYMMDDHH.format(date);
    }

    public float getFlux_sum() {
        return flux_sum;
    }

    public void setFlux_sum(float flux_sum) {
        this.flux_sum = flux_sum;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
