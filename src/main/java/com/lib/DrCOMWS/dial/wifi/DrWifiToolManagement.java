/*
 * Reads Wi-Fi and DHCP details from WifiManager and NetworkInterface and runs a background network
 * check that reports to queued NetstatusListener objects. checkNetStatus stores the requested
 * network type, adds the listener to mWiFiInitListener and starts a thread running IsWifiThread.
 * While holding the lock object, that runnable calls onStart on each queued listener and waits. It
 * then does one of three things: polls getIpAddress until an address appears and reports
 * onWifiStatusCallBack, reports onMobilenetStatusCallBack(true), or reports onNonet. On its normal
 * ends it clears the queue. getIpAddress shares its result through the static mIP that the polling
 * reads, and getCurrentSSID keeps the last name in the static mSsid.
 */
package com.lib.drcomws.dial.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.lib.drcomws.dial.net.DrNetWorkUtil;
import com.lib.drcomws.dial.net.NetstatusListener;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 类介绍：wifi调用，判断当前wifi各种信息
 */
public class DrWifiToolManagement {
    /**
     * The Context from the first getInstance call; the runnable uses it for every system service
     * and DrNetWorkUtil query.
     */
    private Context mContext;
    private static DrWifiToolManagement mInstance;
    /**
     * Last SSID seen while Wi-Fi was on; returned unchanged while Wi-Fi is off or when reading the
     * connection fails.
     */
    private static String mSsid = "";// wifi名称

    public static final int SIGNAL_STRENGTH = 0;
    /**
     * Lower RSSI bound in dBm for the IP retry loop: readings from -85 up to 0 get retries, weaker
     * ones do not.
     */
    public static final int SIGNAL_WEAK = -85;
    public static final int NO_SIGNAL = 200;

    /**
     * Held for a whole check pass, so passes started by several checkNetStatus calls run one after
     * another, never in parallel.
     */
    public static final Object object = new Object();

    // 网络状态回调对象集合
    private List<NetstatusListener> mWiFiInitListener = new java.util.ArrayList<>();

    /**
     * Read and written only while holding object; set at the start of a pass and cleared on its
     * normal ends and on the early returns after getConnectionInfo fails.
     */
    private boolean isThreadStart = false;
    /**
     * Stored by each checkNetStatus call but read only when a pass reaches its branch, so a later
     * call can change the branch taken for listeners queued earlier.
     */
    private int mNetworkType;

    private static String mIP = "";

    private DrWifiToolManagement(Context mac) {
        this.mContext = mac;
        // Resets the shared address so a new instance starts with no address.
        mIP = "";
    }

    /**
     * 需传入上下文
     */
    public static DrWifiToolManagement getInstance(Context mac) {
        if (null == mInstance) {
            mInstance = new DrWifiToolManagement(mac);
        }

        return mInstance;
    }

    /**
     * 测试是否有wifi
     */
    public static boolean isHasWifi(Context context) {
        // Only the Wi-Fi NetworkInfo is checked, so a device on mobile data alone gets false.
        ConnectivityManager connectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetworkInfo.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    //得到当前连接wifi的SSID
    public static String getCurrentSSID(Context context) {

        WifiManager wifiService = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // With no WifiManager or Wi-Fi disabled, the cached mSsid is returned as is, possibly a
        // name from an earlier call.
        if (wifiService == null || !wifiService.isWifiEnabled()) {
            // Wifi is off
            return mSsid;
        } else {
            try {
                WifiInfo info = wifiService.getConnectionInfo();
                if (info != null) {
                    String name = info.getSSID();
                    // Empty names, names containing "0x" and the "<unknown ssid>" placeholder
                    // clear the cache; other names lose their quotes, so Campus reported inside
                    // double quotes is stored as Campus.
                    if (name != null && !"".equals(name) && !name.contains("0x") && !name.contains("<unknown ssid>")) {

                        mSsid = name.replace("\"", "");

                    } else {
                        mSsid = "";
                    }
                }
            } catch (Exception e) {

            }
        }

        return mSsid;

    }

    //得到当前连接bssid
    public static String getCurrentBSSID(Context context) {

        // Returned as is when WifiManager is missing or Wi-Fi is off; an exception while reading
        // the connection yields the value ending in 01 instead, so the two cases can be told
        // apart.
        String strBSSID = "00:00:00:00:00:00";
        WifiManager wifiService = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiService != null && wifiService.isWifiEnabled()) {
            try {
                WifiInfo info = wifiService.getConnectionInfo();
                if (info != null) {
                    strBSSID = info.getBSSID();
                }
            } catch (Exception e) {
                strBSSID = "00:00:00:00:00:01";
            }
        }

        return strBSSID;
    }

    private static String HexaToDecimal(int hexa) {

        return ((hexa & 0x00ff) + "." + (hexa >> 8 & 0x00ff) + "." + (hexa >> 16 & 0x00FF) + "." + (hexa >> 24 & 0x00FF));
    }


    /**
     * Besides returning the address, stores it in the static mIP that the check loop polls; when
     * getDhcpInfo returns null it returns "" and leaves mIP at its previous value.
     */
    public static String getIpAddress(Context mac) {
        WifiManager wifiService = (WifiManager) mac.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiService.getDhcpInfo();
        if (dhcpInfo != null) {
            mIP = HexaToDecimal(dhcpInfo.ipAddress);
            return mIP;
        } else {

            return "";
        }

    }

    /**
     * Reads dns1 with the same byte order; dns2, gateway and the DHCP server address below work
     * the same way, and only getDhcpServerIp catches exceptions, returning "" then.
     */
    public static String getDNS(Context mac) {
        WifiManager wifiService = (WifiManager) mac.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiService.getDhcpInfo();
        return HexaToDecimal(dhcpInfo.dns1);
    }

    public static String getDNS2(Context mac) {
        WifiManager wifiService = (WifiManager) mac.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiService.getDhcpInfo();
        return HexaToDecimal(dhcpInfo.dns2);
    }

    public static String getGateway(Context mac) {
        WifiManager wifiService = (WifiManager) mac.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiService.getDhcpInfo();
        return HexaToDecimal(dhcpInfo.gateway);
    }

    public static String getDhcpServerIp(Context mac) {
        String dhcpServerIp = "";
        try {
            WifiManager wifiService = (WifiManager) mac.getSystemService(Context.WIFI_SERVICE);
            DhcpInfo dhcpInfo = wifiService.getDhcpInfo();
            dhcpServerIp = HexaToDecimal(dhcpInfo.serverAddress);
        } catch (Exception e) {
        }

        return dhcpServerIp;
    }

    /**
     * 判断当前网络状态回调
     *
     * @param netstatusListener 网络状态回调
     */
    public void checkNetStatus(int networkType, NetstatusListener netstatusListener) {
        Log.i("sdkdemo_quadafen.2x", "checkNetStatus: " + networkType);
        this.mNetworkType = networkType;
        synchronized (mWiFiInitListener) {
            mWiFiInitListener.add(netstatusListener);
        }
        new Thread(IsWifiThread).start();
    }

    private Runnable IsWifiThread = new Runnable() {

        @Override
        public void run() {
            synchronized (object) {
                if (!isThreadStart) {
                    isThreadStart = true;
                    synchronized (mWiFiInitListener) {
                        for (int i = 0; i < mWiFiInitListener.size(); i++) {
                            Log.i("sdkdemo_quadafen.2x", "mWiFiInitListener.onStart：" + DrNetWorkUtil.getCurrentNetworkType(mContext));
                            if (mWiFiInitListener.get(i) != null) {
                                mWiFiInitListener.get(i).onStart();
                            }
                        }
                    }
                    int count = 0;
                    try {
                        // Sleeps 400 ms after onStart and before any network read; an interrupt is
                        // printed and the pass continues.
                        Thread.sleep(400);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }

                    // 需要权限ACCESS_WIFI_STATE
                    if (mNetworkType == 1) {
                        Log.i("sdkdemo_quadafen.2x", "WIFI网络切换结束取协议");

                        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                        WifiInfo winfo = null;
                        try {
                            winfo = wifiManager.getConnectionInfo();

                        } catch (Exception e) {
                            Log.i("quadafen2.x", "wifiManager.getConnectionInfo:NullPointerException name == null,detail:" + e.toString());
                            // The flag is cleared and the pass returns without notifying or
                            // clearing, so the queued listeners wait for the next pass.
                            isThreadStart = false;
                            return;
                        }
                        // Refreshes mIP from DHCP before the retry decision.
                        getIpAddress(mContext);
                        // 去wifi信号强度-max 0;-50 Excellent;-60 Good;-70 Okay;-80 Poor
                        int wifirssi = winfo.getRssi(); //信息强度是负数，0才是最大，所以判断条件小于等于0
                        if (wifirssi <= 0) {
                            if (wifirssi >= SIGNAL_WEAK) {
                                count = 0;
                                if ("".equals(mIP) || "0.0.0.0".equals(mIP)) {
                                    // 最多重试约10次获取IP
                                    do {
                                        try {
                                            Log.i("sdkdemo_quadafen.2x", "取不到手机ip地址" + mIP + "#");
                                            getIpAddress(mContext);
                                            count++;
                                            // count rises after each poll and the break comes
                                            // before the sleep, so at most 11 polls with 10
                                            // one-second sleeps follow the first read, about 10
                                            // seconds, before the last address is reported.
                                            if (count > 10) {
                                                break;
                                            }
                                            Thread.sleep(1000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    while ("".equals(mIP) || "0.0.0.0".equals(mIP));
                                }

                            }
                        }
                        // true only when mIP holds a real address after the polling; with a weak
                        // signal this reflects the single read taken above.
                        boolean state = true;
                        if ("".equals(mIP) || mIP.equals("0.0.0.0")) {
                            state = false;
                        }
                        try {
                            synchronized (mWiFiInitListener) {
                                Log.i("sdkdemo_quadafen.2x", "-mwifiinitlistener size --Len:---" + mWiFiInitListener.size());
                                for (int i = 0; i < mWiFiInitListener.size(); i++) {
                                    Log.i("sdkdemo_quadafen.2x", "---WIFIcallback---");
                                    mWiFiInitListener.get(i).onWifiStatusCallBack(state);
                                }
                                // Clearing inside the same lock as the notify loop means each
                                // listener is answered once; entries added later wait for the next
                                // pass.
                                mWiFiInitListener.clear();
                            }
                        } catch (NullPointerException e) {
                            // A NullPointerException from a listener ends the loop before clear,
                            // so the queue keeps its entries for the next pass.
                            Log.i("sdkdemo_quadafen.2x", "---网络状态异常ex:---" + e.toString());
                        }
                        isThreadStart = false;

                    } else {
                        Log.i("sdkdemo_quadafen.2x", "判断网络类型");
                        // On mobile data every listener gets true without any IP check.
                        if (DrNetWorkUtil.getCurrentNetworkType(mContext) == DrNetWorkUtil.NetworkType.Mobile) {
                            Log.i("sdkdemo_quadafen.2x",
                                    "wifitoolmanager 当前是2G/3G/4G网络,不取协议");
                            synchronized (mWiFiInitListener) {
                                for (int i = 0; i < mWiFiInitListener.size(); i++) {
                                    mWiFiInitListener.get(i).onMobilenetStatusCallBack(true);
                                }
                                mWiFiInitListener.clear();
                            }
                        } else if (DrNetWorkUtil.getCurrentNetworkType(mContext) == DrNetWorkUtil.NetworkType.WiFi || DrNetWorkUtil.isWifiConnected(mContext)
                                || DrNetWorkUtil.isWifiConnect(mContext)) {
                            Log.i("sdkdemo_quadafen.2x", "wifitoolmanager 当前是WIFI网络");

                            WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                            WifiInfo winfo = null;
                            try {
                                winfo = wifiManager.getConnectionInfo();

                            } catch (Exception e) {
                                Log.i("quadafen2.x", "wifiManager.getConnectionInfo:NullPointerException name == null,detail:" + e.toString());
                                isThreadStart = false;
                                return;
                            }
                            getIpAddress(mContext);
                            // 去wifi信号强度-max 0;-50 Excellent;-60 Good;-70 Okay;-80 Poor
                            int wifirssi = winfo.getRssi(); //信息强度是负数，0才是最大，所以判断条件小于等于0
                            if (wifirssi <= 0) {
                                if (wifirssi >= SIGNAL_WEAK) {
                                    count = 0;
                                    // mIP was re-read above, so the retry runs on the current
                                    // address.
                                    if ("".equals(mIP) || "0.0.0.0".equals(mIP)) {
                                        do {
                                            try {
                                                Log.i("sdkdemo_quadafen.2x", "取不到手机ip地址" + mIP + "#");
                                                getIpAddress(mContext);
                                                count++;
                                                if (count > 10) {
                                                    break;
                                                }
                                                Thread.sleep(1000);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        while ("".equals(mIP) || "0.0.0.0".equals(mIP));
                                    }

                                }
                            }
                            boolean state = true;
                            if ("".equals(mIP) || mIP.equals("0.0.0.0")) {
                                state = false;
                            }
                            try {
                                synchronized (mWiFiInitListener) {
                                    Log.i("sdkdemo_quadafen.2x", "-mwifiinitlistener size --Len:---" + mWiFiInitListener.size());
                                    for (int i = 0; i < mWiFiInitListener.size(); i++) {
                                        Log.i("sdkdemo_quadafen.2x", "---WIFIcallback---");
                                        mWiFiInitListener.get(i).onWifiStatusCallBack(state);
                                    }
                                    mWiFiInitListener.clear();
                                }
                            } catch (NullPointerException e) {
                                Log.i("sdkdemo_quadafen.2x", "---网络状态异常ex:---" + e.toString());
                            }
                        } else {
                            // Neither mobile nor Wi-Fi: each listener gets onNonet and the queue
                            // is cleared.
                            Log.i("sdkdemo_quadafen.2x", "---无网---");
                            synchronized (mWiFiInitListener) {
                                for (int i = 0; i < mWiFiInitListener.size(); i++) {
                                    Log.i("sdkdemo_quadafen.2x", "mWiFiInitListener.onNonet");
                                    mWiFiInitListener.get(i).onNonet();
                                }
                                mWiFiInitListener.clear();
                            }
                        }
                        // Clears the flag for the mobile, Wi-Fi and no-network outcomes of this
                        // branch.
                        isThreadStart = false;
                    }
                }
            }
        }
    };

    /**
     * 取MAC地址
     */
    public static String getMacAddr() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0"))
                    continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // b & 0xFF makes the byte unsigned, so -1 becomes "ff" rather than "ffffffff";
                    // values below 16 give one digit, padded below.
                    res1.append(Integer.toHexString(b & 0xFF) + ":");
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }

                String[] str = res1.toString().split(":");
                for (int i = 0; i < str.length; i++) {
                    if (str[i].length() == 1) {
                        // A byte of 0x0a came out as "a" and is stored as "0a" here.
                        str[i] = "0" + str[i];
                    }
                }

                String macAddr = "";
                for (int i = 0; i < str.length; i++) {
                    macAddr += str[i] + ":";
                }

                // Drops the trailing colon; an empty address array ends up as "" because splitting
                // "" yields one empty string, which leaves just ":" here.
                macAddr = macAddr.substring(0, macAddr.length() - 1);

                return macAddr;
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }
}
