/*
 * Cordova web view with a thin loading bar driven by page progress. Before each load it adds the
 * http URL's origin to Cordova's whitelist. On touch-down it decides whether a parent sliding
 * drawer or the page receives the gesture. Both constructors build the bar and the chrome client,
 * then init stores the context that touch handling needs and loads the Cordova config.
 */
package com.quanovex.duodianbase.Widget.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.quanovex.duodianbase.Widget.slidingmenu.ScreenUtils;

import org.apache.cordova.Config;
import org.apache.cordova.CordovaWebView;

public class TouchCordovaWebView extends CordovaWebView {
	private Context mContext;
	// 进度条
	private ProgressBar progressbar;

	public TouchCordovaWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressbar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		// The bar is 6 px tall, full width, and placed at the top-left corner.
		progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(
				AbsoluteLayout.LayoutParams.MATCH_PARENT, 6, 0, 0));
		addView(progressbar);
		setWebChromeClient(new WebChromeClient());
		init(context);
	}

	public TouchCordovaWebView(Context context) {
		super(context);
		progressbar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(
				AbsoluteLayout.LayoutParams.MATCH_PARENT, 6, 0, 0));
		addView(progressbar);
		setWebChromeClient(new WebChromeClient());
		init(context);
	}

	private void init(Context context) {

		mContext = context;

		// /加载cordova默认配置文件
		Config.init();
	}

	@Override
	public void loadUrl(String url) {
		if (url.contains("http")) {
			int endtagindex = -1;

			endtagindex = url.indexOf("/", 10);
			if (endtagindex != -1) {

				String urldomain = url.substring(0, endtagindex);

				if (!Config.isUrlWhiteListed(urldomain))
					Config.addWhiteListEntry(urldomain, true);
			} else {
				if (!Config.isUrlWhiteListed(url))
					Config.addWhiteListEntry(url, true);
			}

		}

		super.loadUrl(url);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// Touches in the left fifth of the screen, under 216 px on a 1080 px screen, let the
			// parent intercept. The choice is made only on ACTION_DOWN.
			if (event.getX() < ScreenUtils.getScreenWidth(mContext) / 5) {// 当点击处为抽屉位置时，抽屉滑动，web不滑动；否则反之；
				requestDisallowInterceptTouchEvent(false);
			} else {
				requestDisallowInterceptTouchEvent(true);
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}

	public class WebChromeClient extends android.webkit.WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the bar hides; any lower value shows it again and sets its position.
			if (newProgress == 100) {
				progressbar.setVisibility(View.GONE);
			} else {
				if (progressbar.getVisibility() == View.GONE)
					progressbar.setVisibility(View.VISIBLE);
				progressbar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}
	}
}
