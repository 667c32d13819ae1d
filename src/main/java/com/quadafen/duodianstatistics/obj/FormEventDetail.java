/*
 * LitePal fills id when the row is saved or read back. Only detail is marked @Expose, so a Gson
 * limited to exposed fields sends just the JSON string.
 */
package com.quadafen.duodianstatistics.obj;

import com.google.gson.annotations.Expose;

import org.litepal.crud.DataSupport;

/**
 * Stored by LitePal: one report event's parameters as a JSON string. Linked to its frame by the
 * column formeventframe_id.
 */
public class FormEventDetail extends DataSupport {
    private long id;
    @Expose
    private String detail;

    /**
     * For LitePal, which creates the rows it reads back through this.
     */
    private FormEventDetail() {
    }

    public FormEventDetail(String detail) {
        this.detail = detail;
    }

    public long getId() {
        return id;
    }
}
