/*
 * Forwards to Encryption.toMd5 for the dial library's verify string.
 */
package com.lib.Tool.AES;

import com.lib.Tool.Encryption;

/**
 * Digest helper of the dial library's verify string.
 */
public class DrAES128 {

	/** lowercase hex MD5 */
	public static String toMd5(String str) {
		return Encryption.toMd5(str);
	}
}
