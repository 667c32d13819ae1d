/*
 * onCreate lets WebviewNorActivity build the page, reads the launch extras into fields and adds
 * the optional close and share buttons to the title bar. It then replaces the WebChromeClient,
 * which drives the progress bar, takes the page title when no title was passed, and calls
 * submitSta when a load reaches 100. submitSta sends its statistics at most once per activity, and
 * goToMakingShare hands the current URL and title to MakingShareActivity. finish() is overridden
 * so a page opened from the startup ad leads on to MainActivityNew.
 */
package com.quanovex.duodianbase.Activity.webview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Activity.ShareMaster.MakingShareActivity;
import com.quanovex.duodianbase.Activity.main.MainActivityNew;
import com.quanovex.duodianbase.Tool.XinxipageSTAManager;
import com.quanovex.duodianbase.obj.JieYunNativeAdResult;
import com.lib.DrCOMWS.obj.AD.ADvPicItem;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.Net.NetStatusTool;

import java.io.Serializable;

/**
 * 网页(在 WebviewNorActivity 上加): 标题栏的关闭和分享按钮(分享即制作分享链接), 标题为空时用网页标题,
 * 打开广告/活动页的统计, 以及从启动广告打开时关闭后进入主界面.
 * 链接和标题仍用 KEY_URL、KEY_TITLE_TEXT.
 */
public class WebviewOptActivity extends WebviewNorActivity {
    public static final String KEY_TITLE_SHOWSHARE = "KEY_TITLE_SHOWSHARE";//是否显示分享按钮
    public static final String KEY_TITLE_SHOWCLOSE = "KEY_TITLE_SHOWCLOSE";//是否显示关闭按钮
    public static final String KEY_NEED_STA = "KEY_NEED_STA";//打开的页面是否统计
    public static final String KEY_NEED_STA_LOADING_AD = "KEY_NEED_STA_LOADING_AD";//是否统计启动广告点击
    public static final String KEY_LOADING_AD_DATA = "KEY_LOADING_AD_DATA";//启动广告(ADvPicItem 或 JieYunNativeAdResult)
    public static final String KEY_FROM_WHERE = "KEY_FROM_WHERE";//从哪里打开
    public static final String VALUE_FROM_STARTUP = "VALUE_FROM_STARTUP";//从启动广告打开
    /** 加在浏览器 UA 后的应用名(后接 "/版本号") */
    public static final String MY_USERAGETN = "DuoDian";

    private WebView mWebView;
    private String mTitleText = "";
    private boolean isFromStartup = false;
    private boolean isNeedSta = false;
    private boolean isNeedStaLoadingAd = false;
    private Serializable mLoadingAdData;
    /** 统计只在第一个页面加载完成时提交一次 */
    private boolean isStaDone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent sets up the layout, so the findViewById for the WebView below must come after
        // this.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Comparing from the constant side means a missing extra gives false instead of a
        // NullPointerException.
        isFromStartup = VALUE_FROM_STARTUP.equals(intent.getStringExtra(KEY_FROM_WHERE));
        isNeedSta = intent.getBooleanExtra(KEY_NEED_STA, false);
        isNeedStaLoadingAd = intent.getBooleanExtra(KEY_NEED_STA_LOADING_AD, false);
        mLoadingAdData = intent.getSerializableExtra(KEY_LOADING_AD_DATA);
        // A title that trims to empty, such as " ", counts as none, so the page's own title is
        // shown.
        if (intent.getStringExtra(KEY_TITLE_TEXT) != null) {
            mTitleText = intent.getStringExtra(KEY_TITLE_TEXT).trim();
        }

        mWebView = (WebView) findViewById(R.id.webview);
        // Both buttons default to shown; the caller must pass false to hide them.
        if (intent.getBooleanExtra(KEY_TITLE_SHOWCLOSE, true)) {
            TextView closeButton = new TextView(this);
            closeButton.setText(R.string.close);
            closeButton.setPadding(16, 0, 16, 0);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            setTitleLeftButton(closeButton);
        }
        if (intent.getBooleanExtra(KEY_TITLE_SHOWSHARE, true)) {
            TextView shareButton = new TextView(this);
            shareButton.setBackgroundResource(R.drawable.base_ic_share);
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToMakingShare();
                }
            });
            setTitleRightButton(shareButton);
        }

        // 保留 WebviewNorActivity 的进度条, 另取网页标题并在加载完成时统计
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 100 is reported again for later page loads, but submitSta acts only on the
                // first.
                if (newProgress == 100) {
                    progressbar.setVisibility(View.GONE);
                    submitSta(view.getUrl());
                } else {
                    if (progressbar.getVisibility() == View.GONE)
                        progressbar.setVisibility(View.VISIBLE);
                    progressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A passed title always wins; page titles fill in only when mTitleText is empty.
                if (TextUtils.isEmpty(mTitleText) && title != null) {
                    setTitleText(title);
                }
            }
        });
    }

    private void submitSta(String url) {
        if (isStaDone) {
            return;
        }
        // The flag is set before sending, so a failed or thrown submission is not retried on the
        // next load.
        isStaDone = true;
        boolean result = NetStatusTool.isNetworkConnected(mContext);
        // If the WebView has no URL yet, the URL from the launch intent is reported.
        String staUrl = url == null ? getIntent().getStringExtra(KEY_URL) : url;
        try {
            if (isNeedSta) {
                XinxipageSTAManager.staUrlClick(staUrl, result);
            }
            if (isNeedStaLoadingAd) {
                // Any other type, or no ad data, is skipped without a statistic.
                if (mLoadingAdData instanceof ADvPicItem) {
                    XinxipageSTAManager.staLoadingClick((ADvPicItem) mLoadingAdData, staUrl, result);
                } else if (mLoadingAdData instanceof JieYunNativeAdResult) {
                    XinxipageSTAManager.staLoadingClick4JieYun((JieYunNativeAdResult) mLoadingAdData, staUrl, result);
                }
            }
        } catch (RuntimeException e) {
            // 网络认证信息未就绪时不统计
            LogDebug.i("WebviewOptActivity", "统计失败:" + e.toString());
        }
    }

    /** 分享当前网页: 制作分享链接 */
    private void goToMakingShare() {
        // Same fallback as submitSta: the launch URL is used when the WebView has none.
        String url = mWebView.getUrl() == null ? getIntent().getStringExtra(KEY_URL) : mWebView.getUrl();
        String title = TextUtils.isEmpty(mTitleText) ? mWebView.getTitle() : mTitleText;
        Intent intent = new Intent(this, MakingShareActivity.class);
        intent.putExtra(MakingShareActivity.KEY_URL, url);
        // MakingShareActivity gets an empty string rather than null when no title is known.
        intent.putExtra(MakingShareActivity.KEY_TITLE, title == null ? "" : title);
        startActivity(intent);
    }

    /**
     * 从启动广告打开时, 关闭后进入主界面(已在任务中则回到它)
     */
    @Override
    public void finish() {
        if (isFromStartup) {
            // Clearing the flag first stops a second finish() call from starting the main screen
            // again.
            isFromStartup = false;
            Intent intent = new Intent(this, MainActivityNew.class);
            // With CLEAR_TOP and SINGLE_TOP, an existing MainActivityNew in the task has the
            // activities above it removed and receives the intent in onNewIntent rather than being
            // recreated.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        super.finish();
    }
}
