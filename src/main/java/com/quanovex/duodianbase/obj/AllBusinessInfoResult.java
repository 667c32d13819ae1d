/*
 * Parsed all-services reply; infos is worth reading only when service_status is 1.
 */
package com.quanovex.duodianbase.obj;

/**
 * Reply of the all-services request: service_status 1 means the portal has an account service.
 */
public class AllBusinessInfoResult {
    private int service_status;
    private AllBusinessInfo infos;

    public int getService_status() {
        return service_status;
    }

    public AllBusinessInfo getInfos() {
        return infos;
    }
}
