/*
 * A jsbridge WebView that sizes itself to its page content and shares touch gestures with its
 * parent. setParams turns on JavaScript and DOM storage, appends the user-agent suffix, hands
 * downloads to an external viewer and exposes this object to pages as Resize. computeHeight asks
 * the page for the scroll height of the whWrap element, and the page reports it through
 * fetchHeight. fetchHeight converts it to pixels, posts a layout change and stores the value in
 * GlobalVariables4Tool.webviewHeight, which onMeasure then uses as a cap. onTouchEvent keeps
 * horizontal swipes and releases vertical ones to the parent.
 */
package com.quanovex.duodianbase.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import com.quadafen.duodianstatistics.Global;
import com.quadafen.ui.View.tool.MyMothod;
import com.quanovex.duodianbase.Activity.webview.WebviewOptActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lib.Tool.GlobalVariables4Tool;
import com.lib.Tool.Log.LogDebug;

public class CustomBridgeWebview extends BridgeWebView {

	private float startx;
	private float starty;
	private float offsetx;
	private float offsety;
	/**
	 * When true and a stored height exists, onMeasure caps the height; set it false to measure
	 * normally.
	 */
	public boolean isNeedRemakeMeasure = true;

	private Context mContext;
	/**
	 * Only read on ACTION_DOWN; when false, the view does not claim the gesture at touch-down.
	 */
	private boolean isAllowInterceptTouchEvent=true;
	public CustomBridgeWebview(Context context) {
		super(context);
		mContext = context;
	}

	public CustomBridgeWebview(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	/**
	 * Call this before loading pages; the Resize interface is only visible to pages loaded after
	 * it is added.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public void setParams() {
		this.setFocusable(false);
		setAllowInterceptTouchEvent(true);
		WebSettings webSettings = getSettings();

		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);

		webSettings.setJavaScriptEnabled(true);

		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		this.clearCache(true);
		if (Build.VERSION.SDK_INT >= 21) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}
		//添加user-agent
		webSettings.setUserAgentString(webSettings.getUserAgentString() + " " + WebviewOptActivity.MY_USERAGETN + "/" + Global.appVersion);
		// Downloads are never handled inside the WebView; the URL is opened with ACTION_VIEW, so
		// some activity must be able to resolve it.
		setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				mContext.startActivity(intent);
			}
		});

		// Exposes this view to page scripts as Resize, which computeHeight needs in order to reach
		// fetchHeight.
		this.addJavascriptInterface(this, "Resize");
		
	}
	/**
	 * @param url
	 * @see android.webkit.WebView#loadUrl(java.lang.String)
	 */
	@Override
	public void loadUrl(String url) {
		super.loadUrl(url);		
	}
	
	public void setAllowInterceptTouchEvent(boolean allow){
		isAllowInterceptTouchEvent=allow;
		
	}
	
	/****
	 * 计算webview高度
	 */
	public void computeHeight(){		
		// The page script calls fetchHeight back with the element's scrollHeight in CSS pixels. If
		// the page has no whWrap element, getElementById returns null, the script throws and no
		// callback arrives.
		loadUrl("javascript:Resize.fetchHeight(document.getElementById('whWrap').scrollHeight)");
	}
	
	/**
	 * Called on the JavaBridge thread, so the layout change is posted to handler instead of being
	 * applied here.
	 */
	@JavascriptInterface
	public void fetchHeight(final float height ){
		LogDebug.i("webview", "TouchCordovaWebView fetchHeight 1:"+height);

		// Converts CSS pixels to device pixels, for example 600 at density 2.0 gives 1200.
		final int newHeight= (int) (getResources().getDisplayMetrics().density * height);


		runnable= new Runnable() {

			@Override
			public void run() {

				// Only acts when the parent is a LinearLayout; otherwise neither the height nor
				// the stored global changes.
				if (getLayoutParams() instanceof LinearLayout.LayoutParams) {

					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
					// Pages shorter than 500 CSS px get no extra space, while taller ones get 64dp
					// more; at density 2.0, 1200 + 128 gives 1328 px.
					int dp = 0;

					// 高度较小时不追加额外的64dp
					if (height < 500) {
						dp = 0;
					}else {
						dp = MyMothod.Dp2Px(mContext, 64);
					}


					layoutParams.height = newHeight+dp;
					setLayoutParams(layoutParams);
					// A static global, so onMeasure of every instance sees this height.
					GlobalVariables4Tool.webviewHeight = newHeight+dp;
					LogDebug.i("webview", "TouchCordovaWebView fetchHeight 2:"+newHeight);
				}
			}
		};

		if (handler!=null) {
			// Each call replaces the runnable field, but runnables already posted still run after
			// their 50 ms delay.
			handler.postDelayed(runnable, 50);
		}
	}
	private Handler handler  = new Handler();
	private Runnable runnable;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// At touch-down the view claims the event stream. On move, more than 99 px horizontally
		// keeps it and more than 99 px vertically hands it to the parent. Horizontal checks come
		// first, so a move 120 px left and 150 px up stays with the view. Lifting the finger
		// always releases the stream.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (isAllowInterceptTouchEvent){
					getParent().requestDisallowInterceptTouchEvent(true);
					startx = event.getX();												
					starty = event.getY();								
				}
				break;
			case MotionEvent.ACTION_MOVE:
				LogDebug.d("MotionEvent", "webview滑动"+getHeight());
				LogDebug.d("MotionEvent", "webview滑动"+getScrollY());

				offsetx = Math.abs(event.getX() - startx);
				offsety = Math.abs(event.getY() - starty);
				if (startx - event.getX() > 99) {
					LogDebug.d("MotionEvent", "左滑横向操作");
					getParent().requestDisallowInterceptTouchEvent(true);
				} else if (event.getX() - startx > 99) {
					LogDebug.d("MotionEvent", "右滑横向操作");
					getParent().requestDisallowInterceptTouchEvent(true);
				} else if (starty - event.getY() > 99) {
					LogDebug.d("MotionEvent", "上滑纵向操作");
					getParent().requestDisallowInterceptTouchEvent(false);
					LogDebug.d("MotionEvent", "事件传递给父控件 纵向操作");
				} else if (event.getY() - starty > 99) {
					LogDebug.d("MotionEvent", "下滑纵向操作");
					getParent().requestDisallowInterceptTouchEvent(false);
					LogDebug.d("MotionEvent", "事件传递给父控件 纵向操作");
				}

				break;
			case MotionEvent.ACTION_UP:
				LogDebug.d("MotionEvent", "抬起");
				getParent().requestDisallowInterceptTouchEvent(false);
				LogDebug.d("MotionEvent", "事件传递给父控件 ");
				break;

		}

		// Every event still reaches WebView's own handling, whatever branch ran above.
		return super.onTouchEvent(event);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (isNeedRemakeMeasure&& GlobalVariables4Tool.webviewHeight != 0) {
			LogDebug.i("webview", "GlobalVariables4Tool.webviewHeight=:"+GlobalVariables4Tool.webviewHeight);
			// Caps the height at the stored height plus 298 px using AT_MOST, for example 1328
			// gives at most 1626 px.
			int measureSpec =  MeasureSpec.makeMeasureSpec(GlobalVariables4Tool.webviewHeight+298, MeasureSpec.AT_MOST);
			LogDebug.d("MotionEvent", "onMeasure"+MeasureSpec.getSize(measureSpec));
			super.onMeasure(widthMeasureSpec, measureSpec);
		}else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false for every key, back included, leaves all key handling to the enclosing
		// views and activity.
		return false;
	}

}
