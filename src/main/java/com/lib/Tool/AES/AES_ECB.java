/*
 * AES wrapper. The constructor turns any key text into a 16-byte key once, and encrypt and decrypt
 * reuse it. Neither method throws: a failure comes back as "". A decrypt result of "" therefore
 * cannot be told apart from an empty plain text.
 */
package com.lib.Tool.AES;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128/ECB/PKCS5Padding with a key string. The 128-bit key is the MD5 digest of the key
 * string, so any key text gives a valid key. Cipher text is Base64 (see Base64Encoder).
 */
public class AES_ECB {

	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
	/**
	 * 16-byte MD5 digest, which fits AES-128.
	 */
	private SecretKeySpec mKey;

	public AES_ECB(String key) {
		try {
			// MD5 always gives 16 bytes, so a key of any length, including "", yields a valid AES
			// key. A null key throws and is rethrown as IllegalArgumentException.
			byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
			mKey = new SecretKeySpec(digest, "AES");
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** Base64 cipher text of the UTF-8 plain text, or "" on failure */
	public String encrypt(String plain) {
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, mKey);
			// PKCS5 pads to whole 16-byte blocks. For example, 5 bytes of text become 16 bytes of
			// cipher text and 24 Base64 characters, and 16 bytes of text become 32. A null plain
			// text fails and gives "".
			return Base64Encoder.encode(cipher.doFinal(plain.getBytes("UTF-8")));
		} catch (Exception e) {
			return "";
		}
	}

	/** plain text of a Base64 cipher text, or "" when it does not decrypt with this key */
	public String decrypt(String encrypted) {
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, mKey);
			// Bad Base64, a wrong key or bad padding all land in the catch and give "".
			return new String(cipher.doFinal(Base64Encoder.decode(encrypted)), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
