/*
 * Static holders for storage paths. They stay null until set at start.
 */
package com.lib.Tool;

/**
 * App-specific storage directories, set once by AppInitManager at start.
 */
public class FileGlobal {
	public static String externalFilesDir;
	public static String externalFilesDirImage;
}
