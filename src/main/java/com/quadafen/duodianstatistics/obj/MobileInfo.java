/*
 * Has no getters; Statistics.init reads it through Gson, so these field names become the JSON
 * keys. uuid and appversion must keep their names for init to copy them into Global.
 */
package com.quadafen.duodianstatistics.obj;

/**
 * The device and app details given to Statistics.init, sent along with the basic statistics.
 */
public class MobileInfo {
    private String uuid;
    private String deviceid;
    private String idfa;
    private String appversion;
    private String spname;
    private String packagename;

    public MobileInfo(String uuid, String deviceid, String idfa, String appversion, String spname, String packagename) {
        this.uuid = uuid;
        this.deviceid = deviceid;
        this.idfa = idfa;
        this.appversion = appversion;
        this.spname = spname;
        this.packagename = packagename;
    }
}
