/*
 * Receives the stages of one network status check: its start, and then the Wi-Fi, mobile-data or
 * no-network outcome.
 */
package com.lib.drcomws.dial.net;

/**
 * 网络状态检查（DrWifiToolManagement.checkNetStatus）的回调。
 */
public interface NetstatusListener {
    void onStart();

    /**
     * @param hasIp Wi-Fi 是否取到了IP
     */
    void onWifiStatusCallBack(boolean hasIp);

    void onMobilenetStatusCallBack(boolean isMobileOk);

    void onNonet();
}
