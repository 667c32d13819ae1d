/*
 * Shows a ShareDetail's page in a BaseWebView and lets the user turn it into a share by opening
 * MakingShareActivity with the page URL and a title. onInitUI builds and wires the views before
 * onInitData reads the ShareDetail extra and loads its URL; without that extra the screen shows a
 * toast and finishes. The title comes from the detail and falls back to the loaded page's title in
 * ShareDetailWebViewClient.
 */
package com.quanovex.duodianbase.Activity.ShareMaster;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Tool.ShareMaster.ShareMasterManagement;
import com.quanovex.duodianbase.Widget.web.BaseWebView;
import com.quanovex.duodianbase.obj.ShareDetail;

public class ShareDetailWebviewActivity extends BaseActivity implements View.OnClickListener {
    public static final String SHARE_DETAIL_KEY = "SHARE_DETAIL_KEY";

    private ShareDetail mShareDetail;
    private View mBodyView;
    private LayoutInflater mInflater;
    private BaseWebView mWebView;
    private Button mShareButton;
    private ShareMasterManagement mManagement;
    private String mTitle;

    @Override
    public void onInitUI() {
        mInflater = getLayoutInflater();
        mBodyView = mInflater.inflate(R.layout.base_share_master_detail_web_view, null);
        setBodyView(mBodyView);
        findView();
        init();
        setListener();
        super.onInitUI();
    }

    private void findView() {
        mWebView = (BaseWebView) findViewById(R.id.act_share_master_detail_web_wv);
        mShareButton = (Button) findViewById(R.id.act_share_master_detail_web_btn_share);
    }

    private void init() {
        setBodyBgColor(getResources().getColor(R.color.smoke_gray));
        // JavaScript is enabled for the shared pages, and the custom client keeps link navigation
        // inside this view.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.setWebViewClient(new ShareDetailWebViewClient());
    }

    @Override
    public void onInitData() {
        super.onInitData();
        if (null != getIntent().getSerializableExtra(SHARE_DETAIL_KEY)) {
            mShareDetail = (ShareDetail) getIntent().getSerializableExtra(SHARE_DETAIL_KEY);
            mTitle = mShareDetail.getTitle();
            setTitleText(mTitle == null ? "" : mTitle);

            mWebView.loadUrl(mShareDetail.getShareUrl());
        } else {
            ToastUtil.makeText(this, getString(R.string.share_master_webview_data_fail), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void setListener() {
        mShareButton.setOnClickListener(this);

        SetBackBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_share_master_detail_web_btn_share:
                goToMakingShare();
                break;
        }
    }

    private void goToMakingShare() {
        String webTitle = "";
        // Title order of precedence: the detail's title, then the page title, else an empty
        // string, which MakingShareActivity treats as no title to lock.
        if (null != mTitle && !mTitle.equals("")) {
            webTitle = mTitle;
        } else if (null != mWebView.getTitle() && !mWebView.getTitle().equals("")) {
            webTitle = mWebView.getTitle();
        }
        Intent intent = new Intent(this, MakingShareActivity.class);
        // The URL sent is the detail's original link, not whatever page the user may have
        // navigated to since.
        intent.putExtra(MakingShareActivity.KEY_URL, mShareDetail.getShareUrl());
        intent.putExtra(MakingShareActivity.KEY_TITLE, webTitle);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the web history first and finishes only when there is none left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        if ((keyCode == KeyEvent.KEYCODE_BACK) && !mWebView.canGoBack()) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Child views are removed and the WebView destroyed before the activity itself is torn
        // down.
        mWebView.removeAllViews();
        mWebView.destroy();
        super.onDestroy();
    }


    private class ShareDetailWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link loads in this same WebView instead of an outside browser.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The page title is shown only when the detail carried no title.
            if (null == mTitle || mTitle.equals("")) {
                setTitleText(view.getTitle());
            }
        }
    }
}
