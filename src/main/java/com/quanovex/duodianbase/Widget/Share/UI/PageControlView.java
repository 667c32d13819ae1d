/*
 * Share panel dot indicator adding no behaviour; its constructors expose the shared base indicator
 * to code and layouts here.
 */
package com.quanovex.duodianbase.Widget.Share.UI;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 分享面板的翻页圆点，与登录页的运营商圆点指示器相同
 */
public class PageControlView extends com.lib.DrCOMWS.View.Controls.LoginKinds.PageControlView {

	public PageControlView(Context context) {
		super(context);
	}

	public PageControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
