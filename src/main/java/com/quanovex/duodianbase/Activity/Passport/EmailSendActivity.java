/*
 * Shows the new email address from the NEW_EMAIL_KEY extra under the revise-email title, and
 * closes on the confirm button or the back key.
 */
package com.quanovex.duodianbase.Activity.Passport;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Activity.BaseActivity;

/**
 * 邮箱信息查看界面(绑定/修改)
 */
public class EmailSendActivity extends BaseActivity {

	/*---------------constant---------------*/
	
	//传递新的邮箱
	public static String NEW_EMAIL_KEY = "NEW_EMAIL_KEY" ;
	
	/*---------------UI---------------*/
	
	//视图Inflater
	private LayoutInflater mInflater ;
	
	//完成按钮
	private Button mConfirmButton ;
	
	//邮箱信息
	private TextView mEmailTextView ;
	
	
	/*---------------LifeCycle---------------*/
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public void onInitUI() {
		
		// The base setup runs first, then this layout is inflated straight into mLayout_body.
		super.onInitUI();
		
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE) ;
		
		mInflater.inflate(R.layout.base_email_send_view, mLayout_body) ;
		
		setTitleText(getResources().getString(R.string.revise_email)) ;
		
		mConfirmButton = (Button) findViewById(R.id.act_email_send_btn_confirm) ;
		
		mEmailTextView = (TextView) findViewById(R.id.act_email_send_tv_email) ;
		
		// If the extra is missing, getStringExtra returns null and the TextView shows empty text.
		mEmailTextView.setText(getIntent().getStringExtra(NEW_EMAIL_KEY)) ;
		
		mConfirmButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				finish();
			}
		});
	}
	
	
	@Override
	public void onInitData() {
		
		super.onInitData();
	}
	
	
	@Override
	public void onReflashUI() {
		
		super.onReflashUI();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		switch (keyCode)
		{
			// Back finishes the screen, and the break still passes the key on to super.onKeyDown.
			case KeyEvent.KEYCODE_BACK:
				
				finish();				
				
				break;

		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	
}
