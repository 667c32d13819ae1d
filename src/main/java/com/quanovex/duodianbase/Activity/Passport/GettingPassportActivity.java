/*
 * Runs a screen that asks the user to sign in through WechatAuthHelper or skip, gated by a
 * protocol checkbox. The checkbox drives whether the sign-in button is clickable and how it looks,
 * and the button's click handler checks it again. A successful authorization code goes to
 * WechatLoginManagement. Its result comes back through onObtainedData as a Message and is handed
 * to a Handler that closes the screen. Skipping, pressing back and starting sign-in all set the
 * same skip-register preference before leaving.
 */
package com.quanovex.duodianbase.Activity.Passport;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Activity.webview.WebviewOptActivity;
import com.quanovex.duodianbase.InterFace.IOnRequestListener;
import com.quanovex.duodianbase.Tool.Passport.WechatLoginManagement;
import com.quanovex.duodianbase.Tool.WechatAuth.WechatAuthHelper;
import com.lib.Tool.UserSettingManagement;

public class GettingPassportActivity extends BaseActivity implements
		IOnRequestListener, WechatAuthHelper.WechatAuthResultCallback, CompoundButton.OnCheckedChangeListener {

	/**
	 * Clickable row from the inflated layout that starts sign-in; its clickability and background
	 * follow the checkbox.
	 */
	private View mGotoWechatButton;

	/**
	 * Built in code rather than found in the layout, then placed in the title bar as its
	 * right-hand button.
	 */
	private TextView mSkipButton;

	private LayoutInflater mInflater;

	private WechatLoginManagement mWechatLoginManagement;

	private ImageView mIntroductionImageView;

	private CheckBox mProtocolCheckBox;

	private TextView mProtocolTextView;
	
	/**
	 * Inflates the body layout into the base activity's container first, because findView looks
	 * the views up by id and would get null before inflation.
	 */
	@Override
	public void onInitUI() {
		super.onInitUI();
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.base_passport_getting_ad_view, mLayout_body);

		findView();
		init();
		setListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-syncs the sign-in button with the checkbox each time the screen returns to the
		// foreground.
		setWechatButton();
	}

	private void findView() {

		mSkipButton = new TextView(this);
		mGotoWechatButton = findViewById(R.id.act_passport_getting_rlyt_wechat);
		mIntroductionImageView = (ImageView) findViewById(R.id.act_passport_getting_iv_introduction);
		mProtocolCheckBox = (CheckBox) findViewById(R.id.act_passport_getting_ckb_protocol);
		mProtocolTextView = (TextView) findViewById(R.id.act_passport_getting_tv_protocol);
	}

	private void init() {

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mSkipButton.setLayoutParams(params);
		mSkipButton.setText(getResources().getText(R.string.passport_getting_close));
		mSkipButton.setTextSize(16);

		hideBackButton();
		setTitleRightButton(mSkipButton);
		setTitleText(getResources().getString(R.string.passport_getting_title));
		setBodyBgColor(getResources().getColor(R.color.smoke_gray));

		// The protocol starts accepted, so the sign-in button is usable without an extra tap.
		mProtocolCheckBox.setChecked(true);
	}

	private void setListener() {
		mSkipButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Records that registration was skipped before closing, so the choice persists in
				// UserSettingManagement.
				setSkipRefrence();
				finish();
			}
		});

		mProtocolCheckBox.setOnCheckedChangeListener(this);

		mGotoWechatButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checked again here because the button can still receive a click while the box is
				// unchecked; with the box unchecked the click does nothing.
				if (mProtocolCheckBox.isChecked()) {
					goToWechat();
				}
			}
		});

		mProtocolTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Opens the protocol page in WebviewOptActivity, passing the URL and page title
                // through these two extras.
                Intent i = new Intent(mContext, WebviewOptActivity.class);
				i.putExtra("KEY_URL", getString(R.string.link_about_yhxy));
				i.putExtra("KEY_TITLE_TEXT", getString(R.string.about_yhxy));	
				startActivity(i);
			}
		});
	}

	private void setWechatButton() {
		if (mProtocolCheckBox.isChecked()) {
			mGotoWechatButton.setClickable(true);
			mGotoWechatButton.setBackgroundResource(R.drawable.selector_view_gray);
		} else {
			mGotoWechatButton.setClickable(false);
			mGotoWechatButton.setBackgroundResource(R.color.gray_new_btnc);
		}
	}

	private void goToWechat() {

		// Starting sign-in also counts as leaving the register prompt, so the skip preference is
		// set even if authorization later fails.
		setSkipRefrence();

		// 不区分是从哪里执行微信登录的
		WechatAuthHelper.getInstance().goToWechatAuth(this, this);
	}

	protected void setSkipRefrence() {
		UserSettingManagement.setSkipRegister(this, true);
	}

	/**
	 * 微信认证成功
	 * 
	 * @param code
	 */
	@Override
	public void onWechatAuthSuccess(String code) {

		ShowLoadingDialog();

		// This activity is passed as the result listener, so the login outcome arrives in
		// onObtainedData.
		mWechatLoginManagement = new WechatLoginManagement(this, this);
		mWechatLoginManagement.loginByWechatId(code, false, true);
	}

	@Override
	public void onWechatAuthFailure() {
	}

	/**
	 * Whichever result arrives, the loading dialog shown in onWechatAuthSuccess is hidden first.
	 * Both handled results close the screen; only the failure case shows a toast.
	 */
	private Handler mWechatLoginHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {

			HideLoadingDialog();

			switch (msg.what) {
			// login failed
			case 101:
				ToastUtil.makeText(GettingPassportActivity.this, getString(R.string.passport_wchat_login_failure), 0).show();
				finish();
				break;
			// login succeeded
			case 102:
				finish();
				break;
			}
			return false;
		}

	});

	@Override
	public void onObtainedData(Object result) {
		// Expects the login manager to deliver a Message; any other object type fails this cast.
		mWechatLoginHandler.sendMessage((Message) result);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back also sets the skip preference and finishes before the default key handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setSkipRefrence();
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		setWechatButton();
	}
}
