/*
 * Builds the picker cell in code as three children of a FrameLayout; the picture fills the cell,
 * and the tick box and label are drawn over it.
 */
package com.quadafen.ui.View.controls.MulitImageActivity;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Square cell of the picker grid: the picture, a tick box in the top right corner and the file
 * name at the bottom, found by the ID_* ids.
 */
public class MulitimgsItemView extends FrameLayout {

	/**
	 * Fixed ids, so code holding a cell can reach each child with findViewById.
	 */
	public static int ID_IMAGEVIEW = 7100;
	public static int ID_CB_SELECT = 7101;
	public static int ID_TEXTVIEW = 7102;

	public MulitimgsItemView(Context context) {
		super(context);
		ImageView imageView = new ImageView(context);
		imageView.setId(ID_IMAGEVIEW);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		CheckBox cbSelect = new CheckBox(context);
		cbSelect.setId(ID_CB_SELECT);
		addView(cbSelect, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.RIGHT));

		TextView textView = new TextView(context);
		textView.setId(ID_TEXTVIEW);
		textView.setSingleLine(true);
		textView.setTextColor(Color.WHITE);
		// A semi-transparent black strip keeps the white name readable over any picture.
		textView.setBackgroundColor(0x80000000);
		addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM));
	}

	/**
	 * Measuring both sides with the width spec lays the children, including the bottom-aligned
	 * label, out within that square.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度与列宽相同
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}
