/*
 * A LitePal-mapped record: each private field becomes a column, and the getters and setters are
 * how the rest of the app reads a row or fills one before saving it.
 */
package com.lib.DrCOMWS.obj.AD;

import org.litepal.crud.DataSupport;

/**
 * A startup-ad event waiting to be reported to the third-party counter (LitePal table): the
 * counter's ad id, type 1 shown or 3 clicked, and when it happened (ms). DialFragment sends and
 * then deletes them.
 */
public class AD4mParm extends DataSupport {
    private String adId;
    /**
     * Only the values 1 and 3 are described for this field, but the setter stores any int without
     * checking it.
     */
    private int type;
    private long timeStamp;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
