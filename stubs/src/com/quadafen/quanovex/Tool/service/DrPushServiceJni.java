/*
 * STAND-IN for the push vendor's native library (the JNI class DrPushServiceJni). The library and
 * its push server are not available, so nothing native is loaded: Connect always reports through
 * its callback that no push server can be reached, RegisterApp fails, GetTokenId derives the token
 * from the device id and package it is given, and GetFirstMacAddress reads the first hardware
 * address Java can see.
 */
package com.quadafen.quanovex.Tool.service;

import java.math.BigInteger;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;

public class DrPushServiceJni {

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

	public void Connect(String packageName, String tokenId, ConnectPushCallback callback) {
		callback.onError("no push server can be reached (push library stand-in)");
	}

	/**
	 * @return 0 when registered; -1 here, as there is no push server
	 */
	public int RegisterApp(String packageName, String appId, String appKey) {
		return -1;
	}

	public void Disconnect() {
	}
}
