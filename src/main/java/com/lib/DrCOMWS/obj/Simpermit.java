/*
 * Per-portal SIM rule, stored as a LitePal row. Rows come from the list inside SimpermitResult.
 */
package com.lib.DrCOMWS.obj;

import org.litepal.crud.DataSupport;

/**
 * Which SIM cards may log in at one portal (LitePal table, one row per portalid), as sent in
 * the "simpermitList" of SimpermitResult: type 0 allows every card, other values name the allowed
 * carriers; tips is the message shown when the card is refused.
 */
public class Simpermit extends DataSupport {
    private String portalid;
    /**
     * 0 lets every card through. The int default is also 0, so a row parsed without type allows
     * every card.
     */
    private int type;
    private String tips;

    public String getPortalid() {
        return portalid;
    }

    public int getType() {
        return type;
    }

    public String getTips() {
        return tips;
    }
}
