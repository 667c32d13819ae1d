/*
 * STAND-IN for the push vendor's native library (the JNI class DrPushServiceJni), which can't be
 * had. Plain Java, nothing native is loaded. It talks to the push server's endpoint
 * push.campusnet.example/push/, reached through the duodian.server setting as the app's other
 * calls are (HTTPGlobal.toServer; the stand-in server answers there): Connect opens the app's
 * session and calls back from a worker thread, as the library's callbacks come, onSuccess or
 * onError with the server's reason (or why no server answered); RegisterApp registers the app
 * under that session and returns 0, NOT_CONNECTED or the server's refusal; Disconnect ends the
 * session. The session is the library's, one per process. GetTokenId derives the token from the
 * device id and package it is given, and GetFirstMacAddress reads the first hardware address Java
 * can see.
 */
package com.quadafen.quanovex.Tool.service;

import com.lib.Tool.HTTPGlobal;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Collections;

public class DrPushServiceJni {

	private static final String PUSH_URL = "https://push.campusnet.example/push/";
	/** RegisterApp: no session (Connect has not succeeded, or the server no longer knows it). */
	private static final int NOT_CONNECTED = -1;
	/** RegisterApp: the server refused the registration. */
	private static final int REFUSED = -2;

	/** The session Connect opened, or null. */
	private static volatile String sSession;

	/**
	 * The first network interface's hardware address as "AA:BB:CC:DD:EE:FF", or null.
	 */
	public String GetFirstMacAddress() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] mac = ni.getHardwareAddress();
				if (mac == null || mac.length == 0) {
					continue;
				}
				StringBuilder sb = new StringBuilder();
				for (byte b : mac) {
					if (sb.length() > 0) {
						sb.append(':');
					}
					sb.append(String.format("%02X", b));
				}
				return sb.toString();
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * The push token of the device uuid for packageName: MD5 of both, 32 hex digits.
	 */
	public String GetTokenId(String uuid, String packageName) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest((uuid + packageName).getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, md5));
		} catch (Exception e) {
			return "";
		}
	}

	public void Connect(final String packageName, final String tokenId, final ConnectPushCallback callback) {
		new Thread(new Runnable() {
			public void run() {
				JSONObject reply;
				try {
					reply = call("connect", "package", packageName, "token", tokenId);
				} catch (Exception e) {
					callback.onError("no push server can be reached: " + e);
					return;
				}
				if (reply.optInt("code", REFUSED) == 0) {
					sSession = reply.optString("session");
					callback.onSuccess();
				} else {
					callback.onError(reply.optString("msg", reply.toString()));
				}
			}
		}, "push-connect").start();
	}

	/**
	 * @return 0 when registered, NOT_CONNECTED, or the server's refusal (REFUSED)
	 */
	public int RegisterApp(String packageName, String appId, String appKey) {
		String session = sSession;
		if (session == null) {
			return NOT_CONNECTED;
		}
		try {
			return call("register", "session", session, "package", packageName, "appid", appId, "appkey", appKey)
					.optInt("code", REFUSED);
		} catch (Exception e) {
			return NOT_CONNECTED;
		}
	}

	public void Disconnect() {
		final String session = sSession;
		sSession = null;
		if (session != null) {
			new Thread(new Runnable() {
				public void run() {
					try {
						call("disconnect", "session", session);
					} catch (Exception e) {
						// the server is gone: so is the session
					}
				}
			}, "push-disconnect").start();
		}
	}

	/** POSTs the name, value pairs as a form to the push endpoint's call and gives its JSON reply; throws when none comes. */
	private static JSONObject call(String call, String... form) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < form.length; i += 2) {
			body.append(i == 0 ? "" : "&").append(form[i]).append('=')
					.append(URLEncoder.encode(form[i + 1] == null ? "" : form[i + 1], "UTF-8"));
		}
		URL url = new URL(HTTPGlobal.toServer(PUSH_URL) + call);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = connection.getOutputStream();
		out.write(body.toString().getBytes("UTF-8"));
		out.close();
		if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
		}
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			reply.write(buffer, 0, n);
		}
		connection.disconnect();
		return new JSONObject(reply.toString("UTF-8"));
	}
}
