/*
 * Static helper that drains a reply stream into text.
 */
package com.quadafen.quanovex.Tool.service;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers for the push service's requests and replies.
 */
public class RequestDefine {

	/**
	 * Reads the stream to its end as UTF-8 text and closes it; "" if it cannot be read.
	 */
	public static String convertStreamToString(InputStream is) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		try {
			int len;
			while ((len = is.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			// Decoding happens once, after all bytes are collected, so a UTF-8 character split
			// across two 4096-byte reads stays whole.
			return out.toString("UTF-8");
		} catch (IOException e) {
			return "";
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
	}
}
