/*
 * Loads images from the network or from files, shrinks them, re-encodes them as JPEG and writes
 * them under FileGlobal.externalFilesDir. Decoding from a path always takes two passes. A
 * bounds-only decode gives the source size, sampleSize picks a power-of-two subsample, and only
 * then are pixels decoded and scaled to the exact target. saveBitmap is the single writer, and the
 * list methods use its empty-string result to skip failed items. No state is shared beyond the
 * directory strings.
 */
package com.lib.Tool.Image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.lib.Tool.FileGlobal;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Bitmap loading, scaling, compression and saving for avatars, shares, ads and uploads. Files go
 * under the app-specific directories of FileGlobal.
 */
public class BitmapUtil {

	/** local copy of the passport avatar, saved as pericon.jpg by getBitmap */
	public static String PersonIconDir = FileGlobal.externalFilesDir + "/QuadaFen/PersonIcon/";

	/**
	 * These subpaths begin with a slash because they are joined to FileGlobal.externalFilesDir by
	 * plain string concatenation.
	 */
	private static final String SHARE_DIR = "/QuadaFen/DuoDianImage/";
	private static final String UPLOAD_DIR = "/QuadaFen/Upload/";

	/** Downloads an image; null when the URL gives no image. Call it off the main thread. */
	public static Bitmap fetchBitmap(String url) {
		HttpURLConnection conn = null;
		try {
			// Both timeouts are 10 s. A timeout, an HTTP error status (getInputStream throws) or a
			// malformed URL all end in the catch and return null.
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			// decodeStream returns null for data that is not an image, and that null goes straight
			// back to the caller.
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			return null;
		} finally {
			// disconnect runs on every path, including the exception path.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Fetches the avatar at url in the background and stores it as PersonIconDir/pericon.jpg,
	 * replacing the previous one.
	 */
	public static void getBitmap(final String url) {
		// The thread is not kept, so the caller gets no result and no error. A failed download
		// leaves any earlier pericon.jpg in place.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = fetchBitmap(url);
				if (bitmap != null) {
					saveBitmap(bitmap, PersonIconDir, "pericon.jpg");
				}
			}
		}).start();
	}

	/** Writes bitmap as JPEG to dir/name; returns the path, or "" on failure. */
	public static String saveBitmap(Bitmap bitmap, String dir, String name) {
		// The failure signal is the empty string, not null, and saveImgToSDCard and saveBitmapList
		// test for it.
		if (bitmap == null) {
			return "";
		}
		try {
			File dirFile = new File(dir);
			if (!dirFile.exists()) {
				// The mkdirs result is not checked; if the directory cannot be made,
				// FileOutputStream throws and the catch returns "".
				dirFile.mkdirs();
			}
			File file = new File(dirFile, name);
			FileOutputStream out = new FileOutputStream(file);
			// Quality 100 matches bitmapToByteArray. JPEG carries no alpha channel.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			return file.getAbsolutePath();
		} catch (Exception e) {
			return "";
		}
	}

	/** Saves each bitmap for sharing; returns the paths of those saved. */
	public static List<String> saveImgToSDCard(List<Bitmap> bitmaps) {
		List<String> paths = new ArrayList<String>();
		// One timestamp for the whole batch plus the index keeps names distinct within a call,
		// e.g. share_<time>_0.jpg and share_<time>_1.jpg.
		long time = System.currentTimeMillis();
		for (int i = 0; i < bitmaps.size(); i++) {
			String path = saveBitmap(bitmaps.get(i), FileGlobal.externalFilesDir + SHARE_DIR, "share_" + time + "_" + i + ".jpg");
			// Failed items are dropped, so the result can be shorter than the input and its
			// indices need not match the input's.
			if (!path.equals("")) {
				paths.add(path);
			}
		}
		return paths;
	}

	/**
	 * Re-saves the images at the given paths reduced to at most 1024 px on the longest side, for
	 * upload; returns the paths of the copies.
	 */
	public static List<String> saveBitmapList(List<String> paths) {
		List<String> result = new ArrayList<String>();
		if (paths == null) {
			return result;
		}
		long time = System.currentTimeMillis();
		for (int i = 0; i < paths.size(); i++) {
			// An unreadable path gives a null bitmap, saveBitmap then returns "" and the item is
			// skipped.
			Bitmap bitmap = decodeWithLongSide(paths.get(i), 1024);
			String path = saveBitmap(bitmap, FileGlobal.externalFilesDir + UPLOAD_DIR, "upload_" + time + "_" + i + ".jpg");
			if (!path.equals("")) {
				result.add(path);
			}
		}
		return result;
	}

	/** JPEG bytes of the image at path with its longest side at most longSize px. */
	public static byte[] getBitmapBytesWithCompressLongsize(String path, int longSize) {
		Bitmap bitmap = decodeWithLongSide(path, longSize);
		// An undecodable file gives an empty array rather than null.
		return bitmap == null ? new byte[0] : bitmapToByteArray(bitmap);
	}

	/** The image at path scaled to 1/n of the screen width. */
	public static Bitmap getBitmapWithScaleToScreen(String path, int n) {
		// Reads the system display metrics instead of a context's; n of 0 throws
		// ArithmeticException here.
		int width = Resources.getSystem().getDisplayMetrics().widthPixels / n;
		return getBitmapWithCompressWidth(path, width);
	}

	/** The image at path scaled to the given width, keeping its proportions. */
	public static Bitmap getBitmapWithCompressWidth(String path, int width) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass fills only outWidth and outHeight and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// outWidth stays at or below 0 when the file is missing or is not an image.
		if (options.outWidth <= 0 || width <= 0) {
			return null;
		}
		// Example: a source 4000 px wide with width 1000 gives sample 4 (4000/8 = 500 < 1000), so
		// the decoder returns about 1000 px. A source narrower than width gets sample 1 and is
		// later scaled up.
		options.inSampleSize = sampleSize(options.outWidth, width);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return null;
		}
		// Integer arithmetic keeps the aspect ratio: a 1000x750 decode to width 720 gives
		// 750*720/1000 = 540. Math.max keeps very wide images from getting height 0.
		int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/** JPEG (quality 100) bytes of bitmap */
	public static byte[] bitmapToByteArray(Bitmap bitmap) {
		return toJpeg(bitmap, 100);
	}

	/**
	 * Lowers the JPEG quality until the encoded image is at most maxBytes (or quality reaches 10)
	 * and returns the bitmap decoded from that JPEG.
	 */
	public static Bitmap compressBitmapQuality(Bitmap bitmap, long maxBytes) {
		// Quality goes 100, 90, ... down to 10, so there are at most ten encodings, and the result
		// can still exceed maxBytes at quality 10.
		int quality = 100;
		byte[] bytes = toJpeg(bitmap, quality);
		while (bytes.length > maxBytes && quality > 10) {
			quality -= 10;
			bytes = toJpeg(bitmap, quality);
		}
		// The returned bitmap is newly decoded from the JPEG and has the original dimensions; only
		// the compression loss differs.
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	/**
	 * Halves the bitmap's size until bitmapToByteArray gives at most maxBytes (or a side would
	 * drop below 1 px).
	 */
	public static Bitmap compressBitmapSamplingRate(Bitmap bitmap, long maxBytes) {
		Bitmap result = bitmap;
		// Each round re-encodes at quality 100 to measure the size, e.g. 2000x1500 becomes
		// 1000x750 and then 500x375 until it fits. The loop also stops once a side reaches 1, so
		// the limit is not guaranteed.
		while (bitmapToByteArray(result).length > maxBytes && result.getWidth() > 1 && result.getHeight() > 1) {
			result = Bitmap.createScaledBitmap(result, result.getWidth() / 2, result.getHeight() / 2, true);
		}
		return result;
	}

	/** The bitmaps stacked top to bottom on a white background, as wide as the widest one. */
	public static Bitmap stitchBitmap(Bitmap... bitmaps) {
		// Null entries are skipped in both passes, so they take no space.
		int width = 0;
		int height = 0;
		for (Bitmap b : bitmaps) {
			if (b != null) {
				width = Math.max(width, b.getWidth());
				height += b.getHeight();
			}
		}
		// Math.max with 1 is needed because createBitmap rejects zero sizes; with no non-null
		// input the result is a 1x1 white bitmap.
		Bitmap result = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawColor(Color.WHITE);
		int top = 0;
		for (Bitmap b : bitmaps) {
			if (b != null) {
				// Every image is drawn at the left edge, so narrower ones leave white on the
				// right.
				canvas.drawBitmap(b, 0, top, null);
				top += b.getHeight();
			}
		}
		return result;
	}

	/** What the view shows now, drawn into a bitmap of its size. */
	public static Bitmap captureFromView(View view) {
		// A view that has not been laid out has size 0 and yields a 1x1 bitmap.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		return bitmap;
	}

	/**
	 * Decodes path with its longer side at most longSize and never enlarges it; returns null for a
	 * missing or non-image file. Example: 4000x3000 with longSize 1024 gives sample 2 (4000/4 =
	 * 1000 < 1024), a 2000x1500 decode, then scale 0.512 to 1024x768.
	 */
	private static Bitmap decodeWithLongSide(String path, int longSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0) {
			return null;
		}
		int longSide = Math.max(options.outWidth, options.outHeight);
		options.inSampleSize = sampleSize(longSide, longSize);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return null;
		}
		longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
		// This step only shrinks: an image already within longSize comes back at its decoded size.
		if (longSide > longSize) {
			float scale = (float) longSize / longSide;
			bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
					Math.max(1, (int) (bitmap.getHeight() * scale)), true);
		}
		return bitmap;
	}

	/**
	 * Returns the largest power of two that keeps size/sample at or above target, and 1 when size
	 * is below 2*target. For example, size 3000 and target 1024 give 2.
	 */
	private static int sampleSize(int size, int target) {
		int sample = 1;
		while (size / (sample * 2) >= target) {
			sample *= 2;
		}
		return sample;
	}

	private static byte[] toJpeg(Bitmap bitmap, int quality) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		return out.toByteArray();
	}
}
