/*
 * Caches screen width and height in static fields. The getters load both from the given context
 * when they find 0, and loadScreenInfo refreshes them when called again; otherwise the cached
 * values never change.
 */
package com.lib.Tool.Image;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size, loaded from a context's display metrics and kept for later reads.
 */
public class ScreenInfo {

	/**
	 * 0 means not loaded yet.
	 */
	private static int screenWidth = 0;
	private static int screenHeight = 0;

	public static void loadScreenInfo(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	public static int getScreenWidth(Context context) {
		if (screenWidth == 0) {
			loadScreenInfo(context);
		}
		return screenWidth;
	}

	public static int getScreenHeight(Context context) {
		if (screenHeight == 0) {
			loadScreenInfo(context);
		}
		return screenHeight;
	}
}
