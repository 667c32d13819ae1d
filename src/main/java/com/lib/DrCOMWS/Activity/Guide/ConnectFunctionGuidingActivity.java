/*
 * Shows a single-tip guide overlay that closes with a fade on the first tap anywhere on its
 * layout, or on the back key. Taps pass through a counter switch, but every branch here ends the
 * activity.
 */
package com.lib.DrCOMWS.Activity.Guide;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.quadafen.DuoDian.R;

public class ConnectFunctionGuidingActivity extends Activity implements View.OnClickListener {
    private View mFrame, mTipsLogin;
    /**
     * This is static and never reset here, so it keeps counting across launches. Only its
     * increment matters, since every case closes the screen.
     */
    private static int clickCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mFrame = LayoutInflater.from(this).inflate(R.layout.connect_function_guiding_view, null);
        setContentView(mFrame);
        super.onCreate(savedInstanceState);

        findView();
        setListener();
        init();
    }

    private void findView() {
        mTipsLogin = findViewById(R.id.connect_function_guiding_llyt_login);
    }

    private void setListener() {
        mFrame.setOnClickListener(this);
    }

    private void init() {
        mTipsLogin.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch(++clickCount) {
        case 1:
            finishActivity();
            break;
        default:
            finishActivity();
        }
    }

    /**
     * Replaces the default transition with a fade for the finish just requested.
     */
    private void finishActivity() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
        }
        return super.onKeyDown(keyCode, event);
    }
}
