/*
 * LitePal-persisted holder for three filing-number strings, read and written only through plain
 * accessors. Each starts as an empty string rather than null, so callers get "" before any setter
 * runs.
 */
package com.quanovex.duodianbase.obj;

import org.litepal.crud.DataSupport;

public class IcpNo extends DataSupport{
    private String ipv6="";
    private String duodian="";
    private String duodianshool="";
    
    public String getDuodian() {
        return duodian;
    }
    public void setDuodian(String str) {
        this.duodian = str;
    }
    public String getDuodianshool() {
        return duodianshool;
    }
    public void setDuodianshool(String str) {
        this.duodianshool = str;
    }
    
    public String getIpv6() {
        return ipv6;
    }
    public void setIpv6(String str) {
        this.ipv6 = str;
    }

}
