/*
 * Queue entry for an ad tracking call, saved through LitePal; the caller sets both fields before
 * saving.
 */
package com.quanovex.duodianbase.obj;

import org.litepal.crud.DataSupport;

/**
 * An ad tracking URL waiting to be called, stored by LitePal: admastertype "admasterview" or
 * "admasterclick".
 */
public class AdmatserInfo extends DataSupport {
    private String admasterurl;
    private String admastertype;

    public void setAdmasterurl(String admasterurl) {
        this.admasterurl = admasterurl;
    }

    public void setAdmastertype(String admastertype) {
        this.admastertype = admastertype;
    }
}
