/*
 * Each row keeps the apiversion, uuid and systype current when it was made. Its frames point back
 * to it through requestheadform_id, and events holds the list that goes into the upload.
 */
package com.quadafen.duodianstatistics.obj;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Stored by LitePal: the report events of one day (column date, yyyy-MM-dd), sent to the
 * statistics server as the "countevent" object.
 */
public class RequestHeadForm extends DataSupport {
    private long id;
    @Expose
    private String apiversion;
    @Expose
    private String date;
    @Expose
    private String uuid;
    @Expose
    private int systype;
    /**
     * The list starts empty, and setEvents replaces it, for example with the frames from
     * getEventsFromDb.
     */
    @Expose
    private List<FormEventFrame> events = new ArrayList<FormEventFrame>();

    /**
     * For LitePal, which creates the rows it reads back through this.
     */
    private RequestHeadForm() {
    }

    public RequestHeadForm(String apiversion, String date, String uuid, int systype) {
        this.apiversion = apiversion;
        this.date = date;
        this.uuid = uuid;
        this.systype = systype;
    }

    public long getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public List<FormEventFrame> getEvents() {
        return events;
    }

    public void setEvents(List<FormEventFrame> events) {
        this.events = events;
    }

    /**
     * Reads this form's event frames back from the database (without their details).
     */
    public List<FormEventFrame> getEventsFromDb() {
        // Frames are matched by this row's id; each frame's details have to be fetched separately
        // with FormEventFrame.getDetailsFromDb.
        return DataSupport.where("requestheadform_id = ?", String.valueOf(id)).find(FormEventFrame.class);
    }
}
