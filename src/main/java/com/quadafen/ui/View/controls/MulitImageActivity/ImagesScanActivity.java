package com.quadafen.ui.View.controls.MulitImageActivity;

/**
 * Names of the album scan screen that MulitImagesActivity reads. The scan screen itself is not
 * part of this code: nothing opens it.
 */
public class ImagesScanActivity {

	/** extra: ArrayList<String> of the pictures already chosen */
	public static final String ADD_SELECTED_IMAGE_LIST = "ADD_SELECTED_IMAGE_LIST";
}
