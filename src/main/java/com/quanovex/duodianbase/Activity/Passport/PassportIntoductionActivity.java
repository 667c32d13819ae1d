/*
 * Shows a titled introduction screen whose only data is the signed-in account's user name, read
 * from PassportManagement once while the UI is built.
 */
package com.quanovex.duodianbase.Activity.Passport;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;

/**
 * 账户信息简介
 */
public class PassportIntoductionActivity extends BaseActivity {
	public final static String PASSPORT = "PASSPORT";
	private LayoutInflater mInflater;
	private View mBodyView;
	private TextView mPassportTextView;
	private WebView mWebView;

	@Override
	public void onInitUI() {
		mInflater = getLayoutInflater();
		mBodyView = mInflater.inflate(R.layout.base_passport_introduction_view,
				null);
		setBodyView(mBodyView);
		setTitleText(getResources().getString(R.string.duodian_passport));
		setBodyBgColor(getResources().getColor(R.color.smoke_gray));
		// findView runs after setBodyView so that the ids inside the inflated introduction layout
		// can be found.
		findView();
		loadData();
		super.onInitUI();
	}

	private void findView() {
		mPassportTextView = (TextView) findViewById(R.id.act_passport_introduction_tv_account);
		mWebView = (WebView) findViewById(R.id.act_passport_introduction_wb);

	}

	/**
	 * The name is read only once, so a change made while this screen is open is not shown until it
	 * is rebuilt.
	 */
	private void loadData() {
		mPassportTextView.setText(PassportManagement.getInstance()
				.getUserName());

	}

}
