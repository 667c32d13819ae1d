/*
 * GridView sized to all of its rows, so nothing scrolls inside the grid.
 */
package com.quanovex.duodianbase.Widget.Share.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 分享面板里的九宫格：高度随内容展开，所有分享按钮都显示出来，不在格子里滚动
 */
public class BaseMyGridView extends GridView {

	public BaseMyGridView(Context context) {
		super(context);
	}

	public BaseMyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps the mode in the top two bits, so MAX_VALUE >> 2 is a size that still
		// fits, and in practice it is unbounded.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
