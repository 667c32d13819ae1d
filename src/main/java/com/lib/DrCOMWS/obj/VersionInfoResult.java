/*
 * Reply bean for the version check. Callers treat an empty opret code as success, then read
 * needupgrade and the nested verinfo.
 */
package com.lib.DrCOMWS.obj;

/**
 * Reply to the app version query: {"opret":{..},"needupgrade":"1" when the update is compulsory,
 * "verinfo":{"version":..,"content":..,"url":..}}. An empty opret code means success.
 */
public class VersionInfoResult {
    private Opret opret;
    /**
     * Text flag. "1" makes the update compulsory, and any other value, or none, leaves it
     * optional.
     */
    private String needupgrade;
    private Verinfo verinfo;

    public Opret getOpret() {
        return opret;
    }

    public String getNeedupgrade() {
        return needupgrade;
    }

    public Verinfo getVerinfo() {
        return verinfo;
    }

    /**
     * Static nested class, so it can be built without a VersionInfoResult instance when the reply
     * is parsed.
     */
    public static class Verinfo {
        private String version;
        private String content;
        private String url;

        public String getVersion() {
            return version;
        }

        public String getContent() {
            return content;
        }

        /**
         * Download address of the new version.
         */
        public String getUrl() {
            return url;
        }
    }
}
