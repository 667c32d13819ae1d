/*
 * LitePal model for a hot activity; as a DataSupport subclass, each instance can be saved, updated
 * or queried as a row through the inherited methods.
 */
package com.quanovex.duodianbase.obj;

import org.litepal.crud.DataSupport;

/**
 * A hot activity, stored by LitePal (columns activeid, url, tip, title, update, viewtime,
 * isNeedDelete). update is the server's version of the activity; viewtime is when the user
 * opened it (ms), 0 while unread.
 */
public class ActiveResultContentMsg extends DataSupport {
    private int activeid;
    private String title;
    private String tip;
    private String url;
    private int update;
    /**
     * Zero means unread, so setting a nonzero time marks the activity read; the stored row changes
     * only after a save or update.
     */
    private long viewtime;
    private boolean isNeedDelete;
    private String portalId;

    public int getActiveid() {
        return activeid;
    }

    public String getTitle() {
        return title;
    }

    public String getTip() {
        return tip;
    }

    public String getUrl() {
        return url;
    }

    public int getUpdate() {
        return update;
    }

    public long getViewtime() {
        return viewtime;
    }

    public void setViewtime(long viewtime) {
        this.viewtime = viewtime;
    }

    public void setPortalId(String portalId) {
        this.portalId = portalId;
    }
}
