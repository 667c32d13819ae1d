/*
 * Horizontal pager container: every child is measured to exactly this view's size and laid out
 * side by side, one width apart.
 */
package com.quanovex.duodianbase.View.welcome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 欢迎页的容器：每个子视图占满整个容器，从左到右依次排成一页一页
 */
public class MyViewGroup extends ViewGroup {

	public MyViewGroup(Context context) {
		super(context);
	}

	public MyViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			// super.onMeasure fixes this view's own size first, so the children can copy it as
			// EXACTLY specs.
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Child i spans x from i*width to (i+1)*width; with width 1080, child 2 sits at
			// 2160–3240 and shows only after scrolling by 2160.
			child.layout(i * width, 0, (i + 1) * width, b - t);
		}
	}
}
