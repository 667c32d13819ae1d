/*
 * A frame is built with its details, and sum is counted from them. Reading it back takes two
 * steps: getEventsFromDb on the form gives frames without details, and getDetailsFromDb then
 * fetches each frame's details by its id. id carries no @Expose, unlike name, version, sum and
 * details.
 */
package com.quadafen.duodianstatistics.obj;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Stored by LitePal: one named report event with its details. Linked to its form by the column
 * requestheadform_id.
 */
public class FormEventFrame extends DataSupport {
    private long id;
    @Expose
    private String eventname;
    @Expose
    private String appversion;
    @Expose
    private String sum;
    @Expose
    private List<FormEventDetail> details = new ArrayList<FormEventDetail>();

    /**
     * For LitePal, which creates the rows it reads back through this.
     */
    private FormEventFrame() {
    }

    public FormEventFrame(String eventname, String appversion, List<FormEventDetail> details) {
        this.eventname = eventname;
        this.appversion = appversion;
        this.details = details;
        // sum is the detail count as text, so three details give "3". setDetails does not update
        // it; setSum is the way to change it.
        this.sum = String.valueOf(details.size());
    }

    public long getId() {
        return id;
    }

    public String getEventname() {
        return eventname;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public List<FormEventDetail> getDetails() {
        return details;
    }

    public void setDetails(List<FormEventDetail> details) {
        this.details = details;
    }

    /**
     * Reads this frame's details back from the database.
     */
    public List<FormEventDetail> getDetailsFromDb() {
        // A frame that was never saved or loaded has id 0, so the query finds no rows for it.
        return DataSupport.where("formeventframe_id = ?", String.valueOf(id)).find(FormEventDetail.class);
    }
}
