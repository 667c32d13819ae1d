/*
 * Login screen that accepts either an account and password or WeChat authorization, and closes
 * itself once a login succeeds. The two login paths report back differently: the password path
 * sends its result to mHandler, which loginOnline receives directly. The WeChat path starts in
 * onWechatAuthSuccess, and its result arrives through onObtainedData, which forwards it to
 * mWechatLoginHandler. onInitUI must run before onInitData, because onInitData fills in views that
 * onInitUI looks up. Both paths show a loading dialog, and each handler hides it when the result
 * arrives.
 */
package com.quanovex.duodianbase.Activity.Passport;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Activity.FeedBack.BaseFeedBackMainActivity;
import com.quanovex.duodianbase.InterFace.IOnRequestListener;
import com.quanovex.duodianbase.Tool.Passport.PassportLoginManagement;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;
import com.quanovex.duodianbase.Tool.Passport.WechatLoginManagement;
import com.quanovex.duodianbase.Tool.WechatAuth.WechatAuthHelper;
import com.quanovex.duodianbase.obj.PassportInfo;
import com.lib.Tool.String.NullUtils;

import org.litepal.crud.DataSupport;

public class PassportLoginActivity extends BaseActivity implements IOnRequestListener, WechatAuthHelper.WechatAuthResultCallback{
	public static final String EXTRA_TIPS="tips";

	/**
	 * Boolean extra read in onInitData. When it is true, a successful password login opens
	 * BaseFeedBackMainActivity before this screen finishes, and the WeChat path passes the flag on
	 * to loginByWechatId.
	 */
	public static final String GO_TO_FEEDBACK="goToFeedBack";
	private LayoutInflater inflater;

	//自动登录与记住账号
	private CheckBox cbAutoLogin,cb_rememberPwd;

	private EditText editAccount,editPwd;
	private TextView findPwd;
	private Button btnLogin;
	private ImageView btnShowPwd;
	private PassportLoginManagement mManagement;
	private TextView tvTips;
	private boolean isShownPwd=false; //是否显示密码了
	private boolean isGoToFeedback=false;

	private RelativeLayout mLayoutWechat;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		PassportManagement.getInstance().checkStatus(new PassportManagement.PassportOnlineObserver() {
            @Override
            public void online(PassportInfo pinfo) {
                finish();
            }
        });
	}

	@Override
	protected void onDestroy() {
		HideLoadingDialog();
		super.onDestroy();
	}

	@Override
	public void onInitUI() {
		super.onInitUI();
		inflater=(LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.base_passport_login_view, mLayout_body);

		setTitleText(getResources().getString(R.string.passport_login_tips_2));

		mLayoutWechat = (RelativeLayout) findViewById(R.id.layout_wechat);

		editAccount=(EditText) findViewById(R.id.edit_account);
		editPwd=(EditText) findViewById(R.id.edit_password);
		findPwd=(TextView) findViewById(R.id.tv_findpwd);
		btnLogin=(Button) findViewById(R.id.btn_login);
		btnShowPwd=(ImageView) findViewById(R.id.btn_showpwd);
		cb_rememberPwd=(CheckBox) findViewById(R.id.login_cb_rememberpwd);
		cbAutoLogin=(CheckBox) findViewById(R.id.login_cb_autologin);

		// The auto-login box stays hidden, but onInitData still sets its checked state from the
		// stored passport rows.
		cbAutoLogin.setVisibility(View.GONE);

		tvTips=(TextView) findViewById(R.id.tv_tips);
		Intent intent=getIntent();
		// The tips line is shown only when the extras contain EXTRA_TIPS. If extras exist without
		// that key, the view keeps whatever visibility the layout gives it.
		if(intent!=null){
			if(intent.getExtras()!=null){
				if(intent.getExtras().containsKey(EXTRA_TIPS)){
					tvTips.setVisibility(View.VISIBLE);
					tvTips.setText(intent.getExtras().getString(EXTRA_TIPS));
				}
			}else{
				tvTips.setVisibility(View.GONE);
			}

		}
		mManagement=new PassportLoginManagement(this);

		//显示隐藏密码
		btnShowPwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!isShownPwd) {
					// The class and variation flags are separate bits, so adding them gives the
					// same value as OR-ing them.
					editPwd.setInputType(InputType.TYPE_CLASS_TEXT+InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					btnShowPwd.setImageResource(R.drawable.base_btn_showpwd_c);
					isShownPwd = true;

					editPwd.setSelection(editPwd.getText().length());//设置光标在字符串的后面
				} else {
					editPwd.setInputType(InputType.TYPE_CLASS_TEXT+InputType.TYPE_TEXT_VARIATION_PASSWORD);//设置文本为密码
					btnShowPwd.setImageResource(R.drawable.base_btn_showpwd);
					isShownPwd = false;
					editPwd.setSelection(editPwd.getText().length());//设置光标在字符串的后面
				}
			}
		});

		//登录响应
		btnLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The emptiness test uses the untrimmed text, while the values sent are trimmed.
				// The remember-password choice and the fixed true go to loginOnline, and the
				// outcome comes back to mHandler.
				if (!editAccount.getText().toString()
						.equals("")&& !editPwd.getText()
						.toString().equals("")) {
					
					ShowLoadingDialog();

					mManagement.loginOnline(
							editAccount.getText()
									.toString().trim(),
							editPwd.getText()
									.toString().trim(),
							cb_rememberPwd.isChecked(),
							true, mHandler);
				}else{
					ToastUtil.makeText(PassportLoginActivity.this,
							getResources().getString(R.string.passport_login_tips_3),
							200).show();
				}
			}
		});

		mLayoutWechat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The activity passes itself as the callback, so the auth outcome returns to
				// onWechatAuthSuccess or onWechatAuthFailure below.
				WechatAuthHelper.getInstance().goToWechatAuth(PassportLoginActivity.this, PassportLoginActivity.this);
			}
		});

		findPwd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(PassportLoginActivity.this, FindPasswordActivity.class);
				startActivity(intent);
				
			}
		});
		
	}

	@Override
	public void onInitData() {
		super.onInitData();
		Intent intent=getIntent();
		if(intent.getExtras()!=null){
			if(intent.getExtras().containsKey(GO_TO_FEEDBACK)){
				isGoToFeedback=intent.getExtras().getBoolean(GO_TO_FEEDBACK);
			}

		}

		// Each DataSupport call queries the stored PassportInfo rows again. With no rows,
		// remember-password defaults to checked. Otherwise the account and password come from the
		// last row, but the remember and auto-login flags come from the first row. With a single
		// row, these are the same record.
		if (DataSupport.findAll(PassportInfo.class).size() == 0) {
			cb_rememberPwd.setChecked(true);
		} else
		if(DataSupport.findAll(PassportInfo.class).size()>0){
			editAccount.setText(DataSupport.findLast(PassportInfo.class).getUserName());
			if(DataSupport.findFirst(PassportInfo.class).isRememberPwd()){
				editPwd.setText(DataSupport.findLast(PassportInfo.class).getPassword());
				cb_rememberPwd.setChecked(true);
			}
			//登陆过
			cbAutoLogin.setChecked(DataSupport.findFirst(PassportInfo.class).isAutoLogin());
		}
	}

	@Override
	public void onReflashUI() {
		super.onReflashUI();
	}

	@Override
	public void onObtainedData(Object object) {
		// The WeChat login results arrive here as Message objects and are forwarded to
		// mWechatLoginHandler, so they are processed on its handler's thread.
		mWechatLoginHandler.sendMessage((Message) object);
	}

	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			HideLoadingDialog();
			// msg.what is compared with LOGIN_RESULT_SUCCESS (1) and LOGIN_RESULT_FAILD (0). Any
			// other value only hides the loading dialog.
			if(msg.what==LOGIN_RESULT_SUCCESS){
				if (isGoToFeedback){
					Intent intent=new Intent();
					intent.setClass(PassportLoginActivity.this, BaseFeedBackMainActivity.class);
					startActivity(intent);
				}
				finish();
			}else
			if(msg.what==LOGIN_RESULT_FAILD){
				String tips= getString(R.string.passport_login_retry);
				// The server's text replaces the default retry message only when msg.obj is a
				// non-empty String.
				if(msg.obj instanceof String&&!NullUtils.isNull((String)msg.obj)){
					tips=(String) msg.obj;
				}
				ToastUtil.makeText(PassportLoginActivity.this,
						tips,
						200).show();
			}

		}
	};

	public static final int LOGIN_RESULT_SUCCESS=1;
	public static final int LOGIN_RESULT_FAILD=0;
	//是否登陆成功
	public static final String ACTION_PASSPORT_LOGIN_SUCCEED="ACTION_PASSPORT_LOGIN_SUCCEED"; //PassportInfo 登陆成功后发出的广播

	private WechatLoginManagement mWechatLoginManagement;

	@Override
	public void onWechatAuthSuccess(String code) {
		// A new WechatLoginManagement is created for each successful authorization, with this
		// activity passed as both arguments, so its result comes back through onObtainedData.
		ShowLoadingDialog();
		mWechatLoginManagement = new WechatLoginManagement(this, this);
		mWechatLoginManagement.loginByWechatId(code,isGoToFeedback,false);
	}

	@Override
	public void onWechatAuthFailure() {

	}

	/**
	 * Code 102 just closes the screen. Code 101 shows the server text, or the retry text if there
	 * is none, and then also closes the screen. Other codes only hide the loading dialog.
	 */
	private Handler mWechatLoginHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message message) {
			HideLoadingDialog();
			switch (message.what) {
				case 102:
					finish();
					break;
				case 101:
					String tips = getString(R.string.passport_login_retry);
					if (message.obj != null && !((String)message.obj).trim().equals("")) {
						tips = (String)message.obj;
					}
					ToastUtil.makeText(PassportLoginActivity.this, tips, Toast.LENGTH_SHORT).show();
					finish();
					break;
				default:
					break;
			}
			return false;
		}
	});

}
