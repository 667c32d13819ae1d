/*
 * Thin static wrappers over android.util.Log at the i, d, v and e levels.
 */
package com.lib.Tool.Log;

import android.util.Log;

/**
 * Logcat wrapper used across the app. The one-argument forms log under the default tag.
 */
public class LogDebug {

	private static final String TAG = "LogDebug";

	public static void i(String msg) {
		// String.valueOf turns a null message into the text "null", because Log rejects a null
		// message.
		Log.i(TAG, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void d(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void v(String msg) {
		Log.v(TAG, String.valueOf(msg));
	}

	public static void v(String tag, String msg) {
		Log.v(tag, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
