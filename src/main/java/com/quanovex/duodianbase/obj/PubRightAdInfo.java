/*
 * Stores one banner ad through LitePal, keyed by its slot and ad ids, together with its picture
 * URLs and the URL lists to open or call. Every list starts empty, so a freshly built object never
 * hands back null from its getters. adslot_id has no getter here; it is only the stored key
 * column.
 */
package com.quanovex.duodianbase.obj;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * A banner ad of the third ad platform, stored by LitePal per ad slot (columns adslot_id, ad_id):
 * its pictures, the link opened on a click and the tracking URLs ({time} and {action} are filled
 * in when called).
 */
public class PubRightAdInfo extends DataSupport {
    private int adslot_id;
    private int ad_id;
    private List<String> imgs = new ArrayList<String>();
    private List<String> click_url = new ArrayList<String>();
    private List<String> action_url = new ArrayList<String>();
    private List<String> click = new ArrayList<String>();
    private List<String> exposure = new ArrayList<String>();

    public int getAd_id() {
        return ad_id;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public List<String> getClick_url() {
        return click_url;
    }

    public List<String> getAction_url() {
        return action_url;
    }

    public List<String> getClick() {
        return click;
    }

    public List<String> getExposure() {
        return exposure;
    }
}
