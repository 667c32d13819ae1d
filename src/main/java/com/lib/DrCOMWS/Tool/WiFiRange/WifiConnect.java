/*
 * Wraps a WifiManager to join a network. connect rejects the invalid cipher type, turns Wi-Fi on
 * if needed, and removes any saved configuration with the same quoted SSID found by isExsits. It
 * then adds a configuration built by createWifiInfo and enables it while disabling the others.
 */
package com.lib.DrCOMWS.Tool.WiFiRange;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * 按 SSID、密码和加密方式连接一个 WiFi：WiFi 未开时先打开，去掉同名的旧配置后添加新配置并启用。
 */
public class WifiConnect {

    //加密方式
    public enum WifiCipherType {
        WIFICIPHER_NOPASS, WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_INVALID
    }

    private WifiManager mWifiManager;

    public WifiConnect(WifiManager wifiManager) {
        this.mWifiManager = wifiManager;
    }

    /**
     * 返回系统是否接受了连接请求；WIFICIPHER_INVALID 不连接，返回 false。
     */
    public boolean connect(String ssid, String password, WifiCipherType type) {
        if (type == WifiCipherType.WIFICIPHER_INVALID) {
            return false;
        }
        if (!mWifiManager.isWifiEnabled()) {
            // Enabling is only requested and not awaited; the following calls run straight after
            // the request.
            mWifiManager.setWifiEnabled(true);
        }
        WifiConfiguration old = isExsits(ssid);
        if (old != null) {
            // Removing the old entry first leaves only one saved configuration for this SSID after
            // the add.
            mWifiManager.removeNetwork(old.networkId);
        }
        int netId = mWifiManager.addNetwork(createWifiInfo(ssid, password, type));
        // addNetwork returns -1 on failure; enableNetwork with true disables the other saved
        // networks so this one is tried.
        return netId != -1 && mWifiManager.enableNetwork(netId, true);
    }

    private WifiConfiguration isExsits(String ssid) {
        List<WifiConfiguration> configs = mWifiManager.getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                // Saved SSIDs are held in double quotes, so the plain name is quoted before
                // comparing.
                if (("\"" + ssid + "\"").equals(config.SSID)) {
                    return config;
                }
            }
        }
        return null;
    }

    private WifiConfiguration createWifiInfo(String ssid, String password, WifiCipherType type) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (type == WifiCipherType.WIFICIPHER_NOPASS) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (type == WifiCipherType.WIFICIPHER_WEP) {
            // The WEP key goes into slot 0, that slot is used for sending, and shared-key
            // authentication is selected.
            config.wepKeys[0] = "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        } else {
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        }
        return config;
    }
}
