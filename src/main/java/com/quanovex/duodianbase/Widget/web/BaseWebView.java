/*
 * WebView whose two constructors both run init, so views built in code and from layouts get
 * JavaScript and DOM storage enabled before any page loads.
 */
package com.quanovex.duodianbase.Widget.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 布局里用的基础WebView：打开 JavaScript 和 DOM storage，页面由调用方设置 WebViewClient 后加载
 */
public class BaseWebView extends WebView {

	public BaseWebView(Context context) {
		super(context);
		init();
	}

	public BaseWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
	}
}
