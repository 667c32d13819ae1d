/*
 * Static helpers that open assets and resolve Uris. Failures come back as null, not as exceptions.
 */
package com.lib.Tool.File;

import android.content.Context;
import android.net.Uri;

import com.lib.Tool.Image.PickPhotoUtil;

import java.io.InputStream;

/**
 * File access helpers.
 */
public class FileUtil {

	/** Opens an asset; null if it does not exist. */
	public static InputStream getAssertFile(Context context, String fileName) {
		try {
			// The caller owns the returned stream and has to close it, as FileMD5.getAssetFileMd5
			// does.
			return context.getAssets().open(fileName);
		} catch (Exception e) {
			return null;
		}
	}

	/** The file path behind a content or file Uri (see PickPhotoUtil.getPath). */
	public static String getFileAbsolutePath(Context context, Uri uri) {
		// Passes the Uri on to PickPhotoUtil.getPath, so the result follows that method's rules.
		return PickPhotoUtil.getPath(context, uri);
	}
}
