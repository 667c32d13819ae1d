/*
 * Measures with an effectively unbounded AT_MOST height, so GridView reports the full height of
 * all its rows instead of a scrolling window.
 */
package com.lib.DrCOMWS.View.Controls.LoginKinds;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的 GridView：按全部内容的高度测量，放在 ViewPager 的一页里显示全部运营商。
 */
public class ServiceKindsGridView extends GridView {

    public ServiceKindsGridView(Context context) {
        super(context);
    }

    public ServiceKindsGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ServiceKindsGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The value is shifted right by two because the top two bits of a MeasureSpec hold the
        // mode and only the remaining bits carry the size.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
