/*
 * Each row carries the inherited MyTime traffic column along with its own date fields.
 */
package com.lib.DrCOMWS.obj;

/**
 * Portal traffic of one user on one day (LitePal table; flux comes from MyTime). DateFormatStr is
 * the date text that rows are compared and sorted by; year, mounth (1-12) and day break it down
 * for the chart labels.
 */
public class Day extends MyTime {
    /**
     * Rows compare and sort by this text, which matches date order only when the format is
     * fixed-width and starts with the year.
     */
    private String DateFormatStr;
    private int year;
    private int mounth;
    private int day;
    private String username;

    public String getDateFormatStr() {
        return DateFormatStr;
    }

    public int getYear() {
        return year;
    }

    public int getMounth() {
        return mounth;
    }

    public int getDay() {
        return day;
    }
}
