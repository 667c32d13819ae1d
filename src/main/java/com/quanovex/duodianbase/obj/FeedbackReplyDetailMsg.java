/*
 * Describes one message of a feedback conversation as a LitePal row. Every field is read-only
 * except msgid, which the caller sets so that each row carries the id of the list entry it belongs
 * to.
 */
package com.quanovex.duodianbase.obj;

import org.litepal.crud.DataSupport;

/**
 * One side of a feedback conversation: type "0" the user's question, else the reply. Stored by
 * LitePal under the msgid of its list entry (column msgid).
 */
public class FeedbackReplyDetailMsg extends DataSupport {
    private String msgid;
    private String type;
    private String title;
    private String content;
    private String time;

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
