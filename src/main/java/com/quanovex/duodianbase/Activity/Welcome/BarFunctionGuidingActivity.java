/*
 * Full-screen guide overlay that shows the passport tip and hides the wifi tip. A tap anywhere on
 * the root view, or the Back key, closes it with a fade.
 */
package com.quanovex.duodianbase.Activity.Welcome;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.quadafen.DuoDian.R;

public class BarFunctionGuidingActivity extends Activity implements View.OnClickListener{
	private View mFrame;
	private View mTipsPassport;
	private View mTipsWifi;
	
	/**
	 * Counts taps on the overlay; both branches in onClick close it.
	 */
	private int clickCount = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// The root is inflated by hand so that the same view can take the click listener in
		// setListener.
		mFrame = LayoutInflater.from(this).inflate(R.layout.base_bar_function_guiding_view, null);
		setContentView(mFrame);
		super.onCreate(savedInstanceState);
		
		findView();
		setListener();
		
		init();
	}
	
	private void findView() {
		mTipsPassport = findViewById(R.id.base_bar_function_guiding_llyt_passport);
		mTipsWifi = findViewById(R.id.base_bar_function_guiding_llyt_wifi);
	}
	
	private void setListener() {
		mFrame.setOnClickListener(this);
	}
	
	private void init() {
		mTipsPassport.setVisibility(View.VISIBLE);
		mTipsWifi.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		clickCount ++;
		
		if(clickCount == 1) {
			finishActivity();
		} else {
			finishActivity();
		}
	}
	
	private void finishActivity() {
		
		this.finish();
    	// Called right after finish, this swaps the default exit animation for a fade.
    	overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			finishActivity();
		}
		// Back is still passed to super after finishActivity has run.
		return super.onKeyDown(keyCode, event);
    }

}
