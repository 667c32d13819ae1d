/*
 * Pull-to-refresh frame that asks its parent not to intercept touches while a finger is on the
 * header. The constructors only pass their arguments through to the library class.
 */
package com.lib.DrCOMWS.View.Controls.PullLayout;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 拨号主界面的下拉刷新容器，沿用 ultra-ptr 的 PtrClassicFrameLayout，由布局文件引用。
 */
public class CusPtrClassicFrameLayout extends PtrClassicFrameLayout {

    public CusPtrClassicFrameLayout(Context context) {
        super(context);
    }

    public CusPtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CusPtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** 手指下拉头部时，不让外层的 PullLayout（ScrollView）抢走这次拖动 */
    @Override
    protected void onPositionChange(boolean isInTouching, byte status, PtrIndicator indicator) {
        // Nothing is requested while the header moves without a touch, for example while it
        // springs back.
        if (isInTouching) {
            // Only the direct parent is called; ViewGroup passes the request on to each ancestor.
            // super.onPositionChange is not called here.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }
}
