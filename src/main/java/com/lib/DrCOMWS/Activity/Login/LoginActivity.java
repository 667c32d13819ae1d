/*
 * Drives the network-login screen: it fills a username/password form from the accounts stored for
 * the current Wi-Fi SSID, lets the user pick a carrier and an optional automatic sign-out time,
 * and hands an encoded UserInfo to LoginManagement.login2. Results come back on mHandlerLogin. A
 * broadcast receiver reloads the data and redraws the form whenever connectivity changes, and it
 * shows a sticky banner when Wi-Fi is turned off or joins a network. The shared userInfo field is
 * the hinge: onInitData loads it, onReflashUI copies it into the widgets, and GetUserInfo rebuilds
 * it from them before every save or login.
 */
package com.lib.DrCOMWS.Activity.Login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.DialogU.MyDialog;
import com.quanovex.duodianbase.Activity.webview.WebviewOptActivity;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.Tool.Help.HelpManager;
import com.quanovex.duodianbase.Tool.TimerSignOut.TimerSignOutManager;
import com.quanovex.duodianbase.View.NumberPickerView;
import com.quanovex.duodianbase.View.TimeUtils;
import com.gitonway.lee.niftynotification.lib.Configuration;
import com.gitonway.lee.niftynotification.lib.Effects;
import com.gitonway.lee.niftynotification.lib.NiftyNotificationView;
import com.lib.DrCOMWS.Activity.BaseActivity;
import com.lib.DrCOMWS.Adapter.LoginAdapter;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.Login.LoginManagement;
import com.lib.DrCOMWS.View.Controls.LoginKinds.ServiceKindsManagement;
import com.lib.DrCOMWS.View.Controls.LoginKinds.ServiceKindsOnSelectedListener;
import com.lib.drcomws.dial.Obj.ServiceKindInfo;
import com.lib.DrCOMWS.obj.UserInfo;
import com.lib.Tool.Des.DES_Tool;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.Net.NetStatusTool;
import com.lib.Tool.SPUtils;
import com.lib.drcomws.dial.Obj.AuthProtocolInfo;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Screen whose controls and receiver are wired up in onInitUI and onCreate, and whose contents are
 * loaded in onInitData and drawn in onReflashUI.
 */
public class LoginActivity extends BaseActivity {

    public static final String TAG = "LoginActivity";
    private final int FROMMAIN_ID = 10;
    /**
     * Pixel gap between items of the saved-user Gallery, passed to setSpacing in onInitUI.
     */
    private final int GALLRY_SPCING = 30;

    /****** UI控件 Start ******/
    private LinearLayout layoutServiceKinds;
    private EditText editUserName, editUserPsd;
    private GroupReceiver mGroupReceiver;
    private CheckBox autoLoginCB, rememberPsdCB, login_cb_setsignout;
    private Button btnLogin, btnCantLogin, btnSkipLogin;
    private ImageView mShowUsers;
    private ImageView mImageViewSeepw;
    private Gallery mGallery;
    private LoginAdapter adapter;
    private TextView mServiceKindTv;
    private NumberPickerView mPickerViewH, mPickerViewM;
    private TextView tv_setsignout_hour, tv_setsignout_minute;
    private LinearLayout ll_calendarview;
    private LinearLayout mll;
    private NiftyNotificationView niftyNotificationView;
    private Effects mEffect;
    /****** UI控件 End ******/

    /***** 其他中间变量 Start ******/
    private LoginManagement mloginManagement;
    /**
     * The account the form currently reflects. It is replaced wholesale by getLoginUsers, by a
     * Gallery pick and by GetUserInfo, never edited field by field from the UI.
     */
    private UserInfo userInfo = new UserInfo();
    /**
     * Static copy of the sign-out checkbox state, written each time GetUserInfo runs, so other
     * classes can read it after this screen is gone.
     */
    public static boolean isLogoutChecked = false;
    /**
     * This one list instance is handed to LoginAdapter, so it is only cleared and refilled, never
     * reassigned; a new list would leave the Gallery showing stale rows.
     */
    private List<UserInfo> mUserInfoList = new ArrayList<UserInfo>();
    /**
     * Carrier entries shared by the carrier selector UI and GetUserInfo. At most one is expected
     * to be selected, and GetUserInfo takes the last selected one it meets.
     */
    private List<ServiceKindInfo> mServiceList = new ArrayList<ServiceKindInfo>();
    private LayoutInflater inflater;
    private CheckBox agreeSafetyCB;

    private AnimationDrawable _animaition;
    private ImageView _imageView1;

    private ServiceKindsManagement serviceKindsManagement;
    /**
     * The first NETWORK_STATE_CHANGED_ACTION delivery after registration is skipped, so no banner
     * appears just for opening the screen.
     */
    private boolean isFirstEntry = true;
    /**
     * Gate checked by the receiver before it shows the network-changed banner. showNotification
     * clears it while it builds or updates the banner and sets it again at the end.
     */
    private boolean mSyncFlag = true;  //同步标志位
    /**
     * True only when the school info carries a non-empty disclaimer URL. In that case the
     * agreement row is shown and Login refuses to proceed until the box is ticked.
     */
    private boolean isSafeCheckEnabled = false;

    /***** 其他中间变量 End ******/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        initReceiver();
    }

    @Override
    public void onInitUI() {
        super.onInitUI();
        //1.加载登录主视图
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.login_view, mLayout_body);
        setTitleText(getResources().getString(R.string.Login));

        //2.初始化Controller对象
        mloginManagement = new LoginManagement(LoginActivity.this);

        //3. 安全设置
        //3.1 判空
        String url = DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.disclaimerurl;
        // A null or empty disclaimer URL leaves the agreement row hidden and the check off.
        if (null != url && url.length() != 0) {
            this.isSafeCheckEnabled = true;
        }

        agreeSafetyCB = (CheckBox) findViewById(R.id.login_accept);
        if (this.isSafeCheckEnabled) {
            View accept_view = findViewById(R.id.accept_view);
            accept_view.setVisibility(View.VISIBLE);
            // Persists the agreement tick right away, so onReflashUI can restore it the next time
            // the form is drawn.
            agreeSafetyCB.setOnCheckedChangeListener((compoundButton, b) -> {
                SPUtils.put(LoginActivity.this, "key_agree_safety", agreeSafetyCB.isChecked());
            });
        }
        Button btn_accept_detail = (Button) findViewById(R.id.btn_accept_detail);
        btn_accept_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClassName(mContext, "com.quanovex.duodianbase.Activity.webview.WebviewOptActivity");
                intent.putExtra("KEY_URL", DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.disclaimerurl);
                intent.putExtra("KEY_TITLE_TEXT", "安全责任书");
                intent.putExtra(WebviewOptActivity.KEY_TITLE_SHOWSHARE, false);
                startActivity(intent);
            }
        });


        //3.选择运营商
        layoutServiceKinds = (LinearLayout) findViewById(R.id.service_kind_content);
        // When a carrier is tapped, only the entry whose id matches serviceId is marked selected
        // and every other entry is cleared. The selector is then redrawn from the updated list.
        serviceKindsManagement = new ServiceKindsManagement(LoginActivity.this, layoutServiceKinds, new ServiceKindsOnSelectedListener() {
            @Override
            public void onSelected(String serviceId) {
                if (mServiceList.size() > 0 && mServiceList != null) {
                    for (int i = 0; i < mServiceList.size(); i++) {
                        if (mServiceList.get(i).getId().equals(serviceId)) {
                            mServiceList.get(i).setSelected(true);
                        } else {
                            mServiceList.get(i).setSelected(false);
                        }
                    }
                    serviceKindsManagement.refreshUI(mServiceList);
                }
            }
        });
        // mServiceList is still empty at this point; GetServiceKindList fills it during onInitData
        // and refreshes the selector again.
        serviceKindsManagement.refreshUI(mServiceList);

        //4.获取usernameEdit对象并添加TextWatcher监听事件
        //监听username的输入改变，清空password
        editUserName = (EditText) findViewById(R.id.edit_user_name);
        editUserPsd = (EditText) findViewById(R.id.edit_user_psd);
        // Any edit to the username, including setText from onReflashUI, wipes the password. This
        // stops a stored password for one account from being sent with another name.
        editUserName.addTextChangedListener(new TextWatcher() {
            //输入框改变前
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            //输入框改变过程中
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            //输入框输入完成后
            @Override
            public void afterTextChanged(Editable s) {
                // Because this runs on programmatic setText too, onReflashUI must set the username
                // before the password or the password would be erased.
                editUserPsd.setText("");
            }
        });

        //5.初始化登录按钮
        btnLogin = (Button) findViewById(R.id.btn_login);
        btnCantLogin = (Button) findViewById(R.id.btn_cantlogin);
        btnSkipLogin = (Button) findViewById(R.id.btn_skiplogin);

        mImageViewSeepw = (ImageView) findViewById(R.id.imgview_seepw);
        mImageViewSeepw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles only between exact masked and visible text types. Any other input type
                // the layout may start with is switched to masked on the first tap.
                if (editUserPsd.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    editUserPsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    editUserPsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the checkbox up again rather than using agreeSafetyCB; both refer to the
                // same login_accept view.
                if (isSafeCheckEnabled) {
                    CheckBox chb = findViewById(R.id.login_accept);
                    if (!chb.isChecked()) {
                        Toast.makeText(mContext, "请阅读并同意《安全责任书》后进行登录", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // For these two online status codes no authentication request is sent. A what=0
                // message goes to mHandlerLogin instead, which hides the loading dialog and shows
                // the text in its error dialog.
                if (DrcomwsApplicationManager.onlineInfo.statusType == 712 || DrcomwsApplicationManager.onlineInfo.statusType == 1032) {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = "此网络无需登录，请返回到主界面";
                    mHandlerLogin.sendMessage(msg);
                } else {
                    // All other statuses go through Login2, which validates the form before
                    // calling LoginManagement.
                    LoginActivity.this.Login2();//登录认证
                }
            }
        });

        btnSkipLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToMain();
            }
        });

        btnCantLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClassName(mContext, "com.quanovex.duodianbase.Activity.webview.WebviewOptActivity");
                intent.putExtra("KEY_URL", getString(R.string.loginhelplink));
                intent.putExtra("KEY_TITLE_TEXT", getString(R.string.CantLogin));
                intent.putExtra(WebviewOptActivity.KEY_TITLE_SHOWSHARE, false);
                startActivity(intent);
            }
        });

        //6.定时下线控件
        ll_calendarview = (LinearLayout) findViewById(R.id.ll_calendarview);
        ll_calendarview.setVisibility(View.GONE);
        mPickerViewH = (NumberPickerView) findViewById(R.id.picker_hour);
        mPickerViewM = (NumberPickerView) findViewById(R.id.picker_minute);

        tv_setsignout_hour = (TextView) findViewById(R.id.tv_setsignout_hour);
        tv_setsignout_minute = (TextView) findViewById(R.id.tv_setsignout_minute);

        login_cb_setsignout = (CheckBox) findViewById(R.id.login_cb_setsignout);
        login_cb_setsignout.setChecked(false);
        // Every time the UI is built, the timed sign-out state saved in preferences is reset to
        // "off", to match the checkbox being unchecked just above.
        SPUtils.put(mContext, "signout_time_hour", 0L);
        SPUtils.put(mContext, "signout_time_minute", 0L);
        SPUtils.put(mContext, "issignout", false);
        SPUtils.put(mContext, "r8time", 0L);
        SPUtils.put(mContext, "signtime", "");
        setOnCheckedChangeListener();

        //7.记住密码控件
        rememberPsdCB = (CheckBox) findViewById(R.id.login_cb_rememberpwd);
        // Checked before its listener is attached, so this default does not trigger a settings
        // write.
        rememberPsdCB.setChecked(true);
        rememberPsdCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Auto-login needs a remembered password, so unchecking this also unchecks
                // auto-login. That listener sees false and does not re-check this box, so the two
                // never loop.
                if (!b) {
                    autoLoginCB.setChecked(false);
                }
                // When the new state equals what userInfo already holds, nothing is saved. This is
                // what keeps onReflashUI's setChecked calls from writing the same values back to
                // the database.
                if (userInfo.isRememberPsd() == b) {
                    return;
                } else { //状态与当前用户设置不同时，更新用户设置
                    GetUserInfo();
                    mloginManagement.UpdateUsersetting(userInfo);
                }
            }
        });

        //8.自动登陆控件
        autoLoginCB = (CheckBox) findViewById(R.id.login_cb_autologin);
        autoLoginCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The inverse rule: turning on auto-login forces remember-password on. The
                // remember listener then sees true and leaves auto-login alone.
                if (b) {
                    rememberPsdCB.setChecked(true);
                }
                if (userInfo.isAutoLogin() == b) {
                    return;
                } else { //状态与当前用户设置不同时，更新用户设置
                    GetUserInfo();
                    mloginManagement.UpdateUsersetting(userInfo);
                }
            }
        });

        //9.初始化、加载历史用户列表
        //9.1显示历史用户
        mShowUsers = (ImageView) findViewById(R.id.imgview_seepw1);
        mShowUsers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mGallery is assigned further down in this method, but this handler only runs on
                // a later tap, when it is already set.
                if (mGallery.getVisibility() == View.VISIBLE) {
                    mShowUsers.setImageResource(R.drawable.login_username_down);
                    mGallery.setVisibility(View.GONE);
                } else {
                    mShowUsers.setImageResource(R.drawable.login_username_up);
                    mGallery.setVisibility(View.VISIBLE);
                    // Each time the list opens, the selection is re-centred so the saved users
                    // spread evenly around the middle.
                    alignGalleryItemToMid();
                }
            }
        });

        //9.2选中的运营商
        mServiceKindTv = (TextView) findViewById(R.id.tv_service_kind);

        //10.初始化已有用户
        //构造历史用户列表适配器
        adapter = new LoginAdapter(LoginActivity.this, mUserInfoList);
        adapter.setDelHandler(mHandlerDel);
        //获取gallery控件，并设置item间距
        mGallery = (Gallery) findViewById(R.id.myGallery);
        mGallery.setSpacing(GALLRY_SPCING);
        mGallery.setVisibility(View.GONE);
        mGallery.setAdapter(adapter);
        mGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a saved user replaces userInfo outright and redraws the form from it.
                // The list then closes after 800 ms, so the tap feedback stays visible briefly.
                userInfo = mUserInfoList.get(position); //历史用户列表
                onReflashUI();
                mGallery.postDelayed(new Runnable() {
                    public void run() {
                        HideUserpic();
                    }
                }, 800);
            }
        });

        //11.初始化mll layout
        mll = (LinearLayout) findViewById(R.id.mll);
    }

    @Override
    public void onInitData() {
        // Order matters: users are loaded before carriers, because GetServiceKindList reads
        // userInfo's service id to choose the selected carrier.
        super.onInitData();
        //0.初始化全局变量
        GlobalVariables.isSetAutoLogout = false;
        //1. 将账号密码的成功入库到本地
        mloginManagement.SaveDrcomwsUser2DB();
        //2.获取历史用户列表
        getLoginUsers();
        //3.获取运营商列表
        GetServiceKindList();
    }

    @Override
    public void onReflashUI() {
        super.onReflashUI();
        //1.设置对应的数据
        if (userInfo != null) {
            // Must come before the password is set, because the username TextWatcher clears the
            // password field on every change.
            editUserName.setText(userInfo.getUserName());
            // Stored passwords are normally DES-encoded by GetUserInfo. If decoding yields null or
            // an empty string, the stored text is shown as it is.
            String password = DES_Tool.decodeValue(DrcomwsApplicationManager.KEY_PW_DES, userInfo.getUserPsd());
            if (password != null && !password.equals("")) {
                editUserPsd.setText(password);
            } else {
                editUserPsd.setText(userInfo.getUserPsd());
            }
            rememberPsdCB.setChecked(userInfo.isRememberPsd());
            autoLoginCB.setChecked(userInfo.isAutoLogin());

            // The agreement tick is read from preferences, not from userInfo, so it is shared by
            // all accounts.
            boolean flag = (boolean) SPUtils.get(LoginActivity.this, "key_agree_safety", false);
            agreeSafetyCB.setChecked(flag);

        }
        //刷新历史用户列表
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initReceiver, made from onCreate.
        unregisterReceiver(mGroupReceiver);
    }

    /**
     * 初始化广播
     */
    public void initReceiver() {
        // Connectivity changes reload the data; the Wi-Fi state and network-state actions drive
        // the banner (see GroupReceiver).
        mGroupReceiver = new GroupReceiver();
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        /***** 网络的状态改变 Start ******/
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        /***** 网络的状态改变 End ******/

        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);//监听WiFi是开启还是关闭的状态
        // Registered with the activity, so events arrive on the main thread and can touch the
        // views directly.
        this.registerReceiver(mGroupReceiver, intentFilter);
    }

    //获取运营商列表
    private void GetServiceKindList() {
        AuthProtocolInfo authProtocolInfo = DrcomwsApplicationManager.gAuthProtocolInfo;
        // With no carrier block, mServiceList and the selector are left exactly as they were.
        if (authProtocolInfo.carrier != null) {
            mServiceList.clear();
            for (int i = 0; i < authProtocolInfo.carrier.data.size(); i++) {
                ServiceKindInfo service = new ServiceKindInfo();
                service.setId(authProtocolInfo.carrier.data.get(i).id);
                service.setName(authProtocolInfo.carrier.data.get(i).name);
                service.setSuffix(authProtocolInfo.carrier.data.get(i).suffix);
                // The first pass marks the server's default carrier as selected.
                if (service.getId().equals(authProtocolInfo.carrier.defaultID)) {
                    service.setSelected(true);
                }
                mServiceList.add(service);
            }
            //按当前用户记录的运营商设置选中状态
            if (!"".equals(userInfo.getServiceId())) {
                // The saved account's carrier overrides the default. Any service id other than the
                // empty string, null included, takes this branch, and an id that matches no entry
                // leaves nothing selected.
                for (int i = 0; i < mServiceList.size(); i++) {
                    if (mServiceList.get(i).getId().equals(userInfo.getServiceId())) {
                        mServiceList.get(i).setSelected(true);
                    } else {
                        mServiceList.get(i).setSelected(false);
                    }
                }
            }
            // The selector is redrawn only after the whole list is rebuilt, so it never shows a
            // half-built list.
            serviceKindsManagement.refreshUI(mServiceList);
        }
    }


    /******
     * 业务处理类
     ******/
    //登录
    private void Login() {
        GetUserInfo();
        if (!userInfo.getUserName().equals("") && !userInfo.getUserPsd().equals("")) {
            this.ShowLoadingDialog();
        } else {
            MyDialog.showOK(this, getString(R.string.tips), getString(R.string.cantnull), null, true);
        }
    }

    /**
     * Rebuilds userInfo from the form, stamps the sign-in time, and starts login only when both
     * name and encoded password are non-empty.
     */
    private void Login2() {
        GetUserInfo();
        // Recorded before validation, so even a rejected attempt overwrites signtime.
        SPUtils.put(mContext, "signtime", TimeUtils.getTimeShort2());
        // The password is empty here when the field was empty and also when encoding threw, so
        // both cases show the "cannot be empty" dialog.
        if (!userInfo.getUserName().equals("") && !userInfo.getUserPsd().equals("")) {
            this.ShowLoadingDialog();
            // Status code 2176 selects login mode 2 for LoginManagement.login2; every other status
            // uses mode 1. The result arrives on mHandlerLogin.
            if (DrcomwsApplicationManager.onlineInfo.statusType == 2176) {
                mloginManagement.login2(mHandlerLogin, userInfo, 2);
            } else {
                mloginManagement.login2(mHandlerLogin, userInfo, 1);
            }
        } else {
            MyDialog.showOK(this, getString(R.string.tips), getString(R.string.cantnull), null, true);
        }
    }

    /**
     * Replaces userInfo with a fresh object filled only from the form. Fields not on the form,
     * such as a database id from a Gallery pick, are not carried over.
     */
    public void GetUserInfo() {
        userInfo = new UserInfo();
        userInfo.setUserName(editUserName.getText().toString().trim());

        // Encoding failures are printed and turned into an empty password rather than aborting, so
        // callers see the same result as a blank field.
        try {
            if (editUserPsd.getText().toString().equals("")) {
                userInfo.setUserPsd("");
            } else {
                userInfo.setUserPsd(DES_Tool.encode(DrcomwsApplicationManager.KEY_PW_DES, editUserPsd.getText().toString().trim()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            userInfo.setUserPsd("");
        }
        userInfo.setAutoLogin(autoLoginCB.isChecked());
        userInfo.setRememberPsd(rememberPsdCB.isChecked());
        userInfo.setSSID(NetStatusTool.getSSID(mContext));
        // No break: if several carriers were marked selected, the last one in list order wins. If
        // none is selected, the service id and carrier name keep UserInfo's defaults.
        for (int i = 0; i < mServiceList.size(); i++) {
            if (mServiceList.get(i).isSelected()) {
                userInfo.setServiceId(mServiceList.get(i).getId());
                userInfo.setCarrierName(mServiceList.get(i).getName());
            }
        }
        // The sign-out time is stored in preferences as "r8time" and also sent to the server
        // through the param string "R8=<value>". Unchecked leaves both untouched.
        Boolean b = login_cb_setsignout.isChecked();
        LogDebug.i("DontagL", "issignout:" + b);
        isLogoutChecked = b;
        if (b) {
            // The value comes from TimerSignOutManager, which reads the hour and minute this
            // screen saved in preferences.
            String r8time = String.valueOf(TimerSignOutManager.getInstance().gettime(mContext));
            SPUtils.put(mContext, "r8time", Long.parseLong(r8time));
            userInfo.setParam("R8=" + r8time);
            LogDebug.i("DontagL", "gettime:" + TimerSignOutManager.getInstance().gettime(mContext));
        }
    }

    /**
     * Leaves the screen: closes any loading dialog, broadcasts the gateway-lookup action for
     * another component to act on, and finishes.
     */
    private void ToMain() {
        HideLoadingDialog();
        Intent intent = new Intent();
        // Sent as an implicit broadcast with no extras; only the action string identifies it.
        intent.setAction("lib.broadcastactions.TZ_GETGATEWAY"); // 获取网关地址
        sendBroadcast(intent);
        finish();
    }

    private void HideUserpic() {
        mShowUsers.setImageResource(R.drawable.login_username_down);
        mGallery.setVisibility(View.GONE); //隐藏历史用户列表
    }

    /**
     * Centres the Gallery on the middle user. For 5 users the index is 5/2 = 2; for 4 users it is
     * 4/2-1 = 1, the left of the two middle items. With 2 or fewer nothing changes.
     */
    private void alignGalleryItemToMid() {
        if (null != mUserInfoList && mUserInfoList.size() > 2) {
            int index = 0;
            if (mUserInfoList.size() % 2 == 0) {
                index = mUserInfoList.size() / 2 - 1; //偶数情况 选中居中偏左的item
            } else {
                index = mUserInfoList.size() / 2; //奇数情况 选中居中的item
            }
            mGallery.setSelection(index);
        }
    }

    /******
     * 其他功能模块
     ******/

    //显示登录错误提示
    public void ShowLoginError() {
        // Public so LoginManagement or other callers can report a failure. The loading dialog is
        // always hidden; status codes not listed below do nothing more.
        HideLoadingDialog();
        // Statuses 1024, 1032 and 2632 show a toast and leave the screen through ToMain; 3584
        // shows a timeout dialog and stays here.
        switch (DrcomwsApplicationManager.onlineInfo.statusType) {
            case 1024:
                ShowToast(String.format(getString(R.string.msg_otherwifi_offline), NetStatusTool.getSSID(mContext)), 1);
                ToMain();
                break;
            case 1032:
                ShowToast(String.format(getString(R.string.msg_otherwifi_online), NetStatusTool.getSSID(mContext)), 1);
                ToMain();
                break;
            case 2632:
                ShowToast(getString(R.string.msg_onwifi), 1);
                ToMain();
                break;
            case 3584:
                String er4 = getString(R.string.Auth_Server_Timeout);
                MyDialog.showOK(LoginActivity.this, getString(R.string.tips), er4, null, true);
                break;
        }
    }

    @Override
    public void finish() {
        // The banner is shown with a display duration of -1 and stays up, so it must be taken down
        // explicitly whenever the activity closes.
        removeNotificationView();
        super.finish();
    }

    /**
     * Sets the picker defaults to the next half-hour boundary, saves them to preferences and shows
     * them. It runs each time the sign-out box is checked, so earlier picks are reset.
     */
    private void initTimePicker() {
        // Picker changes are posted to mHandler, which parses the shown text as a number and saves
        // it, rather than using newVal.
        mPickerViewH.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                Message msg = Message.obtain();
                msg.obj = String.valueOf(newVal);
                Bundle bundle = new Bundle();
                bundle.putString("hour", mPickerViewH.getContentByCurrValue());
                msg.setData(bundle);
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        });

        mPickerViewM.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                Message msg = Message.obtain();
                msg.obj = String.valueOf(newVal);
                Bundle bundle = new Bundle();
                bundle.putString("minute", mPickerViewM.getContentByCurrValue());
                msg.setData(bundle);
                msg.what = 2;
                mHandler.sendMessage(msg);
            }
        });
        // The current hour and minute are parsed from TimeUtils strings, so these must be plain
        // digits or parseLong throws.
        hour = Long.parseLong(TimeUtils.getTimeShort2hour());//hour
        LogDebug.i("Dontag", "hour:" + hour);
        minute = Long.parseLong(TimeUtils.getTimeShort2minute());//minute
        LogDebug.i("Dontag", "minute:" + minute);
        LogDebug.i("Dontag", "getTimeShort2:" + TimeUtils.getTimeShort2());
        mPickerViewH.setMaxValue(23);
        mPickerViewH.setMinValue(0);
        // The minute picker has only four positions. The defaults below pair position 0 with
        // minute 0 and position 1 with minute 30.
        mPickerViewM.setMaxValue(3);
        mPickerViewM.setMinValue(0);
        // Worked example: at 14:45 this picks hour 15 and minute 0; at 23:50 it wraps to hour 0;
        // at 14:10 it picks 14 and minute 30. Note that the hour shown comes from
        // TimeUtils.getHour, not the value parsed above.
        if (minute >= 30) {
            if (hour == 23) {
                mPickerViewH.setValue(0);
                hour = (long) 0;
            } else {
                mPickerViewH.setValue(Integer.parseInt(TimeUtils.getHour()) + 1);
                hour = Long.parseLong(TimeUtils.getHour()) + 1;
            }
            mPickerViewM.setValue(0);
            minute = (long) 0;
        } else {
            mPickerViewH.setValue(Integer.parseInt(TimeUtils.getHour()));
            mPickerViewM.setValue(1);
            hour = Long.parseLong(TimeUtils.getHour());
            minute = (long) 30;
        }
        // The saved values are read back through TimerSignOutManager, so the labels show its
        // formatting rather than the raw longs.
        SPUtils.put(mContext, "signout_time_hour", hour);
        tv_setsignout_hour.setText(TimerSignOutManager.getInstance().gethour_tostring(mContext) + ":");
        SPUtils.put(mContext, "signout_time_minute", minute);
        tv_setsignout_minute.setText(String.valueOf(TimerSignOutManager.getInstance().getminute_tostring(mContext)));
    }

    /**
     * Last sign-out hour and minute picked on this screen, shared by initTimePicker and mHandler.
     */
    private long hour;
    private long minute;
    /**
     * Receives picker changes from initTimePicker: what=1 carries the hour text, what=2 the minute
     * text, both under bundle keys of the same name.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // An hour change also re-reads the minute picker's current text and saves it, so both
            // preference keys stay consistent.
            if (msg.what == 1) {
                Bundle data = msg.getData();
                String val = data.getString("hour");
                hour = Long.parseLong(val);
                LogDebug.i("Dontag", "选取的hour:" + hour);
                SPUtils.put(mContext, "signout_time_hour", hour);
                tv_setsignout_hour.setText(TimerSignOutManager.getInstance().gethour_tostring(mContext) + ":");
                minute = Long.parseLong(String.valueOf(mPickerViewM.getContentByCurrValue()));
                SPUtils.put(mContext, "signout_time_minute", minute);
                tv_setsignout_minute.setText(String.valueOf(TimerSignOutManager.getInstance().getminute_tostring(mContext)));
            } else if (msg.what == 2) {
                Bundle data = msg.getData();
                String val = data.getString("minute");
                minute = Long.parseLong(String.valueOf(val));
                LogDebug.i("Dontag", "选取的minute:" + minute);
                // A minute change re-saves the hour only when the picked hour equals the current
                // hour; otherwise the stored hour is left as it is.
                if (hour == (Long.parseLong(TimeUtils.getTimeShort2hour()))) {
                    SPUtils.put(mContext, "signout_time_hour", hour);
                    tv_setsignout_hour.setText(TimerSignOutManager.getInstance().gethour_tostring(mContext) + ":");
                }
                SPUtils.put(mContext, "signout_time_minute", minute);
                tv_setsignout_minute.setText(String.valueOf(TimerSignOutManager.getInstance().getminute_tostring(mContext)));
            }
        }
    };

    /**
     * Shows or hides the time picker with the sign-out checkbox. Unchecking also zeroes the saved
     * hour and minute, so a later GetUserInfo reads no stale time.
     */
    private void setOnCheckedChangeListener() {
        login_cb_setsignout.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_calendarview.setVisibility(View.VISIBLE);
                    // Calling setChecked with the state the box already has does not fire the
                    // listener again, so this does not recurse.
                    login_cb_setsignout.setChecked(true);
                    initTimePicker();
                    tv_setsignout_hour.setVisibility(View.VISIBLE);
                    tv_setsignout_minute.setVisibility(View.VISIBLE);
                }
                if (!isChecked) {
                    ll_calendarview.setVisibility(View.GONE);
                    tv_setsignout_hour.setVisibility(View.GONE);
                    tv_setsignout_minute.setVisibility(View.GONE);
                    // The preferences are zeroed, but the hour and minute fields are not;
                    // initTimePicker sets them afresh on the next check.
                    login_cb_setsignout.setChecked(false);
                    SPUtils.put(mContext, "signout_time_hour", 0L);
                    SPUtils.put(mContext, "signout_time_minute", 0L);
                    tv_setsignout_hour.setText("");
                    tv_setsignout_minute.setText("");
                }
            }
        });
    }

    //广播类型detection
    public class GroupReceiver extends BroadcastReceiver {
        /**
         * Runs on the main thread for the three actions registered in initReceiver.
         */
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            String action = arg1.getAction();
            // Any connectivity change reloads users and carriers for the new SSID and redraws the
            // form, which replaces whatever the user had typed.
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                LogDebug.i("LoginActivity", "CONNECTIVITY_ACTION");//更新wifi状态

                LoginActivity.this.onInitData();
                LoginActivity.this.onReflashUI();
            } else if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                // A missing extra falls back to 0, the value of WIFI_STATE_DISABLING, which only
                // logs.
                int wifiState = arg1.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                //getWifiState接口返回值
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_ENABLED://Wi-Fi已开启
                        LogDebug.i("LoginActivity", "wifi已打开");
                        LogDebug.i("LoginActivity", "sdkversion" + Build.VERSION.SDK_INT);//获取sdk版本

                        return;
                    case WifiManager.WIFI_STATE_ENABLING://Wi-Fi正在开启
                        LogDebug.i("LoginActivity", "正在进行连接");
                        return;
                    case WifiManager.WIFI_STATE_DISABLED:
                        LogDebug.i("LoginActivity", "未连接wifi，请重新连接");
                        // Wi-Fi switched off gets the light-coloured banner; the other states only
                        // log.
                        showNotification("未连接WiFi，请重新连接", false);
                        return;
                    case WifiManager.WIFI_STATE_DISABLING:
                        LogDebug.i("LoginActivity", "正在断开连接");
                }
            } else if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) { //网络的状态改变
                LogDebug.i("LoginActivity", "NETWORK_STATE_CHANGED_ACTION");
                // This action is sticky, so registering delivers the current state at once; the
                // flag swallows that first delivery.
                if (isFirstEntry) { //首次收到的广播不弹提示
                    isFirstEntry = false;
                    return;
                }
                // Only a change to CONNECTED shows a banner. Connecting, disconnecting and a
                // missing extra are ignored.
                Parcelable parcelableExtra = arg1.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

                if (parcelableExtra != null) {
                    NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                    NetworkInfo.State state = networkInfo.getState();
                    boolean isConnected = state == NetworkInfo.State.CONNECTED;
                    if (isConnected) {
                        //wifi变化后弹出提示
                        LogDebug.i("LoginActivity", "wifi变化");
                        // Network changes use the deep-coloured banner, telling the user to go
                        // back and authenticate again.
                        if (mSyncFlag) {
                            showNotification("网络发生变化，请返回重新验证", true);
                        }

                    }
                }
            }

        }
    }

    /**
     * Shows a sticky banner over R.id.mLayout, or, if one is already up, swaps its text and colour
     * so banners never stack. color=true picks the deep background and false the light one.
     */
    private void showNotification(String info, boolean color) {
        mSyncFlag = false;
        //NiftyNotificationView的颜色
        int colorInt;
        if (color) {
            colorInt = R.color.loginNoticeBgDeep;
        } else {
            colorInt = R.color.loginNoticeBglight;
        }

        // Reusing the showing view keeps one banner on screen whether Wi-Fi goes off or a new
        // network connects.
        if (niftyNotificationView != null && niftyNotificationView.isShowing()) {
            //已经在展示
            LogDebug.i(TAG, "isShowing change text and color");
            //改变内容和颜色
            niftyNotificationView.setText(info);
            niftyNotificationView.changeBackgroundColor(colorInt);
        } else {
            //通知栏展示网络发生变化
            LogDebug.i(TAG, "show new notice");
            mEffect = Effects.flip;

            // A display duration of -1 is used, and removeNotificationView clears it later with
            // removeSticky.
            Configuration mCfgDefault = new Configuration.Builder()
                    .setDispalyDuration(-1L).build();

            //显示通知栏
            niftyNotificationView = NiftyNotificationView.build(this, info, mEffect, R.id.mLayout, mCfgDefault);
            // Tapping the banner closes the screen through finish, which also removes the banner.
            niftyNotificationView
                    .setIcon(R.drawable.base_icon_login_notice)
                    .setLayoutBgRes(colorInt)
                    .setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            }
                    ).show();
            // mll is hidden only when a new banner is created, not when an existing one is
            // updated.
            if (mll != null) {
                mll.setVisibility(View.GONE);
            }
        }
        mSyncFlag = true;
    }

    /**
     * Only a banner that is still showing is removed, so calling this with none up does nothing.
     */
    private void removeNotificationView() {
        if (niftyNotificationView != null && niftyNotificationView.isShowing()) {
            niftyNotificationView.removeSticky();
        }
    }

    /**
     * Reloads the saved accounts for the current SSID into the shared list and sets userInfo to
     * the last one used there. With no accounts it uses a blank user that remembers its password
     * by default.
     */
    public void getLoginUsers() {
        // Clear and addAll keep the list instance the adapter holds; onReflashUI then calls
        // notifyDataSetChanged.
        mUserInfoList.clear();
        mUserInfoList.addAll(mloginManagement.getUserlistInDB(NetStatusTool.getSSID(mContext)));

        if (mUserInfoList != null && mUserInfoList.size() > 0) {
            // The current account comes from a separate lookup by SSID, not from the list just
            // loaded.
            userInfo = LoginManagement.getLastUserinfoBySSID(NetStatusTool.getSSID(mContext));
        } else {
            userInfo = new UserInfo();
            userInfo.setRememberPsd(true);
        }
    }

    /**
     * Asks for confirmation before deleting a saved account. index is the adapter position passed
     * in through mHandlerDel.
     */
    public void showCustomMessageSetup(final UserInfo user, final int index) {
        MyDialog.showOK_Cancel(LoginActivity.this, mContext.getString(R.string.deltile),
                mContext.getString(R.string.deluser) + user.getUserName() + "?",
                new MyDialog.OnDialogBtnClickCallback() {
                    @Override
                    public void onCallback() {
                        // Deletes the database row by id first. The in-memory removal is guarded
                        // against a stale index, and the list is then reloaded from the database
                        // anyway.
                        DataSupport.delete(UserInfo.class, user.getId());
                        if (mUserInfoList != null && mUserInfoList.size() > index) {
                            mUserInfoList.remove(index);
                        }
                        // If the deleted account was the current one, the reload picks another
                        // stored account or a blank one, and the form is redrawn.
                        getLoginUsers();
                        onReflashUI();
                    }
                }, null);
    }

    /**
     * Receives login2 results: what=1 marks login type 1 and closes the screen; what=9 asks for
     * the missing permission; anything else is an error whose text is msg.obj.
     */
    private Handler mHandlerLogin = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hidden for every result, including the what=0 message sent directly from the login
            // button.
            LoginActivity.this.HideLoadingDialog();// 隐藏加载框
            final String erMmsg = String.valueOf(msg.obj);
            // String.valueOf turns a null obj into the text "null" rather than throwing.
            if (msg.what == 1) {
                DrcomwsApplicationManager.onlineInfo.loginType = 1;
                finish();
            } else if (msg.what == 9) { //显示手动开启权限
                // what=9 opens the dialog pointing the user to the app's permission settings.
                showMissingPermissionDialog();
            } else {
                // No dialog is shown once the activity is finishing, since its window may already
                // be gone.
                if (!isFinishing()) {
                    MyDialog.showOK_Cancel2(LoginActivity.this, "提示", erMmsg, "确认", "我要处理", null, new MyDialog.OnDialogBtnClickCallback() {
                        @Override
                        public void onCallback() {
                            HelpManager.gotoHelp(LoginActivity.this, erMmsg);
                        }
                    });
                }
            }
        }
    };

    /**
     * Adapter delete taps arrive here with the row index in arg1, which must be within
     * mUserInfoList or get throws.
     */
    private Handler mHandlerDel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The row index is looked up in the shared list and passed on, so the confirmation
            // dialog can name the account.
            UserInfo user = mUserInfoList.get(msg.arg1);
            showCustomMessageSetup(user, msg.arg1);
        }
    };

    //提示缺少权限并引导打开系统权限设置
    private void showMissingPermissionDialog() {
        // Any exception while building or showing the dialog is swallowed, so a failure here never
        // crashes the login flow.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("提示");
            builder.setMessage("当前应用缺少电话权限。\n请点击“设置”-“权限”打开所需权限。");

            builder.setNegativeButton(
                    R.string.quit,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            builder.setPositiveButton(
                    R.string.settings,
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            startAppSettings();
                        }
                    });

            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });

            builder.show();
        } catch (Exception e) {

        }
    }

    /**
     * Opens the system app-details page for this package, where the user can grant permissions;
     * failures to start it are ignored.
     */
    private void startAppSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + mContext.getPackageName()));
            mContext.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * View holder that finds an icon, a name, a number label and a delete icon by id in each row
     * view.
     */
    private class MyHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView ivIcon;
        public TextView tvName;
        public TextView textViewNum;
        public ImageView imageViewDel;

        public MyHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.ivIcon = (ImageView) rootView.findViewById(R.id.main_item_imageView);
            this.tvName = (TextView) rootView.findViewById(R.id.main_item_textView);
            this.textViewNum = (TextView) rootView.findViewById(R.id.main_item_number_txtv);
            this.imageViewDel = (ImageView) rootView.findViewById(R.id.main_item_del_imageView);
        }
    }

}
