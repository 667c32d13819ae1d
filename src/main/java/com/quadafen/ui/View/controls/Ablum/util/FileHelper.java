/*
 * Makes sure a folder exists; an existing folder counts as success, since mkdirs alone returns
 * false for it.
 */
package com.quadafen.ui.View.controls.Ablum.util;

import java.io.File;

/**
 * File helpers of the album.
 */
public class FileHelper {

	/**
	 * Creates the folder and its parents; true when it exists afterwards.
	 */
	public static boolean createDirectory(String path) {
		File dir = new File(path);
		return dir.isDirectory() || dir.mkdirs();
	}
}
