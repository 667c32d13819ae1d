/*
 * Single-field editor that returns the edited value to its caller through setResult. The caller
 * passes PROCESS_TYPE and, for type 101, the current nickname in NICK_NAME; init fills the field
 * and sets the title from these. setSaveBtn adds a Save text button to the title bar. On save,
 * empty input shows a toast; for type 101, text with symbols or longer than num characters is
 * rejected, and otherwise the trimmed nickname is returned with RESULT_OK. The title-bar back
 * button and the hardware back key both return RESULT_CANCELED.
 */
package com.quanovex.duodianbase.Activity.Passport;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.DialogU.MyDialog;
import com.quadafen.appcompatreslib.View.DialogU.MyDialog.OnDialogBtnClickCallback;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.lib.Tool.Image.UnitConversion;
import com.lib.Tool.String.RegularExpressionUtil;

public class EditPassportInfoSimpleActivity extends BaseActivity {

	/**
	 * 标签 进行的是哪步操作
	 */
	public static final String PROCESS_TYPE = "PROCESS_TYPE";
	
	public static final String NICK_NAME = "NICK_NAME";

	/**
	 * 帧布局可用变量声明
	 */
	private LayoutInflater mInflater;

	/**
	 * xml布局文件
	 */
	private View mBodyView;

	private EditText mInfoEditText;

	/**
	 * 保存按钮的id
	 */
	private final int SAVE_BUTTON_ID = 11111;

	/**
	 * 保存按钮
	 */
	private TextView saveButton;
	
	/**
	 * Maximum nickname length, compared against the raw field length rather than the trimmed text.
	 */
	private int num = 16;

	@Override
	public void onInitUI() {
		mInflater = getLayoutInflater();
		mBodyView = mInflater.inflate(R.layout.base_edit_passport_info_simple_view, null);
		// 将主要内容布局文件设置到BaseActivity的mBodyView群组内
		setBodyView(mBodyView);
		findView();
		init();
		setSaveBtn();
		setListener();
		super.onInitUI();
	}

	private void findView() {
		mInfoEditText = (EditText) findViewById(R.id.act_passport_info_edt);
	}

	private void init() {
		setBodyBgColor(getResources().getColor(R.color.smoke_gray));
		// getExtras is dereferenced directly, so callers must start this screen with extras; a
		// missing PROCESS_TYPE gives 0, which leaves the field empty and the title unset.
		int flag = getIntent().getExtras().getInt(PROCESS_TYPE, 0);
		switch (flag) {
		case 101:
			mInfoEditText.setText(getIntent().getExtras().getString(NICK_NAME));
			setTitleText(getResources().getString(R.string.nick_name));
			break;
		}
	}

	private void setSaveBtn() {
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		saveButton = new TextView(this);
		saveButton.setLayoutParams(params);
		// Adds 10 dp of left padding, converted to pixels for the current screen density.
		saveButton.setPadding(UnitConversion.dip2px(this, 10), 0, 0, 0);
		saveButton.setGravity(Gravity.CENTER);
		// The alpha byte 00 makes the background fully transparent, so the title bar shows through
		// the button.
		saveButton.setBackgroundColor(Color.parseColor("#00ffffff"));
		saveButton.setText(getResources().getString(R.string.save));
		saveButton.setTextAppearance(this, R.style.TitleBtnText);
		saveButton.setId(SAVE_BUTTON_ID);
		setTitleRightButton(saveButton);
	}

	private void setListener() {

		saveButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (getInputText() == null || getInputText().equals("")) {
					ToastUtil.makeText(EditPassportInfoSimpleActivity.this, getResources().getString(R.string.not_null),
							Toast.LENGTH_SHORT).show();
					return;
				}
				// PROCESS_TYPE is read from the intent again on each save.
				checkAndSubmit(getIntent().getExtras().getInt(PROCESS_TYPE, 0));
			}
		});

		SetBackBtnOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				EditPassportInfoSimpleActivity.this.setResult(RESULT_CANCELED, intent);
				EditPassportInfoSimpleActivity.this.finish();
			}
		});
	}

	private void checkAndSubmit(int flag) {
		Intent intent = new Intent();

		switch (flag) {
		case 101:
			if (RegularExpressionUtil.isHaveSymbol(getInputText())) {
				ToastUtil.makeText(this, getResources().getString(R.string.no_symbol), Toast.LENGTH_SHORT).show();
				return;
			} else if(mInfoEditText.getText().length() > num){
				showDialog();
				return;
			} else {
				intent.putExtra(NICK_NAME, getInputText());
				break;
			}
		// Any type other than 101 sets intent to null, so nothing is returned and the screen stays
		// open.
		default:
			intent = null;
		}

		if (intent != null) {
			setResult(RESULT_OK, intent);
			finish();
		}

	}

	/**
	 * 获得输入的文字
	 */
	private String getInputText() {
		if (mInfoEditText.getText().toString().trim() == null || mInfoEditText.getText().toString().trim().equals("")) {
			return "";
		} else {
			return mInfoEditText.getText().toString().trim();
		}
	}
	
	private void showDialog(){
		// The dialog only informs the user; its callback does nothing and the text stays in the
		// field for editing.
		MyDialog.showOK(EditPassportInfoSimpleActivity.this, getString(R.string.tips), getString(R.string.limited_word),
				new OnDialogBtnClickCallback() {
					@Override
					public void onCallback() {
						
					}
				}, false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key so the caller always receives RESULT_CANCELED with an empty
		// intent; all other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			EditPassportInfoSimpleActivity.this.setResult(RESULT_CANCELED, intent);
			EditPassportInfoSimpleActivity.this.finish();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}
}
