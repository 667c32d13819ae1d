/*
 * Read-only record of one share and its counts. It is Serializable so it can travel in an Intent,
 * and every field is a String or a primitive, so serialising needs nothing more. createDate is in
 * seconds, so it is multiplied by 1000 for Java time: 1500000000 becomes 1500000000000.
 */
package com.quanovex.duodianbase.obj;

import java.io.Serializable;

/**
 * One share the user made, with its counts; createDate in Unix seconds. Handed to the detail
 * screen as an extra.
 */
public class ShareDetail implements Serializable {
    private String title;
    private String shareUrl;
    private String imgurl;
    private long createDate;
    private int peopleCount;
    private int readCount;
    private int shareCount;

    public String getTitle() {
        return title;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getImgurl() {
        return imgurl;
    }

    public long getCreateDate() {
        return createDate;
    }

    public int getPeopleCount() {
        return peopleCount;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getShareCount() {
        return shareCount;
    }
}
