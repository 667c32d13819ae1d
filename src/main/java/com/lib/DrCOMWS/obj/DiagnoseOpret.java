/*
 * Read-only reply bean with getters only, filled from the upload reply JSON, whose keys match the
 * field names.
 */
package com.lib.DrCOMWS.obj;

/**
 * Reply to a network log upload: {"opret":{"opflag":..,"code":..},"msgid":number given to the log}.
 */
public class DiagnoseOpret {
    private Opret opret;
    /**
     * Stays 0 when the reply has no msgid.
     */
    private int msgid;

    public Opret getOpret() {
        return opret;
    }

    public int getMsgid() {
        return msgid;
    }
}
