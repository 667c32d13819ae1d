/*
 * Classifies the device's network state from Android system services, and keeps no state of its
 * own. getCurrentNetworkType and IsNetWorkEnable both go through getActiveNetworkInfo, so they
 * agree on what counts as connected. The two Wi-Fi checks ask different services: isWifiConnected
 * asks ConnectivityManager about the Wi-Fi network even when another network is active, while
 * isWifiConnect asks WifiManager whether the radio is on and associated, so the two can disagree.
 */
package com.lib.drcomws.dial.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

/**
 * 判断当前网络类型（读 ConnectivityManager / WifiManager）。
 */
public class DrNetWorkUtil {

    public enum NetworkType {
        WiFi, Mobile, NotNet, AirplaneMode
    }

    /**
     * 已连接的 Wi-Fi 为 WiFi，其他已连接网络为 Mobile；没有连接时，飞行模式为 AirplaneMode，否则 NotNet。
     */
    public static NetworkType getCurrentNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            // The airplane setting is read only when nothing is connected, so airplane mode with
            // Wi-Fi switched back on and connected still gives WiFi; a missing setting counts as
            // 0, which gives NotNet.
            int airplane = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
            return airplane != 0 ? NetworkType.AirplaneMode : NetworkType.NotNet;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.WiFi;
        }
        // Any connected type other than TYPE_WIFI, not only cellular, is reported as Mobile.
        return NetworkType.Mobile;
    }

    /**
     * 当前是否有已连接的网络
     */
    public static boolean IsNetWorkEnable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * Wi-Fi 网络是否已连接（ConnectivityManager）
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // This asks for the Wi-Fi network itself, not the active one.
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifi != null && wifi.isConnected();
    }

    /**
     * Wi-Fi 已打开并关联了热点（WifiManager）
     */
    public static boolean isWifiConnect(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null || !wm.isWifiEnabled()) {
            return false;
        }
        WifiInfo info = wm.getConnectionInfo();
        // A network id of -1 means no configured network is associated.
        return info != null && info.getNetworkId() != -1;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service gives null, which both callers treat as no connection.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
