/*
 * Converts dp to pixels using the display density.
 */
package com.lib.Tool.Image;

import android.content.Context;

/**
 * dp / px conversion.
 */
public class UnitConversion {

	public static int dip2px(Context context, int dp) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel: 3 dp at density 2.75 gives 8.25 + 0.5, truncated
		// to 8.
		return (int) (dp * density + 0.5f);
	}
}
