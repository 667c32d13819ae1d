/*
 * Thin wrapper over android.util.Base64 that fixes the NO_WRAP flag in one place.
 */
package com.lib.Tool.AES;

import android.util.Base64;

/**
 * Base64 without line breaks, for signatures and cipher text sent in requests.
 */
public class Base64Encoder {

	public static String encode(byte[] data) {
		// NO_WRAP leaves out line breaks, so the text can go inside a request as one line.
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decode(String str) {
		return Base64.decode(str, Base64.NO_WRAP);
	}
}
