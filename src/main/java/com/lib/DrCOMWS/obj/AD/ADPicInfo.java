/*
 * getItems returns the list field itself rather than a copy, so callers see and change the same
 * instance.
 */
package com.lib.DrCOMWS.obj.AD;

import java.util.List;

/**
 * Reply of the ad picture query (RetrofitUtils4AD.getADPicInfo): {"items":[ADvPicItem..]}.
 */
public class ADPicInfo {
    private List<ADvPicItem> items;

    public List<ADvPicItem> getItems() {
        return items;
    }
}
