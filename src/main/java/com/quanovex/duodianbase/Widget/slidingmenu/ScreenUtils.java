/*
 * Adds the status bar height to the inherited screen size helpers, reading it from the platform
 * dimen resource.
 */
package com.quanovex.duodianbase.Widget.slidingmenu;

import android.content.Context;

/**
 * 屏幕尺寸（像素）：宽高见 com.lib.Tool.ScreenUtils，这里加上状态栏高度
 */
public class ScreenUtils extends com.lib.Tool.ScreenUtils {

	/**
	 * 状态栏高度，取不到时为0
	 */
	public static int getStatusHeight(Context context) {
		// The lookup yields 0 when the platform lacks the resource, hence the check below.
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
	}
}
