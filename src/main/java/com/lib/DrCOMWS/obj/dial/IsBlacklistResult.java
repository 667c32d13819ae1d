/*
 * Reply bean for the portal blacklist query. Its result is what ends up in
 * StartupAdBlacklistInfo's adType.
 */
package com.lib.DrCOMWS.obj.dial;

import com.lib.DrCOMWS.obj.Opret;

/**
 * Reply of the portal blacklist query: {"opret":{..},"result":ad type of the portal, 0 normal}.
 */
public class IsBlacklistResult {
    private Opret opret;
    /**
     * 0 is normal, and values above 0 mark the blacklist ad type.
     */
    private int result;

    public Opret getOpret() {
        return opret;
    }

    public int getResult() {
        return result;
    }
}
