/*
 * Keeps one tracking URL and its type string as a LitePal row. Both fields have setters, so a
 * caller builds the row field by field before saving it.
 */
package com.quanovex.duodianbase.obj;

import org.litepal.crud.DataSupport;

/**
 * A JieYun tracking URL waiting to be called, stored by LitePal: jieyuntype "jieyunview" or
 * "jieyunclick".
 */
public class JieYunAdInfo extends DataSupport {
    private String jieyunurl;
    private String jieyuntype;

    public String getJieyunurl() {
        return jieyunurl;
    }

    public void setJieyunurl(String jieyunurl) {
        this.jieyunurl = jieyunurl;
    }

    public String getJieyuntype() {
        return jieyuntype;
    }

    public void setJieyuntype(String jieyuntype) {
        this.jieyuntype = jieyuntype;
    }
}
