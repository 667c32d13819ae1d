/*
 * Reads values from the current Wi-Fi DHCP lease as raw ints and converts between dotted IPv4 text
 * and numbers. getIP, getNetMask and getGateWay each fetch a fresh DhcpInfo from WifiManager and
 * return one field unchanged. intToIp treats the lowest byte as the first octet, while ipToLong
 * and longToIP put the first octet in the highest byte, so the two numeric forms cannot be mixed.
 */
package com.quanovex.duodianbase.Tool.Socket;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

/**
 * 网络相关工具类
 */

public class NetworkUtil {
    /**
     * 获取ip
     *
     * @return ip
     */
    public static int getIP(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo di = wifiManager.getDhcpInfo();
        return di.ipAddress;
    }

    /**
     * 获取NetMask
     *
     * @return netmask
     */
    public static int getNetMask(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo di = wifiManager.getDhcpInfo();
        return di.netmask;
    }

    /**
     * 获取getGateWay
     *
     * @return gateway
     */
    public static int getGateWay(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo di = wifiManager.getDhcpInfo();
        return di.gateway;
    }

    /**
     * 将无符号的整形数值转化成IP地址格式
     *
     * @param ipInt 整形IP(低字节在前)
     * @return IP地址
     */
    public static String intToIp(long ipInt) {
        StringBuilder sb = new StringBuilder();
        // An int argument with its top bit set widens to a negative long, but each shift is masked
        // to a single byte, so the text is unaffected. Example: 0x0A01A8C0 gives 192.168.1.10.
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }

    /**
     * ip地址转换为long型数字
     *
     * @param strIP IP地址
     * @return long 转换后的
     */
    public static long ipToLong(String strIP) {
        long[] ip = new long[4];
        // Expects exactly three dots. If a dot is missing, indexOf returns -1 and the substring
        // calls throw; a non-numeric part makes parseLong throw. Octet values are not
        // range-checked.
        int position1 = strIP.indexOf(".");
        int position2 = strIP.indexOf(".", position1 + 1);
        int position3 = strIP.indexOf(".", position2 + 1);
        ip[0] = Long.parseLong(strIP.substring(0, position1));
        ip[1] = Long.parseLong(strIP.substring(position1 + 1, position2));
        ip[2] = Long.parseLong(strIP.substring(position2 + 1, position3));
        ip[3] = Long.parseLong(strIP.substring(position3 + 1));
        return (ip[0] << 24) + (ip[1] << 16) + (ip[2] << 8) + ip[3];
    }

    /**
     * 长整型转换为IP地址
     *
     * @param longIP IP地址long型数字
     * @return String 转换后的
     */
    public static String longToIP(long longIP) {
        StringBuffer sb = new StringBuffer("");
        // 直接右移24位
        sb.append(String.valueOf((longIP >>> 24)));
        sb.append(".");
        // 将高8位置0，然后右移16位
        sb.append(String.valueOf((longIP & 0x00FFFFFF) >>> 16));
        sb.append(".");
        // 将高16位置0，然后右移8位
        sb.append(String.valueOf((longIP & 0x0000FFFF) >>> 8));
        sb.append(".");
        // 将高24位置0
        sb.append(String.valueOf((longIP & 0x000000FF)));
        return sb.toString();
    }

    /**
     * 获得设备的MAC物理地址,始终返回空字符串
     *
     * @param context 上下文
     * @return 空字符串
     */
    public static String getMAC(Context context) {
        return "";
    }
}
