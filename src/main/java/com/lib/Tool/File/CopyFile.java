/*
 * Singleton that reads a bundled asset into one UTF-8 string. Every getSingleCopyFile call
 * refreshes the stored context, so the instance always uses an application context.
 */
package com.lib.Tool.File;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Reads files shipped in the app's assets.
 */
public class CopyFile {

	private static CopyFile mCopyFile;
	private Context mContext;

	public static synchronized CopyFile getSingleCopyFile(Context context) {
		if (mCopyFile == null) {
			mCopyFile = new CopyFile();
		}
		// The application context is set on every call, not only on creation, so the last caller's
		// app is used.
		mCopyFile.mContext = context.getApplicationContext();
		return mCopyFile;
	}

	/** The whole asset as UTF-8 text, or "" if it cannot be read. */
	public String getJsonFromAssets(String fileName) {
		try {
			InputStream in = mContext.getAssets().open(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Reads in 4 KB chunks into memory, so the whole asset has to fit in memory.
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			in.close();
			// Decoded only after all bytes are read, so a multi-byte character split across chunks
			// still decodes correctly.
			return out.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
