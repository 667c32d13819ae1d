/*
 * Lets the user change the bound phone number or email address. The PROCESS_TYPE extra (103 for
 * phone, 104 for email) picks the labels in init, the check used by the get-code button and the
 * field checkAndSubmit changes. The get-code button starts a 60-second TimeCounter and asks
 * PassportInfoVerifyManagement for a code, and submit sends an edited PassportInfo together with
 * that code. The manager answers through onObtainedData, which passes each Message to mHandler,
 * where msg.what names the request and msg.arg1 the outcome. findView must run before init and
 * setListener, since both use the views it finds.
 */
package com.quanovex.duodianbase.Activity.Passport;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.InterFace.IOnRequestListener;
import com.quanovex.duodianbase.Tool.Passport.PassportInfoVerifyManagement;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;
import com.quanovex.duodianbase.obj.PassportInfo;
import com.lib.Tool.String.NullUtils;
import com.lib.Tool.String.RegularExpressionUtil;

/**
 * 修改绑定信息/验证
 */
public class EditPassportInfoVerifyActivity extends BaseActivity implements IOnRequestListener {

	/*---------------constant---------------*/
	
	//来源
	public static final String PROCESS_TYPE = "PROCESS_TYPE" ;
	
	//请求验证码
	public static final int GET_VERIFY_CODE = 101 ;	
	
	//提交信息
	public static final int SUBMIT_INFO = 102 ;
	
	//成功
	public static final int SUCCESS = 200 ;
	
	//失败
	public static final int FAILED = 300 ;	
	
	//accessToken 无效
	public static final int ACCESS_TOKEN_INVALID = 301 ;
	
	
	/*---------------UI---------------*/
	
	//视图布局
	private View mBodyView ;
	
	//Inflater
	private LayoutInflater mInflater ;
	
	//原有信息布局
	private LinearLayout mOldInfoLayout ;
	
	//原有信息
	private TextView  mOldInfoTextView ;
	
	//新信息输入
	private EditText mNewInfoEditText ;
	
	//验证码输入
	private EditText mVerifyCodeEditText ;
	
	//获取验证码按钮
	private Button mGetCodeButton ;
	
	//时间计数器
	private TimeCounter mTimeCounter ;
	
	//提交按钮
	private Button mSubmitButton ;
	
	//保存按钮ID
	private final int SAVE_BUTTON_ID = 11111 ;
	
	
	/*---------------Manager---------------*/
	
	private PassportInfoVerifyManagement mPassportInfoVerifyManagement ;
	
	
	/*---------------tool---------------*/
	
	// passport info 
	private PassportInfo mNewPassportInfo ;
	
	
	/*---------------LifeCycle---------------*/
	
	@Override
	public void onInitUI() {
		
		// The layout is inflated without a parent and given to setBodyView before findView, which
		// looks up its ids through the activity's findViewById.
		mInflater = getLayoutInflater() ;
		
		mBodyView = mInflater.inflate(R.layout.base_edit_passport_info_verify_view, null) ;
		
		setBodyView(mBodyView) ;
		
		findView() ;
		
		init() ;
		
		setListener() ;
		
		// The base class's onInitUI runs last, after this screen's views and listeners are in
		// place.
		super.onInitUI();
	}


	/**
	 * 获取视图控件
	 * 
	*/
	private void findView() {
		
		mOldInfoTextView = (TextView) findViewById(R.id.act_edit_passport_info_verify_tv_old_phone) ;
		
		mNewInfoEditText = (EditText) findViewById(R.id.act_edit_passport_info_verify_edt_new_phone) ;
		
		mVerifyCodeEditText = (EditText) findViewById(R.id.act_edit_passport_info_verify_edt_verify_code) ;
		
		mGetCodeButton = (Button) findViewById(R.id.act_edit_passport_info_verify_btn_get_code) ;
		
		mSubmitButton = (Button) findViewById(R.id.act_edit_passport_info_verify_btn_submit) ;
		
		mOldInfoLayout = (LinearLayout) findViewById(R.id.act_edit_passport_info_verify_llyt_old_info_frame) ;
	}
	
	
	/**
	 * 初始化
	 * 
	*/
	private void init() {
		
		setBodyBgColor(getResources().getColor(R.color.smoke_gray)) ;
		
		// The activity is passed as both context and IOnRequestListener, so request results return
		// through onObtainedData.
		mPassportInfoVerifyManagement = new PassportInfoVerifyManagement(this, this) ;
		
		// bind_phone stays the title for any process type other than 103 and 104, and for 103 when
		// no phone is stored yet.
		String title = getResources().getString(R.string.bind_phone) ;
		
		// Without the extra, getInt returns 0, which matches neither case, so no hint or old value
		// is set.
		int from = getIntent().getExtras().getInt(PROCESS_TYPE, 0) ;
		
		switch (from)
		{
			// 修改手机
			case 103:
			
				// With a stored phone, it is shown and the title becomes revise_phone; otherwise
				// the old-info row is hidden and the bind title is kept.
				if(!NullUtils.isNull(PassportManagement.getInstance().getPhone()))
				{	
					mOldInfoTextView.setText(PassportManagement.getInstance().getPhone()) ;
					
					title = getResources().getString(R.string.revise_phone) ;
				}
				else
					mOldInfoLayout.setVisibility(View.GONE) ;
				
				mNewInfoEditText.setHint(R.string.input_new_phone) ;				
				
				break;
			
			// 修改邮箱
			case 104:
				
				// Unlike the phone case, the email case uses the revise_email title whether or not
				// an old address exists.
				if(!NullUtils.isNull(PassportManagement.getInstance().getEmail()))
				{
					mOldInfoTextView.setText(PassportManagement.getInstance().getEmail()) ;
				}
				else
					mOldInfoLayout.setVisibility(View.GONE) ;
				
				title = getResources().getString(R.string.revise_email) ;				
				
				mNewInfoEditText.setHint(R.string.input_new_email) ;
				
				break;

		}
		
		setTitleText(title); 
	}
	
	
	/**
	 * 设置监听器
	 * 
	*/
	private void setListener() {
		
		mSubmitButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Both fields are required; the getters return "" for blank or whitespace-only
				// input, so the equals check catches those too.
				if(getInputInfo() == null || getInputInfo().equals(""))
					ToastUtil.makeText(EditPassportInfoVerifyActivity.this, getResources().getString(R.string.please_input_all), Toast.LENGTH_SHORT).show() ;
				else
					if(getInputCode() == null || getInputCode().equals(""))
					ToastUtil.makeText(EditPassportInfoVerifyActivity.this, getResources().getString(R.string.please_input_all), Toast.LENGTH_SHORT).show() ;
				else
					checkAndSubmit(getIntent().getExtras().getInt(PROCESS_TYPE, 0)) ;
			}
		});
		
		mGetCodeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
								
				// PROCESS_TYPE is read again on every click, and any other value makes the click
				// do nothing.
				switch (getIntent().getExtras().getInt(PROCESS_TYPE, 0))
				{
					// 修改手机
					case 103:
						
						// An empty number gets its own prompt, and a non-empty one that fails
						// isPhoneNum gets the correct-number message.
						if(getInputInfo() == null || getInputInfo().equals(""))
							ToastUtil.makeText(EditPassportInfoVerifyActivity.this, getResources().getString(R.string.please_input_phone_num), Toast.LENGTH_SHORT).show() ;
						else
							if(getInputInfo() == null || getInputInfo().equals("") || !RegularExpressionUtil.isPhoneNum(getInputInfo()))
							ToastUtil.makeText(EditPassportInfoVerifyActivity.this, getResources().getString(R.string.input_correct_phone_num), Toast.LENGTH_SHORT).show() ;
						else
						{	
							// The button is disabled and shows 60 until the first onTick replaces
							// it with the remaining seconds.
							mGetCodeButton.setClickable(false) ;
							mGetCodeButton.setText("" + 60);	
							
							mTimeCounter = new TimeCounter(60000, 1000);
							mTimeCounter.start();						
							
							// The result arrives later as a GET_VERIFY_CODE message, and a FAILED
							// result cancels this countdown.
							mPassportInfoVerifyManagement.getMsgVerifyCode(getInputInfo()) ;						
						}						
						
						break;
					
					// 修改邮箱
					case 104:
						
						// For email, empty and malformed input share one check and one message.
						if(getInputInfo() == null || getInputInfo().equals("") || !RegularExpressionUtil.isEmail(getInputInfo()))
							ToastUtil.makeText(EditPassportInfoVerifyActivity.this, getResources().getString(R.string.input_correct_email), Toast.LENGTH_SHORT).show() ;
						else
						{
							mGetCodeButton.setClickable(false) ;
							mGetCodeButton.setText("" + 60);	
							
							mTimeCounter = new TimeCounter(60000, 1000);
							mTimeCounter.start();	
							
							mPassportInfoVerifyManagement.getEmailVerifyCode(getInputInfo()) ;
						}
						
						break;
				}				
			}
		});
		
		SetBackBtnOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				finish();				
			}
		});
	}
		
	
	/**
	 * 提交修改
	 * @param from
	 * 
	*/
	private void checkAndSubmit(int from) {
		
		switch (from)
		{
			// 修改手机
			case 103:
				
				// The format is checked again at submit time, because the field may have been
				// edited after the code was requested.
				if(!RegularExpressionUtil.isPhoneNum(getInputInfo()))
					ToastUtil.makeText(EditPassportInfoVerifyActivity.this, getResources().getString(R.string.input_correct_phone_num), Toast.LENGTH_SHORT).show() ;
				else
				{				
					// The change is made on the object returned by clone(), not on the one
					// PassportManagement holds, and is sent with the process type and the code.
					mNewPassportInfo = PassportManagement.getInstance().getPassportInfo().clone() ;
					
					mNewPassportInfo.setPhone(getInputInfo());
					
					// This dialog is hidden when the SUBMIT_INFO message reaches mHandler.
					ShowLoadingDialog() ;
					mPassportInfoVerifyManagement.doRevisePersonalInfo(mNewPassportInfo,from,getInputCode()) ;					
				}
				
				break;
			
			// 修改邮箱
			case 104:
				
				if(!RegularExpressionUtil.isEmail(getInputInfo()))
					ToastUtil.makeText(EditPassportInfoVerifyActivity.this, getResources().getString(R.string.input_correct_email), Toast.LENGTH_SHORT).show() ;
				else
				{				
					mNewPassportInfo = PassportManagement.getInstance().getPassportInfo().clone() ;
					
					mNewPassportInfo.setEmail(getInputInfo());
					
					ShowLoadingDialog() ;
					mPassportInfoVerifyManagement.doRevisePersonalInfo(mNewPassportInfo,from,getInputCode()) ;	
				}
				
				break;

		}		
		
	}


	/**
	 * 获取输入信息
	 * @return
	 * 
	*/
	private String getInputInfo() {
		
		if(mNewInfoEditText.getText().toString().trim() == null || mNewInfoEditText.getText().toString().trim().equals(""))
			return "" ;
		else
			return mNewInfoEditText.getText().toString().trim() ;
	}
	
	
	/**
	 * 获取输入验证码
	 * @return
	 * 
	*/
	private String getInputCode() {
		
		// Same rule as getInputInfo, applied to the verification code field.
		if(mVerifyCodeEditText.getText().toString().trim() == null || mVerifyCodeEditText.getText().toString().trim().equals(""))
			return "" ;
		else
			return mVerifyCodeEditText.getText().toString().trim() ;
	}	
	
	
	/*---------------LifeCycle---------------*/
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back finishes the screen and returns true, so super.onKeyDown never sees it; other keys
		// go to the base class.
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				
				finish();				
				
				return true;

		}
		
		return super.onKeyDown(keyCode, event);
	}


	@Override
	public void onObtainedData(Object data) {
		
		 // data must be a Message; sending it to mHandler moves its handling onto the thread that
		 // built the activity.
		 mHandler.sendMessage((Message) data) ;	
	}
	
	
	/**
	 * 处理请求结果消息
	 * 
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
				
			// msg.what names the request, arg1 holds SUCCESS, FAILED or ACCESS_TOKEN_INVALID, and
			// obj holds the text to show.
			switch (msg.what)
			{
			
				case GET_VERIFY_CODE:					
					
					// A successful code request only shows the returned text, and the countdown
					// keeps running.
					if(msg.arg1 == SUCCESS)
					{
						ToastUtil.makeText(EditPassportInfoVerifyActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show() ;						
					}
					else
						if(msg.arg1 == FAILED)
						{
							// A failed request stops the countdown early and restores the resend
							// label and clickability, the same state onFinish sets.
							if(mTimeCounter != null)
							{	
								mTimeCounter.cancel();
								
								mGetCodeButton.setText(getString(R.string.resend));
					        	
					        	mGetCodeButton.setClickable(true);
							}
							
							ToastUtil.makeText(EditPassportInfoVerifyActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show() ;			
						}					
					else
						onReflashUI() ;
					
					break;
				
				case SUBMIT_INFO:
					
					// The dialog is hidden for every submit result before the outcome is examined.
					HideLoadingDialog() ;
					
					if(msg.arg1 == SUCCESS)
					{
						ToastUtil.makeText(EditPassportInfoVerifyActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show() ;	
						
						// A successful change closes the screen after the toast is queued.
						finish();
					}					
				else
				{
					if(msg.arg1 == FAILED)						
					{
						ToastUtil.makeText(EditPassportInfoVerifyActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show() ;	
					}
					else
					{		
						if(msg.arg1 == ACCESS_TOKEN_INVALID)
						{
							// An invalid token opens the login screen, closes PassportInfoActivity
							// through its static instance and finishes this screen, then shows a
							// long toast.
							Intent intent = new Intent(EditPassportInfoVerifyActivity.this,PassportLoginActivity.class) ;
							
							startActivity(intent) ;
							
							PassportInfoActivity.instance.finish() ;							
							
							finish();
							
							ToastUtil.makeText(EditPassportInfoVerifyActivity.this, msg.obj.toString(), Toast.LENGTH_LONG).show() ;
						}
						else						
							onReflashUI() ;			
					}	
				}			
				break;
			}
			
			// Returning false lets the Handler run its own handleMessage after this callback.
			return false;
		}
	}) ;
	
	
	// 计时器
		private class TimeCounter extends CountDownTimer {
			
			/**
			 * Both uses here pass 60000 ms with 1000 ms ticks, about one tick per second for a
			 * minute.
			 */
			public TimeCounter(long millisInFuture, long countDownInterval) {
				super(millisInFuture, countDownInterval);
			}
	
			@Override
			public void onTick(long millisUntilFinished) {
				// Integer division gives whole seconds left, for example 45300 ms shows "45" plus
				// the second label; every tick keeps the button disabled.
				mGetCodeButton.setText((millisUntilFinished / 1000) + getString(R.string.second));
				mGetCodeButton.setClickable(false);
			}
	
			@Override
			public void onFinish() {
				// When time runs out, the button reads resend and takes clicks again.
				mGetCodeButton.setText(getString(R.string.resend));
	        	mGetCodeButton.setClickable(true);
			}
	    }
	
	
}
