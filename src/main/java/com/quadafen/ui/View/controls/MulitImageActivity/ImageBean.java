/*
 * Immutable row of the folder list, filled once by the constructor and read only through its
 * getters.
 */
package com.quadafen.ui.View.controls.MulitImageActivity;

/**
 * One picture folder of the scan list: its first picture, its name and how many pictures it has.
 */
public class ImageBean {
	private String topImagePath;
	private String parentName;
	private int imageCounts;

	public ImageBean(String topImagePath, String parentName, int imageCounts) {
		this.topImagePath = topImagePath;
		this.parentName = parentName;
		this.imageCounts = imageCounts;
	}

	public String getTopImagePath() {
		return topImagePath;
	}

	public String getParentName() {
		return parentName;
	}

	public int getImageCounts() {
		return imageCounts;
	}
}
