/*
 * Converts dp to pixels: 10 dp at density 2.75 gives 27.5, and adding 0.5 truncates to 28.
 */
package com.quadafen.ui.View.controls.MulitImageActivity;

import android.content.Context;

/**
 * dp 转 px，按屏幕密度四舍五入。
 */
public class MyFunction {

	public static int Dp2Px(Context context, int dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}
}
