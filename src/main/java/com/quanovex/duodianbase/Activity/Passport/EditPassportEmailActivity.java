/*
 * Lets the user enter a new email address to bind, or to replace the current one. init shows the
 * current email from PassportManagement and picks the title to match, or hides the old-address row
 * when no email is set. Submit requires non-empty input in a valid email format and then calls
 * PassportBindEmailManagement.bindEmail while a loading dialog is shown. The management reports
 * back through onObtainedData with a Message, which is forwarded to mHandler. mHandler routes on
 * arg1: success opens EmailSendActivity with the typed address, failure shows a toast, and an
 * invalid token goes back to login.
 */
package com.quanovex.duodianbase.Activity.Passport;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.InterFace.IOnRequestListener;
import com.quanovex.duodianbase.Tool.Passport.PassportBindEmailManagement;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;
import com.lib.Tool.String.NullUtils;
import com.lib.Tool.String.RegularExpressionUtil;

public class EditPassportEmailActivity extends BaseActivity implements IOnRequestListener {


    /**
     * msg.arg1 values that mHandler expects from the email-binding request; any other value only
     * hides the loading dialog.
     */
    public static final int SUCCESS = 200;
    public static final int FAILED = 300;
    public static final int ACCESS_TOKEN_INVALID = 301;

    /**
     * 帧布局可用变量声明
     */
    private LayoutInflater mInflater;

    /**
     * xml布局文件
     */
    private View mBodyView;

    /**
     * 保存按钮的id
     */
    private final int SAVE_BUTTON_ID = 11111;

    /**
     * 旧邮箱信息文本框
     */
    private TextView mOldInfoTextView;

    /**
     * 输入信息文本框
     */
    private EditText mNewInfoEditText;

    /**
     * 提交按钮
     */
    private Button mSubmitButton;

    /**
     * 旧邮箱信息布局
     */
    private LinearLayout mOldInfoLayout;

    private PassportBindEmailManagement mPassportBindEmailManagement;

    @Override
    public void onInitUI() {
        mInflater = getLayoutInflater();
        mBodyView = mInflater.inflate(R.layout.base_edit_passport_email_view, null);
        // 将主要内容布局文件设置到BaseActivity的mBodyView群组内
        setBodyView(mBodyView);
        findView();
        init();
        setListener();
        super.onInitUI();
    }

    private void findView() {
        mOldInfoTextView = (TextView) findViewById(R.id.act_edit_passport_info_email_tv_old_phone);
        mNewInfoEditText = (EditText) findViewById(R.id.act_edit_passport_info_email_edt_new_phone);
        mSubmitButton = (Button) findViewById(R.id.act_edit_passport_info_email_btn_submit);
        mOldInfoLayout = (LinearLayout) findViewById(R.id.act_edit_passport_info_email_llyt_old_info_frame);
    }

    private void init() {
        setBodyBgColor(getResources().getColor(R.color.smoke_gray));
        String titlename = getResources().getString(R.string.bind_email);

        // The activity is passed as both arguments; as an IOnRequestListener it receives the
        // request result in onObtainedData.
        mPassportBindEmailManagement = new PassportBindEmailManagement(this, this);

        // A current email switches the title to revise_email and fills the old-address row; with
        // no email that row is hidden and the title stays bind_email.
        if (!NullUtils.isNull(PassportManagement.getInstance().getEmail())) {
            mOldInfoTextView.setText(PassportManagement.getInstance().getEmail());
            titlename = getResources().getString(R.string.revise_email);
        } else {
            mOldInfoLayout.setVisibility(View.GONE);
        }

        setTitleText(titlename);

        mNewInfoEditText.setHint(R.string.input_new_email);
    }

    private void setListener() {

        mSubmitButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // getInputInfo trims the text, so input made only of spaces counts as empty and
                // shows the prompt toast.
                if (getInputInfo() == null || getInputInfo().equals("")) {
                    ToastUtil.makeText(EditPassportEmailActivity.this, getResources().getString(R.string
                            .please_input_email), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    checkAndSubmit();
                    return;
                }
            }
        });

        SetBackBtnOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                EditPassportEmailActivity.this.finish();
            }
        });

    }

    private void checkAndSubmit() {
        // The format is checked before any request is made, and the loading dialog appears only
        // when a request is actually sent.
        if (RegularExpressionUtil.isEmail(getInputInfo())) {
            mPassportBindEmailManagement.bindEmail(getInputInfo());
            ShowLoadingDialog();
        } else {
            ToastUtil.makeText(this, getResources().getString(R.string.input_correct_email), Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * Returns the trimmed text, or "" when nothing is left after trimming.
     */
    private String getInputInfo() {
        if (mNewInfoEditText.getText().toString().trim() == null || mNewInfoEditText.getText().toString().trim().equals
                ("")) {
            return "";
        } else {
            return mNewInfoEditText.getText().toString().trim();
        }
    }

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            HideLoadingDialog();
            Intent mIntent = new Intent();
            switch (msg.arg1) {
                case SUCCESS:
                    mIntent.setClass(EditPassportEmailActivity.this, EmailSendActivity.class);
                    // The address is read from the field again when the result arrives, not saved
                    // at submit time, so it carries whatever the field holds then.
                    mIntent.putExtra(EmailSendActivity.NEW_EMAIL_KEY, getInputInfo());
                    startActivity(mIntent);
                    EditPassportEmailActivity.this.finish();
                    break;
                case FAILED:
                    ToastUtil.makeText(EditPassportEmailActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                case ACCESS_TOKEN_INVALID:
                    mIntent.setClass(EditPassportEmailActivity.this, PassportLoginActivity.class);
                    startActivity(mIntent);
                    // Closes the info screen through its static instance along with this one, so
                    // the login screen is left on top.
                    PassportInfoActivity.instance.finish();
                    EditPassportEmailActivity.this.finish();
                    ToastUtil.makeText(EditPassportEmailActivity.this, msg.obj.toString(), Toast.LENGTH_LONG).show();
                    break;
            }
            return false;
        }
    });

    @Override
    public void onObtainedData(Object _Data) {
        // The management must pass an android.os.Message or this cast throws; sending it through
        // mHandler runs handleMessage on the handler's looper thread.
        Message msg = (Message) _Data;
        mHandler.sendMessage(msg);
    }
}
