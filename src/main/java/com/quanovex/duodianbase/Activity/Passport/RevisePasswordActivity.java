/*
 * Runs the change-password screen: the user enters the old password, a new one and its
 * confirmation, and the screen validates them before sending old and new to
 * PassportRevisePwdManagement. While the user types, text watchers and a focus listener toggle
 * check-mark icons beside the new and confirm fields. The icons follow the same rules as
 * submission: 3 to 32 characters, ASCII letters and digits only, and for the confirm field a match
 * with the new one. The management object reports back through onObtainedData, which forwards a
 * Message to mHandler. The handler closes the screen or redirects to login by the message's arg1
 * code, then hides the loading dialog and toasts the message's text.
 */
package com.quanovex.duodianbase.Activity.Passport;

import android.content.Intent;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.InterFace.IOnRequestListener;
import com.quanovex.duodianbase.Tool.Passport.PassportRevisePwdManagement;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改密码
 */
public class RevisePasswordActivity extends BaseActivity implements OnClickListener, OnFocusChangeListener, IOnRequestListener
{
    /**
     * Result codes compared against Message.arg1 in mHandler; REQUEST_FAILED has no case there, so
     * such a message only hides the dialog and shows its text.
     */
    public static final int REQUEST_SUCCESS = 101;//请求成功
    public static final int REQUEST_FAILED = 102;//请求失败
    public static final int ACCESS_TOKEN_INVALID = 301;//过期

    private Button mConfirmButton;//确定
    private Button mfindPwdButton;//找回密码
    private ImageView mNewPwdImageView;//新密码 对号的图标
    private ImageView mConfirmPwdImageView;//确认密码 对号的图标
    
    private EditText mOldPwdEditText;//原密码
    private EditText mNewPwdEditText;//新密码
    private EditText mConfirmPwdEditText;//确认密码

    private LayoutInflater mInflater;//布局导出器
    private View mBodyView;//主用户界面
    /**
     * Built in init from this activity, which implements IOnRequestListener; checkInfo calls
     * doRevisePassword on it once every check passes.
     */
    private PassportRevisePwdManagement mPassportRevisePwdManagement;//修改密码管理


    @Override
    public void onInitUI()
    {
    	// Order matters: the layout is inflated and handed to setBodyView before findView looks up
    	// its ids, and setListener needs the views findView assigned; the base onInitUI runs last.
    	mInflater = getLayoutInflater();
    	mBodyView = mInflater.inflate(R.layout.base_revise_passport_password_view, null);
    	setBodyView(mBodyView);
    	init();
    	findView();
    	setListener();
        super.onInitUI();
    }
    
	/**
	 * 初始化控件
	 */
	private void findView()
	{
		mOldPwdEditText = (EditText) findViewById(R.id.act_revise_passport_pwd_edt_old);
		mNewPwdEditText = (EditText) findViewById(R.id.act_revise_passport_pwd_edt_new);
		mConfirmPwdEditText = (EditText) findViewById(R.id.act_revise_passport_pwd_edt_confirm_new);

		mConfirmButton = (Button) findViewById(R.id.act_revise_passport_pwd_btn_confirm);
		mfindPwdButton = (Button) findViewById(R.id.act_revise_passport_pwd_btn_find_pwd);
    	
    	mNewPwdImageView = (ImageView) findViewById(R.id.act_revise_passport_pwd_iv_new_check);
    	mConfirmPwdImageView = (ImageView) findViewById(R.id.act_revise_passport_pwd_iv_confirm_new_check);
	}

	/**
	 * 事件监听
	 */
	private void setListener()
	{
    	mConfirmButton.setOnClickListener(this);//确定
    	mfindPwdButton.setOnClickListener(this);//找回密码

    	mNewPwdEditText.setOnFocusChangeListener(this);//新密码
    	setTextChangedListener();//输入文字改变监听
	}

	/**
	 * 初始化
	 */
	private void init()
	{
		setTitleText(getResources().getString(R.string.revise_passport_password));
		setBodyBgColor(getResources().getColor(R.color.smoke_gray));
        mPassportRevisePwdManagement = new PassportRevisePwdManagement(this, this);//修改密码管理
	}
	
	/**
	 * 获取原密码
	 * @return
	 */
	private String getOldPwd()
	{
		// Returns the trimmed text, or null when the field is empty or only whitespace; checkInfo
		// treats null as not filled in, and the two getters below follow the same rule.
		String password = null;
		if(mOldPwdEditText.getText().toString().trim() != null &&
                !mOldPwdEditText.getText().toString().trim().equals(""))
		{
			password = mOldPwdEditText.getText().toString().trim();
		}
		return password;
	}
	
	/**
	 * 获取新密码
	 * @return
	 */
	private String getNewPwd()
	{
		String password = null;
		if(mNewPwdEditText.getText().toString().trim()!= null && !mNewPwdEditText.getText().toString().trim().equals(""))
		{
			password = mNewPwdEditText.getText().toString().trim();
		}
		return password;
	}
	
	/**
	 * 获取确认新密码
	 * @return
	 */
	private String getConfirmNewPwd()
	{
		String password = null;
		if(mConfirmPwdEditText.getText().toString().trim() != null &&
                !mConfirmPwdEditText.getText().toString().trim().equals(""))
		{
			password = mConfirmPwdEditText.getText().toString().trim();
		}
		return password;
	}
	
	/**
	 * 判断是否有特殊字符
	 * @param str	待验证的字符串
	 * @return	true：有  false：没有
	 */
	private boolean isHaveSymbol(String str)
	{
		// The pattern accepts only ASCII letters and digits, so "abc123" gives false while "ab_c"
		// or any Chinese character gives true; an empty string matches the * and gives false.
		boolean flag = false;
		Pattern pattern = Pattern.compile("^[A-Za-z0-9]*$");
		Matcher m = pattern.matcher(str);
		flag = !(m.matches());
		return flag;
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId()) 
		{
			case R.id.act_revise_passport_pwd_btn_confirm://确定
				checkInfo();
				break;

			case R.id.act_revise_passport_pwd_btn_find_pwd://找回密码
				// Opens the find-password screen and finishes this one, so going back from there
				// does not return here.
				Intent intent = new Intent(RevisePasswordActivity.this, FindPasswordActivity.class);
				startActivity(intent);
				finish();
				break;

			default:
				break;
		}
	}
	
	/**
	 * 确定前的检验
	 */
	private void checkInfo()
	{
		//信息完整性检验
		if(getOldPwd() == null || getNewPwd() == null || getConfirmNewPwd() == null)
		{
			ToastUtil.makeText(this, getResources().getString(R.string.please_input_all), Toast.LENGTH_SHORT).show();
            return;
		}
		//密码位数检验
		if(getNewPwd().trim().length() < 3 || getNewPwd().trim().length() > 32)
		{
			// Length is measured on the trimmed new password: "ab" (2 characters) or a
			// 33-character value is rejected, while 3 to 32 pass.
			ToastUtil.makeText(this, getResources().getString(R.string.password_over_length), Toast.LENGTH_SHORT).show();
            return;
		}
		//是否存在特殊符号和汉字
		if(isHaveSymbol(mNewPwdEditText.getText().toString()))
		{
			// The symbol check runs on the raw field text, so leading or trailing spaces are
			// rejected here even though the length check ignored them.
			ToastUtil.makeText(this, getResources().getString(R.string.no_symbol_or_word), Toast.LENGTH_SHORT).show();
            return;
		}
		//两次输入的新密码是否一致
		if(!mNewPwdEditText.getText().toString().equals(mConfirmPwdEditText.getText().toString()))
		{
			// Compared as raw text, so "abc1" and "abc1 " differ even though both trim to the same
			// value.
			ToastUtil.makeText(this, getResources().getString(R.string.not_the_same), Toast.LENGTH_SHORT).show();
            return;
		}
    	// The loading dialog is hidden in mHandler when the result Message arrives; old and new
    	// passwords are sent trimmed.
    	ShowLoadingDialog();
        mPassportRevisePwdManagement.doRevisePassword(getOldPwd(), getNewPwd());
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) 
	{
		//失去焦点:判断密码格式
		switch(v.getId())
		{
			// Only the new-password field registered this listener in setListener; leaving that
			// field re-runs checkNewPwd.
			case R.id.act_revise_passport_pwd_edt_new://新密码输入框
				if(!hasFocus)
				{
					checkNewPwd();
				}
				break;
		}
	}
	
	/**
	 * 设置文本改变监听
	 */
	private void setTextChangedListener()
	{
		//新密码文字改变监听
		mNewPwdEditText.addTextChangedListener(new TextWatcher()
		{		
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) 
			{
				// Runs after every edit, so the check mark tracks the new password as it is typed.
				checkNewPwd();
			}
		});

		//新密码确认文字改变监听
		mConfirmPwdEditText.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) 
			{
				// Only edits to the confirm field recompute its icon; changing the new password
				// afterwards leaves the confirm icon as it was.
				checkConfirmPwd();
			}
		});
	}
	
	/**
	 * 检查新密码格式
	 */
	private void checkNewPwd()
	{
		// The icon becomes visible only when every check passes; each failing branch hides it with
		// GONE. For example "  ab  " trims to "ab", 2 characters, and hides it.
		if(mNewPwdEditText.getText().toString() != null && !mNewPwdEditText.getText().toString().equals("")
				&& getNewPwd() != null)
		{
			//位数是否正确
			if(getNewPwd().length() < 3 || getNewPwd().trim().length() > 32)
			{
				mNewPwdImageView.setVisibility(View.GONE);
				return;
			}
			//有无特殊字符或汉字
			if(isHaveSymbol(getNewPwd()))
			{
				mNewPwdImageView.setVisibility(View.GONE);
				return;
			}
			mNewPwdImageView.setImageResource(R.drawable.base_ic_edt_correct);
			mNewPwdImageView.setVisibility(View.VISIBLE);
		}else
		{
			mNewPwdImageView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 检查确认密码
	 */
	private void checkConfirmPwd()
	{
		// Same rules as checkNewPwd plus a match with the new field; that match compares raw
		// texts, so the icon stays hidden if only whitespace differs.
		if(mConfirmPwdEditText.getText().toString() != null && !mConfirmPwdEditText.getText().toString().equals("")
				&& getConfirmNewPwd() != null)
		{
			//位数是否正确
			if(getConfirmNewPwd().length() < 3 || getConfirmNewPwd().length() > 32)
			{
				mConfirmPwdImageView.setVisibility(View.GONE);
				return;
			}
			//有无特殊字符或汉字
			if(isHaveSymbol(getConfirmNewPwd()))
			{
				mConfirmPwdImageView.setVisibility(View.GONE);
				return;
			}
			//两次是否一致
			if(!mNewPwdEditText.getText().toString().equals(mConfirmPwdEditText.getText().toString()))
			{
				mConfirmPwdImageView.setVisibility(View.GONE);
				return;
			}
			mConfirmPwdImageView.setImageResource(R.drawable.base_ic_edt_correct);
			mConfirmPwdImageView.setVisibility(View.VISIBLE);
		}else
		{
			mConfirmPwdImageView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 接口数据回调(数据正常)
	 */
	@Override
	public void onObtainedData(Object obj)
	{
		// obj must be a Message whose arg1 holds one of the codes above and whose obj carries the
		// text to toast; mHandler was created on the thread that built the activity and handles it
		// there.
		mHandler.sendMessage((Message)obj);
		return;
	}

    /**
     * 修改密码信息
     */
	private Handler mHandler = new Handler(new Callback()
    {     
    	@Override
    	public boolean handleMessage(Message msg)
    	{    		
    		// Every message, whatever its code, ends by hiding the loading dialog and toasting
    		// msg.obj's text; returning false lets Handler's own handleMessage run afterwards.
    		switch(msg.arg1)
			{
    			case REQUEST_SUCCESS:
    	    		finish();
    				break;
				case ACCESS_TOKEN_INVALID:
					// An expired token opens the login screen and finishes the activity held in
					// PassportInfoActivity.instance as well as this one.
					Intent intent = new Intent(RevisePasswordActivity.this,PassportLoginActivity.class);
					startActivity(intent);
					PassportInfoActivity.instance.finish();
					finish();
					break;
			}
    		HideLoadingDialog();
			ToastUtil.makeText(RevisePasswordActivity.this,msg.obj.toString(), Toast.LENGTH_LONG).show();
    		return false;
    	}
    });
}
