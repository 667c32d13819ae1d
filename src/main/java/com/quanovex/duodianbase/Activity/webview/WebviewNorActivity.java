/*
 * Shows one web page in a WebView inside the base activity's body, set up from the extras of the
 * starting Intent. onCreate reads the URL, the title text and the title-bar flag. It then adds a
 * horizontal progress bar, which a WebChromeClient updates, and configures the WebView's user
 * agent, JavaScript, file access and cache. A WebViewClient sends a fixed set of app URL schemes
 * to an external activity when the matching package is installed and then closes this screen; all
 * other URLs load in the WebView. The back key steps through the WebView history before it leaves
 * the activity.
 */
package com.quanovex.duodianbase.Activity.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.quadafen.DuoDian.R;
import com.quadafen.duodianstatistics.Global;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.System.PackageUtils;

public class WebviewNorActivity extends BaseActivity {
    private LayoutInflater mInflater;
    /**
     * Extra keys read in onCreate: a caller puts the URL string, the title string and a boolean
     * under these names on the starting Intent.
     */
    public static final String KEY_TITLE_TEXT = "KEY_TITLE_TEXT";//标题
    public static final String KEY_URL = "KEY_URL";//链接
    public static final String KEY_SHOWTITLE = "KEY_SHOWTITLE";//是否显示标题栏

    private View mBodyView;

    /**
     * These defaults hold when an extra is absent. An empty URL means nothing is loaded, and the
     * title bar is shown unless KEY_SHOWTITLE is explicitly false.
     */
    private String extraUrl = "";//链接
    private boolean isShowtitle = true;//是否显示标题栏

    private RelativeLayout mLayoutNonet;//没网页面

    private RelativeLayout mRelativeLayouBg;//整个布局
    private WebView mWebView;
    protected ProgressBar progressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mInflater = getLayoutInflater();
        mBodyView = mInflater.inflate(R.layout.base_nor_webview, null);
        // The body is attached before any findViewById call below, so those lookups run once the
        // content is in place.
        setBodyView(mBodyView);

        // getExtras is null when the activity was started with no extras; every default above then
        // stays.
        Bundle mExtras = getIntent().getExtras();
        if (mExtras != null) {
            if (mExtras.containsKey(KEY_URL)) {
                extraUrl = mExtras.getString(KEY_URL);
            }
            if (mExtras.containsKey(KEY_SHOWTITLE)) {
                isShowtitle = mExtras.getBoolean(KEY_SHOWTITLE);
            }
            if(mExtras.containsKey(KEY_TITLE_TEXT)){
                String titleName = mExtras.getString(KEY_TITLE_TEXT);//获取主页传过去的参数
                setTitleText(titleName);
            }
        }

        //没网的布局
        mLayoutNonet = (RelativeLayout) findViewById(R.id.layout_nonet_bg);
        // A tap on the no-net layout only makes the WebView visible again; it does not reload the
        // page.
        mLayoutNonet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWebView.setVisibility(View.VISIBLE);
            }
        });

        //初始化webview
        mRelativeLayouBg = (RelativeLayout) findViewById(R.id.webviewbg_rlayout);
        progressbar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);//进度条
        // On API 21 and later the theme-aware getDrawable overload is used; older versions fall
        // back to the one-argument form.
        if (Build.VERSION.SDK_INT >= 21) {
            progressbar.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar_horizontal, mContext.getTheme()));
        } else {
            progressbar.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar_horizontal));//设置进度条的样式
        }
        // The bar is full width, 16 pixels high and placed at x 0, y 0, because the AbsoluteLayout
        // params also carry a position.
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 16, 0, 0));//设置进度条的高度
        mRelativeLayouBg.addView(progressbar);

        mWebView = (WebView) findViewById(R.id.webview);
        // A page loads only when a URL was supplied; the settings below are applied after this
        // call.
        if (!extraUrl.equals("")) {
            mWebView.loadUrl(extraUrl);
        }
        //设置UA
        String userAgent = mWebView.getSettings().getUserAgentString();
        // Appends a space, the WebviewOptActivity constant, a slash and Global.appVersion to the
        // default agent string, so pages can tell this app's requests apart.
        mWebView.getSettings().setUserAgentString(userAgent + " " +
                WebviewOptActivity.MY_USERAGETN + "/"
                + Global.appVersion);
        mWebView.getSettings().setJavaScriptEnabled(true);// 设置支持Javascript

        mWebView.getSettings().setAllowFileAccess(false); //设置不可访问文件
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        //缓存
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//设置缓存的模式
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebView.getSettings().setUseWideViewPort(true);//设置设置此属性，可任意比例缩放     .将图片调整到适合webview的大小
        mWebView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小

        mWebView.setWebViewClient(new WebViewClient() {//已安装对应app时跳转到app，否则在webview中加载
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only URLs that start with one of these schemes are considered for an external
                // app; every other URL goes to the final else branch and loads here.
                if(url!=null && (url.startsWith("weixin://") || url.startsWith("taobao://")
                        || url.startsWith("openapp.jdmobile://") || url.startsWith("wccbyihaodian://")
                        ||url.startsWith("vipshop://") || url.startsWith("dangdang://")
                        || url.startsWith("suning://") || url.startsWith("tmall://"))){
                    // isOpen starts true and is cleared only when a scheme's package check fails.
                    // A listed scheme with no check below, the first one, always stays true.
                    boolean isOpen = true;
                    if(url.startsWith("taobao://") && !PackageUtils.checkPackage(mContext, "com.taobao.taobao")){
                        isOpen = false;
                        LogDebug.i("isAppInstall","no taobao");
                    }else if(url.startsWith("openapp.jdmobile://") && !PackageUtils.checkPackage(mContext, "com.jingdong.app.mall")){
                        isOpen = false;
                        LogDebug.i("isAppInstall","no jd");
                    }else if(url.startsWith("tmall://") && !PackageUtils.checkPackage(mContext, "com.tmall.wireless")){
                        isOpen = false;
                        LogDebug.i("isAppInstall","no tmall");
                    }else if(url.startsWith("wccbyihaodian://") && !PackageUtils.checkPackage(mContext, "com.thestore.main")){
                        isOpen = false;
                        LogDebug.i("isAppInstall","no 1hao");
                    }else if(url.startsWith("vipshop://") && !PackageUtils.checkPackage(mContext, "com.achievo.vipshop")){
                        isOpen = false;
                        LogDebug.i("isAppInstall","no vip");
                    }else if(url.startsWith("dangdang://") && !PackageUtils.checkPackage(mContext, "com.dangdang.buy")){
                        isOpen = false;
                        LogDebug.i("isAppInstall","no dangdang");
                    }else if(url.startsWith("suning://") && !PackageUtils.checkPackage(mContext, "com.suning.mobile.ebuy")){
                        isOpen = false;
                        LogDebug.i("isAppInstall","no suning");
                    }

                    if(isOpen){
                        // ACTION_VIEW with the raw URL lets the installed app that handles the
                        // scheme open it. finish() then closes this page, and returning true keeps
                        // the WebView from loading the URL.
                        Uri uri=Uri.parse(url);
                        Intent intent=new Intent(Intent.ACTION_VIEW,uri);
                        startActivity(intent);
                        finish();
                        return true;
                    }else{
                        // The matching app is not installed, so the scheme URL is handed to this
                        // WebView instead.
                        view.loadUrl(url);//在当前webview中加载
                        return false;
                    }
                }else{
                    view.loadUrl(url);//在当前webview中加载
                    return false;
                }
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            /**
             * 当前进度改变的时候调用
             * @param view
             * @param newProgress
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 100 means the page has finished, so the bar is hidden. Any lower value shows the
                // bar again if it was hidden; for example, a new page at 30 brings the bar back at
                // 30.
                if (newProgress == 100) {
                    progressbar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (progressbar.getVisibility() == View.GONE)//开始加载网页时显示进度条
                        progressbar.setVisibility(View.VISIBLE);
                    progressbar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // The title bar is hidden only when the caller passed false; a missing extra keeps it.
        if (isShowtitle == false) {
            hideTitleBar();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pops one WebView history entry. Only when there is no earlier page does the key
        // fall through to the superclass handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击返回按钮的时候判断有没有上一页
            if(mWebView.canGoBack()){
                mWebView.goBack();//goBack()表示返回webView的上一页面
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
