/*
 * Gateway item of the test reply, stored as a LitePal row.
 */
package com.lib.DrCOMWS.obj;

import org.litepal.crud.DataSupport;

/**
 * One gateway of the test reply in TestActivity (LitePal table); accurl is its account page URL.
 */
public class TestGwlist extends DataSupport {
    private String accurl;

    public String getAccurl() {
        return accurl;
    }
}
