/*
 * Read-only holder: version has no setter, so it stays null unless the JSON reply sets it.
 */
package com.lib.DrCOMWS.obj;

/**
 * The page update message (JSON file "<portalid>_UPDATE") read by the lib's RetrofitUtils4AD:
 * {"version":version of the page package on the server}.
 */
public class ADUpdateMsg {
    private String version;

    public String getVersion() {
        return version;
    }
}
