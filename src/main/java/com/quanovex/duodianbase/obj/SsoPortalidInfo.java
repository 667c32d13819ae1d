/*
 * LitePal row pairing an account with a portal id. Only setters exist, so callers fill it and save
 * it rather than read it back here.
 */
package com.quanovex.duodianbase.obj;

import org.litepal.crud.DataSupport;

/**
 * An SSO account already bound to a portal on the server, stored by LitePal (columns ssoaccount,
 * portalid).
 */
public class SsoPortalidInfo extends DataSupport {
    private String ssoaccount;
    private String portalid;

    public void setSsoaccount(String ssoaccount) {
        this.ssoaccount = ssoaccount;
    }

    public void setPortalid(String portalid) {
        this.portalid = portalid;
    }
}
