/*
 * Hashes a stream in chunks so the whole file is never held in memory. It always closes the stream
 * it is given.
 */
package com.lib.Tool.File;

import com.lib.Tool.Encryption;

import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5 of a file's content, used to notice when a bundled agreement page changes.
 */
public class FileMD5 {

	/** lowercase hex MD5 of the stream's bytes (the stream is closed); "" if it is null or fails */
	public static String getAssetFileMd5(InputStream in) {
		if (in == null) {
			return "";
		}
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1) {
				// Feeds only the len bytes actually read, so a short last chunk does not add stale
				// buffer bytes.
				md.update(buf, 0, len);
			}
			return Encryption.toHex(md.digest());
		} catch (Exception e) {
			return "";
		} finally {
			// Runs on success and on failure alike, so the caller never has to close the stream.
			try {
				in.close();
			} catch (Exception e) {
			}
		}
	}
}
