/*
 * Appends text to log files. save2File picks the directory, creates it if needed and appends UTF-8
 * text. save2File4Debug sends text to debuglog/<name>.txt unless the build is a release. Failures
 * are printed and swallowed.
 */
package com.lib.Tool.Log;

import android.content.Context;

import com.lib.Tool.FileGlobal;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

/**
 * Appends log text to files under the app-specific external directory
 * (FileGlobal.externalFilesDir). A relative dir is resolved against it; an absolute one is used
 * as is.
 */
public class Log2FileTool {

	private Context mContext;

	public Log2FileTool(Context context) {
		this.mContext = context;
	}

	/**
	 * Appends text to dir/fileName, creating the directories. Errors are printed, not thrown.
	 */
	public static void save2File(String dir, String fileName, String text) {
		try {
			File dirPath;
			// A leading slash marks an absolute path; a null dir resolves to the external files
			// directory itself.
			if (dir != null && dir.startsWith("/")) {
				dirPath = new File(dir);
			} else if (FileGlobal.externalFilesDir != null) {
				dirPath = new File(FileGlobal.externalFilesDir, dir == null ? "" : dir);
			} else {
				// 目录尚未初始化（AppInitManager 未运行）时不写
				return;
			}
			if (!dirPath.exists()) {
				dirPath.mkdirs();
			}
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(new File(dirPath, fileName), true), "UTF-8"));
			bw.write(text);
			bw.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Debug log: written to the debuglog directory as fileName.txt (the log view reads .txt files),
	 * only when the build is not a release.
	 */
	public static void save2File4Debug(boolean isRelease, String fileName, String text) {
		if (isRelease) {
			return;
		}
		save2File("debuglog", fileName + ".txt", text);
	}
}
