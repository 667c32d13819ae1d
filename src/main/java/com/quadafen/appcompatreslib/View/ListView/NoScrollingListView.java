/*
 * Measures the list with a huge AT_MOST height, so ListView lays out every row and takes their
 * full height, leaving scrolling to an enclosing ScrollView.
 */
package com.quadafen.appcompatreslib.View.ListView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that is as tall as all its rows, for use inside a ScrollView (it does not scroll
 * itself).
 */
public class NoScrollingListView extends ListView {

	public NoScrollingListView(Context context) {
		super(context);
	}

	public NoScrollingListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollingListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The shift by 2 keeps the size within MeasureSpec's 30 size bits, since the top two bits
		// hold the mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
