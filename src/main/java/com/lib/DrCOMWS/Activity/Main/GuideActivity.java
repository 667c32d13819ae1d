/*
 * Shows a guide over the main screen that the user taps through. The first tap anywhere hides the
 * Wi-Fi tip and reveals the other tip, and the second or any later tap closes the activity. The
 * initial visibility of the tips comes from the layout itself.
 */
package com.lib.DrCOMWS.Activity.Main;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.quadafen.DuoDian.R;

public class GuideActivity extends Activity implements View.OnClickListener {

    private View mFrame, mTipsMine, mTipsWifi;
    /**
     * This is static, so taps from an earlier launch also count. After two taps, a new instance
     * closes on its first tap.
     */
    private static int clickCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mFrame = LayoutInflater.from(this).inflate(R.layout.guide_view, null);
        setContentView(mFrame);
        super.onCreate(savedInstanceState);

        findView();
        setListener();
    }

    private void findView() {
        mTipsMine = findViewById(R.id.act_guide_flyt_mine_tips);
        mTipsWifi = findViewById(R.id.act_guide_flyt_wifi_tips);
    }

    private void setListener() {
        mFrame.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(++clickCount) {
        case 1:
            mTipsWifi.setVisibility(View.GONE);
            mTipsMine.setVisibility(View.VISIBLE);
            break;
        case 2:
            finish();
            break;
        default:
            finish();
        }
    }
}
