/*
 * Static converters between dp and pixels that add 0.5 before truncating, so at density 2.75 six
 * dp becomes 17 px, and 17 px becomes 6 dp (6.18 + 0.5 truncated).
 */
package com.lib.DrCOMWS.View;

import android.content.Context;

/**
 * dp 与 px 之间的换算，按屏幕密度四舍五入。
 */
public class MyMothod {

    public static int Dp2Px(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static int Px2Dp(Context context, int px) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }
}
