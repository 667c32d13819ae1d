/*
 * Shows the signed-in account's profile and lets the user edit the nickname, sex and organization
 * here, while the other rows open separate screens. Every value shown comes from the shared
 * PassportInfo held by PassportManagement, and loadData redraws all rows from it. An edit clones
 * that object into mOldPassportInfo, writes the new value into the shared object, redraws, and
 * calls doRevisePersonalInfo. The result returns through onObtainedData as a Message, and mHandler
 * handles it on the main thread; when arg1 is FAILED it restores the clone. onResume applies a
 * pending organization choice, then redraws and requests user info unless a submit is in flight.
 */
package com.quanovex.duodianbase.Activity.Passport;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Activity.vip.VipDetailActivity;
import com.quanovex.duodianbase.InterFace.IOnRequestListener;
import com.quanovex.duodianbase.Tool.Credit.CreditManagement;
import com.quanovex.duodianbase.Tool.Passport.PassportInfoManagement;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;
import com.quanovex.duodianbase.Tool.vip.VipManager;
import com.quanovex.duodianbase.obj.OrganizationNode;
import com.quanovex.duodianbase.obj.PassportInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lib.Tool.Image.BitmapUtil;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.String.NullUtils;

import java.io.File;

/**
 * 账户信息
 */
public class PassportInfoActivity extends BaseActivity implements IOnRequestListener {
    public final static String PASSPORT_INFO_KEY = "PASSPORT_INFO_KEY";
    /**
     * Points at the live screen from onInitUI until onDestroy, and is null at all other times.
     */
    public static Activity instance;
    /**
     * These codes serve as the startActivityForResult request code, as the PROCESS_TYPE or
     * confirmType extra, and as the kind passed to doRevisePersonalInfo; LOGOUT_CODE is also
     * matched as a Message what in mHandler.
     */
    public static final int NICK_NAME_CODE = 101;
    public static final int ORGANIZATION_CODE = 102;
    public static final int PHONE_CODE = 103;
    public static final int EMAIL_CODE = 104;
    public static final int SEX_CODE = 105;
    public static final int PASSWORD_CODE = 106;
    public static final int LOGOUT_CODE = 107;
    public static final int AVATAR_CODE = 100;
    /**
     * 正在提交数据
     */
    private boolean isSubmiting = false;
    private LayoutInflater mInflater;
    private View mBodyView;
    private View mAccountLineView;
    private View mNameLineView;
    private View mVipLineView;
    private View mSexLineView;
    private View mOrganizationLineView;
    private View mPhoneLineView;
    private View mEmailLineView;
    private View mPasswordLineView;
    private View mAvatarLineView;

    private TextView mAvatarTextView;
    private TextView mAccountTitleTextView;
    private TextView mNameTitleTextView;
    private TextView mSexTitleTextView;
    private TextView mPhoneTitleTextView;
    private TextView mEmailTitleTextView;
    private TextView mPasswordTitleTextView;
    private TextView btnDeleteAccount;

    private SimpleDraweeView mAvatarImageView;
    private TextView mAccountTextView;
    private TextView mNameTextView;
    private TextView mVIPTextView;
    private TextView mSexTextView;
    private TextView mOrganizationTextView;
    private TextView mLogOutTextView;
    private TextView mPhoneTextView;
    private TextView mEmailTextView;

    /**
     * Rebuilt with a fresh layout each time setSexDialog runs, so the radio buttons never keep an
     * earlier checked state.
     */
    private Dialog mSexDialog;
    private RadioButton maleButton;
    private RadioButton femaleButton;
    private PassportInfoManagement mPassportInfoManagement;
    /**
     * Snapshot taken just before each local edit (nickname, sex or organization) so that mHandler
     * can put it back when the server reports FAILED.
     */
    private PassportInfo mOldPassportInfo;
    /**
     * Holds the code of the last row tapped that sets it; only the nickname, phone and email rows
     * assign it.
     */
    public int requestCode;

    /**
     * Builds the screen in a fixed order: findView needs the inflated body set first, and init
     * must create mPassportInfoManagement before onResume uses it.
     */
    @Override
    public void onInitUI() {
        mInflater = getLayoutInflater();
        mBodyView = mInflater.inflate(R.layout.base_passport_info_view, null);
        setBodyView(mBodyView);
        findView();
        init();
        setListener();
        instance = this;
        super.onInitUI();
    }

    /**
     * Re-checks the login state every time the screen comes to the front, which also happens after
     * returning from any of the editor screens opened below.
     */
    @Override
    protected void onResume() {
        LogDebug.v("PassportInfoActivity>>onResume");
        PassportManagement.getInstance().checkStatus(new PassportManagement.PassportStatusObserver() {
            @Override
            public void offline(PassportInfo info) {
                // A logged-out passport has nothing to show, so the screen simply closes.
                finish();
            }

            @Override
            public void online(PassportInfo info) {
                // Runs before the isSubmiting test because it may set that flag: when a pending
                // company exists, the reload and fetch below are skipped and the locally applied
                // company stays on screen.
                setOrganization();
                // While a submit is in flight the locally changed values stay on screen;
                // onObtainedData clears the flag when the reply arrives.
                if (!isSubmiting) {
                    loadData();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The user info request is delayed 500 ms after the redraw from cached
                            // data; its reply comes back through onObtainedData like every other
                            // request.
                            mPassportInfoManagement.getUserInfo();
                        }
                    }, 500);

                }
            }
        });
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Clearing the static reference stops it from outliving the activity.
        instance = null;
        super.onDestroy();
    }

    /**
     * SUCCESS and FAILED are compared with msg.arg1, while SUCCESS_RELOAD_DATA and
     * ACCESS_TOKEN_INVALID are compared with msg.what.
     */
    public static final int SUCCESS = 200;
    /**
     * 成功并重新加载数据
     */
    public static final int SUCCESS_RELOAD_DATA = 201;
    public static final int FAILED = 300;
    public static final int ACCESS_TOKEN_INVALID = 301;
    /**
     * Every message first hides the loading dialog. A what of 201 redraws, 301 opens login, closes
     * and shows msg.obj, and 107 (logout) broadcasts and closes only when arg1 is SUCCESS but
     * shows msg.obj in both cases. Any other what, such as 105 for sex, does nothing on SUCCESS,
     * rolls back on FAILED, and calls onReflashUI for any other arg1.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            HideLoadingDialog();
            switch (msg.what) {
                case SUCCESS_RELOAD_DATA:
                    loadData();
                    break;
                case ACCESS_TOKEN_INVALID:
                    Intent reLogin = new Intent(PassportInfoActivity.this, PassportLoginActivity.class);
                    startActivity(reLogin);
                    finish();
                    ToastUtil.makeText(PassportInfoActivity.this, msg.obj.toString(), Toast.LENGTH_LONG).show();
                    break;
                case LOGOUT_CODE:
                    // The broadcast tells other parts of the app that logout finished; the screen
                    // then closes because no account is left to show.
                    if (msg.arg1 == SUCCESS) {
                        Intent intent = new Intent("lib.broadcastactions.BASE_PASSPORT_LOGOUT_SUCCEED");
                        mContext.sendBroadcast(intent);
                        finish();
                    }
                    ToastUtil.makeText(PassportInfoActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();

                    break;
                default:
                    if (msg.arg1 == SUCCESS) {
                        // 成功时无需处理
                    } else if (msg.arg1 == FAILED) {
                        //还原数据
                        PassportManagement.getInstance().updateInfoWithoutNotify(mOldPassportInfo);
                        loadData();
                        //消息提示
                        ToastUtil.makeText(PassportInfoActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    } else {
                        onReflashUI();
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well; for this plain
            // Handler that method does nothing.
            return false;
        }
    });


    private void findView() {
        mAvatarLineView = findViewById(R.id.act_passport_info_llyt_avatar);//头像
        mAccountLineView = findViewById(R.id.act_passport_info_llyt_account);//账号
        mNameLineView = findViewById(R.id.act_passport_info_llyt_name);//昵称
        mVipLineView = findViewById(R.id.act_passport_info_llyt_vip);//vip
        mSexLineView = findViewById(R.id.act_passport_info_llyt_sex);//性别
        mOrganizationLineView = findViewById(R.id.act_passport_info_llyt_organization);//公司信息
        mPhoneLineView = findViewById(R.id.act_passport_info_llyt_phone_num);//手机号
        mEmailLineView = findViewById(R.id.act_passport_info_llyt_email);//邮箱
        mPasswordLineView = findViewById(R.id.act_passport_info_llyt_revise_password);//修改密码
        mAvatarTextView = (TextView) findViewById(R.id.act_passport_info_tv_avatar_title);
        mAccountTitleTextView = (TextView) findViewById(R.id.act_passport_info_tv_account_title);
        mNameTitleTextView = (TextView) findViewById(R.id.act_passport_info_tv_name_title);
        mSexTitleTextView = (TextView) findViewById(R.id.act_passport_info_tv_sex_title);
        mPhoneTitleTextView = (TextView) findViewById(R.id.act_passport_info_tv_phone_num_title);
        mEmailTitleTextView = (TextView) findViewById(R.id.act_passport_info_tv_email_title);
        mPasswordTitleTextView = (TextView) findViewById(R.id.act_passport_info_tv_revise_password_title);

        mAvatarImageView = (SimpleDraweeView) findViewById(R.id.act_passport_info_iv_avatar);
        mAccountTextView = (TextView) findViewById(R.id.act_passport_info_tv_account);
        mNameTextView = (TextView) findViewById(R.id.act_passport_info_tv_name);
        mVIPTextView = (TextView) findViewById(R.id.act_passport_info_tv_vip);
        mSexTextView = (TextView) findViewById(R.id.act_passport_info_tv_sex);
        mOrganizationTextView = (TextView) findViewById(R.id.act_passport_info_tv_organization);
        mLogOutTextView = (TextView) findViewById(R.id.act_passport_info_tv_log_out);
        mPhoneTextView = (TextView) findViewById(R.id.act_passport_info_tv_phone_num);
        mEmailTextView = (TextView) findViewById(R.id.act_passport_info_tv_email);
        btnDeleteAccount = (TextView) findViewById(R.id.btn_delete_account);
    }

    /**
     * Wires each row to its action. Only the nickname row uses startActivityForResult; the other
     * editors are plain launches, and their changes show up through the reload in onResume.
     */
    private void setListener() {

        mNameLineView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                requestCode = NICK_NAME_CODE;
                Intent intent = new Intent();
                intent.setClass(PassportInfoActivity.this,
                        EditPassportInfoSimpleActivity.class);
                // The editor reads the kind of edit from PROCESS_TYPE and the current value from
                // NICK_NAME.
                intent.putExtra("PROCESS_TYPE", requestCode);
                intent.putExtra("NICK_NAME",
                        "" + PassportManagement.getInstance().getNickName());
                startActivityForResult(intent, requestCode);

            }
        });

        mVipLineView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(PassportInfoActivity.this, VipDetailActivity.class);
                startActivity(intent);
            }
        });

        mSexLineView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setSexDialog();
            }
        });

        mOrganizationLineView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(PassportInfoActivity.this,
                        MyOrganizationActivity.class);
                startActivity(intent);
            }
        });

        mPhoneLineView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String phone = PassportManagement.getInstance().getPhone();
                Intent intent = new Intent();
                // A non-blank phone opens the confirmation screen for an existing binding; a null,
                // empty or all-space value opens the verify screen to bind a new number.
                if (phone != null && !phone.trim().equals("")) {
                    requestCode = PHONE_CODE;
                    intent.setClass(PassportInfoActivity.this,
                            BindingconfirmActivity.class);
                    intent.putExtra("confirmType",
                            requestCode);
                } else {
                    intent.setClass(PassportInfoActivity.this,
                            EditPassportInfoVerifyActivity.class);
                    intent.putExtra("PROCESS_TYPE",
                            PHONE_CODE);
                }
                startActivity(intent);
            }
        });

        mEmailLineView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String email = PassportManagement.getInstance().getEmail();
                Intent intent = new Intent();
                // The email row follows the same rule as the phone row: non-blank goes to
                // confirmation, blank goes to EditPassportEmailActivity.
                if (email != null && !email.trim().equals("")) {
                    requestCode = EMAIL_CODE;
                    intent.setClass(PassportInfoActivity.this,
                            BindingconfirmActivity.class);
                    intent.putExtra("confirmType",
                            requestCode);
                } else {
                    intent.setClass(PassportInfoActivity.this,
                            EditPassportEmailActivity.class);
                    intent.putExtra("PROCESS_TYPE",
                            EMAIL_CODE);
                }
                startActivity(intent);
            }
        });

        mPasswordLineView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(PassportInfoActivity.this,
                        RevisePasswordActivity.class);
                startActivity(intent);
            }
        });

        mLogOutTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Logout is started only from the confirm dialog's OK button, never directly from
                // this tap.
                showConfirmDialog();

            }

        });

        btnDeleteAccount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(PassportInfoActivity.this, DeleteAccountActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Asks for confirmation before logging out. On OK it starts the request and shows the loading
     * dialog, which mHandler hides when the LOGOUT_CODE reply arrives; Cancel only closes the
     * dialog.
     */
    protected void showConfirmDialog() {
        final Dialog dialog = new Dialog(this, R.style.DarkBackgroundDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.base_msg_dialog);
        TextView titleText = (TextView) dialog
                .findViewById(R.id.base_tv_dialog_title);
        titleText.setText(getString(R.string.confirm_log_out));
        TextView msgText = (TextView) dialog
                .findViewById(R.id.base_tv_dialog_msg);
        msgText.setText(getString(R.string.confirm_log_out_tips));
        dialog.show();
        // The buttons can be looked up after show because they exist once setContentView has
        // inflated the layout.
        Button btnOk = (Button) dialog.findViewById(R.id.base_btn_ok);
        Button btnCancel = (Button) dialog.findViewById(R.id.base_btn_cancel);
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPassportInfoManagement.doLogout();
                ShowLoadingDialog();
                dialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
    }

    private void init() {
        setTitleText(getResources().getString(R.string.personal_info));
        setBodyBgColor(getResources().getColor(R.color.smoke_gray));
        // This activity is passed as the IOnRequestListener, so every reply from the management
        // object arrives in onObtainedData.
        mPassportInfoManagement = new PassportInfoManagement(PassportInfoActivity.this, this);


    }

    /**
     * Fills every row from the cached passport data and the stored credit record. A field with
     * content is drawn in text_gray_2_1, and an empty one shows a default string in Deep_orange.
     * It is called after each local edit, after a rollback, and on resume.
     */
    private void loadData() {
        if (!NullUtils.isNull(PassportManagement.getInstance().getPericon())) {
            try {
                String url = PassportManagement.getInstance().getPericon();
                Uri uri;
                // When a pericon URL exists, a local pericon.jpg in the person icon folder is
                // shown in preference to the URL; the URL is used only when that file is absent.
                File file = new File(BitmapUtil.PersonIconDir + "pericon.jpg");
                if (file.exists()) {
                    uri = Uri.fromFile(file);
                } else {
                    uri = Uri.parse(url);
                }
                mAvatarImageView.setImageURI(uri);
            } catch (Exception e) {
            }
        } else {
            // Without a pericon the avatar falls back to a gender icon: "F" gives the female icon,
            // and any other value or an empty value gives the male one.
            if (!NullUtils.isNull(PassportManagement.getInstance().getSex())) {
                if (PassportManagement.getInstance().getSex()
                        .equals("F")) {
                    setAvatarFemale();
                } else {
                    setAvatarMale();
                }
            } else {
                setAvatarMale();
            }

        }
        if (!NullUtils.isNull(PassportManagement.getInstance().getNickName())) {
            mNameTextView.setText(PassportManagement.getInstance().getNickName());
            mNameTextView.setTextColor(getResources().getColor(R.color.text_gray_2_1));
        } else {
            mNameTextView.setText(getResources().getString(R.string.default_name));
            mNameTextView.setTextColor(getResources().getColor(R.color.Deep_orange));
        }

        if (!NullUtils.isNull(PassportManagement.getInstance().getUserName())) {
            mAccountTextView.setText(PassportManagement.getInstance().getUserName());
        } else {
            mAccountTextView.setText(getResources().getString(R.string.default_account));
        }

        // The VIP icon comes from the stored credit level through VipManager; the row keeps its
        // icon unchanged when no credit record is stored.
        if (CreditManagement.getInstance().findCreditFromDb() != null) {
            int level = CreditManagement.getInstance().findCreditFromDb().getLevel();
            Drawable d = ContextCompat.getDrawable(mContext, VipManager.getVipIconResid(level));
            // setCompoundDrawables draws using the drawable's bounds, so they are set from its
            // minimum size first.
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            mVIPTextView.setCompoundDrawables(null, null, d, null);
        }


        if (!NullUtils.isNull(PassportManagement.getInstance().getSex())) {
            mSexTextView.setTextColor(getResources().getColor(R.color.text_gray_2_1));
            // Only "M" and "F" map to labels; any other non-empty code shows the unknown text in
            // orange. The null check above keeps this string switch from receiving null.
            switch (PassportManagement.getInstance().getSex()) {
                case "M":
                    mSexTextView.setText(R.string.male);

                    break;
                case "F":
                    mSexTextView.setText(R.string.female);

                    break;
                default:
                    mSexTextView.setText(getResources().getString(R.string.gender_unknown));
                    mSexTextView.setTextColor(getResources().getColor(R.color.Deep_orange));
                    break;
            }

        } else {
            mSexTextView.setText(getResources().getString(R.string.gender_unknown));
            mSexTextView.setTextColor(getResources().getColor(R.color.Deep_orange));
        }

        if (!NullUtils.isNull(PassportManagement.getInstance().getCompany())) {
            mOrganizationTextView.setText(PassportManagement.getInstance().getCompany());
            mOrganizationTextView.setTextColor(getResources().getColor(R.color.text_gray_2_1));
        } else {
            mOrganizationTextView.setText(getResources().getString(R.string.default_organization));
            mOrganizationTextView.setTextColor(getResources().getColor(R.color.Deep_orange));
        }

        if (!NullUtils.isNull(PassportManagement.getInstance().getPhone())) {
            mPhoneTextView.setText(PassportManagement.getInstance().getPhone());
            mPhoneTextView.setTextColor(getResources().getColor(R.color.text_gray_2_1));
        } else {
            mPhoneTextView.setText(getResources().getString(R.string.default_phone));
            mPhoneTextView.setTextColor(getResources().getColor(R.color.Deep_orange));
        }

        if (!NullUtils.isNull(PassportManagement.getInstance().getEmail())) {
            mEmailTextView.setText(PassportManagement.getInstance().getEmail());
            mEmailTextView.setTextColor(getResources().getColor(R.color.text_gray_2_1));
        } else {
            mEmailTextView.setText(getResources().getString(R.string.default_email));
            mEmailTextView.setTextColor(getResources().getColor(R.color.Deep_orange));

        }

    }

    private void setAvatarMale() {
        mAvatarImageView.setActualImageResource(R.drawable.base_icon_male);
    }

    private void setAvatarFemale() {
        mAvatarImageView.setActualImageResource(R.drawable.base_icon_female);
    }

    /**
     * Only the nickname editor's result is handled. Because onActivityResult runs before onResume,
     * setting isSubmiting here makes that onResume skip its reload while the new nickname is being
     * submitted.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case NICK_NAME_CODE:
                setNickName(resultCode, data);
                if (resultCode == RESULT_OK) {
                    isSubmiting = true;
                }
                break;
        }
    }

    /**
     * Checking either radio button clones the current info, writes "M" or "F", redraws, submits
     * the change with SEX_CODE and closes the dialog.
     */
    private void setSexDialog() {
        View dialog_view;
        mSexDialog = new Dialog(this, R.style.NoTitleDialog);
        dialog_view = mInflater.inflate(R.layout.base_select_sex_dialog_view,
                null);
        RadioGroup mChooseSexRadioGroup = (RadioGroup) dialog_view.findViewById(R.id.choose_sex_radioGroup);
        maleButton = (RadioButton) dialog_view
                .findViewById(R.id.choose_sex_rbtn_male);
        femaleButton = (RadioButton) dialog_view
                .findViewById(R.id.choose_sex_rbtn_female);
        maleButton
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // The clone must be taken before setSex so that a FAILED reply can restore
                        // the earlier value.
                        mOldPassportInfo = PassportManagement.getInstance().getPassportInfo().clone();
                        PassportManagement.getInstance().getPassportInfo().setSex("M");
                        loadData();
                        Log.v("---------",mOldPassportInfo.toString());
                        Log.v("---------",PassportManagement.getInstance().getPassportInfo().toString());
                        mPassportInfoManagement.doRevisePersonalInfo(PassportManagement.getInstance().getPassportInfo(), SEX_CODE);
                        mSexDialog.dismiss();
                    }
                });

        femaleButton
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {

                        mOldPassportInfo = PassportManagement.getInstance().getPassportInfo().clone();
                        PassportManagement.getInstance().getPassportInfo().setSex("F");
                        loadData();
                        mPassportInfoManagement.doRevisePersonalInfo(PassportManagement.getInstance().getPassportInfo(), SEX_CODE);
                        mSexDialog.dismiss();
                    }
                });
        mSexDialog.setContentView(dialog_view);
        mSexDialog.show();
    }

    /**
     * Takes the new nickname from the result's NICK_NAME extra only when the editor returned
     * RESULT_OK.
     */
    private void setNickName(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            mOldPassportInfo = PassportManagement.getInstance().getPassportInfo().clone();
            PassportManagement.getInstance().getPassportInfo().setNickName(data.getStringExtra("NICK_NAME"));
            loadData();
            mPassportInfoManagement.doRevisePersonalInfo(PassportManagement.getInstance().getPassportInfo(), NICK_NAME_CODE);
        }
    }

    /**
     * A company picked on another screen waits on the shared PassportInfo as a not-yet-submitted
     * node. When one is present, its name and aid are copied into the profile, the pending node is
     * cleared so that the next onResume does not submit it again, and the change is sent with
     * ORGANIZATION_CODE.
     */
    private void setOrganization() {
        OrganizationNode companyNode = PassportManagement.getInstance().getPassportInfo().getCompanyNotSubimt();
        if (companyNode != null) {
            isSubmiting = true;
            mOldPassportInfo = PassportManagement.getInstance().getPassportInfo().clone();
            PassportManagement.getInstance().getPassportInfo().setCompany(companyNode.getName());
            PassportManagement.getInstance().getPassportInfo().setCompanyId(companyNode.getAid());
            PassportManagement.getInstance().getPassportInfo().setCompanyNotSubimt(null);
            loadData();
            mPassportInfoManagement.doRevisePersonalInfo(PassportManagement.getInstance().getPassportInfo(), ORGANIZATION_CODE);
        }

    }


    /**
     * Any reply ends the submitting state; the object is cast to a Message and posted, so mHandler
     * handles it on the thread that created it.
     */
    @Override
    public void onObtainedData(Object object) {
        isSubmiting = false;
        mHandler.sendMessage((Message) object);
    }


}
