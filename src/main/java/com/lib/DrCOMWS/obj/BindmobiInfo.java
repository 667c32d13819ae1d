/*
 * The class holds a single string column and declares no uniqueness rule, so saving the same key
 * twice would store two rows.
 */
package com.lib.DrCOMWS.obj;

import org.litepal.crud.DataSupport;

/**
 * A device-info key already sent to the server (LitePal table), so the same details are sent once.
 */
public class BindmobiInfo extends DataSupport {
    private String mobilekey;

    public String getMobilekey() {
        return mobilekey;
    }

    public void setMobilekey(String mobilekey) {
        this.mobilekey = mobilekey;
    }
}
