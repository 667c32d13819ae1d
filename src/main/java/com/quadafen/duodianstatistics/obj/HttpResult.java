/*
 * Filled from the server reply. opret and opflag can each be absent, so callers check both for
 * null before comparing opflag.
 */
package com.quadafen.duodianstatistics.obj;

/**
 * Reply of the statistics server: opret.opflag "1" means the upload was taken.
 */
public class HttpResult {
    private Opret opret;
    private String msg;

    public Opret getOpret() {
        return opret;
    }

    public String getMsg() {
        return msg;
    }

    public static class Opret {
        private String opflag;

        public String getOpflag() {
            return opflag;
        }
    }
}
