/*
 * Screen shown after registration that displays the new account and password and lets the user
 * bind a phone number or email through a verification code. The get-code button checks whether the
 * input is a phone number or an email, starts a 60-second countdown, and asks
 * PassportInfoVerifyManagement for an SMS or email code. The confirm button sends the edited
 * passport info together with the code. Both requests report back through onObtainedData into
 * mHandler, where what selects the request and arg1 selects the outcome. The countdown and the
 * server's error reply share btnGetCode, and each of them can re-enable it.
 */
package com.quanovex.duodianbase.Activity.Passport;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.InterFace.IOnRequestListener;
import com.quanovex.duodianbase.Tool.Passport.PassportInfoVerifyManagement;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;
import com.quanovex.duodianbase.obj.PassportInfo;
import com.lib.Tool.String.RegularExpressionUtil;

public class RegisterResultActivity extends BaseActivity
		implements IOnRequestListener {

	private LayoutInflater inflater;
	public static final String REGIST_RESULT_KEY="regist_result";
	public static final int REGIST_RESULT_SUCCESS=1;
	public static final int REGIST_RESULT_FAILD=0;

	private TextView tips1TextView,tips2TextView;
	private TextView accountTextView,pwdTextView;
	private Button btnOk,btnSkip,btnGetCode;
	private Button btnConfirm;
	private EditText bindInfoEditText,codeEditText;
	private LinearLayout infoLayout;
	private ImageView logo;
	/**
	 * mPassportInfo is filled only when checkStatus reports an online passport. mNewPassportInfo
	 * is built in checkAndSubmit from a clone of the current passport info, with the new phone or
	 * email set on it.
	 */
	private PassportInfo mPassportInfo,mNewPassportInfo;

	/**
	 * This stays null until the first code request, which is why the 300 branch in mHandler checks
	 * it before cancelling.
	 */
	private TimeCounter mTimeCounter;

	private PassportInfoVerifyManagement mPassportInfoVerifyManagement;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onInitUI() {
		super.onInitUI();
		inflater=(LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.base_register_result_view, mLayout_body);
		
		tips1TextView=(TextView) findViewById(R.id.tips1);
		tips2TextView=(TextView) findViewById(R.id.tips2);
		accountTextView=(TextView) findViewById(R.id.tv_account);
		pwdTextView=(TextView) findViewById(R.id.tv_pwd);
		btnOk=(Button) findViewById(R.id.btn_ok);
		btnSkip=(Button) findViewById(R.id.btn_skip);
		btnGetCode=(Button) findViewById(R.id.btn_get_code);
		bindInfoEditText=(EditText) findViewById(R.id.edt_email_phone);
		codeEditText=(EditText) findViewById(R.id.edt_verify_code);
		infoLayout=(LinearLayout) findViewById(R.id.layout_info);
		logo=(ImageView) findViewById(R.id.imageView1);

		btnConfirm=(Button) findViewById(R.id.btn_confirm);
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		btnOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// getInputInfo and getInputCode never return null, since a trimmed string is never
				// null and an empty one is returned as "". So only the empty tests matter here,
				// and when both fields are empty both toasts are shown.
				if (getInputInfo() != null
						&& !getInputInfo().equals("")
						&&getInputCode() != null
						&& !getInputCode().equals("")) {
					checkAndSubmit();
				} else{
					if(getInputInfo().equals(""))
					ToastUtil.makeText(RegisterResultActivity.this,
							getResources().getString(R.string.passport_register_input_correct_phone_email),
							0).show();
					if(getInputCode().equals(""))
					ToastUtil.makeText(RegisterResultActivity.this,
							getResources().getString(R.string.passport_register_input_correct_code),
							0).show();
				}
			}
		});
		
		btnSkip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		btnGetCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The outer test accepts a phone number or an email. The inner branches then pick
				// SMS or email, testing phone first, so input that matches both patterns is sent
				// by SMS.
				if (getInputInfo() != null
						&& !getInputInfo().equals("")
						&& (RegularExpressionUtil.isPhoneNum(getInputInfo())
					|| RegularExpressionUtil.isEmail(getInputInfo()))) {
					if(getInputInfo() != null
							&& !getInputInfo().equals("")
							&& RegularExpressionUtil.isPhoneNum(getInputInfo())){
						btnGetCode.setClickable(false);
						btnGetCode.setText(getString(R.string.count_backwards));
						// Runs for 60000 ms in total with a tick every 1000 ms. The button stays
						// unclickable until onFinish runs or the server answers with a 300 code.
						mTimeCounter = new TimeCounter(60000, 1000);
						mTimeCounter.start();
						mPassportInfoVerifyManagement
								.getMsgVerifyCode(getInputInfo());
					} else
					if(getInputInfo() != null
							&& !getInputInfo().equals("")
							&& RegularExpressionUtil.isEmail(getInputInfo())){
						btnGetCode.setClickable(false);
						btnGetCode.setText(getString(R.string.count_backwards));
						mTimeCounter = new TimeCounter(60000, 1000);
						mTimeCounter.start();
						mPassportInfoVerifyManagement
								.getEmailVerifyCode(getInputInfo());
					}
				} else{
					ToastUtil.makeText(RegisterResultActivity.this,
							getResources().getString(R.string.passport_register_input_correct_phone_email),
							0).show();
				}
			}
		});
	}

	@Override
	public void onInitData() {
		super.onInitData();
		setTitleText(getString(R.string.passport_getting_title));
		mPassportInfoVerifyManagement=new PassportInfoVerifyManagement(RegisterResultActivity.this, RegisterResultActivity.this);
		// online is called only when a passport is logged in. Otherwise the account and password
		// labels keep their layout text.
		PassportManagement.getInstance().checkStatus(new PassportManagement.PassportOnlineObserver() {
			@Override
			public void online(PassportInfo pinfo) {
				mPassportInfo =pinfo;
				accountTextView.setText(mPassportInfo.getUserName());
				pwdTextView.setText(getString(R.string.passport_register_pwd)+mPassportInfo.getPassword());
				//没有密码时显示初始密码111111
				if(mPassportInfo.getPassword().equals("")){
					pwdTextView.setText(getString(R.string.passport_register_pwd)+"111111");
				}
			}
		});
	}
	
	@Override
	public void onReflashUI() {
		super.onReflashUI();

	}
	
	/**
	 * Returns the trimmed field text, or "" when it is blank. getInputCode below follows the same
	 * rule for the code field.
	 */
	private String getInputInfo(){
		if (bindInfoEditText.getText().toString().trim() != null
				&& !bindInfoEditText.getText().toString().trim()
						.equals("")) {
			return bindInfoEditText.getText().toString().trim();
		}
		return "";
	}
	
	private String getInputCode(){
		if (codeEditText.getText().toString().trim() != null
				&& !codeEditText.getText().toString().trim()
						.equals("")) {
			return codeEditText.getText().toString().trim();
		}
		return "";
	}

	/**
	 * The phone-or-email check is repeated here because btnOk only tests that the fields are
	 * non-empty. The type code passed to doRevisePersonalInfo is 103 for a phone number and 104
	 * for an email, followed by the entered verification code.
	 */
	private void checkAndSubmit(){
		mNewPassportInfo=PassportManagement.getInstance().getPassportInfo().clone();

		if (RegularExpressionUtil.isPhoneNum(getInputInfo())) {
			mNewPassportInfo.setPhone(getInputInfo());

				ShowLoadingDialog();
				mPassportInfoVerifyManagement.doRevisePersonalInfo(mNewPassportInfo, 103, getInputCode());
		} else if(RegularExpressionUtil.isEmail(getInputInfo())){
			mNewPassportInfo.setEmail(getInputInfo());

				ShowLoadingDialog();
				mPassportInfoVerifyManagement.doRevisePersonalInfo(mNewPassportInfo, 104, getInputCode());
		} else{
			ToastUtil.makeText(this,
					getResources().getString(R.string.passport_register_input_correct_phone_email),
					0).show();
		}
	}
	
	@Override
	public void onObtainedData(Object data) {
		mHandler.sendMessage((Message) data);
	}
	
	private Handler mHandler=new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			// Code 101 carries the result of a verification-code request, and 102 carries the
			// result of doRevisePersonalInfo. In both cases arg1 200 is success, 300 is failure,
			// and any other value only calls onReflashUI, which does nothing beyond the base
			// class.
			switch (msg.what) {
			case 101:
					// On success the countdown keeps running, so the button stays locked for the
					// rest of the 60 seconds.
					if (msg.arg1 == 200) {
						ToastUtil.makeText(RegisterResultActivity.this,
								msg.obj.toString(),
								0).show();
					} else if(msg.arg1 == 300){
						// On failure the countdown is stopped early so the user can ask for a code
						// again straight away.
						if(mTimeCounter!=null){
							mTimeCounter.cancel();
							btnGetCode.setText(getString(R.string.resend));
							btnGetCode.setClickable(true);
						}
						ToastUtil.makeText(RegisterResultActivity.this,
								msg.obj.toString(),
								0).show();
					}else{
						onReflashUI();
					}
				break;
			case 102:
					// The loading dialog is shown only in checkAndSubmit, so only the 102 result
					// needs to hide it.
					HideLoadingDialog();
					if (msg.arg1 == 200) {
						ToastUtil.makeText(RegisterResultActivity.this,
								msg.obj.toString(),
								0).show();
						finish();
					} else if (msg.arg1 == 300) {
						ToastUtil.makeText(RegisterResultActivity.this,
								msg.obj.toString(),
								0).show();
					} else {
						onReflashUI();
					}
				break;
			default:
				break;
			}
			return false;
		}
	});
	
	/**
	 * Counts down on btnGetCode while a code request is pending and turns the button back into a
	 * resend button when time runs out.
	 */
	private class TimeCounter extends CountDownTimer {
		public TimeCounter(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			btnGetCode.setText(getString(R.string.resend));
			btnGetCode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Shows whole seconds left, rounded down. For example, 59400 / 1000 gives 59, followed
			// by the second-unit string.
			btnGetCode.setText(millisUntilFinished / 1000 + getString(R.string.second));
			btnGetCode.setClickable(false);
		}
		
	}
}
