/*
 * Works out whether the device has usable Wi-Fi, mobile data or no network, and reports that to
 * queued listeners; it also reads Wi-Fi details (SSID, BSSID, IP, DNS, gateway, RSSI, MAC) and
 * keeps a LitePal table of SSIDs it has seen. checkNetStatus queues a listener and starts a thread
 * running IsWifiThread. Under the lock on object, that runnable calls onStart on every queued
 * listener, waits, classifies the connection, gives each listener one result callback and empties
 * the queue. The static mIP is shared state: getIpAddress writes it and the runnable reads it.
 */
package com.lib.DrCOMWS.Tool.WiFiRange;

import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.lib.DrCOMWS.obj.WiFiInfo;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.Net.NetStatusTool;
import com.lib.Tool.Net.NetWorkUtil;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 判断当前WIFI网络连接状况的管理类
 * 
 */
public class WifiToolManagement {
	/**
	 * Created on the first getInstance call; later calls ignore their context argument.
	 */
	private static WifiToolManagement mInstance;
	private Context mContext;
	/**
	 * Listeners waiting for the next check. Each is removed once it gets a result, but stays
	 * queued if getConnectionInfo throws.
	 */
	private List<NetstatusListener> mWiFiInitListener = new ArrayList<NetstatusListener>();
	public static final int SIGNAL_STRENGTH = 0;
	/**
	 * With SIGNAL_STRENGTH, bounds the RSSI range in dBm (-85 to 0) in which the runnable keeps
	 * retrying for an IP address.
	 */
	public static final int SIGNAL_WEAK = -85;
	public static final int NO_SIGNAL = 200;
	/**
	 * Lock held for a whole check, so concurrent threads run their checks one after another.
	 */
	public static final Object object = new Object();

	private static String mIP = "";

	private WifiToolManagement(Context context) {
		// The application context is kept so that the long-lived singleton holds no shorter-lived
		// context.
		mContext = context.getApplicationContext();
		mIP = "";
	}

	private boolean isThreadStart = false;
	/**
	 * Written by getSSID; if getConnectionInfo returns null or throws, getSSID returns this
	 * previous value.
	 */
	static String mSsid = "";

	public static WifiToolManagement getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new WifiToolManagement(context);
		}

		return mInstance;
	}

	private Runnable IsWifiThread = new Runnable() {
		@Override
		public void run() {
			synchronized (object) {
				if (isThreadStart) {
					return;
				}
				isThreadStart = true;
				synchronized (mWiFiInitListener) {
					for (int i = 0; i < mWiFiInitListener.size(); i++) {
						LogDebug.i("IsNetUsed", "mWiFiInitListener.onStart");
						mWiFiInitListener.get(i).onStart();
					}
				}
				try {
					// Gives the Wi-Fi state a short pause after the onStart callbacks before it is
					// read.
					Thread.sleep(300);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				WifiManager wifiManager = (WifiManager) mContext
						.getSystemService(Context.WIFI_SERVICE);
				WifiInfo name = null;
				boolean isWifi = false;

				try {
					name = wifiManager.getConnectionInfo();
				} catch (Exception e) {
					LogDebug.i("IsNetUsed", "wifiManager.getConnectionInfo:NullPointerException name == null,detail:" + e.toString());
					// The flag is reset and the listeners are left queued and unnotified, to be
					// served by a later check.
					isThreadStart = false;
					return;
				}

				// A completed connection counts as Wi-Fi here, and so do the states where it is
				// still being set up. Scanning or idle Wi-Fi does not.
				if (name != null && (name.getSupplicantState() == SupplicantState.COMPLETED
						|| SupplicantState.isHandshakeState(name.getSupplicantState()))) {
					LogDebug.i("IsNetUsed", "wifitoolmanager 当前是WIFI网络");
					// Called for its side effect of refreshing mIP, which the tests below read.
					getIpAddress(mContext);
					int rssi = name.getRssi();
					// For example, RSSI -60 lies within [-85, 0] and enters the retry loop, while
					// -90 skips it.
					if (rssi <= SIGNAL_STRENGTH && rssi >= SIGNAL_WEAK) {
						// 信号可用时最多重试若干次等待获取到IP地址
						int m = 0;
						// Each pass re-reads the IP and increments m, breaking when m reaches 11,
						// so there are at most 11 re-reads and 10 one-second sleeps. An
						// interrupted sleep is swallowed and the loop goes on.
						while ("".equals(mIP) || "0.0.0.0".equals(mIP)) {
							try {
								LogDebug.i("IsNetUsed", "取不到手机ip地址" + mIP
										+ "#");
								getIpAddress(mContext);
								m++;
								if (m > 10) {
									break;
								}
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
					// When the RSSI is outside the range, the retry loop is skipped and this test
					// reads the mIP fetched at the start of this branch.
					if ("".equals(mIP) || mIP.equals("0.0.0.0")) {
						isWifi = false;
					} else {
						isWifi = true;
					}
					
					try{
						synchronized (mWiFiInitListener) {
						LogDebug.i("IsNetUsed","---Len:---"+mWiFiInitListener.size());
						for (int i = 0; i < mWiFiInitListener.size(); i++) {
							LogDebug.i("IsNetUsed", "---WIFIcallback---");
							mWiFiInitListener.get(i)
									.onWifiStatusCallBack(isWifi);
						}
						// Clearing after delivery means each listener hears one result per check.
						mWiFiInitListener.clear();
						}
					}catch(NullPointerException ex){
						LogDebug.i("IsNetUsed","---ex:---"+ex.toString());
					}
					
				} else if (NetWorkUtil.getCurrentNetworkType(mContext) == NetWorkUtil.NetworkType.Mobile) {
					LogDebug.i("IsNetUsed", "wifitoolmanager 当前是234G网络");
					synchronized (mWiFiInitListener) {
						for (int i = 0; i < mWiFiInitListener.size(); i++) {
							mWiFiInitListener.get(i).onMobilenetStatusCallBack(true);
						}
						mWiFiInitListener.clear();
					}
				} else {
					synchronized (mWiFiInitListener) {
						for (int i = 0; i < mWiFiInitListener.size(); i++) {
							LogDebug.i("IsNetUsed", "mWiFiInitListener.onNonet 1");
							mWiFiInitListener.get(i).onNonet();
						}
						mWiFiInitListener.clear();
					}
				}
				isThreadStart = false;
			}
		}

	};

	/**
	 * 添加热点wifi到数据库
	 */
	public void addWifiToList() {
		// Looks for a row whose SSID equals NetStatusTool.getSSID. A match has its lastupdatetime
		// set to now; if there is no match, a new row is inserted.
		List<WiFiInfo> wiFiInfos = new ArrayList<>();
		wiFiInfos = DataSupport.findAll(WiFiInfo.class);
		if (wiFiInfos.size() != 0) {
			for (int i = 0; i < wiFiInfos.size(); i++) {
				if (wiFiInfos.get(i).getSsid()
						.equals(NetStatusTool.getSSID(mContext))) {
					WiFiInfo wi = wiFiInfos.get(i);
					int id = wi.getId();
					ContentValues cv = new ContentValues();
					cv.put("ssid", wi.getSsid());
					// The time is stored as text in the WiFiInfo.sDateFormatYYYYMMDDHHMM format,
					// and ssid is written back unchanged.
					cv.put("lastupdatetime",WiFiInfo.sDateFormatYYYYMMDDHHMM.format(new Date()));
					DataSupport.update(WiFiInfo.class, cv, id);
					break;
				}
				// Reached on the last row only when no earlier row matched. With rows A and B and
				// current SSID C, i=0 falls through and i=1 inserts C.
				if (i == wiFiInfos.size() -1) {
					WiFiInfo wiFiInfo = new WiFiInfo();
					wiFiInfo.setSsid(NetStatusTool.getSSID(mContext));
					wiFiInfo.setLastupdatetime(new java.util.Date());
					wiFiInfo.save();
				}
			}
		} else {
			WiFiInfo wiFiInfo = new WiFiInfo();
			wiFiInfo.setSsid(NetStatusTool.getSSID(mContext));
			wiFiInfo.save();
			// An empty table gets the current SSID inserted without a lastupdatetime.
			LogDebug.i("isHasCENGCENG",
					"-----第一次登陆哆点wifi，SSID："
							+ NetStatusTool.getSSID(mContext) + "加入数据库-----");
		}
	}

	/**
	 * -----------------------------------------------------WIFI <START>-----------
	 * ----------------------------------------------
	 */
	/**
	 * 判断是否有WIFI网络连接
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isHasWifi(Context context) {
		// Reports connectivity of the TYPE_WIFI network, whatever the supplicant state.
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		if (wifiInfo.isConnected()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 获取当前连接的网络的SSID
	 * 
	 * @param context
	 * @return
	 */
	public static String getSSID(Context context) {
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);

		// Disabled Wi-Fi gives "".
		if (!wifiManager.isWifiEnabled()) {
			mSsid = "";
		} else {
			if (wifiManager != null) {
				try {
					WifiInfo currentWifiInfo = wifiManager.getConnectionInfo();
					if (currentWifiInfo != null) {
						String ssid = currentWifiInfo.getSSID();
						// Strips the surrounding quotes, so "\"Home\"" becomes Home; values
						// containing "0x" or "<unknown ssid>" give "".
						if (ssid != null && !"".equals(ssid)
								&& !ssid.contains("0x")
								&& !ssid.contains("<unknown ssid>")) {
							mSsid = ssid.replace("\"", "");
						} else {
							mSsid = "";
						}
					}

				} catch (Exception e) {
				}
			}
		}

		return mSsid;
	}

	/**
	 * 获取当前WIFI网络的mac
	 * 
	 * @param context
	 * @return
	 */
	public static String getBSSID(Context context) {
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		// The all-zero value is returned when Wi-Fi is off or no connection info exists.
		String mBssid = "00:00:00:00:00:00";

		if (!wifiManager.isWifiEnabled()) {
			mBssid = "00:00:00:00:00:00";
		} else {
			if (wifiManager != null) {
				try {
					WifiInfo currentWifiInfo = wifiManager.getConnectionInfo();
					if (null != currentWifiInfo) {
						return mBssid = currentWifiInfo.getBSSID();
					} else {
						return mBssid = "00:00:00:00:00:00";
					}
				} catch (Exception e) {
					// A throwing getConnectionInfo gives 00:00:00:00:00:01, which tells it apart
					// from the all-zero default.
					return mBssid = "00:00:00:00:00:01";
				}
			} else {
				return mBssid = "00:00:00:00:00:00";
			}
		}
		return mBssid;
	}

	/**
	 * Besides returning the address, overwrites the shared mIP that IsWifiThread tests.
	 */
	public static String getIpAddress(Context context) {
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
		mIP = HexaToDecimal(dhcpInfo.ipAddress);
		return mIP;
	}

	public static String getDNS(Context context) {
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
		return HexaToDecimal(dhcpInfo.dns1);
	}

	public static String getDNS2(Context context) {
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
		return HexaToDecimal(dhcpInfo.dns2);
	}

	@SuppressWarnings("unused")
	private static String HexaToDecimal(int hex) {
		String ip_add = "";
		int ip1 = 0;
		int ip2 = 0;
		int ip3 = 0;
		int ip4 = 0;

		ip1 = hex & 0xFF;
		ip2 = (hex >> 8) & 0xff;
		ip3 = (hex >> 16) & 0xff;
		ip4 = (hex >> 24) & 0xff;

		ip_add = ip1 + "." + ip2 + "." + ip3 + "." + ip4;
		return ip_add;
	}

	/**
	 * -----------------------------------------------------WIFI <END>-----------
	 * ----------------------------------------------
	 */

	public void checkNetStatus(NetstatusListener listener) {
		// The listener is queued before the thread starts, so that thread's run sees it.
		synchronized (mWiFiInitListener) {
			mWiFiInitListener.add(listener);
		}
		new Thread(IsWifiThread).start();
	}

	public static List<WiFiInfo> getWifirecordList() {
		List<WiFiInfo> mWiFiInfos = new ArrayList<>();
		mWiFiInfos = DataSupport.findAll(WiFiInfo.class);
		return mWiFiInfos;
	}

	/**
	 * 获取本机的mac地址
	 * @return
	 */
	public static String getMacAddr() {
		// Only the interface named wlan0 is read. With no such interface, or on a SocketException,
		// 02:00:00:00:00:00 is returned; wlan0 with no hardware address gives "".
		try {
			List<NetworkInterface> all = Collections
					.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface nif : all) {
				if (!nif.getName().equalsIgnoreCase("wlan0"))
					continue;

				byte[] macBytes = nif.getHardwareAddress();
				StringBuilder res1 = new StringBuilder();
				if (macBytes == null) {
					String macString = "";
					return macString;
				}
				for (byte b : macBytes) {
					res1.append(Integer.toHexString(b & 0xFF) + ":");
				}
				if (res1.length() > 0) {
					// Drops the trailing colon left by the append loop.
					res1.deleteCharAt(res1.length() - 1);
				}

				String[] macA = res1.toString().split(":");
				for (int i = 0; i < macA.length; i++) {
					// Integer.toHexString gives no leading zero, so byte 0x0A becomes "a" and is
					// padded to "0a".
					if (macA[i].length() == 1) {
						macA[i] = "0" + macA[i];
					}
				}
				String sMac = "";
				for (int i = 0; i < macA.length; i++) {
					sMac = sMac + macA[i] + ":";
				}
				sMac = sMac.substring(0, sMac.length() - 1);
				return sMac;
			}
		} catch (SocketException ex) {
			ex.printStackTrace();
		}
		return "02:00:00:00:00:00";
	}

	public static String getGateway(Context context) {
		WifiManager mWifi = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		DhcpInfo dhcpInfo = mWifi.getDhcpInfo();
		// The int gateway widens to long, and only its low 32 bits are used by long2ip.
		return long2ip(dhcpInfo.gateway);
	}

	public static String long2ip(long ip) {
		StringBuffer sb = new StringBuffer();
		sb.append(String.valueOf((int) (ip & 0xff)));
		sb.append('.');
		sb.append(String.valueOf((int) ((ip >> 8) & 0xff)));
		sb.append('.');
		sb.append(String.valueOf((int) ((ip >> 16) & 0xff)));
		sb.append('.');
		sb.append(String.valueOf((int) ((ip >> 24) & 0xff)));
		return sb.toString();
	}

	/**
	 * 获取wifi的信号强度
	 * @param context
	 * @return
	 */
	public static String getWifiRssi(Context context) {
		WifiManager mWifi = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		// Raw RSSI in dBm, as text.
		int rssi = mWifi.getConnectionInfo().getRssi();
		return String.valueOf(rssi);
	}
	
	/**
	 * 获取wifi的信号强度（等级0-4）
	 * @param context
	 * @return
	 */
	public static String getWifiStrength(Context context) {
		WifiManager mWifi = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		int rssi = mWifi.getConnectionInfo().getRssi();
		// Maps the RSSI onto five levels, 0 to 4.
		int strength = WifiManager.calculateSignalLevel(rssi,5);
		return String.valueOf(strength);
	}

	public static DhcpInfo getDhcpInfo(Context context) {
		WifiManager mWifi = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		DhcpInfo dhcpInfo = mWifi.getDhcpInfo();

		return dhcpInfo;
	}
}
