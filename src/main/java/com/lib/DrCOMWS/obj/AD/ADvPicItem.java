/*
 * Implements IStartupAD so that the startup screen can handle this picture ad together with other
 * ad kinds, telling them apart by the value getADType returns. Most fields can only be read. Only
 * savepath and portalid have setters, so the app fills in the download location and the owning
 * portal itself, while the other fields are read from the ad picture reply.
 */
package com.lib.DrCOMWS.obj.AD;

import com.quanovex.duodianbase.obj.AdmasterClickItems;
import com.quanovex.duodianbase.obj.AdmasterViewItems;
import com.quanovex.duodianbase.obj.IStartupAD;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * The app's own startup picture ad (LitePal table; ad type 1), an item of ADPicInfo: the
 * picture's URL and the path it was downloaded to, the ad id, the link opened on a click, the
 * portal it belongs to, the ids of the ad provider and of the third-party counter, and the view and
 * click tracking URLs stored under its advid. It is handed to the web screen as an extra, so it is
 * Serializable.
 */
public class ADvPicItem extends DataSupport implements IStartupAD, Serializable {
    private String picurl;
    private String savepath;
    private String advid;
    private String href;
    private String portalid;
    private String provideid;
    private String mid4th;
    /**
     * Both tracking lists start out empty rather than null, so a newly built item can be iterated
     * without a null check.
     */
    private List<AdmasterViewItems> admasterviewitems = new ArrayList<AdmasterViewItems>();
    private List<AdmasterClickItems> admasterclickitems = new ArrayList<AdmasterClickItems>();

    /**
     * This returns the same constant for every instance, whatever the fields hold.
     */
    @Override
    public int getADType() {
        return 1;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getSavepath() {
        return savepath;
    }

    public void setSavepath(String savepath) {
        this.savepath = savepath;
    }

    public String getAdvid() {
        return advid;
    }

    public String getHref() {
        return href;
    }

    public String getPortalid() {
        return portalid;
    }

    public void setPortalid(String portalid) {
        this.portalid = portalid;
    }

    public String getProvideid() {
        return provideid;
    }

    public String getMid4th() {
        return mid4th;
    }

    /**
     * This returns the list itself, so changes made through it also change this item.
     */
    public List<AdmasterViewItems> getAdmasterviewitems() {
        return admasterviewitems;
    }

    public List<AdmasterClickItems> getAdmasterclickitems() {
        return admasterclickitems;
    }
}
