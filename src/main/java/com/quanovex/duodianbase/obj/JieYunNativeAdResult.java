/*
 * Describes one native ad: its creative id, picture URL, landing page and two lists of tracking
 * URLs, plus the local picture path, ad slot id and apitypetag, which the app sets. It is a
 * LitePal model, an IStartupAD and Serializable, so one object can be stored, treated as a startup
 * ad and passed as an extra.
 */
package com.quanovex.duodianbase.obj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * A JieYun native ad as the ad server sends it (creative id, picture URL, landing page, view and
 * click tracking URLs pm and cm), stored by LitePal per ad slot (column adpid) with the path of
 * the downloaded picture. It is the startup ad of type 2 and is handed to the web screen as an
 * extra.
 */
public class JieYunNativeAdResult extends DataSupport implements IStartupAD, Serializable {
    private String creative_id;
    private String adurl;
    private String landingpage_url;
    /**
     * pm and cm start as empty lists, so iterating them needs no null check.
     */
    private List<String> pm = new ArrayList<String>();
    private List<String> cm = new ArrayList<String>();
    private String savepath;
    private String adpid;
    private String apitypetag;

    @Override
    public int getADType() {
        // Fixed at 2, which tells this class apart from other IStartupAD kinds.
        return 2;
    }

    public String getCreative_id() {
        return creative_id;
    }

    public String getAdurl() {
        return adurl;
    }

    public String getLandingpage_url() {
        return landingpage_url;
    }

    public List<String> getPm() {
        return pm;
    }

    public List<String> getCm() {
        return cm;
    }

    public String getSavepath() {
        return savepath;
    }

    public void setSavepath(String savepath) {
        this.savepath = savepath;
    }

    public String getAdpid() {
        return adpid;
    }

    public void setAdpid(String adpid) {
        this.adpid = adpid;
    }

    public void setApitypetag(String apitypetag) {
        this.apitypetag = apitypetag;
    }
}
