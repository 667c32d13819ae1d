/*
 * A plain Activity with its own title bar. onCreate hides the window title, inflates the binding,
 * fills in the title and loads KEY_URL in the WebView; back steps through the page history before
 * leaving.
 */
package com.quanovex.duodianbase.Activity.webview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebViewClient;

import com.quadafen.DuoDian.databinding.BaseStartWebviewBinding;

/**
 * 启动页(同意隐私政策之前)打开的网页, 如用户协议与隐私政策: 链接 KEY_URL, 标题 KEY_TITLE.
 * 不经过 BaseActivity, 打开时不做其它初始化.
 */
public class StartWebviewActivity extends Activity {
    public static final String KEY_URL = "KEY_URL";
    public static final String KEY_TITLE = "KEY_TITLE";

    private BaseStartWebviewBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mBinding = BaseStartWebviewBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        String title = getIntent().getStringExtra(KEY_TITLE);
        if (title != null) {
            mBinding.tvTitle.setText(title);
        }
        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow goes through onBackPressed, so it steps back in page history,
                // while close always finishes.
                onBackPressed();
            }
        });
        mBinding.tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBinding.startWebview.getSettings().setJavaScriptEnabled(true);
        mBinding.startWebview.getSettings().setAllowFileAccess(false);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        mBinding.startWebview.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(KEY_URL);
        // A missing or empty URL leaves the page blank.
        if (url != null && !url.equals("")) {
            mBinding.startWebview.loadUrl(url);
        }
    }

    /** 返回时先退回网页的上一页 */
    @Override
    public void onBackPressed() {
        if (mBinding.startWebview.canGoBack()) {
            mBinding.startWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
