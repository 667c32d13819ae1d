/*
 * Describes one read-only entry of the feedback reply list as a LitePal row. time is kept as text,
 * so sorting or comparing it as a string orders by characters rather than by number: "99" sorts
 * after "100".
 */
package com.quanovex.duodianbase.obj;

import org.litepal.crud.DataSupport;

/**
 * One entry of the feedback reply list: msgtype "1" a feedback reply, "2" a network diagnosis;
 * time in Unix seconds as text. Stored by LitePal (columns msgtype, time).
 */
public class FeedbackReplyListMsg extends DataSupport {
    private String msgid;
    private String msgtype;
    private String title;
    private String dsec;
    private String time;

    public String getMsgid() {
        return msgid;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public String getTitle() {
        return title;
    }

    public String getDsec() {
        return dsec;
    }

    public String getTime() {
        return time;
    }
}
