/*
 * Result flag shared by every reply bean. It is also a LitePal table, so one can be stored and
 * read back with findLast.
 */
package com.lib.DrCOMWS.obj;

import org.litepal.crud.DataSupport;

/**
 * The result flag of a server reply: {"opflag":"1" on success,"code":error code or ""}. It is the
 * "opret" member of HttpOpret and the other results, and RequestTool reads a whole reply as one to
 * get its code. TestActivity also stores one (LitePal table).
 */
public class Opret extends DataSupport {
    /**
     * Kept as text. Callers compare it with "1" and do not parse it as a number.
     */
    private String opflag;
    /**
     * Kept as text, because "" for no error has to stay apart from a numeric code.
     */
    private String code;

    public String getOpflag() {
        return opflag;
    }

    public String getCode() {
        return code;
    }
}
