/*
 * Builds the storage directory under CommonUtil's root path, creates it, and returns it; filePath
 * is static, so setFilePath on any instance changes the path every later caller gets.
 */
package com.quadafen.ui.View.controls.Ablum.util;

/**
 * 文件管理类
 * 
 */
public class FileManager {
	/**
	 * 文件储存路径
	 */
	private static String filePath = "files";

	public static String getSaveFilePath() {
		CommonUtil.getRootFilePath();
		if (CommonUtil.hasSDCard()) { // SD卡根目录的EbabyAlbum/files/
			String saveFile=CommonUtil.getRootFilePath() + "EbabyAlbum/"+filePath+"/";
			FileHelper.createDirectory(saveFile);
			return saveFile;
		}
		// Without an SD card the returned path has no trailing slash, unlike the branch above.
		String saveFile=CommonUtil.getRootFilePath() + "EbabyAlbum/"+filePath;
		FileHelper.createDirectory(saveFile);
		return saveFile;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		FileManager.filePath = filePath;
	}
}
