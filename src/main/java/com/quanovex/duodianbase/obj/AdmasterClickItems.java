/*
 * LitePal row holding one click tracking URL under an advid; being Serializable lets instances
 * travel in an Intent or Bundle.
 */
package com.quanovex.duodianbase.obj;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * A click tracking URL of the app's own startup ad, stored by LitePal under the ad's advid.
 */
public class AdmasterClickItems extends DataSupport implements Serializable {
    private String advid;
    private String admasterclickurl;

    public String getAdmasterclickurl() {
        return admasterclickurl;
    }
}
