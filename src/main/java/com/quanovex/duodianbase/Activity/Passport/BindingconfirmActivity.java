/*
 * Shows whether the passport account has a phone or an email bound, and lets the user change or
 * remove that binding; the confirmType extra chooses which of the two. onInitData reads the type
 * and the current binding from PassportManagement, and onResume reads the binding again and calls
 * onReflashUI, which switches the tips, icon and buttons between the bound and unbound layouts.
 * The bind button opens the editor for that type. The unbind button opens a confirmation dialog
 * whose unbind action calls PassportBindingConfirmManagement.sendUnBind with mHandler. The handler
 * hides the loading dialog, updates state from msg.arg1 and shows msg.obj in a result dialog whose
 * OK button redraws the screen.
 */
package com.quanovex.duodianbase.Activity.Passport;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Tool.Passport.PassportBindingConfirmManagement;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;

@SuppressLint("HandlerLeak")
public class BindingconfirmActivity extends BaseActivity {

    public static final String KEY_BINDINFO = "bindInfo";

    /**
     * Intent extra key whose int value, PHONE_CODE or EMAIL_CODE, is read in onInitData to pick
     * the binding type.
     */
    public static final String KEY_CONFIRMTYPE = "confirmType";

    /**
     * 请求成功
     */
    public final static int REQUEST_SUCCESS = 101;
    /**
     * 请求失败
     */
    public final static int REQUEST_FAILED = 102;

    /**
     * 手机验证码
     */
    public final static int PHONE_CODE = 103;

    /**
     * 邮件验证码
     */
    public final static int EMAIL_CODE = 104;

    /**
     * msg.arg1 value for a rejected access token; the handler answers it by opening the login
     * screen.
     */
    public static final int ACCESS_TOKEN_INVALID = 301;

    /**
     * Stays 0 when the extra is absent, and 0 matches no branch in onReflashUI, the bind button or
     * the unbind type selection.
     */
    private int confirmType = 0;

    /**
     * Empty string means nothing is bound and selects the unbound layout in onReflashUI; equals is
     * called on it there, so it must never be null.
     */
    private String bindInfo = "";

    private LayoutInflater mInflater;

    private View mBodyView;

    private PassportBindingConfirmManagement management;

    private TextView tvTips1;
    private TextView tvTips2;
    private TextView tvInfo;
    private Button btnUnbind;
    private Button btnBind;
    private ImageView imageLogo;

    /**
     * Receives the unbind result from sendUnBind: msg.arg1 holds the status code and msg.obj the
     * text shown to the user.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            HideLoadingDialog();
            switch (msg.arg1) {
                case REQUEST_SUCCESS:
                    // Clearing the binding makes the onReflashUI call from the result dialog's OK
                    // button switch to the unbound layout.
                    bindInfo = "";
                    break;
                case ACCESS_TOKEN_INVALID:
                    Intent intent = new Intent(BindingconfirmActivity.this,
                            PassportLoginActivity.class);
                    startActivity(intent);
                    // Closes the info screen through its static instance as well as this one, so
                    // the login screen is left on top.
                    PassportInfoActivity.instance.finish();
                    finish();
                    break;
            }
            // Runs for every status, including failures, so msg.obj must be non-null in each
            // message.
            showResultDialog(msg.obj.toString());
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onInitUI() {
        super.onInitUI();
        // Created before the buttons are wired, because the unbind dialog calls
        // management.sendUnBind.
        management = new PassportBindingConfirmManagement(this);
        mInflater = getLayoutInflater();
        mBodyView = mInflater.inflate(R.layout.base_activity_binding_confirm_view, null);
        setBodyView(mBodyView);
        setBodyBgColor(getResources().getColor(R.color.smoke_gray));

        btnBind = (Button) findViewById(R.id.btn_bind_change);
        btnUnbind = (Button) findViewById(R.id.btn_unbind);
        tvTips1 = (TextView) findViewById(R.id.tv_tips1);
        tvTips2 = (TextView) findViewById(R.id.tv_tips2);
        tvInfo = (TextView) findViewById(R.id.tv_info);
        imageLogo = (ImageView) findViewById(R.id.image_state);

        // Opens the editor that matches the binding type and passes the same code as PROCESS_TYPE;
        // when confirmType is neither code, the click does nothing.
        btnBind.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmType == PHONE_CODE) {
                    Intent intent = new Intent();
                    intent.setClass(BindingconfirmActivity.this,
                            EditPassportInfoVerifyActivity.class);
                    intent.putExtra("PROCESS_TYPE", PHONE_CODE);
                    startActivity(intent);
                } else if (confirmType == EMAIL_CODE) {
                    Intent intent = new Intent();
                    intent.setClass(BindingconfirmActivity.this, EditPassportEmailActivity.class);
                    intent.putExtra("PROCESS_TYPE", EMAIL_CODE);
                    startActivity(intent);
                }

            }
        });

        // Unbinding never starts directly; it always goes through the confirmation dialog first.
        btnUnbind.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog();
            }
        });
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // Guards against a launch without extras, in which case confirmType keeps its default of
        // 0.
        if (getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().containsKey(KEY_CONFIRMTYPE)) {
            confirmType = getIntent().getExtras().getInt(KEY_CONFIRMTYPE);
        }

        if (confirmType == PHONE_CODE) {
            bindInfo = PassportManagement.getInstance().getPhone();
        } else if (confirmType == EMAIL_CODE) {
            bindInfo = PassportManagement.getInstance().getEmail();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each resume so that a phone or email changed in the editor screens is
        // shown on return.
        if (confirmType == PHONE_CODE) {
            bindInfo = PassportManagement.getInstance().getPhone();
        } else if (confirmType == EMAIL_CODE) {
            bindInfo = PassportManagement.getInstance().getEmail();
        }
        onReflashUI();
    }

    @Override
    public void onReflashUI() {
        super.onReflashUI();
        if (confirmType == PHONE_CODE) {
            btnBind.setText(getResources().getString(R.string.passport_bind_phone_change));
            setTitleText(getResources().getString(R.string.bind_phone));
            tvTips2.setText(getResources().getString(R.string.passport_bind_phone_tips2));

            if (!bindInfo.equals("")) {
                tvTips1.setText(getResources().getString(R.string.passport_bind_phone_tips1_bind));
                btnUnbind.setVisibility(View.VISIBLE);
                tvInfo.setVisibility(View.VISIBLE);
                tvInfo.setText(bindInfo);
                imageLogo.setImageResource(R.drawable.base_bind_phone);
                btnBind.setText(R.string.passport_bind_phone_change);

            } else {
                tvTips1.setText(getResources().getString(R.string.passport_bind_phone_tips1_unbind));
                tvInfo.setVisibility(View.GONE);
                btnUnbind.setVisibility(View.GONE);
                imageLogo.setImageResource(R.drawable.base_unbind_phone);
                btnBind.setText(R.string.passport_bind_phone_title);

            }
        }
        if (confirmType == EMAIL_CODE) {
            btnBind.setText(getResources().getString(R.string.passport_bind_email_change));
            setTitleText(getResources().getString(R.string.bind_email));
            tvTips2.setText(getResources().getString(R.string.passport_bind_email_tips2));

            if (!bindInfo.equals("")) {
                tvTips1.setText(getResources().getString(R.string.passport_bind_email_tips1_bind));
                btnUnbind.setVisibility(View.VISIBLE);
                tvInfo.setVisibility(View.VISIBLE);
                tvInfo.setText(bindInfo);
                imageLogo.setImageResource(R.drawable.base_bind_email);
                btnBind.setText(R.string.passport_bind_email_change);
            } else {
                tvTips1.setText(getResources().getString(R.string.passport_bind_email_tips1_unbind));
                tvInfo.setVisibility(View.GONE);
                btnUnbind.setVisibility(View.GONE);
                imageLogo.setImageResource(R.drawable.base_unbind_email);
                btnBind.setText(R.string.passport_bind_email_title);

            }
        }
    }

    /**
     * 展示解绑确认对话框
     */
    protected void showConfirmDialog() {
        final Dialog dialog = new Dialog(this, R.style.DarkBackgroundDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.base_msg_dialog);
        TextView textTitle = (TextView) dialog.findViewById(R.id.base_tv_dialog_title);
        textTitle.setText(getString(R.string.passport_bind_dialog_title));

        if (confirmType == PHONE_CODE) {
            TextView textContent = (TextView) dialog.findViewById(R.id.base_tv_dialog_msg);
            textContent.setText(getString(R.string.passport_bind_dialog_msg_phone));
        } else if (confirmType == EMAIL_CODE) {
            TextView textContent = (TextView) dialog.findViewById(R.id.base_tv_dialog_msg);
            textContent.setText(getString(R.string.passport_bind_dialog_msg_email));
        }

        dialog.show();
        Button okButton = (Button) dialog.findViewById(R.id.base_btn_ok);
        Button cancelButton = (Button) dialog.findViewById(R.id.base_btn_cancel);

        // The labels are swapped on purpose: cancelButton is labelled unbind and performs the
        // unbind, while okButton is labelled cancel and only dismisses the dialog.
        cancelButton.setText(getString(R.string.passport_bind_unbind));
        okButton.setText(getString(R.string.cancel));

        cancelButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The type string "phone" or "email" is passed to sendUnBind; it stays empty if
                // confirmType is neither code.
                String type = "";
                if (confirmType == PHONE_CODE) {
                    type = "phone";
                } else if (confirmType == EMAIL_CODE) {
                    type = "email";
                }
                // The result arrives later on mHandler, which hides the loading dialog that is
                // shown on the next line.
                management.sendUnBind(type, mHandler);
                ShowLoadingDialog();
                dialog.dismiss();
            }
        });
        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 展示结果对话框
     */
    protected void showResultDialog(String msg) {
        // Uses a different layout from the confirmation dialog, with its own view ids and a single
        // OK button.
        final Dialog dialog = new Dialog(this, R.style.DarkBackgroundDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog);
        TextView textTitle = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        textTitle.setText(getString(R.string.passport_bind_dialog_title));
        TextView textContent = (TextView) dialog.findViewById(R.id.tv_dialog_msg);
        textContent.setText(msg);

        dialog.show();
        Button okButton = (Button) dialog.findViewById(R.id.btn_ok);

        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Redrawing after dismissal applies any bindInfo change the handler made, such as
                // the clear on success.
                onReflashUI();
            }
        });
    }
}
