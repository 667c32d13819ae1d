/*
 * Shows the help and feedback page as a web page inside the activity's body layout. onInitUI asks
 * PassportManagement for the login status to pick a user id. It then builds the feedback URL from
 * the feedback base URL, the push token, that id and the system language, and loads it in a
 * BaseWebView that opens followed links in place. The back key steps back through the page history
 * before it closes the activity.
 */
package com.quanovex.duodianbase.Activity.FeedBack;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;
import com.quanovex.duodianbase.Widget.web.BaseWebView;
import com.quanovex.duodianbase.obj.PassportInfo;
import com.lib.Tool.DeviceManagement;
import com.lib.Tool.HTTPGlobal;
import com.lib.Tool.LanguageManagement;

public class BaseFeedBackMainActivity extends BaseActivity {
    private String userName;
    private String mFeedBackUrl;
    private LayoutInflater inflater;

    /**
     * 反馈页面，以网页形式显示
     */
    private BaseWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onInitUI() {
        super.onInitUI();
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.base_feedback_main_view, mLayout_body);
        setTitleText(getResources().getString(R.string.help_feedback));
        PassportManagement.getInstance().checkStatus(new PassportManagement.PassportStatusObserver() {
            @Override
            public void offline(PassportInfo minfo) {

                // Logged-out users are sent with the fixed id "test".
                userName = "test";
            }

            @Override
            public void online(PassportInfo minfo) {
                userName = PassportManagement.getInstance().getUserName();
            }

        });
        // userName is read here, so the URL carries whatever value the status callback has stored
        // by this point.
        mFeedBackUrl = HTTPGlobal.getFeedbackURL()+"token="+ DeviceManagement.getInstance(BaseFeedBackMainActivity.this).getPushTokenId()+"&userid="+userName+"&lang="+ LanguageManagement.getSysLanguageUrlStr(BaseFeedBackMainActivity.this);
        mWebView = (BaseWebView) findViewById(R.id.webview1);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //在当前WebView中打开链接
                view.loadUrl(url);
                // Returning true tells the WebView that the host has handled the URL, which it has
                // by loading it into this same view.
                return true;
            }
        });
        mWebView.loadUrl(mFeedBackUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //网页可后退时，返回键返回到上一页
        if ((keyCode == KeyEvent.KEYCODE_BACK)&&mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        // With no web history left, the key falls through to the activity's normal handling.
        return super.onKeyDown(keyCode, event);
    }

}
