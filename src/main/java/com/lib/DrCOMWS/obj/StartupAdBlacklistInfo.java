/*
 * Per-portal ad blacklist row stored with LitePal and found by portalId.
 */
package com.lib.DrCOMWS.obj;

import org.litepal.crud.DataSupport;

/**
 * The startup-ad blacklist entry of one portal (LitePal table): adType above 0 blocks or replaces
 * the startup ad. Rows are matched by portalId.
 */
public class StartupAdBlacklistInfo extends DataSupport {
    private String portalId;
    /**
     * 0, the int default, means normal. Only values above 0 change the startup ad.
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
