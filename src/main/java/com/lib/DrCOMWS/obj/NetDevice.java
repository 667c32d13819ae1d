/*
 * Bean for one scan result. It is filled field by field through the setters as the IP, the MAC,
 * the vendor and the self flag become known.
 */
package com.lib.DrCOMWS.obj;

/**
 * A device found on the local network: its IP and MAC address, the vendor looked up from the MAC,
 * and whether it is this phone.
 */
public class NetDevice {
    private String ip;
    private String mac;
    /**
     * Filled separately after the MAC lookup, so it stays null until setVendor is called.
     */
    private String vendor;
    /**
     * True for the entry of this phone. The list can use it to mark or treat that entry apart from
     * the others.
     */
    private boolean myself;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public boolean isMyself() {
        return myself;
    }

    public void setMyself(boolean myself) {
        this.myself = myself;
    }
}
