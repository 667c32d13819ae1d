/*
 * One shared, size-bounded cache of picker thumbnails, keyed by the path or uri string. Each load
 * checks the cache first. Otherwise it reads the picture's size, decodes with the sample from
 * sampleSize and stores the result. Failed decodes are not stored, so the next call tries again.
 */
package com.quadafen.ui.View.controls.MulitImageActivity;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.LruCache;

import java.io.InputStream;

/**
 * Thumbnails of the picker, decoded at about THUMB_SIZE pixels and kept in a memory cache of an
 * eighth of the heap. Loads return null when the picture cannot be read.
 */
public class BitmapCache {

	private static final int THUMB_SIZE = 240;
	private static BitmapCache mInstance;
	private LruCache<String, Bitmap> mCache;

	private BitmapCache() {
		// The budget is in bytes and sizeOf counts each bitmap's bytes, so a 256 MB heap allows 32
		// MB of thumbnails.
		int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		mCache = new LruCache<String, Bitmap>(maxSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
	}

	public static synchronized BitmapCache getInstance() {
		if (mInstance == null) {
			mInstance = new BitmapCache();
		}
		return mInstance;
	}

	/**
	 * Thumbnail of a picture file.
	 */
	public Bitmap getBitmap(String path) {
		Bitmap bitmap = mCache.get(path);
		if (bitmap != null) {
			return bitmap;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = sampleSize(options);
		options.inJustDecodeBounds = false;
		return put(path, BitmapFactory.decodeFile(path, options));
	}

	/**
	 * Thumbnail of a picture given by a content uri.
	 */
	public Bitmap getBitmap(String uri, ContentResolver contentResolver) {
		Bitmap bitmap = mCache.get(uri);
		if (bitmap != null) {
			return bitmap;
		}
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// The stream is opened twice because the bounds pass reads it through.
			InputStream in = contentResolver.openInputStream(Uri.parse(uri));
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			options.inSampleSize = sampleSize(options);
			options.inJustDecodeBounds = false;
			in = contentResolver.openInputStream(Uri.parse(uri));
			bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return put(uri, bitmap);
		} catch (Exception e) {
			return null;
		}
	}

	private Bitmap put(String key, Bitmap bitmap) {
		// Null is skipped because LruCache.put rejects null values.
		if (bitmap != null) {
			mCache.put(key, bitmap);
		}
		return bitmap;
	}

	private int sampleSize(BitmapFactory.Options options) {
		int sample = 1;
		// Doubles the sample while both halves stay at least 240, so the smaller side stays at or
		// above the cell size. Example: a 3000x2000 picture goes 2, 4, 8, then stops since 187 <
		// 240, and decodes at 375x250.
		while (options.outWidth / (sample * 2) >= THUMB_SIZE && options.outHeight / (sample * 2) >= THUMB_SIZE) {
			sample *= 2;
		}
		return sample;
	}
}
