/*
 * Shows a two-step guide overlay that the user taps through. The whole inflated layout is one
 * click target, and each tap advances a counter. The first tap swaps the weather tip for the data
 * tip, and the second tap closes the screen with a fade. The back key also closes it with the same
 * fade.
 */
package com.lib.DrCOMWS.Activity.Guide;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.quadafen.DuoDian.R;

public class AuthFunctionGuidingActivity extends Activity implements View.OnClickListener {

    private View mFrame, mTipsWeater, mTipsData;
    /**
     * This is static, so the count outlives each activity instance within the process and is not
     * reset here. A later launch starts from the old value.
     */
    private static int clickCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mFrame = LayoutInflater.from(this).inflate(R.layout.auth_function_guiding_view, null);
        setContentView(mFrame);
        super.onCreate(savedInstanceState);


        findView();
        setListener();
        init();
    }

    private void findView() {
        mTipsData = findViewById(R.id.auth_function_guiding_llyt_data);
        mTipsWeater = findViewById(R.id.auth_function_guiding_llyt_weather);
    }

    private void setListener() {
        mFrame.setOnClickListener(this);
    }

    private void init() {
        mTipsWeater.setVisibility(View.VISIBLE);
        mTipsData.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The increment happens before the switch. The first tap gives 1, which swaps the tips.
        // The second tap gives 2, which closes the screen. Any later value also closes it.
        switch(++clickCount) {
        case 1:
            mTipsWeater.setVisibility(View.GONE);
            mTipsData.setVisibility(View.VISIBLE);
            break;
        case 2:
            finishActivity();
            break;
        default:
            finishActivity();
        }
    }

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
