/*
 * LitePal row holding one view tracking URL under an advid; being Serializable lets instances go
 * into an Intent or Bundle.
 */
package com.quanovex.duodianbase.obj;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * A view tracking URL of the app's own startup ad, stored by LitePal under the ad's advid.
 */
public class AdmasterViewItems extends DataSupport implements Serializable {
    private String advid;
    private String admasterviewurl;

    public String getAdmasterviewurl() {
        return admasterviewurl;
    }
}
