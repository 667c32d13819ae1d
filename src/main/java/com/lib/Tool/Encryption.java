/*
 * MD5 helpers. toMd5 hashes UTF-8 text, and toHex turns any digest into lowercase hex that FileMD5
 * and DrAES128 reuse.
 */
package com.lib.Tool;

import java.security.MessageDigest;

/**
 * Digests used to tell whether uploaded data changed.
 */
public class Encryption {

	/** lowercase hex MD5 of the UTF-8 bytes; "" if str is null */
	public static String toMd5(String str) {
		if (str == null) {
			return "";
		}
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			return toHex(md.digest(str.getBytes("UTF-8")));
		} catch (Exception e) {
			// Any failure gives "", the same result as a null input.
			return "";
		}
	}

	public static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// The & 0xff masks the sign, so each byte prints as two digits: -1 gives "ff" and 10
			// gives "0a". A 16-byte MD5 therefore becomes 32 characters.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
