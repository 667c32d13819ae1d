/*
 * Persists one pop-up ad picture through LitePal's DataSupport base. The fields that describe the
 * ad are only read. savepath is the one plain field callers can write, and they set it once the
 * picture has a local file. The showtimes list holds the window rows linked to this record.
 */
package com.quanovex.duodianbase.obj;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * A pop-up ad picture of PointsAdvResult (ptype tells where it shows), stored by LitePal with
 * the path of the downloaded picture; its show-time rows link to it by
 * pointsadvresultcontentmsg_id.
 */
public class PointsAdvResultContentMsg extends DataSupport {
    private int id;
    private int ptype;
    private String picid;
    private String pichref;
    private String desc;
    private String deschref;
    private String admasterviewurl;
    private String admasterclickurl;
    private String picurl;
    private String savepath;
    /**
     * Starts as an empty list, so a freshly built record yields an empty list rather than null.
     */
    private List<PointsAdvResultShowtimes> showtimes = new ArrayList<PointsAdvResultShowtimes>();

    public int getId() {
        return id;
    }

    public int getPtype() {
        return ptype;
    }

    public String getPicid() {
        return picid;
    }

    public String getPichref() {
        return pichref;
    }

    public String getDesc() {
        return desc;
    }

    public String getDeschref() {
        return deschref;
    }

    public String getAdmasterviewurl() {
        return admasterviewurl;
    }

    public String getAdmasterclickurl() {
        return admasterclickurl;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getSavepath() {
        return savepath;
    }

    /**
     * The only setter for a scalar field; every other scalar field is read-only here.
     */
    public void setSavepath(String savepath) {
        this.savepath = savepath;
    }

    public List<PointsAdvResultShowtimes> getShowtimes() {
        return showtimes;
    }
}
