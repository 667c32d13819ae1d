/*
 * Turns a Unix-seconds timestamp into an hour count used as key text.
 */
package com.lib.Tool.AES;

/**
 * Key for the QR licence exchange: both sides derive it from the login timestamp (Unix
 * seconds), as the number of whole hours since the epoch, so the key changes every hour.
 */
public class SecretKeyUtils {

	public static String getSecretKey(String timestamp) {
		// Surrounding spaces are trimmed first. Text that is not a number throws
		// NumberFormatException.
		long seconds = Long.parseLong(timestamp.trim());
		// Integer division drops the rest of the hour. For example, "7199" gives "1" and "7200"
		// gives "2", so both sides only agree within the same hour.
		return String.valueOf(seconds / 3600);
	}
}
