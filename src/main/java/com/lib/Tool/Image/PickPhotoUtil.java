/*
 * Turns a picker or camera Uri into a readable file path, trying each way in turn. File Uris pass
 * through. Document Uris from the external-storage, media and downloads providers are mapped to a
 * storage path or a _data query, and plain content Uris are queried directly. When no readable
 * path results, the content is streamed into a new cache file, so a path comes back whenever the
 * Uri can be opened at all.
 */
package com.lib.Tool.Image;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns the Uri that a picker or the camera returns into a file path.
 */
public class PickPhotoUtil {

	/**
	 * file:// gives its path; documents and content Uris are resolved through MediaStore. When no
	 * path is exposed (scoped storage), the content is copied into the app's cache directory and
	 * that copy's path is returned. null if the Uri cannot be read.
	 */
	public static String getPath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		// Document ids have the form "kind:rest", and the part before the colon chooses the
		// storage root or the MediaStore table.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
			String docId = DocumentsContract.getDocumentId(uri);
			String[] split = docId.split(":");
			if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
				// Only the primary volume is mapped; other volumes leave path null and fall
				// through to the cache copy.
				if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
					path = Environment.getExternalStorageDirectory() + "/" + split[1];
				}
			} else if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
				Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				// A first part other than video or audio is looked up in the images table.
				if ("video".equals(split[0])) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if ("audio".equals(split[0])) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}
				path = getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
			} else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
				try {
					// A downloads id that is not numeric throws NumberFormatException, which is
					// ignored so the cache copy is tried.
					path = getDataColumn(context, ContentUris.withAppendedId(
							Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId)), null, null);
				} catch (NumberFormatException e) {
				}
			}
		} else if ("content".equalsIgnoreCase(uri.getScheme())) {
			path = getDataColumn(context, uri, null, null);
		}
		// canRead also rejects paths that MediaStore lists but that the app is not allowed to
		// open.
		if (path != null && new File(path).canRead()) {
			return path;
		}
		return copyToCache(context, uri);
	}

	private static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
		Cursor cursor = null;
		try {
			// Only _data is requested. A provider without it throws from the query or from
			// getColumnIndexOrThrow, and the catch turns that into null.
			cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, args, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	private static String copyToCache(Context context, Uri uri) {
		try {
			InputStream in = context.getContentResolver().openInputStream(uri);
			if (in == null) {
				return null;
			}
			// Each fallback makes a new timestamped file in the cache directory and names it .jpg
			// whatever the content is; nothing here deletes it.
			File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			out.close();
			in.close();
			return file.getAbsolutePath();
		} catch (Exception e) {
			return null;
		}
	}
}
