/*
 * Describes one read-only message of the message center as a LitePal row. time is text, so string
 * order differs from numeric order: "999" sorts after "1000". This matters whenever rows are
 * ordered or compared by time.
 */
package com.quanovex.duodianbase.obj;

import org.litepal.crud.DataSupport;

/**
 * One message of the message center; time in Unix seconds as text. Stored by LitePal
 * (column time).
 */
public class MsgCenterListMsg extends DataSupport {
    private String time;
    private String title;
    private String dsec;
    private String from;
    private String linkurl;
    private String imgurl;

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getDsec() {
        return dsec;
    }

    public String getFrom() {
        return from;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public String getImgurl() {
        return imgurl;
    }
}
