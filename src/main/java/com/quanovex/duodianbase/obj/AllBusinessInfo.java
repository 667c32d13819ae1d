/*
 * Connection details for a school's account service, read only through getters.
 */
package com.quanovex.duodianbase.obj;

/**
 * Where a school's account service is and how to sign in to it; shield_items are the codes of the
 * account details not to show.
 */
public class AllBusinessInfo {
    private String service_url;
    private String service_account;
    private String service_key;
    /**
     * An array reference that may be null, so callers check it before looping.
     */
    private String[] shield_items;

    public String getService_url() {
        return service_url;
    }

    public String getService_account() {
        return service_account;
    }

    public String getService_key() {
        return service_key;
    }

    public String[] getShield_items() {
        return shield_items;
    }
}
