/*
 * Picks the album's storage root from whether external storage is mounted.
 */
package com.quadafen.ui.View.controls.Ablum.util;

import android.os.Environment;

/**
 * Storage helpers of the album.
 */
public class CommonUtil {

	/**
	 * Whether external storage (SD card) is mounted.
	 */
	public static boolean hasSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * Root folder for the album's files, ending with "/": the SD card, else the data folder.
	 */
	public static String getRootFilePath() {
		if (hasSDCard()) {
			return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
		}
		// The returned path always ends with "/", so callers can append a file name directly.
		return Environment.getDataDirectory().getAbsolutePath() + "/data/";
	}
}
