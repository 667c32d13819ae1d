/*
 * Resets a forgotten password. The user enters an email address or phone number, requests a code,
 * then submits the code and a new password. PassportFindPwdManagement sends both requests and
 * reports back by posting FINDPWD_RESULT_* messages to mHandler. mHandler shows toasts, stops the
 * countdown when a code request fails and closes the screen after a successful reset. onInitUI
 * creates every view, the single TimeCounter and all the listeners.
 */
package com.quanovex.duodianbase.Activity.Passport;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Tool.Passport.PassportFindPwdManagement;
import com.lib.Tool.String.RegularExpressionUtil;

/**
 * 
 * 类描述：查找密码
 */
public class FindPasswordActivity extends BaseActivity {

	/************************************* 界面布局相关*************************************/
	private LayoutInflater inflater;
	private Button btnShowPwd;
	
	private RelativeLayout layoutGetCode;
	private EditText editEmail;
	private EditText editCode;
	private Button btnGetCode;
	private EditText editEnterPwd;
	private EditText editConfirmPwd;
	private Button btnOk;
	private TimeCounter timeCounter;
	
	/************************************ 变量定义 ***************************************/
	private PassportFindPwdManagement mFindPwdManagement;
	/**
	 * Holds the account last used for a code request, either an email address or a phone number.
	 */
	private String strEmail = "";
	/**
	 * True while the password field shows plain text.
	 */
	private boolean pwdIsshow = false;
	/**
	 * Set true only by a successful reset; onReflashUI closes the screen when it is set.
	 */
	private boolean isSentEmail = false;
	
	/**************************************** 消息 ***************************************/
	public static final int FINDPWD_RESULT_FAILD = 0;
	public static final int FINDPWD_RESULT_SUCCESS = 1;
	public static final int FINDPWD_RESULT_GETCODE_SUCCESS = 2;
	public static final int FINDPWD_RESULT_GETCODE_FAILED = 3;
	/************************************** 自定义类 ***************************************/
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.what carries one of the four FINDPWD_RESULT codes, and on failure msg.obj
			// carries the message text.
			if (msg.what == FINDPWD_RESULT_GETCODE_SUCCESS) {

				ToastUtil.makeText(FindPasswordActivity.this, getResources().getString(R.string.passport_findpwd_sendcode_success), 200).show();
			}else if (msg.what == FINDPWD_RESULT_GETCODE_FAILED) {
				// cancel does not call onFinish, so onFinish is called directly to restore the
				// label and re-enable the button at once.
				timeCounter.cancel();
				timeCounter.onFinish();
				ToastUtil.makeText(FindPasswordActivity.this, (String) msg.obj, 200).show();

			}else if (msg.what == FINDPWD_RESULT_SUCCESS) {
				isSentEmail = true;
				
				ToastUtil.makeText(FindPasswordActivity.this, getResources().getString(R.string.passport_findpwd_finish), 200).show();
				finish();
			} else if (msg.what == FINDPWD_RESULT_FAILD) {
				isSentEmail = false;
				ToastUtil.makeText(FindPasswordActivity.this, (String) msg.obj, 200).show();
			}
			
			// Runs for every message, because both the code request and the reset show the loading
			// dialog.
			HideLoadingDialog();
		}
	};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }

    @Override
    public void onInitUI() {
        super.onInitUI();
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.base_passport_findpwd_view, mLayout_body);
		setTitleText(getResources().getString(R.string.passport_login_findpwd));
		
		mFindPwdManagement = new PassportFindPwdManagement(FindPasswordActivity.this);
		editEmail = (EditText)findViewById(R.id.edit_email);
		btnOk = (Button)findViewById(R.id.btn_ok);
		btnGetCode = (Button)findViewById(R.id.btn_getcode);
		editCode = (EditText) findViewById(R.id.edit_code);
		editEnterPwd = (EditText) findViewById(R.id.edit_password_1);
		editConfirmPwd = (EditText) findViewById(R.id.edit_password_2);
		
		// A single 60-second counter with 1-second ticks is built once and restarted by each code
		// request.
		timeCounter = new TimeCounter(60000, 1000); 
		
		btnShowPwd = (Button) findViewById(R.id.btn_hide);
		btnShowPwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each click switches between visible and hidden password input, and moves the
				// cursor back to the end of the text after the input type changes.
				if (!pwdIsshow) {
					pwdIsshow = true;
					editEnterPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
					btnShowPwd.setText(R.string.passport_findpwd_pwd_hide);
					editEnterPwd.setSelection(editEnterPwd.getEditableText().length());
				}
				else {
					pwdIsshow = false;
					editEnterPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
					btnShowPwd.setText(R.string.passport_findpwd_pwd_visiable);
					editEnterPwd.setSelection(editEnterPwd.getEditableText().length());
				}
				
			}
		});
		
		btnGetCode.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				strEmail = editEmail.getEditableText().toString();
				// The email format is tried first, then the phone format, and the matching send
				// method is used; both paths show the dialog and start the countdown before
				// sending.
				if (RegularExpressionUtil.isEmail(strEmail)) {
					ShowLoadingDialog();
					timeCounter.start();
					mFindPwdManagement.SendGetCodeEmail(strEmail, mHandler);
				} else if (RegularExpressionUtil.isPhoneNum(strEmail)) {
					ShowLoadingDialog();
					timeCounter.start();
					mFindPwdManagement.SendGetCodeMsg(strEmail, mHandler);
				} else {
					ToastUtil.makeText(FindPasswordActivity.this, getResources().getString(R.string.passport_findpwd_sendcode_error), 200).show();
				}
			}
		});
		
		btnOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The confirmation field is overwritten with the password field's text before the
				// empty and match checks run.
				editConfirmPwd.setText(editEnterPwd.getEditableText().toString());
				
				// If any of the four fields is empty, only the tips_3 message is shown.
				if (editCode.getText().toString().equals("")
						|| editEnterPwd.getText().toString().equals("")
						|| editEmail.getText().toString().equals("")
						|| editConfirmPwd.getText().toString().equals("")) {
					ToastUtil.makeText(FindPasswordActivity.this, getResources().getString(R.string.passport_login_tips_3), 200).show();
				} else {
					if (!editConfirmPwd.getEditableText().toString().equals(editEnterPwd.getEditableText().toString())) {
						ToastUtil.makeText(FindPasswordActivity.this, getResources().getString(R.string.passport_findpwd_pwd_error), 200).show();
					} else {
						ShowLoadingDialog();
						// Sends the account, password and code; the outcome comes back as
						// FINDPWD_RESULT_SUCCESS or FINDPWD_RESULT_FAILD.
						mFindPwdManagement.SendFindPwd(editEmail.getEditableText().toString(), editConfirmPwd.getEditableText().toString(),
								editCode.getEditableText().toString(), mHandler);
					}
				}
			}
		});
    }
    
    /***
	 * 自定义计数器
	 * 
	 */
	private class TimeCounter extends CountDownTimer {

		public TimeCounter(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			btnGetCode.setText(getResources().getString(R.string.passport_findpwd_getcode));
			btnGetCode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Shows whole seconds left, for example 12999 ms shows "12", and keeps the button
			// disabled.
			btnGetCode.setText(String.valueOf(millisUntilFinished / 1000));
			btnGetCode.setClickable(false);
		}
	}

    @Override
    public void onInitData() {
        super.onInitData();
    }

    @Override
    public void onReflashUI() {
        super.onReflashUI();
        // Closes the screen on refresh once a reset has succeeded.
        if (isSentEmail) {
        	finish();
		}
    }

}
