/*
 * Wraps NetWorkUtil for the SSID, connection state and type. Reachability is tested by running the
 * system ping once against the host part of HTTPGlobal.getHostPort(). ping() runs on the calling
 * thread; ping(listener) runs the same check on a new thread and calls the listener on that
 * thread, not the main thread.
 */
package com.lib.Tool.Net;

import android.content.Context;

import com.lib.Tool.HTTPGlobal;

import java.net.URI;

/**
 * Network status: Wi-Fi SSID, connection state and a ping of the app's own server
 * (HTTPGlobal.getHostPort()) to tell whether the internet is reachable.
 */
public class NetStatusTool {

	/** SSID of the connected Wi-Fi without quotes; "" when there is none */
	public static String getSSID(Context context) {
		return NetWorkUtil.getWifiSsid(context);
	}

	public static boolean isNetworkConnected(Context context) {
		return NetWorkUtil.IsNetWorkEnable(context);
	}

	/** network type text, see NetWorkUtil.getCurrentNetworkTypeStr */
	public static String getNetType(Context context) {
		return NetWorkUtil.getCurrentNetworkTypeStr(context);
	}

	/** Pings the server host once (3 s). Blocks: call it off the main thread. */
	public static boolean ping() {
		return ping(getHost());
	}

	/** Pings on a background thread and reports to listener there. */
	public static void ping(final onPingListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String host = getHost();
				if (ping(host)) {
					listener.onSuccess();
				} else {
					listener.onFail(host);
				}
			}
		}).start();
	}

	private static String getHost() {
		try {
			return new URI(HTTPGlobal.getHostPort()).getHost();
		} catch (Exception e) {
			return "";
		}
	}

	private static boolean ping(String host) {
		try {
			// Sends one packet (-c 1) with a 3 s deadline (-w 3); exit status 0 means a reply came
			// back.
			Process process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", "-w", "3", host});
			return process.waitFor() == 0;
		} catch (Exception e) {
			return false;
		}
	}
}
