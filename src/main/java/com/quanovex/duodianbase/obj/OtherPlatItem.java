/*
 * Describes one platform link tip as a LitePal row: id, URL, tip text, frequency, a count of times
 * shown and an isNeedDelete flag. Only showedTimes has a setter, so a caller can raise the count
 * and save the row again.
 */
package com.quanovex.duodianbase.obj;

import org.litepal.crud.DataSupport;

/**
 * A link of another platform shown as a tip, stored by LitePal (columns ad_id, ad_url, tips,
 * frequency, showedTimes, isNeedDelete).
 */
public class OtherPlatItem extends DataSupport {
    private int ad_id;
    private String ad_url;
    private String tips;
    private int frequency;
    private int showedTimes;
    private boolean isNeedDelete;

    public int getAd_Id() {
        return ad_id;
    }

    public String getAd_url() {
        return ad_url;
    }

    public String getTips() {
        return tips;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getShowedTimes() {
        return showedTimes;
    }

    public void setShowedTimes(int showedTimes) {
        this.showedTimes = showedTimes;
    }
}
