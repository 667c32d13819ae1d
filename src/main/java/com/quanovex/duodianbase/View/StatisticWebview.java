/*
 * WebView with JavaScript on; installing a default WebViewClient keeps navigation in this view,
 * since without a client the system picks another app to handle it.
 */
package com.quanovex.duodianbase.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 不显示的WebView，用来请求广告曝光、点击的统计地址（调用方已替换 {time}、{action}）；
 * 统计地址的跳转留在本控件里，不打开浏览器
 */
public class StatisticWebview extends WebView {

	@SuppressLint("SetJavaScriptEnabled")
	public StatisticWebview(Context context) {
		super(context);
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new WebViewClient());
	}
}
