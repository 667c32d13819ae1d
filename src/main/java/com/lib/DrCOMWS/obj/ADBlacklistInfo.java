/*
 * Stores the campus-ad policy of each portal as one LitePal row, with the portal id as the match
 * key and an integer mode.
 */
package com.lib.DrCOMWS.obj;

import org.litepal.crud.DataSupport;

/**
 * The campus-ad blacklist entry of one portal (LitePal table): adType 0 is normal, other values
 * block or replace the campus ads. Rows are matched by portalId.
 */
public class ADBlacklistInfo extends DataSupport {
    private String portalId;
    /**
     * A new object starts with the int default of 0, which the class comment defines as normal, so
     * an entry whose mode was never set does not block ads.
     */
    private int adType;

    public String getPortalId() {
        return portalId;
    }

    public void setPortalId(String portalId) {
        this.portalId = portalId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }
}
