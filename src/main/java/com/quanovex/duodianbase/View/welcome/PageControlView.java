/*
 * Welcome page dot indicator adding no behaviour; its two constructors let code and layouts create
 * the shared base indicator.
 */
package com.quanovex.duodianbase.View.welcome;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 欢迎页的翻页圆点，与登录页的运营商圆点指示器相同
 */
public class PageControlView extends com.lib.DrCOMWS.View.Controls.LoginKinds.PageControlView {

	public PageControlView(Context context) {
		super(context);
	}

	public PageControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
