/*
 * Hosts the three-page main screen: a ViewPager2 whose swiping is turned off, driven by three
 * bottom tab buttons that also rewrite the shared title bar. On creation it builds the views, then
 * starts background work: a 15-minute feedback poll, automatic requests, two broadcast receivers,
 * a passport status check, the dial engine with this activity as its listener, a red-dot restore
 * and a last-known-location read. Broadcasts, dial callbacks and the auto-login listener then
 * update the title, the red dot on the "my" tab, and statistics events built from WiFi and portal
 * data. Push extras in the launch or new intent open the matching screen. onDestroy undoes the
 * registrations made in onCreate.
 */
package com.quanovex.duodianbase.Activity.main;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.LoadingU.LoadingAnimDialog;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quadafen.quanovex.Tool.service.QuanoVexPushService;
import com.quadafen.quanovex.objs.PushUpgradeAppItem;
import com.quadafen.duodianstatistics.Global;
import com.quadafen.duodianstatistics.obj.KeyValueMap;
import com.quadafen.duodianstatistics.service.StatsSubmitService;
import com.quanovex.duodianbase.Activity.Credit.CreditMainActivity;
import com.quanovex.duodianbase.Activity.FeedBack.FeedbackReplyActivity;
import com.quanovex.duodianbase.Activity.Loading.StartupADActivity;
import com.quanovex.duodianbase.Activity.MessageCenter.MsgCenterMainActivity;
import com.quanovex.duodianbase.Activity.Welcome.BarFunctionGuidingActivity;
import com.quanovex.duodianbase.Activity.qrlogin.QRScanActivity;
import com.quanovex.duodianbase.Activity.showlog.ShowlogActivity;
import com.quanovex.duodianbase.Activity.webview.WebviewOptActivity;
import com.quanovex.duodianbase.Application;
import com.quanovex.duodianbase.BroadcastReceiver.GeneralReceiver;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.InterFace.IOnRequestListener;
import com.quanovex.duodianbase.Statistics.STAImmedia.STAImmediaFactory;
import com.quanovex.duodianbase.Statistics.STAsheet.STASheetFactory;
import com.quanovex.duodianbase.Tool.AdDialog.AdDialogManagement;
import com.quanovex.duodianbase.Tool.AdDialog.common.DialogManager;
import com.quanovex.duodianbase.Tool.AdDialog.widget.MyOwnDialog;
import com.quanovex.duodianbase.Tool.AppInitManager;
import com.quanovex.duodianbase.Tool.AutoRequestManager;
import com.quanovex.duodianbase.Tool.Credit.CreditManagement;
import com.quanovex.duodianbase.Tool.Passport.PassportLoginManagement;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement.PassportOnlineObserver;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement.PassportStatusObserver;
import com.quanovex.duodianbase.Tool.Passport.WechatLoginManagement;
import com.quanovex.duodianbase.Tool.Setting.ShowCampusAdManagement;
import com.quanovex.duodianbase.Tool.StringUtils;
import com.quanovex.duodianbase.Tool.vip.VipManager;
import com.quanovex.duodianbase.Update.CheckversionFactory;
import com.quanovex.duodianbase.Update.CheckversionSuper;
import com.quanovex.duodianbase.Widget.slidingmenu.ScreenUtils;
import com.quanovex.duodianbase.Widget.slidingmenu.SlidingMenu;
import com.quanovex.duodianbase.obj.ActiveResultContentMsg;
import com.quanovex.duodianbase.obj.EventStartup;
import com.quanovex.duodianbase.obj.PassportInfo;
import com.quanovex.duodianbase.obj.PointsAdvResultContentMsg;
import com.quanovex.duodianbase.obj.PointsInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.lib.DrCOMWS.Activity.Login.LoginActivity;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.Blacklist.BlacklistManager;
import com.lib.drcomws.dial.Tool.LogfileTool;
import com.lib.DrCOMWS.Tool.WiFiRange.WifiToolManagement;
import com.lib.DrCOMWS.Tool.XinxiPage.XinxipageManager;
import com.lib.DrCOMWS.View.MyMothod;
import com.lib.Tool.AppMsgManager;
import com.lib.Tool.ClickUtils;
import com.lib.Tool.HTTPGlobal;
import com.lib.Tool.Image.UnitConversion;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.SPUtils;
import com.lib.Tool.String.NullUtils;
import com.lib.Tool.String.TypeConvertUtil;
import com.lib.Tool.System.ClipboardUtil;
import com.lib.Tool.System.Permissions.PermissionsActivity;
import com.lib.Tool.System.Permissions.PermissionsChecker;
import com.lib.Tool.location.LocationManger;
import com.lib.drcomws.dial.Obj.AuthProtocolInfo;
import com.lib.drcomws.dial.Obj.OnlineInfo;
import com.lib.drcomws.dial.interfaces.IGetProtalinfoListener;
import com.lib.drcomws.dial.interfaces.IStateChangeListener;
import com.lib.drcomws.dial.manager.InternalToolsDial;
import com.lib.drcomws.dial.net.DrNetWorkUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.litepal.crud.DataSupport;

/**
 * Implements the clipboard callback and the two dial-engine listener interfaces so that
 * ClipboardUtil and InternalToolsDial can call back into this activity directly; initDial
 * registers it with the dial engine.
 */
public class MainActivityNew extends AppCompatActivity implements ClipboardUtil.IClipboardCallback, IGetProtalinfoListener, IStateChangeListener {

    /**
     * Bottom tab icons; each tab click sets exactly one of the three as selected and clears the
     * other two.
     */
    private ImageView ivDial, ivWeb, ivMy;

    /**
     * Pages are addressed by index 0, 1 and 2, in the order setupViewPager adds the fragments.
     */
    private ViewPager2 viewPager;
    private ViewPagerAdapter mTabPagerAdapter;

    public static final String KEY_FROMPUSHUPDATA = "KEY_FROMPUSHUPDATA";
    public static final String KEY_FROMPUSHMSGCENTER = "KEY_FROMPUSHMSGCENTER";
    public static final String KEY_FROMPUSH_FEEDBACK = "KEY_FROMPUSH_FEEDBACK";
    public static final String KEY_FROMPUSH_NET_NIAGNOSE = "KEY_FROMPUSH_NET_NIAGNOSE";
    public static final String KEY_FROMWEB = "KEY_FROMWEB";
    public static final String KEY_FROMPUSHNORMAL = "KEY_FROMPUSHNORMAL";
    public static final String KEY_FROMOTHERAPP = "KEY_FROMOTHERAPP";
    private static final String TABTONGZHI = "tabtongzhi";
    private static final String TABDUODIAN = "tabduodian";
    private static final String TABWEB = "tabweb";
    private static final String TABMY = "tabmy";
    private static final String TABLOG = "tablog";


    /**
     * A static empty array used only as a monitor object, so ShowLoadingDialog is serialized
     * across every instance of this activity, not just within one.
     */
    private static byte[] mLockLoading = new byte[0];
    private boolean mIsActive = false;
    protected final ExecutorService threadPool = Executors.newCachedThreadPool();


    /**
     * Set to true once a push-delivered upgrade item has been passed to the version checker in
     * processExtraData.
     */
    private boolean isCheckNewverson = false;
    /**
     * Time in milliseconds of the last back press that only showed the exit toast;
     * dispatchKeyEvent compares the next press against it.
     */
    private long prePressBackTime;

    /**
     * Starts true so the first checkClipboard pass only flips it and skips the clipboard check;
     * later passes run the check.
     */
    private boolean mIsFirstOnResume = true;

    private GeneralReceiver generalReceiver;
    private GroupReceiver mGroupReceiver;  // 群组接收

    private Context mContext;
    private WechatLoginManagement mWechatLoginManagement;

    /**
     * 认证返回的学校名称，用作标题
     */
    private String mPortalSchoolname = "";
    private int ret = -1;

    /**
     * Gates WiFiChangeSTA so at most one connection statistics event is queued per WiFi
     * connection; OnNetworkChangeEnd sets it back to true when a WiFi network comes up.
     */
    private boolean mIsFirstGetAuth = true;

    /**
     * GO() is called once in initData and again from GroupReceiver on ACTION_DATE_CHANGED;
     * Destory() is called in onDestroy.
     */
    private AutoRequestManager mAutoRequestManager;
    private AutoLoginRequestListener mAutoLoginRequestListener;

    /**
     * Name handed to LogfileTool in initDial to build the path of the file the dial engine writes
     * its log to.
     */
    private String DuodianJniLog = "DuodianJniLog";
    private MainManager mMainManager;

    /**
     * Ad fields are kept on the activity rather than as locals so the asynchronous AddPoints
     * callback in AutoLoginRequestListener can read the values chosen before the request; each is
     * reset to empty (ptype to 1) when no ad is available.
     */
    private String adimgurl = "";
    private int ptype = 1;
    private String picid = "";
    private String pichref = "";
    private String desc = "";
    private String deschref = "";
    private String admasterviewurl = "";
    private String admasterclickurl = "";

    private Timer timer;


    /**
     * Built during field initialization, so it uses the looper of the thread that constructs the
     * activity, the main thread. A message whose obj is a String is shown as a long toast; any
     * other message is ignored. Returning false lets the Handler carry on with its normal
     * handling.
     */
    private Handler mAutoLoginHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.obj != null && msg.obj instanceof String) {
                ToastUtil.makeText(mContext, msg.obj.toString(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    });

    /**
     * The same view is also assigned to mImgviewUpdateNew in initUI, so the new-version indicator
     * and the red spot on the "my" tab are one ImageView.
     */
    private ImageView iv_my_new_msg;
    private LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before any content view is set, which is why it
        // precedes super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        mContext = this;
        // Paired with AppInitManager.setInstaceNull() at the start of onDestroy.
        AppInitManager.InitInstance(this);

        setContentView(R.layout.activity_main_new);
        // initUI must run before initData, because initData disables swiping on viewPager and may
        // call showRedSpotInMy, which needs iv_my_new_msg. processExtraData runs last, so a push
        // can open another screen over a fully built main screen.
        initUI();
        initData();
        processExtraData();

        Log.i("MainActivityNew", "onCreate: " + ScreenUtils.getStatusHeight(mContext));
        Log.i("MainActivityNew", "onCreate: " + MyMothod.Px2Dp(mContext, ScreenUtils.getStatusHeight(mContext)));

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent); //  Intent由于可以带参数，在打开一个Activity的时候非常有用，而加上这句，可以改变Activity原始的保存的intent的参数，它将取代原来的Intent类。
        // Reads the intent again via getIntent(), so it only sees the new extras because setIntent
        // ran first.
        processExtraData();
    }

    private Toolbar toolbar;
    private TextView mTextView_title;
    private SimpleDraweeView mImageView_title;
    private ImageView mImageView_loading;
    private ImageView mImgviewMsgCenterNew;
    private ImageView mImgviewUpdateNew;
    private LinearLayout mLayout_title_Right, mLayout_title_Left, mLayout_title, mLLayoutBottomline;
    private AnimationDrawable animaition_Loading;
    private RelativeLayout btnNewscenter, btnSharemaster, btnFeedback, btnSetting, btnHelp, btnMypoints;

    private LinearLayout rlyPassport;
    private LinearLayout mLayout_title_bg;

    private TextView tv_userAccount;
    private SimpleDraweeView icHead;
    private ImageView iv_title_mine;
    private TextView tv_mypoints;

    private TabHost tabHost;
    private TabHost.TabSpec tabSpec;
    private Button btn_title_changewifi;
    private ImageView imageView;

    /**
     * Finds and wires every view of the main screen: the pager and its fragments, the three bottom
     * tabs, the title bar, a menu icon built in code, the QR-scan button and the log shortcut.
     * Most later methods (changeTitle, setTitlelogo, the red-spot methods) assume these fields are
     * set.
     */
    private void initUI() {
        //滑动切换tab
        viewPager = (ViewPager2) findViewById(R.id.viewpager);
        setupViewPager(viewPager);


        //底部tab切换
        ivDial = (ImageView) findViewById(R.id.iv_dial);
        ivWeb = (ImageView) findViewById(R.id.iv_web);
        ivMy = (ImageView) findViewById(R.id.iv_my);
        // Matches page 0, the dial page, which the pager shows first.
        ivDial.setSelected(true);

        //底部tab点击事件
        findViewById(R.id.layout_dial).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ivDial.setSelected(true);
                ivWeb.setSelected(false);
                ivMy.setSelected(false);

                // false skips the smooth scroll animation; index 0 is the DialFragment because it
                // is the first one added in setupViewPager.
                viewPager.setCurrentItem(0, false);
                changeTitle("tabduodian");
            }
        });
        findViewById(R.id.layout_web).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ivWeb.setSelected(true);
                ivDial.setSelected(false);
                ivMy.setSelected(false);

                // Index 1 is the WebFragment, the second fragment added in setupViewPager.
                viewPager.setCurrentItem(1, false);
                changeTitle("tabweb");
            }
        });
        findViewById(R.id.layout_my).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ivMy.setSelected(true);
                ivDial.setSelected(false);
                ivWeb.setSelected(false);

                // Index 2 is the MyFragment, the third fragment added in setupViewPager.
                viewPager.setCurrentItem(2, false);
                changeTitle("tabmy");

            }
        });

        iv_my_new_msg = (ImageView) findViewById(R.id.iv_my_new_msg);
        // The update indicator and the "my" red spot share this view, so a NEWVERSION broadcast
        // and the message flags both show or hide the same dot.
        mImgviewUpdateNew = iv_my_new_msg;

        //title
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mLLayoutBottomline = (LinearLayout) findViewById(R.id.llay_bottomline);
        // The bottom divider starts hidden; changeTitle shows it for the web and log tabs and
        // hides it again for the dial tab.
        mLLayoutBottomline.setVisibility(View.GONE);
        mTextView_title = (TextView) findViewById(R.id.title_textview);
        mImageView_title = (SimpleDraweeView) findViewById(R.id.title_imageView);
        mImageView_loading = (ImageView) findViewById(R.id.title_loading);
        mLayout_title_Right = (LinearLayout) findViewById(R.id.Layoutright_title_btn);
        mLayout_title_Left = (LinearLayout) findViewById(R.id.Layoutleft_title_btn);
        mLayout_title = (LinearLayout) findViewById(R.id.Layout_title);

        LinearLayout.LayoutParams layoutParams;
        // Width and height come from GlobalVariables dp values converted to pixels, and the 10 dp
        // left margin is converted separately with UnitConversion.
        layoutParams = new LinearLayout.LayoutParams(MyMothod.Dp2Px(this, GlobalVariables.btnWidth_Titlebar), MyMothod.Dp2Px(this, GlobalVariables.btnHeight_Titlebar));
        layoutParams.setMargins(UnitConversion.dip2px(this, 10), 0, 0, 0);

        iv_title_mine = new ImageView(mContext);
        iv_title_mine.setLayoutParams(layoutParams);
        iv_title_mine.setImageResource(R.drawable.nav_menu);
        iv_title_mine.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
            }
        });
        // Clearing the left container first ensures it holds only this icon even if initUI runs
        // again.
        mLayout_title_Left.removeAllViews();
        mLayout_title_Left.addView(iv_title_mine);

        // The icon is added but stays hidden, and its click handler does nothing.
        iv_title_mine.setVisibility(View.GONE);

        // Uses the same view id as mLayout_title, so both fields refer to one layout; hiding
        // either one in changeTitle hides the whole title bar.
        mLayout_title_bg = (LinearLayout) findViewById(R.id.Layout_title);
        mLayout_title_bg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        // mPortalSchoolname is still empty here, so setTitlelogo falls back to the app name until
        // OnAuthResult supplies a school name.
        setTitlelogo(mPortalSchoolname);


        imageView = findViewById(R.id.iv_title_right_btn);
        imageView.setImageResource(R.drawable.base_btn_qrscan);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Ignores a second tap that arrives too quickly after the first, so the scanner or
                // the permission screen is not launched twice.
                if (!ClickUtils.isFastDoubleClick()) {
                    PermissionsChecker mPermissionsChecker = PermissionsChecker.getInstance(mContext);
                    // Without the camera permission, PermissionsActivity is shown first;
                    // onActivityResult with REQUEST_CODE_PERMISSION then decides whether to open
                    // the scanner.
                    if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                        startPermissionsActivity();
                    } else {
                        startActivityForResult(new Intent(MainActivityNew.this, QRScanActivity.class), 0);
                    }
                }
            }
        });

        textViewLog = findViewById(R.id.tv_title_right_btn);
        textViewLog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The log viewer opens only when Application.IsRelease is false; in other builds
                // the tap does nothing.
                if (!Application.IsRelease) {
                    Intent it = new Intent(MainActivityNew.this, ShowlogActivity.class);
                    startActivity(it);
                }

            }
        });

    }

    private TextView textViewLog;


    private SlidingMenu mSlidingMenu;

    /**
     * Asks PassportManagement for the login state: offline shows a "please log in" toast, online
     * opens WebviewOptActivity with the share URL from HTTPGlobal.
     */
    private void checkLoginAndTips(Class cls) {

        PassportManagement.getInstance().checkStatus(new PassportStatusObserver() {
            @Override
            public void offline(PassportInfo passportInfo) {
                ToastUtil.makeText(MainActivityNew.this, getString(R.string.please_login_first), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void online(PassportInfo passportInfo) {
                Intent it = new Intent(MainActivityNew.this, WebviewOptActivity.class);
                it.putExtra(WebviewOptActivity.KEY_URL, HTTPGlobal.getShareMasterURL());
                startActivity(it);
            }
        });
    }


    /**
     * Starts the non-UI work after initUI. It disables page swiping, creates MainManager,
     * schedules the feedback poll, starts AutoRequestManager, registers the receivers and installs
     * the auto-login listener. It then syncs the chosen school from the passport, posts a startup
     * statistic, loads the campus ad setting, sets up the dial engine, restores the red spot and
     * finally reads a last known location.
     */
    private void initData() {
        // With user input disabled the pages can only change through the bottom tab clicks, which
        // keeps the selected icon and the title in step with the visible page.
        viewPager.setUserInputEnabled(false);
        //创建管理类
        mMainManager = new MainManager(MainActivityNew.this);


        // 每15分钟获取一次未看的意见反馈
        timer = new Timer();
        // The first run is scheduled for the current time and repeats every 15 × 60 × 1000 =
        // 900,000 ms. It runs on the Timer's own thread, and it fetches feedback replies only
        // while DrcomwsApplicationManager.onlineInfo reports the device as online.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (DrcomwsApplicationManager.onlineInfo.isOnline) {
                    mMainManager.getFeedbackReplyList();
                }
            }
        }, new Date(System.currentTimeMillis()), 15 * 60 * 1000);


        mAutoRequestManager = new AutoRequestManager(mContext);
        // Registering the receivers right after this lets a later ACTION_DATE_CHANGED call GO()
        // again.
        mAutoRequestManager.GO();
        initReceiver();

        mAutoLoginRequestListener = new AutoLoginRequestListener();
        // A static hook: PassportLoginManagement reports auto-login results to this activity's
        // listener; onDestroy nulls only the activity's own reference to it.
        PassportLoginManagement.mOnRequestListener = mAutoLoginRequestListener;


        // Both branches copy the passport's portal id and company into XinxipageManager as the
        // chosen school. The offline branch does this only when passport info exists and has a
        // non-empty user name.
        PassportManagement.getInstance().checkStatus(new PassportStatusObserver() {
            @Override
            public void offline(PassportInfo passportInfo) {
                if (null != passportInfo && !NullUtils.isNull(passportInfo.getUserName())) {
                    XinxipageManager.getInstance(mContext).setSchoolPortalidChosen(passportInfo.getPortalid());
                    XinxipageManager.getInstance(mContext).setSchoolNameChosen(passportInfo.getCompany());
                }
            }

            @Override
            public void online(PassportInfo passportInfo) {

                XinxipageManager.getInstance(MainActivityNew.this.mContext).setSchoolPortalidChosen(passportInfo.getPortalid());
                XinxipageManager.getInstance(MainActivityNew.this.mContext).setSchoolNameChosen(passportInfo.getCompany());
            }

        });

        // Sends ALL_STASTARTUP, which GroupReceiver (registered just above by initReceiver) turns
        // into a startup event.
        STASummitStartup();
        ShowCampusAdManagement.getInstance().getSettingNow(MainActivityNew.this, null);
        initDial();


        // Reads every stored ActiveResultContentMsg through LitePal; one entry with a view time of
        // 0 is enough to show the red spot, so the loop stops at the first one.
        List<ActiveResultContentMsg> list = DataSupport.findAll(ActiveResultContentMsg.class);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getViewtime() == 0) {
                    LogDebug.i("hotActive", "显示红点");
                    showRedSpotInMy();
                    break;
                }
            }
        }
        // The red spot is also restored from the persisted feedback-reply and message-center
        // flags, which GroupReceiver writes when those broadcasts arrive.
        if ((boolean) SPUtils.get(mContext, "FEEDBACK_REPLY", false) || (boolean) SPUtils.get(mContext, "MSG_CENTER_NEW", false)) {
            showRedSpotInMy();
        }

        Log.i("LocationManager", "initData:LocationManger.isLocationEnable " + LocationManger.isLocationEnable);
        // Location is read only when LocationManger.isLocationEnable is true; otherwise the global
        // coordinates keep whatever values they already had.
        if (!LocationManger.isLocationEnable) return;
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (locationManager != null) {
            // getLastKnownLocation can throw SecurityException when the location permission is
            // missing; every exception is swallowed, so the coordinates simply stay unchanged.
            try {
                // The network provider is tried first; GPS is used only when it returns no fix.
                Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location != null) {
                    GlobalVariables.longitude = String.valueOf(location.getLongitude());
                    GlobalVariables.latitude = String.valueOf(location.getLatitude());

                    //若为空，则使用GPS_PROVIDER
                    if (NullUtils.isNull(GlobalVariables.longitude) || NullUtils.isNull(GlobalVariables.latitude)) {
                        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (location != null) {
                            GlobalVariables.longitude = String.valueOf(location.getLongitude());
                            GlobalVariables.latitude = String.valueOf(location.getLatitude());
                        }
                    }
                } else {
                    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (location != null) {
                        GlobalVariables.longitude = String.valueOf(location.getLongitude());
                        GlobalVariables.latitude = String.valueOf(location.getLatitude());
                    }
                }

            } catch (Exception e) {
            }

        }
        Log.i("LocationManager", "initData:GlobalVariables.longitude " + GlobalVariables.longitude);
        Log.i("LocationManager", "initData:GlobalVariables.latitude " + GlobalVariables.latitude);
    }

    /**
     * Sets up the dial engine: the engine version is 2 when
     * DrcomwsApplicationManager.mIsTestVersion is set and 1 otherwise. The engine then writes its
     * log to a file named from DuodianJniLog, and this activity is registered as both portal-info
     * and state-change listener, so OnAuthResult, OnFail, OnNetworkChange* and OnStateChange
     * arrive here.
     */
    private void initDial() {

        LogfileTool logfileTool = new LogfileTool();
        String logfile = logfileTool.getFilePath(mContext, DuodianJniLog);

        int version;
        if (DrcomwsApplicationManager.mIsTestVersion) {
            version = 2;
        } else {
            version = 1;
        }
        InternalToolsDial.getInstance(mContext).initDial(version, Application.IsTestVersion, 1);
        InternalToolsDial.getInstance(mContext).writeDialLog(logfile);
        InternalToolsDial.getInstance(mContext).setProtalinfoListener(this);
        InternalToolsDial.getInstance(mContext).setStateChangeListener(this);
    }

    /**
     * Routes a launch or new intent. A URI host is only checked and logged. For extras, the keys
     * are tested in a fixed order and only the first match is acted on. An upgrade push needs a
     * pending GlobalVariables.gExternalMsg.mPushUpdateItem. The message-center push opens
     * MsgCenterMainActivity, and both the feedback and net-diagnose pushes open
     * FeedbackReplyActivity.
     */
    private void processExtraData() {
        Intent mIntent = getIntent();
        Bundle bundle = mIntent.getExtras();

        Uri uri = mIntent.getData();
        if (uri != null) {
            String host = uri.getHost();
            if (!NullUtils.isNull(host) && host.equals("com.doctorcom.portaltab")) {
                LogDebug.i("logStartupDuodianApp", "host= " + host);
            }
        }

        if (bundle != null) {   // push
            if (bundle.containsKey(KEY_FROMPUSHUPDATA)) {
                // Without a pending push update item the upgrade key is ignored, and
                // isCheckNewverson stays false.
                if (GlobalVariables.gExternalMsg.mPushUpdateItem != null) {
                    CheckversionSuper mCheckversion = CheckversionFactory.CreatCheckversion(mContext, 4);
                    mCheckversion.getNewVersion(GlobalVariables.gExternalMsg.mPushUpdateItem);
                    isCheckNewverson = true;
                }
            } else if (bundle.containsKey(KEY_FROMPUSHMSGCENTER)) {
                Intent intent = new Intent(mContext, MsgCenterMainActivity.class);
                startActivity(intent);
            } else if (bundle.containsKey(KEY_FROMPUSH_FEEDBACK)) {
                Intent intent = new Intent(mContext, FeedbackReplyActivity.class);
                startActivity(intent);
            } else if (bundle.containsKey(KEY_FROMPUSH_NET_NIAGNOSE)) {
                Intent intent = new Intent(mContext, FeedbackReplyActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * PERMISSIONS holds only the camera permission used by the QR scanner; the three request codes
     * select the branches of onActivityResult.
     */
    static final String PERMISSIONS = Manifest.permission.CAMERA;
    private static final int REQUEST_CODE_PERMISSION = 11;
    public static final int REQUEST_CODE_PERMISSION_ACCESS_COARSE_LOCATION = 13;
    public static final int REQUEST_CODE_PERMISSION_STORE = 12;


    /**
     * Each request code is checked with its own if, not else-if, so branches cannot shadow each
     * other. The camera and location branches first clear their "first query" flag so the next
     * permission request is not treated as a first query.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_PERMISSION) {
            SPUtils.put(mContext, "SP_KEY_CAMERA_PERMISSION", false);
            // A result code of 1 ends here without scanning; any other code from the permission
            // screen opens the QR scanner.
            if (resultCode == 1) {
                return;
            } else {

                startActivityForResult(new Intent(MainActivityNew.this, QRScanActivity.class), 0);
            }
        }
        if (requestCode == REQUEST_CODE_PERMISSION_ACCESS_COARSE_LOCATION) {
            SPUtils.put(getBaseContext(), "SP_KEY_LOCATION_PERMISSION", false);
            if (resultCode == 0) {
                //同意
                MyViewModel model = new ViewModelProvider(this).get(MyViewModel.class);
                // An empty or null SSID is replaced with "WLAN" before it is published through the
                // activity-scoped MyViewModel.
                String ssid = WifiToolManagement.getSSID(getBaseContext());
                if (ssid == null || ssid.length() == 0) {
                    ssid = "WLAN";
                }
                model.setData(ssid);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 and above, the toast pointing to the settings screen appears only when
                // the system would no longer show a rationale for the fine-location permission.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ToastUtil.makeText(getBaseContext(), "位置权限申请被拒绝，如需使用，请前往设置开启。", Toast.LENGTH_LONG).show();
                }
            }
        }
        if (requestCode == REQUEST_CODE_PERMISSION_STORE) {
            // LoginActivity is opened for this request code whatever resultCode is.
            startActivity(new Intent(getBaseContext(), LoginActivity.class));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Marks this activity as current, then, only when returning from the background, decides what
     * to refresh from the time spent there. It also rebroadcasts the SSO user info whenever the
     * passport is online.
     */
    @Override
    protected void onResume() {
        super.onResume();


        Log.i("TAG_Main_MyActivityLifecycle", "onResume:mainactivity " + Application.isAppFromBackgroundMain);

        // Stored globally so other code can reach the foreground activity.
        GlobalVariables.mCurrentActivity = MainActivityNew.this;

        // 从后台返回
        if (Application.isAppFromBackgroundMain) {
            // The flag is cleared first so the checks below run once per return from the
            // background.
            Application.isAppFromBackgroundMain = false;
            // 当startupAd页面间隔超过1小时再刷新
            if (System.currentTimeMillis() - Application.mTime2Background > 60 * 60 * 1000) {
                sendBroadcast(new Intent("lib.broadcastactions.ALL_SHOWLOADINGAD"));
            }

            // 在后台超过30秒再上传启动统计
            if (System.currentTimeMillis() - Application.mTime2Background > 30 * 1000) {
                STASummitStartup();
            }

            // A URI with the portal-tab host switches back to page 0; unlike the tab clicks, this
            // does not update the tab icons or the title.
            Intent i = getIntent();
            Uri uri = i.getData();
            if (uri != null) {
                LogDebug.i("wertwert", "uri=" + uri.toString());
                String host = uri.getHost();
                if (!NullUtils.isNull(host) && host.equals("com.doctorcom.portaltab")) {
                    LogDebug.i("wertwert", "hosttt=" + host);
                    viewPager.setCurrentItem(0, false);
                }
            }
        }

        PassportManagement.getInstance().checkStatus(new PassportOnlineObserver() {
            @Override
            public void online(PassportInfo passportInfo) {
                // setPackage limits delivery of the user-info broadcast to receivers inside this
                // app's own package.
                Intent intent = new Intent("lib.broadcastactions.BASE_SSO_USERINFO");
                intent.setPackage(mContext.getPackageName());
                intent.putExtra("SSO_ACCOUNT", passportInfo.getUserName());
                intent.putExtra("SSO_NICKNAME", passportInfo.getNickName());
                intent.putExtra("SSO_PER_ICON", passportInfo.getPericon());
                mContext.sendBroadcast(intent);
            }
        });

    }

    /**
     * Fills the account area from the passport. Offline clears the points text, shows the
     * placeholder account line and the default male avatar, and removes any VIP icon. Online shows
     * the nickname or a fallback string, then the avatar URI if there is one, else an avatar
     * chosen by sex, and broadcasts the SSO user info.
     */
    private void setSlideMenu() {
        PassportManagement.getInstance().checkStatus(new PassportStatusObserver() {
            @Override
            public void offline(PassportInfo passportInfo) {
                tv_mypoints.setText("");
                tv_userAccount.setText(getResources().getString(R.string.passport_account_line));
                icHead.setActualImageResource(R.drawable.base_icon_male);
                iv_title_mine.setImageResource(R.drawable.nav_menu);
                tv_userAccount.setCompoundDrawables(null, null, null, null);

            }

            @Override
            public void online(PassportInfo passportInfo) {
                tv_userAccount.setVisibility(View.VISIBLE);

                String nickname = passportInfo.getNickName();
                tv_userAccount.setText(NullUtils.isNull(nickname) ? getResources().getString(R.string.passport_no_nickname) : nickname);

                if (!NullUtils.isNull(passportInfo.getPericon())) {
                    String pericon = passportInfo.getPericon();
                    Uri uri = Uri.parse(pericon);
                    icHead.setImageURI(uri);
                    LogDebug.v("jjj", "头像: " + pericon);
                } else {
                    if (!NullUtils.isNull(passportInfo.getSex())) {
                        // Only a sex value of exactly "F" selects the female icon; any other
                        // non-empty value, or no value, gives the male icon.
                        if (passportInfo.getSex().equals("F")) {
                            icHead.setActualImageResource(R.drawable.base_icon_female);
                        } else {
                            icHead.setActualImageResource(R.drawable.base_icon_male);
                        }
                    } else {
                        icHead.setActualImageResource(R.drawable.base_icon_male);
                    }
                }

                Intent intent = new Intent("lib.broadcastactions.BASE_SSO_USERINFO");
                intent.setPackage(mContext.getPackageName());
                intent.putExtra("SSO_ACCOUNT", passportInfo.getUserName());
                intent.putExtra("SSO_NICKNAME", passportInfo.getNickName());
                intent.putExtra("SSO_PER_ICON", passportInfo.getPericon());
                mContext.sendBroadcast(intent);
            }
        });
    }

    /**
     * Adjusts the title bar for the given tab. The dial tab shows the school name and the QR
     * button. The web and log tabs show a fixed title with the divider and no side buttons, and
     * only the web tab switches to the log shortcut. The notice and "my" tabs hide the bar, and
     * any value that matches none of the constants changes nothing.
     */
    private void changeTitle(String tabType) {
        if (tabType.equals(TABTONGZHI)) {
            mLayout_title_bg.setVisibility(View.GONE);
        } else if (tabType.equals(TABDUODIAN)) {
            mLayout_title_bg.setVisibility(View.VISIBLE);
            mLayout_title_Left.setVisibility(View.VISIBLE);
            mLayout_title_Right.setVisibility(View.VISIBLE);
            mLLayoutBottomline.setVisibility(View.GONE);

            setTitlelogo(mPortalSchoolname);

            imageView.setVisibility(View.VISIBLE);
            textViewLog.setVisibility(View.GONE);


        } else if (tabType.equals(TABWEB)) {
            mLayout_title_bg.setVisibility(View.VISIBLE);
            mLayout_title_Left.setVisibility(View.GONE);
            mLayout_title_Right.setVisibility(View.GONE);
            mLLayoutBottomline.setVisibility(View.VISIBLE);
            setTitlelogo(getString(R.string.main_tab_3));

            imageView.setVisibility(View.GONE);
            textViewLog.setVisibility(View.VISIBLE);

        } else if (tabType.equals(TABLOG)) {
            mLayout_title_bg.setVisibility(View.VISIBLE);
            mLayout_title_Left.setVisibility(View.GONE);
            mLayout_title_Right.setVisibility(View.GONE);
            mLLayoutBottomline.setVisibility(View.VISIBLE);

            setTitlelogo(getString(R.string.main_tab_4));

        } else if (tabType.equals(TABMY)) {
            // mLayout_title is the same view as mLayout_title_bg, so this hides the whole bar; the
            // dial and web branches make it visible again.
            mLayout_title.setVisibility(View.GONE);
        }

    }

    /**
     * Always hides the image title and shows the text title; an empty string shows the app name
     * instead. A null title would throw at the equals call, so callers pass a non-null string.
     */
    private void setTitlelogo(String title) {
        mImageView_title.setVisibility(View.GONE);
        mTextView_title.setVisibility(View.VISIBLE);
        if (title.equals("")) {
            title = getString(R.string.app_name);
        }
        mTextView_title.setText(title);
    }

    /**
     * 第一次打开bar界面，加载使用指南
     */
    private void loadBarGuiding() {
        // AppMsgManager decides whether this is the first visit; the guide opens with a fade-in
        // and fade-out transition.
        if (AppMsgManager.isFirstloadBarGuiding(MainActivityNew.this)) {
            Intent intent = new Intent(MainActivityNew.this, BarFunctionGuidingActivity.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Dismisses the dialog and clears the field, so the next ShowLoadingDialog builds a fresh
     * dialog.
     */
    public void HideLoadingDialog() {
        if (mPngAnimDialog != null) {
            mPngAnimDialog.dismiss();
            mPngAnimDialog = null;
        }
    }

    private LoadingAnimDialog mPngAnimDialog;

    /**
     * Builds the loading dialog lazily, the first time it is needed, sized square from the
     * dialog_loading dimension. Touches outside the dialog do not cancel it, but the back key
     * does. Later calls reuse the same dialog until HideLoadingDialog clears it.
     */
    public void ShowLoadingDialog() {
        synchronized (mLockLoading) {
            final int dialog_loading = (int) getResources().getDimension(R.dimen.dialog_loading);
            if (mPngAnimDialog == null) {
                mPngAnimDialog = new LoadingAnimDialog(mContext, R.style.GifDialog, R.drawable.loading, dialog_loading, dialog_loading);
                mPngAnimDialog.setCanceledOnTouchOutside(false);
                mPngAnimDialog.setCancelable(true);
            }

            // show() throws BadTokenException when the activity window is no longer valid; the
            // exception is ignored, so the call does nothing then.
            try {
                mPngAnimDialog.show();
            } catch (WindowManager.BadTokenException e) {
            }

        }
    }

    /**
     * 隐退左上角的Loading动画
     *
     */
    private void HideTitleLoading() {
        // The view is hidden in every case; the animation is stopped and released only when it
        // exists and is still running.
        mImageView_loading.setVisibility(View.GONE);

        if (animaition_Loading != null && animaition_Loading.isRunning()) {
            animaition_Loading.stop();
            animaition_Loading = null;
            mImageView_loading.clearAnimation();
        }

    }


    @Override
    protected void onDestroy() {
        // Tears down what onCreate set up, in this order, before super.onDestroy(): the init
        // instance, the two services, the passport manager, both receivers, the listener
        // reference, the pending push update, the auto-request manager, the timer and the dial
        // engine.
        AppInitManager.setInstaceNull();

        LogDebug.i("mainactivity", "onDestroy");

        try {
            // Failures while stopping the statistics and push services are swallowed so the rest
            // of the teardown still runs.
            stopService(new Intent(this, StatsSubmitService.class));
            stopService(new Intent(this, QuanoVexPushService.class));
        } catch (Exception e) {

        }
        PassportManagement.getInstance().destory();
        AppMsgManager.setIsStarted(this);

        // Each receiver is unregistered only if initReceiver created it, then cleared, so the same
        // receiver is never unregistered twice.
        if (mGroupReceiver != null) {
            unregisterReceiver(mGroupReceiver);
            mGroupReceiver = null;
        }
        if (generalReceiver != null) {
            unregisterReceiver(generalReceiver);
            generalReceiver = null;
        }
        mAutoLoginRequestListener = null;
        GlobalVariables.gExternalMsg.mPushUpdateItem = null;
        mAutoRequestManager.Destory();
        // Cancelling the timer stops the 15-minute feedback poll; a task that is already running
        // may still finish.
        timer.cancel();
        // Listeners are removed from the dial engine before it is destroyed, so the destroyed
        // activity no longer receives dial callbacks.
        InternalToolsDial.getInstance(mContext).unRegistListener(MainActivityNew.this); //解绑监听器
        InternalToolsDial.getInstance(mContext).Destory();
        super.onDestroy();
    }

    /**
     * 注册广播
     */
    private void initReceiver() {
        // Registers two receivers, both not exported, so only broadcasts from this app reach them.
        // GroupReceiver handles the actions below and GeneralReceiver its own set.
        // DUODIAN_AUTH_SUCCESSFUL is in both filters, so both receivers react to a successful
        // authentication.
        mGroupReceiver = new GroupReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("lib.broadcastactions.BASE_UPDATE_CREDIT");
        //校园页面
        intentFilter.addAction("lib.broadcastactions.BH_XINXIPAGE_SYNDATA");
        intentFilter.addAction("lib.broadcastactions.DUODIAN_AUTH_SUCCESSFUL");
        intentFilter.addAction("lib.broadcastactions.DUODIAN_AUTH_FAIL");
        //开屏广告
        intentFilter.addAction("lib.broadcastactions.ALL_SHOWLOADINGAD");
        intentFilter.addAction("lib.broadcastactions.ALL_STASTARTUP");

        intentFilter.addAction("base.Android.DrCOMWS.NEWVERSION");
        intentFilter.addAction("base.Android.DrCOMWS.NEWVERSION_ERROECOED");
        //WIFI登录成功
        intentFilter.addAction("lib.broadcastactions.BH_WIFIONLINE");
        intentFilter.addAction("lib.broadcastactions.BH_MOBILEONLINE");

        intentFilter.addAction("lib.broadcastactions.XINXIPAGE_SYNDATA");

        //更新“校园”页面数据，进入后台
        intentFilter.addAction("lib.broadcastactions.BH_XINXIPAGE_SYNDATA_INBACKGROUND");
        //更新“校园”页面数据，进入前台
        intentFilter.addAction("lib.broadcastactions.BH_XINXIPAGE_PRESYNDATA");
        //停止“校园”更新数据
        intentFilter.addAction("lib.broadcastactions.BH_XINXIPAGE_STOPSYNDATA");

        intentFilter.addAction("lib.broadcastactions.EXITAPP");

        //时间改变
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);

        intentFilter.addAction("lib.broadcastactions.HAS_NEW_MSG");
        intentFilter.addAction("lib.broadcastactions.HAS_NEW_CENTER_MSG");
        intentFilter.addAction("lib.broadcastactions.HAS_NEW_FEEDBACK_REPLY");
        intentFilter.addAction("lib.broadcastactions.NO_NEW_MSG");
        intentFilter.addAction("lib.broadcastactions.NO_NEW_CENTER_MSG");
        intentFilter.addAction("lib.broadcastactions.NO_NEW_FEEDBACK_REPLY");

        intentFilter.addAction("lib.broadcastactions.CONNECTIVITY_ACTION");

        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // RECEIVER_NOT_EXPORTED through ContextCompat is accepted on every API level; older
        // platforms ignore the flag.
        ContextCompat.registerReceiver(this, mGroupReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        generalReceiver = new GeneralReceiver();
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("lib.broadcastactions.DUODIAN_AUTH_SUCCESSFUL");
        intentFilter2.addAction("lib.broadcastactions.BH_OFFLINE2ONLINE");
        intentFilter2.addAction("lib.broadcastactions.BASE_STARTAPP_FROM_NOTY");
        intentFilter2.addAction("lib.broadcastactions.BASE_JUMP_TO_MAKING_SHARE");

        intentFilter2.addAction("lib.broadcastactions.BLACKLIST_UPDATE");
        intentFilter2.addAction("lib.broadcastactions.OPEN_SPEED_SHARE");
        intentFilter2.addAction("lib.broadcastactions.NEED_SECOND_AUTH");
        intentFilter2.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        ContextCompat.registerReceiver(this, generalReceiver, intentFilter2, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 广播接收器
     *
     */
    private class GroupReceiver extends BroadcastReceiver {

        /**
         * 重写广播接收函数
         *
         * @param context 上下文
         * @param intent  意图变量
         */
        public void onReceive(Context context, Intent intent) {
            // Maps each action to its handler. Many registered actions have no branch and are
            // ignored. Any exception, such as a broadcast missing its extras, is caught and
            // printed, so one bad broadcast cannot crash the activity.
            try {
                String action = intent.getAction();
                // The startup ad opens with a fade-in and no exit animation for this activity.
                if ("lib.broadcastactions.ALL_SHOWLOADINGAD".equals(intent.getAction())) {
                    Intent intentLoadingAD = new Intent(context, StartupADActivity.class);
                    context.startActivity(intentLoadingAD);
                    MainActivityNew.this.overridePendingTransition(android.R.anim.fade_in, 0);
                } else if ("base.Android.DrCOMWS.NEWVERSION".equals(intent.getAction())) {
                    Bundle bundle = intent.getExtras();
                    // The push_upgrade extra is read only when present; the dot and flag are set
                    // only when that version compares greater than Global.appVersion, so an equal
                    // or older version leaves them unchanged.
                    if (bundle.containsKey("push_upgrade")) {
                        PushUpgradeAppItem pushappObject = bundle.getParcelable("push_upgrade");
                        if (StringUtils.compareVersion(pushappObject.version, Global.appVersion) > 0) {
                            mImgviewUpdateNew.setVisibility(View.VISIBLE);
                            GlobalVariables.isHasNewversion = true;
                        }
                    }
                } else if ("base.Android.DrCOMWS.NEWVERSION_ERROECOED".equals(intent.getAction())) {
                    // The error broadcast always hides the shared dot and clears the new-version
                    // flag.
                    mImgviewUpdateNew.setVisibility(View.GONE);
                    GlobalVariables.isHasNewversion = false;
                } else if ("lib.broadcastactions.DUODIAN_AUTH_SUCCESSFUL".equals(intent.getAction())) {
                    STASheetFactory.CreatEvent(STASheetFactory.Type.EVENT_PORTALLOGIN).Summit(getPortalloginParam(true));
                    BlacklistManager.getInstance().updateBalcklist(mContext);
                } else if ("lib.broadcastactions.DUODIAN_AUTH_FAIL".equals(intent.getAction())) {
                    // The failed account is taken from the extras when given, otherwise an empty
                    // string is passed as the single account argument.
                    String account = "";
                    Bundle bundle = intent.getExtras();
                    if (bundle.containsKey("DUODIAN_AUTH_FAIL_ACCOUNT")) {
                        account = bundle.getString("DUODIAN_AUTH_FAIL_ACCOUNT");
                    }
                    STASheetFactory.CreatEvent(STASheetFactory.Type.EVENT_PORTALLOGIN).Summit(getPortalloginParam(false, account));
                } else if ("lib.broadcastactions.BH_WIFIONLINE".equals(intent.getAction())) {
                    BlacklistManager.getInstance().updateBalcklist(mContext);
                } else if (action.equals("lib.broadcastactions.EXITAPP")) {
                    finish();
                } else if (action.equals("lib.broadcastactions.ALL_STASTARTUP")) {
                    // The startup event carries the current time in seconds, the logged-in
                    // account, the SSID and the passport user name.
                    STAImmediaFactory.CreatEvent(STAImmediaFactory.Type.EVENT_STARTUP).Summit(new EventStartup(String.valueOf(new Date().getTime() / 1000), DrcomwsApplicationManager.onlineInfo.loginAccount, WifiToolManagement.getSSID(mContext),
                            PassportManagement.getInstance().getUserName()));
                } else if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                    // WiFi连接：CONNECTING
                    // WiFi断开：DISCONNECTING
                    NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    if (info != null) {
                        NetworkInfo.State state = info.getState();
                        // Both connecting and disconnecting reset the title to the app name; other
                        // WiFi states leave the title as it is.
                        if (state == NetworkInfo.State.CONNECTING) {
                            setTitlelogo(getString(R.string.app_name));
                        } else if (state == NetworkInfo.State.DISCONNECTING) {
                            setTitlelogo(getString(R.string.app_name));
                        }
                    }
                } else if (action.equals("lib.broadcastactions.HAS_NEW_CENTER_MSG")) {
                    // Each "has new" action sets its own global flag and shows the spot. Each "no
                    // new" action clears its flag, and the spot disappears only once all three
                    // flags are false.
                    GlobalVariables.hasNewCenterMsg = true;

                    showRedSpotInMy();
                } else if (action.equals("lib.broadcastactions.HAS_NEW_FEEDBACK_REPLY")) {
                    GlobalVariables.hasNewFeedbackReply = true;
                    showRedSpotInMy();
                    // The feedback flag is also persisted, so initData can restore the red spot
                    // after a restart.
                    SPUtils.put(mContext, "FEEDBACK_REPLY", true);
                } else if (action.equals("lib.broadcastactions.NO_NEW_CENTER_MSG")) {
                    GlobalVariables.hasNewCenterMsg = false;
                    hideRedSpotInMy();
                } else if (action.equals("lib.broadcastactions.NO_NEW_FEEDBACK_REPLY")) {
                    GlobalVariables.hasNewFeedbackReply = false;
                    hideRedSpotInMy();
                    SPUtils.put(mContext, "FEEDBACK_REPLY", false);
                } else if (action.equals(Intent.ACTION_DATE_CHANGED)) {
                    // 日期变更需要重新调用接口
                    mAutoRequestManager.GO();
                } else if (action.equals("lib.broadcastactions.HAS_NEW_MSG")) {
                    GlobalVariables.hasNewActiveMsg = true;
                    showRedSpotInMy();
                } else if (action.equals("lib.broadcastactions.NO_NEW_MSG")) {
                    GlobalVariables.hasNewActiveMsg = false;
                    hideRedSpotInMy();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Called by the dial engine after authentication. It stores the school name as the title and
     * publishes the portal id and carrier globally, where getPortalloginParam reads the carrier.
     * It then queues the connection statistic for the current network status.
     */
    @Override
    public void OnAuthResult(AuthProtocolInfo gAuthProtocolInfo) {
        LogDebug.i("hzy", "mainActivity OnAuthResult");
        mPortalSchoolname = gAuthProtocolInfo.schoolinfo.portalname;
        setTitlelogo(mPortalSchoolname);
        GlobalVariables.Portalid_ID = gAuthProtocolInfo.schoolinfo.portalid;
        GlobalVariables.carrier = gAuthProtocolInfo.carrier;
        WiFiChangeSTA(DrcomwsApplicationManager.onlineInfo.netstatus);
    }

    @Override
    public void OnCacheResult(AuthProtocolInfo gAuthProtocolInfo) {

    }

    /**
     * A failure code is passed straight to WiFiChangeSTA, so the connection statistic records the
     * failure code as its result.
     */
    @Override
    public void OnFail(int i) {
        WiFiChangeSTA(i);
    }

    @Override
    public void OnNetworkChangeStart() {

    }

    /**
     * A WiFi connection re-arms the connection statistic; mobile data and no network set a fixed
     * title instead.
     */
    @Override
    public void OnNetworkChangeEnd(DrNetWorkUtil.NetworkType networkType) {
        if (networkType == DrNetWorkUtil.NetworkType.WiFi) {
            mIsFirstGetAuth = true;
        } else if (networkType == DrNetWorkUtil.NetworkType.Mobile) {
            setTitlelogo("哆点");
        } else if (networkType == DrNetWorkUtil.NetworkType.NotNet) {
            setTitlelogo("哆点");
        }
    }

    /**
     * Going online is passed on as REFRESH_STATE_ONLINE; going offline sends nothing.
     */
    @Override
    public void OnStateChange(OnlineInfo onlineInfo) {
        LogDebug.i("hzy", "mainActivity OnStateChange onlineInfo.isOnline=" + onlineInfo.isOnline);
        if (onlineInfo.isOnline) {
            sendBroadcast(new Intent("lib.broadcastactions.REFRESH_STATE_ONLINE"));
        }
    }

    /**
     * affix wifi login data
     *
     * @param ret
     */
    private void WiFiChangeSTA(final int ret) {
        // Only the first call after a WiFi connection queues an event; the flag is cleared at once
        // so repeated auth results or failures do not queue more.
        if (mIsFirstGetAuth) {
            // The event is posted 2000 ms later, on the thread that called this method, which must
            // have a looper for Handler(). getConnectionParam runs only then, so it reads the SSID
            // and portal id as they are after the delay.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // ************************** 保存portalid **************************//
                    STASheetFactory.CreatEvent(STASheetFactory.Type.EVENT_CONNECTION).Summit(getConnectionParam(ret));
                    LogDebug.i("STASheetEventSuper", "-------当前手机wifi网络状态发生改变保存STA数据----------" + "ret:" + ret);

                }
            }, 2000);
            mIsFirstGetAuth = false;
        }


    }

    /**
     * Installed as the static PassportLoginManagement listener. For a message with what == 1 it
     * picks a random type-1 points ad for the chosen school, requests points, and shows the
     * sign-in dialog on success. Every message, whatever its what value, is then passed to
     * mAutoLoginHandler, which toasts String payloads.
     */
    public class AutoLoginRequestListener implements IOnRequestListener {

        @Override
        public void onObtainedData(Object jsonObject) {
            LogDebug.i("yzd", "自动登录");
            String openPastWebviewPortalId;
            // The payload is assumed to be an android.os.Message; any other type throws
            // ClassCastException.
            Message msg = (Message) jsonObject;
            if (msg.what == 1) {
                LogDebug.i("yzd", "msg.what:" + msg.what);
                // With no chosen school id the default portal id from the resources is used, so
                // the ad lookup always has an id.
                if (XinxipageManager.getInstance(mContext).getPortalid().length() == 0) {
                    openPastWebviewPortalId = getString(R.string.xx_default_portalid);
                } else {
                    openPastWebviewPortalId = XinxipageManager.getInstance(mContext).getPortalid();
                }
                List<PointsAdvResultContentMsg> list = XinxipageManager.getInstance(mContext).GetPointAdvMsg(openPastWebviewPortalId, 1);
                if (list == null) {
                    adimgurl = "";
                    ptype = 1;
                    picid = "";
                    pichref = "";
                    desc = "";
                    deschref = "";
                    admasterviewurl = "";
                    admasterclickurl = "";
                } else {
                    // Math.random() is in [0, 1), so the index stays in 0..size-1; for a size of 3
                    // and a random value of 0.7, 2.1 truncates to 2. An empty list would give
                    // index 0 and fail on the get call.
                    int index = (int) (Math.random() * list.size());

                    LogDebug.i("AdDialogManagement", "取得类型为1的积分弹窗广告为:" + list.get(index).getSavepath());
                    if (list.get(index) == null) {
                        adimgurl = "";
                        ptype = 1;
                        picid = "";
                        pichref = "";
                        desc = "";
                        deschref = "";
                        admasterviewurl = "";
                        admasterclickurl = "";
                    } else {
                        adimgurl = list.get(index).getSavepath();
                        ptype = list.get(index).getPtype();
                        picid = list.get(index).getPicid();
                        pichref = list.get(index).getPichref();
                        desc = list.get(index).getDesc();
                        deschref = list.get(index).getDeschref();
                        admasterviewurl = list.get(index).getAdmasterviewurl();
                        admasterclickurl = list.get(index).getAdmasterclickurl();
                    }
                }
                // Copied into a final local so the anonymous callback can still use the id after
                // this method returns.
                final String portalId4Loading = openPastWebviewPortalId;
                CreditManagement.getInstance().AddPoints(mContext, "16", new CreditMainActivity.IOnCreditSignInListener() {
                    @Override
                    public void onSuccess(PointsInfo pointsinfo) {
                        String changeValue = pointsinfo.getChangeValue();
                        // Keeps only the last two characters of the change value and appends the
                        // points suffix; for example, a change value of "+10" gives "10" followed
                        // by the suffix.
                        String streng_dialog_msg = changeValue.substring(changeValue.length() - 2, changeValue.length()) + "积分";
                        MyOwnDialog myOwnDialog = DialogManager.showDialog(MainActivityNew.this, "签到成功", streng_dialog_msg, adimgurl, pichref, desc, deschref, picid, admasterclickurl, ptype, MyOwnDialog.TYPE_CREDIT);
                        // Priority 1 is set before display(), which presumably lets the dialog
                        // manager order it among other queued dialogs.
                        myOwnDialog.setPriority(1);
                        myOwnDialog.display();
                        LogDebug.i("Dialog", "手动登录送积分");
                        AdDialogManagement.getInstance().statistics(mContext, picid, pichref, ptype, portalId4Loading);
                    }

                    @Override
                    public void onFail() {

                    }
                });
            }
            // Sent after the points request has started, not after it finishes, so the toast can
            // appear before the sign-in dialog.
            mAutoLoginHandler.sendMessage(msg);
        }

    }


    /**
     * Builds the portal-login statistics list. On success the account is the current user name; on
     * failure it is the first extra argument. It then adds SSID, BSSID, portal id, time in
     * seconds, the result as an int string, the login type, and network details; every empty
     * detail is sent as "".
     */
    private List<KeyValueMap> getPortalloginParam(boolean status, String... accounts) {
        List<KeyValueMap> paramList = new ArrayList<KeyValueMap>();
        // 登录是否成功 true成功 false失败
        if (status) {
            paramList.add(new KeyValueMap("portalaccount", DrcomwsApplicationManager.mUserInfo.getUserName()));
        } else {
            paramList.add(new KeyValueMap("portalaccount", accounts[0]));
        }
        paramList.add(new KeyValueMap("ssid", WifiToolManagement.getSSID(mContext)));
        paramList.add(new KeyValueMap("bssid", WifiToolManagement.getBSSID(mContext)));
        paramList.add(new KeyValueMap("portalid", DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalid));
        long ts = new Date().getTime();
        // Milliseconds are divided down to whole seconds; for example, 1,234,567 ms becomes
        // "1234".
        paramList.add(new KeyValueMap("ts", String.valueOf(ts / 1000)));
        paramList.add(new KeyValueMap("result", TypeConvertUtil.booleanToIntString(status)));
        paramList.add(new KeyValueMap("type", String.valueOf(DrcomwsApplicationManager.onlineInfo.loginType)));

        String longitude = GlobalVariables.longitude;
        String latitude = GlobalVariables.latitude;
        // The DHCP server address is converted from its integer form to a dotted IP string.
        String dhcp = WifiToolManagement.long2ip(WifiToolManagement.getDhcpInfo(mContext).serverAddress); // DHCP
        String dns = WifiToolManagement.getDNS(mContext); // DNS
        String dns2 = WifiToolManagement.getDNS2(mContext);
        if (!NullUtils.isNull(dns) && !NullUtils.isNull(dns2)) {
            dns = dns + "," + dns2;
        } else if (!NullUtils.isNull(dns) && NullUtils.isNull(dns2)) {
            // 只有DNS1时保持不变
        } else if (NullUtils.isNull(dns) && !NullUtils.isNull(dns2)) {
            dns = dns2;
        } else {
            dns = "";
        }

        String deviceIp = WifiToolManagement.getIpAddress(mContext); // 设备IP
        String rssi = WifiToolManagement.getWifiRssi(mContext); // 信号强度
        String gateway = WifiToolManagement.getGateway(mContext); // 网关
        String carrier = "";

        // The carrier object stored by OnAuthResult is serialized to JSON with Gson; without it
        // the field stays empty.
        if (GlobalVariables.carrier != null) {
            carrier = new Gson().toJson(GlobalVariables.carrier);
        }

        String authGetway = DrcomwsApplicationManager.gAuthProtocolInfo.authenv.gateway; // 用户权证所在网关

        paramList.add(new KeyValueMap("longitude", (!NullUtils.isNull(longitude)) ? longitude : ""));
        paramList.add(new KeyValueMap("latitude", (!NullUtils.isNull(latitude)) ? latitude : ""));
        paramList.add(new KeyValueMap("dhcp", (!NullUtils.isNull(dhcp)) ? dhcp : ""));
        paramList.add(new KeyValueMap("dns", (!NullUtils.isNull(dns)) ? dns : ""));
        paramList.add(new KeyValueMap("deviceip", (!NullUtils.isNull(deviceIp)) ? deviceIp : ""));
        paramList.add(new KeyValueMap("rssi", (!NullUtils.isNull(rssi)) ? rssi : ""));
        paramList.add(new KeyValueMap("gateway", (!NullUtils.isNull(gateway)) ? gateway : ""));
        paramList.add(new KeyValueMap("carrier", (!NullUtils.isNull(carrier)) ? carrier : ""));
        // The gateway from the auth environment is sent under this key, with "" when it is empty.
        paramList.add(new KeyValueMap("2166ip", (!NullUtils.isNull(authGetway)) ? authGetway : ""));

        LogDebug.i("统计", "latitude:" + latitude);
        LogDebug.i("统计", "longitude:" + longitude);
        LogDebug.i("统计", "dhcp:" + dhcp);
        LogDebug.i("统计", "dns:" + dns);
        LogDebug.i("统计", "deviceip:" + deviceIp);
        LogDebug.i("统计", "rssi:" + rssi);
        LogDebug.i("统计", "gateway:" + gateway);
        LogDebug.i("统计", "carrier:" + carrier);
        LogDebug.i("统计", "2166ip:" + authGetway);
        LogDebug.i("统计", "params:" + paramList.toString());

        LogDebug.i("统计", "认证登录事件 STA: portalid:" + DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalid);
        return paramList;
    }

    /**
     * WiFi连接事件的统计参数：ts(秒)、result、type、ssid、bssid、portalid、longitude、latitude
     **/
    private List<KeyValueMap> getConnectionParam(int status) {
        // Builds the WiFi connection event list: time in seconds, the status code as the result, a
        // fixed network type, SSID, BSSID, portal id and coordinates, with an empty coordinate
        // sent as "".
        Log.i("networkstatus", "ret:" + status);
        String longitude = GlobalVariables.longitude;
        String latitude = GlobalVariables.latitude;

        List<KeyValueMap> paramList = new ArrayList<KeyValueMap>();
        long ts = new Date().getTime();
        paramList.add(new KeyValueMap("ts", String.valueOf(ts / 1000)));
        paramList.add(new KeyValueMap("result", String.valueOf(status)));
        paramList.add(new KeyValueMap("type", "Wifi_NetWork"));
        paramList.add(new KeyValueMap("ssid", WifiToolManagement.getSSID(mContext)));
        paramList.add(new KeyValueMap("bssid", WifiToolManagement.getBSSID(mContext)));
        paramList.add(new KeyValueMap("portalid", DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalid));
        paramList.add(new KeyValueMap("longitude", (!NullUtils.isNull(longitude)) ? longitude : ""));
        paramList.add(new KeyValueMap("latitude", (!NullUtils.isNull(latitude)) ? latitude : ""));
        Log.i("networkstatus", "portalid:" + DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalid + ", ssid:" + WifiToolManagement.getSSID(mContext));
        Log.v("STATS", "STATS-------wifi网络改变提交给数据采集模块----------" + ", ssid:" + WifiToolManagement.getSSID(mContext));
        return paramList;
    }

    /**
     * Shows the dot whatever the flags are; hideRedSpotInMy is the only place that checks them.
     */
    private void showRedSpotInMy() {
        iv_my_new_msg.setVisibility(View.VISIBLE);
    }

    /**
     * The dot is hidden only when no new active message, message-center message or feedback reply
     * remains, so clearing one source keeps the dot while another is still pending.
     */
    private void hideRedSpotInMy() {
        if (!GlobalVariables.hasNewActiveMsg && !GlobalVariables.hasNewCenterMsg && !GlobalVariables.hasNewFeedbackReply) {
            iv_my_new_msg.setVisibility(View.GONE);
        }
    }

    /**
     * Back must be pressed twice within 2000 ms to leave. A first press at t = 0 shows the toast
     * and records the time. A second press at t = 1500 goes to the default handling. A second
     * press at t = 2500 shows the toast again and restarts the window.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Other key events, and back key releases, go straight to the default dispatch below.
            if (System.currentTimeMillis() - prePressBackTime < 2000) {
                return super.dispatchKeyEvent(event);
            } else {
                Toast.makeText(MainActivityNew.this, "再按一次返回键退出哆点", Toast.LENGTH_SHORT).show();
                prePressBackTime = System.currentTimeMillis();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * STA - STARTUP 启动事件 STASummitStartup
     */

    private void STASummitStartup() {
        // Does not submit the event itself: GroupReceiver's ALL_STASTARTUP branch builds and
        // submits it, so the receiver must already be registered.
        sendBroadcast(new Intent("lib.broadcastactions.ALL_STASTARTUP"));
    }


    /**
     * Checks the clipboard only when the passport is online and the network reports online; the
     * first qualifying call just clears mIsFirstOnResume.
     */
    private void checkClipboard() {
        PassportManagement.getInstance().checkStatus(new PassportOnlineObserver() {
            @Override
            public void online(PassportInfo passportInfo) {
                if (!DrcomwsApplicationManager.onlineInfo.isOnline) return;
                // The first qualifying call only flips the flag; from the second call on,
                // ClipboardUtil checks the clipboard and may call hasUrl.
                if (mIsFirstOnResume) {
                    mIsFirstOnResume = false;
                } else {
                    ClipboardUtil.getInstance().checkClipboard(MainActivityNew.this, MainActivityNew.this);
                }
            }
        });
    }

    /**
     * Clipboard callback for a detected URL. Confirm broadcasts BASE_JUMP_TO_MAKING_SHARE, which
     * GeneralReceiver is registered for. Cancel clears the clipboard, so the same content is not
     * offered again.
     */
    @Override
    public void hasUrl(String url) {
        getConfirmDialog(getString(R.string.share_master_dialog_title), getString(R.string.share_master_dialog_msg), getString(R.string.share_master_dialog_confirm), getString(R.string.share_master_dialog_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both buttons dismiss through mTipsDialog, which getConfirmDialog has
                        // just assigned.
                        mTipsDialog.dismiss();
                        Intent it = new Intent("lib.broadcastactions.BASE_JUMP_TO_MAKING_SHARE");
                        sendBroadcast(it);
                    }
                }
                , new View.OnClickListener() { //取消
                    @Override
                    public void onClick(View v) {
                        mTipsDialog.dismiss();
                        //清空剪切版
                        ClipboardUtil.getInstance().clear();
                    }
                }
        ).show();
    }

    private Dialog mTipsDialog;

    /**
     * Creates a new untitled dialog from the msg_dialog layout on every call and keeps it in
     * mTipsDialog so the click listeners can dismiss it. A null title or message is shown as an
     * empty string. The caller must call show().
     */
    protected Dialog getConfirmDialog(String title, String message, String okText,
                                      String nagativeText, View.OnClickListener onClickListener, View.OnClickListener negtiveClickListener) {
        mTipsDialog = new Dialog(this, R.style.myMarkDialog);
        mTipsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mTipsDialog.setContentView(R.layout.msg_dialog);
        TextView content_tv = (TextView) mTipsDialog.findViewById(R.id.tv_dialog_title);
        content_tv.setText(title == null ? "" : title);
        TextView subtitle_tv = (TextView) mTipsDialog.findViewById(R.id.tv_dialog_msg);
        subtitle_tv.setText(message == null ? "" : message);

        Button okButton = (Button) mTipsDialog.findViewById(R.id.btn_ok);
        Button cancelButton = (Button) mTipsDialog.findViewById(R.id.btn_cancel);

        okButton.setOnClickListener(onClickListener);
        cancelButton.setOnClickListener(negtiveClickListener);

        return mTipsDialog;
    }

    /**
     * The order of addFragment fixes the page indices used by the tab clicks: 0 dial, 1 web, 2 my.
     */
    private void setupViewPager(ViewPager2 viewpager2) {
        mTabPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        DialFragment dialFragment = new DialFragment();
        mTabPagerAdapter.addFragment(dialFragment);

        WebFragment webFragment = new WebFragment();
        mTabPagerAdapter.addFragment(webFragment);

        MyFragment myFragment = new MyFragment();
        mTabPagerAdapter.addFragment(myFragment);

        viewpager2.setAdapter(mTabPagerAdapter);

        viewPager.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

            }
        });
    }


    /**
     * Serves a fixed list of fragment instances built in advance. The item count is the list size,
     * and createFragment returns the stored instance for the position instead of building a new
     * one.
     */
    private class ViewPagerAdapter extends FragmentStateAdapter {
        private List<Fragment> fragmentList = new ArrayList<>();

        public ViewPagerAdapter(@NonNull FragmentManager fragmentManager) {
            // The activity's lifecycle is passed along with the fragment manager, which ties the
            // adapter to this activity.
            super(fragmentManager, getLifecycle());
        }

        public void addFragment(Fragment fragment) {
            fragmentList.add(fragment);
        }

        @Override
        public int getItemCount() {
            return fragmentList.size();
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragmentList.get(position);
        }
    }

    /**
     * Only when the passport is online and a credit record exists in the database does it put the
     * VIP icon for that level to the right of the account name, and refresh the name with the same
     * nickname fallback used in setSlideMenu.
     */
    private void reflashVIPIcon() {
        PassportManagement.getInstance().checkStatus(new PassportOnlineObserver() {
            @Override
            public void online(PassportInfo passportInfo) {

                if (CreditManagement.getInstance().findCreditFromDb() != null) {
                    int level = CreditManagement.getInstance().findCreditFromDb().getLevel();

                    Drawable icon = ContextCompat.getDrawable(mContext, VipManager.getVipIconResid(level));

                    // setCompoundDrawables draws only a drawable that has bounds, so the bounds
                    // are set from the icon's minimum size first.
                    icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                    tv_userAccount.setCompoundDrawables(null, null, icon, null);
                    String nickname = PassportManagement.getInstance().getNickName();
                    tv_userAccount.setText(((nickname == null || nickname.equals("")) ? getResources().getString(R.string.passport_no_nickname) : nickname));
                }
            }
        });

    }

    /**
     * The first-query flag defaults to true until onActivityResult writes false after the first
     * camera permission result. The flag and the tip text are set as static fields on
     * PermissionsActivity before it starts, and the result comes back under
     * REQUEST_CODE_PERMISSION.
     */
    private void startPermissionsActivity() {
        Boolean isfirst;
        isfirst = (Boolean) SPUtils.get(mContext, "SP_KEY_CAMERA_PERMISSION", true);
        PermissionsActivity.isFirstQuery = isfirst;
        PermissionsActivity.permissionTip = "哆点申请获取相机权限，允许后您可以使用摄像头扫码功能。";
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE_PERMISSION, PERMISSIONS);
    }

}
