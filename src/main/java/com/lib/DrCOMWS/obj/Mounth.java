/*
 * Month traffic row. It inherits flux storage from MyTime and adds the month, the user and a
 * sortable date string.
 */
package com.lib.DrCOMWS.obj;

/**
 * Portal traffic of one user in one month (LitePal table; flux comes from MyTime). DateFormatStr
 * is the date text that rows are compared and sorted by; mounth is 1-12.
 */
public class Mounth extends MyTime {
    private String DateFormatStr;
    /**
     * Stays 0, the int default, when it is not filled, which lies outside 1-12.
     */
    private int mounth;
    private String username;

    public String getDateFormatStr() {
        return DateFormatStr;
    }

    public int getMounth() {
        return mounth;
    }
}
