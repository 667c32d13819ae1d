/*
 * Reads and writes UTF-8 text files under a per-app root folder. Both public methods resolve the
 * same dir/name path through getFile. Both turn I/O failures into a null or false result instead
 * of an exception.
 */
package com.quadafen.quanovex.Tool;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Small text files under the app's external files folder (its internal one when there is no
 * external storage), e.g. the device id backup Mobileinfo/data/myuuid.
 */
public class FileUtils {

	private static File getFile(Context context, String dir, String name) {
		// getExternalFilesDir returns null when shared storage is unavailable, so the internal
		// files folder takes over and the path stays usable.
		File root = context.getExternalFilesDir(null);
		if (root == null) {
			root = context.getFilesDir();
		}
		return new File(new File(root, dir), name);
	}

	/**
	 * Returns the file's lines joined by "\n", or null when it does not exist or cannot be read.
	 */
	public static String readFileByLines(Context context, String dir, String name) {
		File file = getFile(context, dir, name);
		if (!file.exists()) {
			return null;
		}
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				// The separator goes in before every line but the first, so line endings are not
				// kept: "a\nb\n" reads back as "a\nb", and an empty file gives "".
				if (sb.length() > 0) {
					sb.append("\n");
				}
				sb.append(line);
			}
			return sb.toString();
		} catch (IOException e) {
			return null;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Writes text to dir/name, creating the folder.
	 *
	 * @param isCover true: replace the file's content; false: append to it
	 */
	public static boolean save2File(Context context, String dir, String name, String text, boolean isCover) {
		File file = getFile(context, dir, name);
		// The result of mkdirs is ignored; if the folder cannot be made, opening the stream fails
		// and the method returns false.
		file.getParentFile().mkdirs();
		Writer writer = null;
		try {
			writer = new OutputStreamWriter(new FileOutputStream(file, !isCover), "UTF-8");
			writer.write(text);
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
