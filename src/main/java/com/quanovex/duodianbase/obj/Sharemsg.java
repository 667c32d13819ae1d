/*
 * LitePal row holding share text in three languages. en and zh_hant can only be written here,
 * while zh_hans is the only one with a getter.
 */
package com.quanovex.duodianbase.obj;

import org.litepal.crud.DataSupport;

/**
 * The share text of Shareinfo in English, simplified and traditional Chinese; stored by LitePal
 * linked to its Shareinfo (column shareinfo_id).
 */
public class Sharemsg extends DataSupport {
    private String en;
    private String zh_hans;
    private String zh_hant;

    public void setEn(String en) {
        this.en = en;
    }

    public String getZh_hans() {
        return zh_hans;
    }

    public void setZh_hans(String zh_hans) {
        this.zh_hans = zh_hans;
    }

    public void setZh_hant(String zh_hant) {
        this.zh_hant = zh_hant;
    }
}
