/*
 * DES helper. The key text sets both the key and the IV. encode throws on failure, while
 * decodeValue hides every failure as "", so callers can pass stored values without checking them
 * first. The IV equals the key, so the same plain text under the same key always gives the same
 * cipher text.
 */
package com.lib.Tool.Des;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES/CBC/PKCS5Padding for stored passwords and dial configuration files. The key string's first
 * 8 bytes are the key and the IV. Cipher text is Base64 without line breaks, so it survives the
 * readers that join a file's lines.
 */
public class DES_Tool {

	private static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";

	/** Base64 cipher text of data under key */
	public static String encode(String key, String data) throws Exception {
		Cipher cipher = getCipher(Cipher.ENCRYPT_MODE, key);
		byte[] bytes = cipher.doFinal(data.getBytes("UTF-8"));
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}

	/**
	 * Plain text of what encode wrote under the same key; "" when the text is not such cipher
	 * text (e.g. a plain password, or a file written under another key).
	 */
	public static String decodeValue(String key, String data) {
		// An empty or null value returns "" at once, without building a cipher.
		if (data == null || data.length() == 0) {
			return "";
		}
		try {
			Cipher cipher = getCipher(Cipher.DECRYPT_MODE, key);
			// The DEFAULT flag still accepts the NO_WRAP text that encode writes, as well as text
			// with line breaks.
			byte[] bytes = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
			return new String(bytes, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	private static Cipher getCipher(int mode, String key) throws Exception {
		// DESKeySpec and IvParameterSpec both need at least 8 bytes. A shorter key throws here,
		// which decodeValue turns into "" and encode passes up.
		byte[] keyBytes = key.getBytes("UTF-8");
		SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes));
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		// Only the first 8 bytes are used for the IV, the same 8 that DESKeySpec takes as the key.
		cipher.init(mode, secretKey, new IvParameterSpec(keyBytes, 0, 8));
		return cipher;
	}
}
