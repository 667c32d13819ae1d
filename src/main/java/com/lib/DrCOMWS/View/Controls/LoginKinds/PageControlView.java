/*
 * Draws a row of small round dots, one per page, with the dot at the current index in the selected
 * colour and every other dot grey. setCount only stores the number. Nothing is redrawn until
 * generatePageControl runs, and that call rebuilds every dot from scratch.
 */
package com.lib.DrCOMWS.View.Controls.LoginKinds;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 运营商翻页的圆点指示器：setCount 设定页数，generatePageControl 高亮当前页。
 */
public class PageControlView extends LinearLayout {

    private static final int COLOR_SELECTED = Color.rgb(0xFF, 0x8C, 0x00);
    private static final int COLOR_NORMAL = Color.rgb(0xCC, 0xCC, 0xCC);
    /**
     * Number of dots; zero or a negative value draws nothing.
     */
    private int count = 0;

    public PageControlView(Context context) {
        this(context, null);
    }

    public PageControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void generatePageControl(int currentIndex) {
        // Starting from an empty layout keeps the number of dots equal to count on every call.
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        // 6dp rounded to pixels; at density 3 this is 18.5, which truncates to 18.
        int size = (int) (6 * density + 0.5f);
        int margin = (int) (4 * density + 0.5f);
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // An index outside 0..count-1 leaves every dot grey.
            dot.setColor(i == currentIndex ? COLOR_SELECTED : COLOR_NORMAL);
            ImageView imageView = new ImageView(getContext());
            imageView.setImageDrawable(dot);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, 0, margin, 0);
            addView(imageView, lp);
        }
    }
}
