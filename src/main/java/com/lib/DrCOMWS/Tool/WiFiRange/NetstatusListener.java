/*
 * Four callbacks with no results; the boolean arguments say whether Wi-Fi has an IP and whether
 * mobile data works.
 */
package com.lib.DrCOMWS.Tool.WiFiRange;

/**
 * Result of WifiToolManagement.checkNetStatus: Wi-Fi (with or without an IP), mobile data, or no
 * network. Same callbacks as com.lib.drcomws.dial.net.NetstatusListener.
 */
public interface NetstatusListener {
    void onStart();

    void onWifiStatusCallBack(boolean hasIp);

    void onMobilenetStatusCallBack(boolean isMobileOk);

    void onNonet();
}
