/*
 * Pairs an ad type (ptype) with an int iel as a read-only LitePal row; the class offers no
 * setters.
 */
package com.quanovex.duodianbase.obj;

import org.litepal.crud.DataSupport;

/**
 * The least time between two pop-ups of one ad type (ptype), in hours; stored by LitePal.
 */
public class CustomAdvResultIntervalBean extends DataSupport {
    private int ptype;
    private int iel;

    public int getPtype() {
        return ptype;
    }

    public int getIel() {
        return iel;
    }
}
