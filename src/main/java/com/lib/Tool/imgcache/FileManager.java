/*
 * Gives the image cache folder path on external storage, ending in a separator so a file name can
 * be appended directly.
 */
package com.lib.Tool.imgcache;

import android.os.Environment;

import java.io.File;

/**
 * 文件存储帮助类
 *
 */
public class FileManager {
	// 图片缓存目录名
	private static final String FileName = "DrPicCache/" ;

	/**
	 * 获取SD卡上图片缓存保存的路径
	 */
	public static String getSaveFilePath() {

		return Environment.getExternalStorageDirectory().getPath() +
				File.separator +"DrPicCache"+File.separator;

	}

	
	
	
	
	
}
