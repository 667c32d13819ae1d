/*
 * Reads the active network from ConnectivityManager and classifies it as an enum value or as
 * display text. Wi-Fi details come from WifiManager and the local IPv4 address from the network
 * interfaces. Each method asks the system on every call and keeps nothing. A missing service or no
 * active connection gives NotNet, "" or false instead of an exception.
 */
package com.lib.Tool.Net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * Current network type and Wi-Fi state, read from ConnectivityManager and WifiManager.
 */
public class NetWorkUtil {

	public enum NetworkType {
		WiFi, Mobile, NotNet, UnKnown
	}

	/**
	 * Returns null when the service is missing or no network is active, and the callers treat both
	 * as no connection.
	 */
	private static NetworkInfo getActiveNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static NetworkType getCurrentNetworkType(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		// A network that is active but not yet connected also counts as NotNet.
		if (info == null || !info.isConnected()) {
			return NetworkType.NotNet;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return NetworkType.WiFi;
		}
		if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
			return NetworkType.Mobile;
		}
		// Connected types other than Wi-Fi and mobile, such as Ethernet, give UnKnown.
		return NetworkType.UnKnown;
	}

	/** "Wi-Fi", "2G", "3G", "4G", "5G"; "" with no connection or another type */
	public static String getCurrentNetworkTypeStr(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		if (info == null || !info.isConnected()) {
			return "";
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return "Wi-Fi";
		}
		if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return "";
		}
		// Subtypes are grouped by generation, and any subtype not listed, including unknown
		// values, is reported as 3G.
		switch (info.getSubtype()) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
			case TelephonyManager.NETWORK_TYPE_GSM:
				return "2G";
			case TelephonyManager.NETWORK_TYPE_LTE:
			// IWLAN is reported as 4G here.
			case TelephonyManager.NETWORK_TYPE_IWLAN:
				return "4G";
			case TelephonyManager.NETWORK_TYPE_NR:
				return "5G";
			default:
				return "3G";
		}
	}

	/** any connected network */
	public static boolean IsNetWorkEnable(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		return info != null && info.isConnected();
	}

	/** Wi-Fi is connected */
	public static boolean isWifiAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		// Queries the Wi-Fi network by type, so this can be true while another network is the
		// active one.
		NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return info != null && info.isConnected();
	}

	/** SSID of the connected Wi-Fi without quotes; "" when unknown */
	public static String getWifiSsid(Context context) {
		WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		if (wifiManager == null) {
			return "";
		}
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		// The system reports "<unknown ssid>" when it will not give the name to the app, and that
		// case maps to "".
		if (wifiInfo == null || wifiInfo.getSSID() == null || wifiInfo.getSSID().contains("<unknown ssid>")) {
			return "";
		}
		// SSIDs come wrapped in double quotes, so "\"Home\"" becomes Home.
		return wifiInfo.getSSID().replace("\"", "");
	}

	/** this device's first non-loopback IPv4 address; "" if it has none */
	public static String GetNetIp() {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces != null && interfaces.hasMoreElements()) {
				Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();
					// Interfaces are scanned in the order the system gives them, so with several
					// networks up the match can come from any of them.
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
		}
		return "";
	}
}
