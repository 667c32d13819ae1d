/*
 * Main tabbed screen: an ActivityGroup that embeds a dial page, a web page and a personal page as
 * child activities inside a TabHost, and reshapes one shared title bar whenever the selected tab
 * changes. Creation runs in a fixed order: app init, views and tabs, then data work, and finally
 * any extras in the launching intent. The data work starts a fifteen-minute feedback poll, the
 * auto-request manager, two broadcast receivers and the dial tool, and registers this activity as
 * the dial tool's portal-info and state listener. Auth results arrive through those callbacks;
 * they update the title and the portal globals and feed connection and login statistics built from
 * Wi-Fi, DNS and location values. Broadcasts and stored flags drive the red badge on the personal
 * tab, and onDestroy undoes the receivers, timer, services and dial listener.
 */
package com.quanovex.duodianbase.Activity.main;

import android.app.ActivityGroup;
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
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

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
import com.quanovex.duodianbase.Activity.my.MyActivity;
import com.quanovex.duodianbase.Activity.qrlogin.QRScanActivity;
import com.quanovex.duodianbase.Activity.showlog.ShowlogActivity;
import com.quanovex.duodianbase.Activity.webview.MainWebviewActivity;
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
import com.quanovex.duodianbase.obj.ExternalMsg;
import com.quanovex.duodianbase.obj.PassportInfo;
import com.quanovex.duodianbase.obj.PointsAdvResultContentMsg;
import com.quanovex.duodianbase.obj.PointsInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lib.DrCOMWS.Activity.Main.PullLayoutActivity;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.Blacklist.BlacklistManager;
import com.lib.DrCOMWS.Tool.LogfileTool;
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
 * The view fields, the ad fields and the gating flags below are shared by the UI thread, the
 * broadcast receiver, the dial callbacks and the auto-login listener, so most methods read state
 * that another path wrote earlier.
 */
public class MainActivity extends ActivityGroup implements ClipboardUtil.IClipboardCallback, IGetProtalinfoListener, IStateChangeListener {
    /**
     * processExtraData only tests whether a key is present in the intent extras, never its value,
     * so a sender can put any value under these keys.
     */
    public final static String KEY_FROMOTHERAPP = "KEY_FROMOTHERAPP";
    public final static String KEY_FROMPUSHNORMAL = "KEY_FROMPUSHNORMAL";
    public final static String KEY_FROMPUSHUPDATA = "KEY_FROMPUSHUPDATA";
    public final static String KEY_FROMPUSHMSGCENTER = "KEY_FROMPUSHMSGCENTER";
    public final static String KEY_FROMPUSH_FEEDBACK = "KEY_FROMPUSH_FEEDBACK";
    public final static String KEY_FROMPUSH_NET_NIAGNOSE = "KEY_FROMPUSH_NET_NIAGNOSE";
    public final static String KEY_FROMWEB = "KEY_FROMWEB";
    /**
     * Each tag is both a TabSpec id and the string that changeTitle compares against, so a tag and
     * its branch there must match exactly.
     */
    private static final String TABDUODIAN = "tabduodian";
    private static final String TABMY = "tabmy";
    private static final String TABLOG = "tablog";
    private static final String TABWEB = "tabweb";
    private static final String TABTONGZHI = "tabtongzhi";
    protected final ExecutorService threadPool = Executors.newCachedThreadPool();
    private Context mContext;
    private Toolbar toolbar;
    private TabHost tabHost;
    private TabHost.TabSpec tabSpec;
    private SimpleDraweeView mImageView_title;
    private ImageView imageView;
    private TextView textViewLog;
    private ImageView mImgviewMsgCenterNew;
    private ImageView mImgviewUpdateNew;
    private ImageView iv_title_mine;
    private ImageView iv_my_new_msg;
    private LinearLayout mLayout_title;
    private LinearLayout mLayout_title_bg;
    private LinearLayout mLayout_title_Right;
    private LinearLayout mLayout_title_Left;
    private LinearLayout mLLayoutBottomline;
    private TextView mTextView_title;
    private GroupReceiver mGroupReceiver;
    private boolean mIsActive = false;
    private SlidingMenu mSlidingMenu;
    private RelativeLayout btnFeedback;
    private RelativeLayout btnHelp;
    private RelativeLayout btnMypoints;
    private RelativeLayout btnNewscenter;
    private RelativeLayout btnSetting;
    private RelativeLayout btnSharemaster;
    private TextView tv_mypoints;
    private TextView tv_userAccount;    //用户名
    private SimpleDraweeView icHead;   //头像
    private MainManager mMainManager;
    /**
     * Set to true once a pushed upgrade item has been handed to the version checker in
     * processExtraData.
     */
    private boolean isCheckNewverson = false;
    private WechatLoginManagement mWechatLoginManagement;
    private Timer timer;
    private Dialog mTipsDialog;

    private PassportObserver mPassportObserver;

    /**
     * checkClipboard consumes this flag on its first eligible call and skips the clipboard check
     * that time; later calls do check it.
     */
    private boolean mIsFirstOnResume = true;
    /**
     * The single permission that the scan button checks for and that is passed on to
     * PermissionsActivity.
     */
    static final String PERMISSIONS = "android.permission.CAMERA";
    /**
     * 0xB is 11; it tells the permission screen's result apart from the scanner's own request code
     * 0 in onActivityResult.
     */
    private static final int REQUEST_CODE_PERMISSION = 0xB;

    private LinearLayout rlyPassport;
    private ImageView imageView_loading;
    private AnimationDrawable animaition_Loading;
    private Button btn_title_changewifi;//切换wifi

    /**
     * Empty until OnAuthResult supplies a portal name; setTitlelogo shows the app name whenever
     * this is empty.
     */
    private String mPortalSchoolname = "";

    /**
     * Default -1 before any network result is known.
     */
    private int ret = -1; //网络状态

    /**
     * Gate for WiFiChangeSTA: true means the next auth result or failure submits one connection
     * event. OnNetworkChangeEnd sets it back to true for each new Wi-Fi connection.
     */
    private boolean mIsFirstGetAuth = true;

    //身份认证日志
    private String DuodianJniLog = "DuodianJniLog";
    /**
     * The ad fields hold one popup ad picked by AutoLoginRequestListener and are read later by its
     * credit success callback; when no ad is found they fall back to empty strings with ptype 1.
     */
    private String adimgurl = "";
    private int ptype = 1;
    private String picid = "";
    private String pichref = "";
    private String desc = "";
    private String deschref = "";
    private String admasterviewurl = "";
    private String admasterclickurl = "";

    /**
     * Built lazily by ShowLoadingDialog and set back to null by HideLoadingDialog, so the next
     * show after a hide builds a new dialog.
     */
    private LoadingAnimDialog mPngAnimDialog; //loadingdialog

    private static final String TAG = "TAG_MyActivityLifecycle";

    /**
     * Zero-length array used only as a monitor; being static, one lock is shared by every instance
     * of this activity.
     */
    private static byte[] mLockLoading = new byte[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is added, so this call comes ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mContext = this;
        // Paired with AppInitManager.setInstaceNull in onDestroy.
        AppInitManager.InitInstance(this);
        setContentView(R.layout.base_activity_main);
        // initUI must run before initData, because initData may call showRedSpotInMy, which uses
        // the badge view created in initTab; processExtraData runs last so that pushed intents
        // start their screens after the main UI exists.
        initUI();
        initData();   //初始化数据
        processExtraData();
        // Logs the status bar height first in pixels, then converted to dp.
        Log.i("sdfsdfsdfs", "onCreate: " + ScreenUtils.getStatusHeight(mContext));
        Log.i("sdfsdfsdfs", "onCreate: " + MyMothod.Px2Dp(mContext, ScreenUtils.getStatusHeight(mContext)));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // processExtraData and onResume read getIntent(); without setIntent they would keep seeing
        // the first launch intent and not this new one.
        setIntent(intent);
        processExtraData();
    }

    private void initUI() {
        toolbar = findViewById(R.id.layout_title);

        String manufacturer = android.os.Build.MANUFACTURER;
        // On API 30 and above the toolbar is hidden and ImmersionBar tints the status bar instead;
        // setTitlelogo then also broadcasts the title so another screen can show it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            toolbar.setVisibility(View.GONE);
            //沉浸式状态栏
            ImmersionBar.with(this)
                    .statusBarColor(R.color.title_bg)
                    .statusBarDarkFont(false)
                    .init();
        }else {
            toolbar.setVisibility(View.VISIBLE);
        }

        // The bottom line starts hidden; changeTitle shows it only for the web and log tabs.
        mLLayoutBottomline = findViewById(R.id.llay_bottomline);
        mLLayoutBottomline.setVisibility(View.GONE);
        mTextView_title = findViewById(R.id.title_textview);
        mImageView_title = findViewById(R.id.title_imageView);
        imageView_loading = findViewById(R.id.title_loading);
        mLayout_title_Right = findViewById(R.id.Layoutright_title_btn);
        mLayout_title_Left = findViewById(R.id.Layoutleft_title_btn);
        mLayout_title = findViewById(R.id.Layout_title);

        //----------------------左侧按钮---------------------------
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MyMothod.Dp2Px(this, GlobalVariables.btnWidth_Titlebar), MyMothod.Dp2Px(this, GlobalVariables.btnHeight_Titlebar));
        // The icon size comes from the title bar dimensions in GlobalVariables, converted from dp
        // to pixels, with a 10 dp left margin.
        layoutParams.setMargins(UnitConversion.dip2px(this, 10), 0, 0, 0);
        iv_title_mine = new ImageView(mContext);
        iv_title_mine.setLayoutParams(layoutParams);
        iv_title_mine.setImageResource(R.drawable.nav_menu);
        iv_title_mine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Clearing the left slot first leaves this icon as its only child, even if the layout file
        // put something there; the icon is then hidden.
        mLayout_title_Left.removeAllViews();
        mLayout_title_Left.addView(iv_title_mine);
        iv_title_mine.setVisibility(View.GONE);

        //--------------------------------------------------------

        mLayout_title_bg = findViewById(R.id.Layout_title);
        mLayout_title_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Called with the still-empty school name, so the title first shows the app name.
        setTitlelogo(mPortalSchoolname);
        initTab();
        //扫一扫
        imageView = findViewById(R.id.iv_title_right_btn);
        //设置扫一扫图标
        imageView.setImageResource(R.drawable.base_btn_qrscan);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //过滤重复点击，避免重复创建
                if (ClickUtils.isFastDoubleClick()) return;

                //先要判断权限
                PermissionsChecker mPermissionsChecker = PermissionsChecker.getInstance(mContext);
                // Without camera permission the permission screen opens with
                // REQUEST_CODE_PERMISSION, and onActivityResult starts the scanner after a grant;
                // with the permission, the scanner starts at once with request code 0.
                if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                    startPermissionsActivity();
                } else {
                    Intent intent = new Intent(MainActivity.this, QRScanActivity.class);
                    startActivityForResult(intent, 0);
                }
            }
        });
        textViewLog = findViewById(R.id.tv_title_right_btn);
        textViewLog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The log viewer opens only when Application.IsRelease is false; in release builds
                // the tap does nothing.
                if (!Application.IsRelease) {
                    Intent intent = new Intent(MainActivity.this, ShowlogActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Asks PassportManagement for the login state: when online it opens WebviewOptActivity on the
     * share-master URL from HTTPGlobal, and when offline it shows a toast asking the user to log
     * in.
     */
    private void checkLoginAndTips(final Class c) {

        PassportManagement.getInstance().checkStatus(new PassportManagement.PassportStatusObserver() {
            @Override
            public void online(PassportInfo info) {
                Intent intent = new Intent(MainActivity.this, WebviewOptActivity.class);
                intent.putExtra(WebviewOptActivity.KEY_URL, HTTPGlobal.getShareMasterURL());
                startActivity(intent);
            }

            @Override
            public void offline(PassportInfo info) {
                ToastUtil.makeText(MainActivity.this, getString(R.string.please_login_first), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initTab() {

        Intent intent_pulllayout = new Intent(this, PullLayoutActivity.class);
        Intent intent_discover = new Intent(this, MainWebviewActivity.class);
        Intent intent_log = new Intent(this, ShowlogActivity.class);   //日志

        Intent intent_my = new Intent(this, MyActivity.class);    //我的
        tabHost = (TabHost) findViewById(R.id.tabhost);
        // Tabs whose content is an Intent need setup(LocalActivityManager), which ties each child
        // activity to this ActivityGroup's activity manager.
        tabHost.setup();
        tabHost.setup(this.getLocalActivityManager());
        // Relies on the layout nesting: the TabWidget is the first child of a RelativeLayout that
        // is the TabHost's first child; changing base_activity_main breaks this cast. The widget
        // only supplies layout params, because each indicator is inflated with attachToRoot false.
        TabWidget widget = (TabWidget) ((RelativeLayout) tabHost.getChildAt(0)).getChildAt(0);

        //Tab1----------哆点
        LinearLayout layout_tab_pulllayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.base_tab_indicator_dial, widget, false);
        // Tabs are added in the order dial, web, personal, so the dial tab is index 0; onResume
        // relies on this when a deep link selects tab 0.
        tabSpec = tabHost.newTabSpec(TABDUODIAN).setIndicator(layout_tab_pulllayout).setContent(intent_pulllayout);
        tabHost.addTab(tabSpec);

        //Tab2----------信息面板
        LinearLayout layout_tab_discover = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.base_tab_indicator_msg, widget, false);
        tabSpec = tabHost.newTabSpec(TABWEB).setIndicator(layout_tab_discover).setContent(intent_discover);
        tabHost.addTab(tabSpec);

        //Tab3----------日志（不添加到TabHost）
        RelativeLayout layout_tab_log = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.base_tab_indicator_log, widget, false);
        // The log spec is built into tabSpec but never passed to addTab, so the next assignment
        // replaces it.
        tabSpec = tabHost.newTabSpec(TABLOG).setIndicator(layout_tab_log).setContent(intent_log);

        //Tab4----------我
        LinearLayout layout_tab_my = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.base_tab_indicator_my, widget, false);
        // The badge view inside the personal tab's indicator; showRedSpotInMy and hideRedSpotInMy
        // toggle it.
        iv_my_new_msg = (ImageView) layout_tab_my.findViewById(R.id.iv_my_new_msg);
        tabSpec = tabHost.newTabSpec(TABMY).setIndicator(layout_tab_my).setContent(intent_my);
        tabHost.addTab(tabSpec);

        // The listener is set after all addTab calls, so the first tab's selection during setup
        // never reaches changeTitle; the first title comes from initUI's setTitlelogo call.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                changeTitle(tabId);
            }
        });
    }

    private void initData() {
        mMainManager = new MainManager(this);

        // The first run is scheduled for now, then repeats every 15 * 60 * 1000 = 900,000 ms,
        // which is 15 minutes, on the Timer's own thread; it fetches feedback replies only while
        // the dial tool reports online, and onDestroy cancels it.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (DrcomwsApplicationManager.onlineInfo.isOnline) {
                    mMainManager.getFeedbackReplyList();
                }
            }
        }, new Date(System.currentTimeMillis()), 15 * 60 * 1000);

        // GO runs once here and again on each ACTION_DATE_CHANGED broadcast; Destory in onDestroy
        // ends it.
        mAutoRequestManager = new AutoRequestManager(mContext);
        mAutoRequestManager.GO();

        // Receivers are registered before STASummitStartup below, so the startup broadcast sent
        // there already reaches GroupReceiver's ALL_STASTARTUP branch.
        initReceiver();

        // One listener instance is stored both on PassportLoginManagement and in this activity's
        // field; the login manager then calls back into this activity.
        PassportLoginManagement.mOnRequestListener = mAutoLoginRequestListener = new AutoLoginRequestListener();

        // When online, the passport's portal id and company become the chosen school in
        // XinxipageManager. When offline the same happens only if a stored username exists, so a
        // remembered but logged-out account still keeps its school.
        PassportManagement.getInstance().checkStatus(new PassportManagement.PassportStatusObserver() {
            @Override
            public void online(PassportInfo info) {
                XinxipageManager.getInstance(mContext).setSchoolPortalidChosen(info.getPortalid());
                XinxipageManager.getInstance(mContext).setSchoolNameChosen(info.getCompany());
            }

            @Override
            public void offline(PassportInfo info) {
                if (info == null || NullUtils.isNull(info.getUserName()))
                    return;

                XinxipageManager.getInstance(mContext).setSchoolPortalidChosen(info.getPortalid());
                XinxipageManager.getInstance(mContext).setSchoolNameChosen(info.getCompany());
            }
        });
        // Sends ALL_STASTARTUP, which GroupReceiver turns into a startup statistics event.
        STASummitStartup();
        ShowCampusAdManagement.getInstance().getSettingNow(this, null);
        initDial();

        // LitePal reads every stored hot-activity message; the first one with view time 0 turns
        // the badge on, and the loop stops there because one unread item is enough.
        List<ActiveResultContentMsg> mActiveMsgList = DataSupport.findAll(ActiveResultContentMsg.class);
        // Used only as the default for the two SPUtils reads, so a missing key reads as false; the
        // boolean casts depend on that default being a Boolean.
        Boolean IsFirstInstallApp = false;
        if (mActiveMsgList != null && mActiveMsgList.size() > 0) {
            for (int i = 0; i < mActiveMsgList.size(); i++) {
                if (mActiveMsgList.get(i).getViewtime() == 0) {
                    LogDebug.i("hotActive", "显示红点");
                    showRedSpotInMy();
                    break;//只要找到未阅读的热点，就跳出查找、显示小红点
                }
            }
        }

        boolean hasNewReplyFromFeedback = (boolean) SPUtils.get(mContext, "FEEDBACK_REPLY", IsFirstInstallApp);
        boolean hasNewMesFromCenter = (boolean) SPUtils.get(mContext, "MSG_CENTER_NEW", IsFirstInstallApp);
        // Either a stored unread feedback reply or a stored message-center flag turns the badge
        // on. GroupReceiver writes FEEDBACK_REPLY; MSG_CENTER_NEW is not written in this class.
        if (hasNewReplyFromFeedback||hasNewMesFromCenter){
            showRedSpotInMy();
        }

        Log.i("LocationManager", "initData:LocationManger.isLocationEnable "+LocationManger.isLocationEnable);
        // When location is disabled, initData stops here and the longitude and latitude globals
        // keep whatever values they had.
        if (!LocationManger.isLocationEnable)
            return;

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            try {
                // The network provider is tried first and GPS only when it has no last fix. Any
                // exception, such as a SecurityException when location permission is missing, is
                // swallowed and leaves the globals as they were.
                Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location != null) {
                    GlobalVariables.longitude =  String.valueOf(location.getLongitude());
                    GlobalVariables.latitude = String.valueOf(location.getLatitude());
                    if (NullUtils.isNull(GlobalVariables.longitude) || NullUtils.isNull(GlobalVariables.latitude)) {
                        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (location != null) {
                            GlobalVariables.longitude =  String.valueOf(location.getLongitude());
                            GlobalVariables.latitude = String.valueOf(location.getLatitude());
                        }
                    }
                }else {
                    Location location_gps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (location_gps != null) {
                        GlobalVariables.longitude =  String.valueOf(location_gps.getLongitude());
                        GlobalVariables.latitude = String.valueOf(location_gps.getLatitude());
                    }
                }

            } catch (Exception e) {
            }
        }
        Log.i("LocationManager", "initData:GlobalVariables.longitude "+GlobalVariables.longitude);
        Log.i("LocationManager", "initData:GlobalVariables.latitude "+GlobalVariables.latitude);
    }

    /**
     * Prepares the dial tool: user mode 2 for a test build and 1 otherwise, a log file path under
     * the DuodianJniLog name, and this activity as both portal-info and state-change listener;
     * onDestroy unregisters the listener and destroys the tool.
     */
    private void initDial() {
        LogfileTool mLogfileTool = new LogfileTool();
        String internalLogFilePath = mLogfileTool.getFilePath(DuodianJniLog);
        int iUserMode = 0;
        if (DrcomwsApplicationManager.mIsTestVersion)
            iUserMode = 2;
        else
            iUserMode = 1;
        InternalToolsDial.getInstance(mContext).initDial(iUserMode, Application.IsTestVersion, 1);
        InternalToolsDial.getInstance(mContext).writeDialLog(internalLogFilePath);
        InternalToolsDial.getInstance(mContext).setProtalinfoListener(this);
        InternalToolsDial.getInstance(mContext).setStateChangeListener(this);
    }

    /**
     * Reads the current intent. A URI with the portal-tab host is only logged here, because
     * onResume handles the tab switch. The bundle keys are checked in a fixed order and only the
     * first one present is acted on.
     */
    private void processExtraData() {
        Intent extraIntent = getIntent();
        Bundle bundle = extraIntent.getExtras();
        Uri uri = extraIntent.getData();
        if (uri != null) {
            String host = uri.getHost();
            if (!NullUtils.isNull(host) && host.equals("com.doctorcom.portaltab")) {
                LogDebug.i("logStartupDuodianApp", "host= " + host);
            }
        }
        if (bundle != null) {
            if (bundle.containsKey(KEY_FROMPUSHUPDATA)) {
                // The pushed upgrade is processed only when ExternalMsg already holds the item;
                // checker type 4 is given that item, and onDestroy clears
                // ExternalMsg.mPushUpdateItem again.
                if (ExternalMsg.mPushUpdateItem != null) {
                    CheckversionSuper mCheckversionIter = CheckversionFactory.CreatCheckversion(mContext, 4);
                    mCheckversionIter.getNewVersion(ExternalMsg.mPushUpdateItem);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the permission screen returns, the stored first-query flag is set to false, so
        // startPermissionsActivity passes isFirstQuery false from then on.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            SPUtils.put(mContext, "SP_KEY_CAMERA_PERMISSION", false);
            // A result code of 1 from PermissionsActivity ends handling here; any other code
            // starts the scanner.
            if (resultCode == 1) {
                return;
            } else {//授权成功才会走这个点
                Intent intent = new Intent(MainActivity.this, QRScanActivity.class);
                startActivityForResult(intent, 0);
            }
        }
        // Any RESULT_OK reopens the scanner, whatever the request code, including a result
        // coming back from the scanner itself (request code 0).
        if (resultCode == RESULT_OK) {
            Intent intent = new Intent(MainActivity.this, QRScanActivity.class);
            startActivityForResult(intent, 0);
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

    @Override
    protected void onResume() {
        // Registers this activity as GlobalVariables.mCurrentActivity on every resume.
        super.onResume();
        Log.i(TAG, "onResume:mainactivity " + Application.isAppFromBackgroundMain);
        GlobalVariables.mCurrentActivity = this;
        // The background flag is cleared first, so this block runs once per return from the
        // background. Time away is compared with two limits: over 3,600,000 ms (one hour) shows
        // the loading ad, and over 30,000 ms resubmits startup statistics. For example, 45 s away
        // gives only the statistics, while two hours away gives both.
        if (Application.isAppFromBackgroundMain) {
            Application.isAppFromBackgroundMain = false;

            if (System.currentTimeMillis() - Application.mTime2Background > 60 * 60 * 1000) {
                sendBroadcast(new Intent("lib.broadcastactions.ALL_SHOWLOADINGAD"));
            }
            if (System.currentTimeMillis() - Application.mTime2Background > 30 * 1000) {
                STASummitStartup();
            }
            // A deep link to the portal-tab host selects tab 0, the dial tab.
            Uri uri = getIntent().getData();
            if (uri != null) {
                LogDebug.i("wertwert", "uri=" + uri.toString());
                String host = uri.getHost();
                if (!NullUtils.isNull(host) && host.equals("com.doctorcom.portaltab")) {
                    LogDebug.i("wertwert", "hosttt=" + host);
                    tabHost.setCurrentTab(0);
                }
            }
        }

        // On each resume a logged-in user's account, nickname and icon are broadcast as SSO user
        // info; setPackage limits delivery to this app's own package.
        PassportManagement.getInstance().checkStatus(new PassportManagement.PassportOnlineObserver() {
            @Override
            public void online(PassportInfo info) {
                Intent intent = new Intent("lib.broadcastactions.BASE_SSO_USERINFO");
                intent.setPackage(mContext.getPackageName());
                intent.putExtra("SSO_ACCOUNT", info.getUserName());
                intent.putExtra("SSO_NICKNAME", info.getNickName());
                intent.putExtra("SSO_PER_ICON", info.getPericon());
                mContext.sendBroadcast(intent);
            }
        });
    }

    /**
     * Fills the slide-menu header from the passport state. Online shows the nickname, or a
     * fallback string when it is empty; the icon comes from the icon URL, otherwise from sex,
     * where only "F" picks the female icon; the same SSO broadcast as onResume is sent. Offline
     * clears points, name and icon.
     */
    private void setSlideMenu() {
        PassportManagement.getInstance().checkStatus(new PassportManagement.PassportStatusObserver() {
            @Override
            public void online(PassportInfo info) {
                tv_userAccount.setVisibility(View.VISIBLE);

                String nickname = info.getNickName();
                tv_userAccount.setText(NullUtils.isNull(nickname) ? getResources().getString(R.string.passport_no_nickname) : nickname);

                String pericon = info.getPericon();
                if (!NullUtils.isNull(pericon)) {
                    Uri uri = Uri.parse(pericon);
                    icHead.setImageURI(uri);
                    LogDebug.v("jjj", "头像: " + pericon);

                } else {
                    if (!NullUtils.isNull(info.getSex())) {
                        if (info.getSex().equals("F")) {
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
                intent.putExtra("SSO_ACCOUNT", info.getUserName());
                intent.putExtra("SSO_NICKNAME", info.getNickName());
                intent.putExtra("SSO_PER_ICON", info.getPericon());
                mContext.sendBroadcast(intent);

            }

            @Override
            public void offline(PassportInfo info) {
                tv_mypoints.setText("");

                tv_userAccount.setText(getResources().getString(R.string.passport_account_line));
                icHead.setActualImageResource(R.drawable.base_icon_male);
                iv_title_mine.setImageResource(R.drawable.nav_menu);
                tv_userAccount.setCompoundDrawables(null, null, null, null);

            }
        });
    }

    //改变标题栏
    private void changeTitle(final String tabId) {
        // Tabs without a branch here leave the title bar unchanged. The dial tab restores the
        // school name and the scan button; the web and log tabs show fixed titles and the bottom
        // line.
        if (tabId.equals(TABDUODIAN)) {
            mLayout_title_bg.setVisibility(View.VISIBLE);
            mLayout_title_Left.setVisibility(View.VISIBLE);
            mLayout_title_Right.setVisibility(View.VISIBLE);
            mLLayoutBottomline.setVisibility(View.GONE);
            setTitlelogo(mPortalSchoolname);
            imageView.setVisibility(View.VISIBLE);
            textViewLog.setVisibility(View.GONE);
        } else if (tabId.equals(TABTONGZHI)) {
            mLayout_title_bg.setVisibility(View.GONE);
        } else if (tabId.equals(TABWEB)) {
            mLayout_title_bg.setVisibility(View.VISIBLE);
            mLayout_title_Left.setVisibility(View.GONE);
            mLayout_title_Right.setVisibility(View.GONE);
            mLLayoutBottomline.setVisibility(View.VISIBLE);
            setTitlelogo(getString(R.string.main_tab_3));
            imageView.setVisibility(View.GONE);
            textViewLog.setVisibility(View.VISIBLE);
        } else if (tabId.equals(TABLOG)) {
            mLayout_title_bg.setVisibility(View.VISIBLE);
            mLayout_title_Left.setVisibility(View.GONE);
            mLayout_title_Right.setVisibility(View.GONE);
            mLLayoutBottomline.setVisibility(View.VISIBLE);
            setTitlelogo(getString(R.string.main_tab_4));
        } else if (tabId.equals(TABMY)) {
            // Hides the shared title view; switching to the dial, web or log tab shows it again
            // through mLayout_title_bg.
            mLayout_title.setVisibility(View.GONE);
        }

    }

    //更改标题栏显示
    private void setTitlelogo(String str) {
        mImageView_title.setVisibility(View.GONE);
        mTextView_title.setVisibility(View.VISIBLE);
        mTextView_title.setText(str.equals("") ? getString(R.string.app_name) : str);

        String manufacturer = android.os.Build.MANUFACTURER;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            Intent intentPass = new Intent("lib.broadcastactions.ONEPLUS_PULLLAYOUT_TITLE");
            intentPass.putExtra("ONEPLUS_TITLE", str);
            sendBroadcast(intentPass);
        }
    }

    //初始化是否加载新手引导界面
    private void loadBarGuiding() {
        // The guide screen opens only while AppMsgManager reports the first load, with a fade
        // transition.
        if (AppMsgManager.isFirstloadBarGuiding(this)) {
            Intent intent = new Intent(this, BarFunctionGuidingActivity.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    //隐藏标题栏加载动画
    private void HideTitleLoading() {
        // The view is hidden in every case, but the animation is stopped and released only if it
        // exists and is running.
        imageView_loading.setVisibility(View.GONE);
        if (animaition_Loading != null && animaition_Loading.isRunning()) {
            animaition_Loading.stop();
            animaition_Loading = null;
            imageView_loading.clearAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        Application.portalUrl = "";
        Application.urlxinxipage = "";
        AppInitManager.setInstaceNull();
        LogDebug.i("mainactivity","onDestroy");

        // Failures from stopping the statistics and push services are swallowed, so teardown
        // always continues.
        try {
            stopService(new Intent(this, StatsSubmitService.class));
            stopService(new Intent(this, QuanoVexPushService.class));
        } catch (Exception e) {
        }
        PassportManagement.getInstance().destory();

        AppMsgManager.setIsStarted(this);
        // Each receiver is unregistered only if non-null and then set to null, so a repeated call
        // does not unregister twice, which would throw IllegalArgumentException.
        if (mGroupReceiver != null) {
            unregisterReceiver(mGroupReceiver);
            mGroupReceiver = null;
        }
        if (generalReceiver != null) {
            unregisterReceiver(generalReceiver);
            generalReceiver = null;
        }

        mAutoLoginRequestListener = null;
        ExternalMsg.mPushUpdateItem = null;
        // Assumes initData ran, because mAutoRequestManager and timer are set only there.
        mAutoRequestManager.Destory();
        timer.cancel();

        // The listener is unregistered before the tool is destroyed, so no callback reaches this
        // finishing activity during teardown.
        InternalToolsDial.getInstance(mContext).unRegistListener(this);
        InternalToolsDial.getInstance(mContext).Destory();

        super.onDestroy();
    }

    /**
     * Dispatches on the intent action. Registered actions with no branch here, such as the credit
     * and info-page sync actions, do nothing in this receiver. The whole body sits in a try block,
     * so a null extras bundle or null action is printed rather than crashing the app.
     */
    private class GroupReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String intentAction = intent.getAction();
                if ("lib.broadcastactions.ALL_SHOWLOADINGAD".equals(intent.getAction())) {
                    context.startActivity(new Intent(context, StartupADActivity.class));
                    MainActivity.this.overridePendingTransition(android.R.anim.fade_in, 0);
                }
                else if ("base.Android.DrCOMWS.NEWVERSION".equals(intent.getAction())) {//显示新版本更新
                    Bundle b = intent.getExtras();
                    if (b.containsKey("push_upgrade")) {
                        PushUpgradeAppItem newversion = b.getParcelable("push_upgrade");
                        // The update badge and GlobalVariables.isHasNewversion are set only when
                        // StringUtils.compareVersion returns a value above 0 for the pushed
                        // version against Global.appVersion; mImgviewUpdateNew is null-checked
                        // before use.
                        if (StringUtils.compareVersion(newversion.version, Global.appVersion) > 0) {
                            GlobalVariables.isHasNewversion = true;
                            if (mImgviewUpdateNew != null)
                                mImgviewUpdateNew.setVisibility(View.VISIBLE);
                        }
                    }
                }
                else if ("base.Android.DrCOMWS.NEWVERSION_ERROECOED".equals(intent.getAction())) {//新版本检测错误
                    GlobalVariables.isHasNewversion = false;
                    if (mImgviewUpdateNew != null)
                        mImgviewUpdateNew.setVisibility(View.GONE);
                }
                else if ("lib.broadcastactions.DUODIAN_AUTH_SUCCESSFUL".equals(intent.getAction())) {//登录成功
                    // A successful portal login submits a login event built by
                    // getPortalloginParam(true) and refreshes the blacklist.
                    STASheetFactory.CreatEvent(STASheetFactory.Type.EVENT_PORTALLOGIN).Summit(getPortalloginParam(true));
                    BlacklistManager.getInstance().updateBalcklist(mContext);
                }
                else if ("lib.broadcastactions.DUODIAN_AUTH_FAIL".equals(intent.getAction())) {//登录失败
                    // The failed account comes from the extra when present, otherwise it stays
                    // empty, and it is passed as key[0] to getPortalloginParam.
                    Bundle b = intent.getExtras();
                    String account = "";
                    if (b.containsKey("DUODIAN_AUTH_FAIL_ACCOUNT"))
                        account = b.getString("DUODIAN_AUTH_FAIL_ACCOUNT");
                    STASheetFactory.CreatEvent(STASheetFactory.Type.EVENT_PORTALLOGIN).Summit(getPortalloginParam(false, account));
                }


                else if ("lib.broadcastactions.BH_WIFIONLINE".equals(intent.getAction())) {//wifi上线
                    BlacklistManager.getInstance().updateBalcklist(mContext);

                }

               else if ("lib.broadcastactions.EXITAPP".equals(intentAction)) {
                    MainActivity.this.finish();
                }
                else if ("lib.broadcastactions.ALL_STASTARTUP".equals(intentAction)) {
                    // The timestamp is in whole seconds: milliseconds divided by 1000 with integer
                    // division, so 12,345 ms gives 12.
                    STAImmediaFactory.CreatEvent(STAImmediaFactory.Type.EVENT_STARTUP).Summit(new EventStartup(String.valueOf(new Date().getTime() / 1000), DrcomwsApplicationManager.onlineInfo.loginAccount, WifiToolManagement.getSSID(mContext),
                            PassportManagement.getInstance().getUserName()));
                }
                else if (intentAction.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                    Parcelable parcelable = intent.getParcelableExtra(
                            WifiManager.EXTRA_NETWORK_INFO);
                    if (null != parcelable) {
                        NetworkInfo info = (NetworkInfo) parcelable;
                        NetworkInfo.State state = info.getState();
                        if (state == NetworkInfo.State.CONNECTING) {
                            setTitlelogo(getString(R.string.app_name));
                        } else if (state == NetworkInfo.State.DISCONNECTING) {
                            setTitlelogo(getString(R.string.app_name));
                        }
                    }
                }
                else if (intentAction.equals("lib.broadcastactions.HAS_NEW_CENTER_MSG")) {
                    GlobalVariables.hasNewCenterMsg=true;
                    showRedSpotInMy();
                }
                else if (intentAction.equals("lib.broadcastactions.HAS_NEW_FEEDBACK_REPLY")) {
                    GlobalVariables.hasNewFeedbackReply=true;
                    showRedSpotInMy();
                    // Only the feedback flag is also saved to preferences, so initData can restore
                    // the badge after a restart.
                    SPUtils.put(mContext, "FEEDBACK_REPLY", true);
                }
                else if (intentAction.equals("lib.broadcastactions.NO_NEW_CENTER_MSG")) {
                    GlobalVariables.hasNewCenterMsg=false;
                    hideRedSpotInMy();
                }
                else if (intentAction.equals("lib.broadcastactions.NO_NEW_FEEDBACK_REPLY")) {
                    GlobalVariables.hasNewFeedbackReply=false;
                    hideRedSpotInMy();
                    SPUtils.put(mContext, "FEEDBACK_REPLY", false);
                }
                else if (intentAction.equals(Intent.ACTION_DATE_CHANGED))
                {
                    // A date change triggers another auto-request run.
                    mAutoRequestManager.GO();
                }
                else if (intentAction.equals("lib.broadcastactions.HAS_NEW_MSG")) {
                    GlobalVariables.hasNewActiveMsg = true;
                    showRedSpotInMy();
                }
                else if (intentAction.equals("lib.broadcastactions.NO_NEW_MSG")) {
                    GlobalVariables.hasNewActiveMsg = false;
                    hideRedSpotInMy();
                }
            } catch (Exception E) {
                E.printStackTrace();
            }
        }
    }

    /**
     * Registers two receivers with the activity context. DUODIAN_AUTH_SUCCESSFUL is in both
     * filters, so GroupReceiver and GeneralReceiver each get it. onDestroy unregisters both.
     */
    private void initReceiver() {
        mGroupReceiver = new GroupReceiver();
        IntentFilter myIntenFilter = new IntentFilter();
        myIntenFilter.addAction("lib.broadcastactions.BASE_UPDATE_CREDIT");
        myIntenFilter.addAction("lib.broadcastactions.BH_XINXIPAGE_SYNDATA");
        myIntenFilter.addAction("lib.broadcastactions.DUODIAN_AUTH_SUCCESSFUL");
        myIntenFilter.addAction("lib.broadcastactions.DUODIAN_AUTH_FAIL");
        myIntenFilter.addAction("lib.broadcastactions.ALL_SHOWLOADINGAD");//从后台唤醒app跳转广告页广播
        myIntenFilter.addAction("lib.broadcastactions.ALL_STASTARTUP");
        myIntenFilter.addAction("base.Android.DrCOMWS.NEWVERSION");    //升级版本
        myIntenFilter.addAction("base.Android.DrCOMWS.NEWVERSION_ERROECOED");  //升级版本失败
        myIntenFilter.addAction("lib.broadcastactions.BH_WIFIONLINE");
        myIntenFilter.addAction("lib.broadcastactions.BH_MOBILEONLINE");
        myIntenFilter.addAction("lib.broadcastactions.XINXIPAGE_SYNDATA");
        myIntenFilter.addAction("lib.broadcastactions.BH_XINXIPAGE_SYNDATA_INBACKGROUND");
        myIntenFilter.addAction("lib.broadcastactions.BH_XINXIPAGE_PRESYNDATA");
        myIntenFilter.addAction("lib.broadcastactions.BH_XINXIPAGE_STOPSYNDATA");
        myIntenFilter.addAction("lib.broadcastactions.EXITAPP");
        myIntenFilter.addAction(Intent.ACTION_DATE_CHANGED);
        myIntenFilter.addAction("lib.broadcastactions.HAS_NEW_MSG");
        myIntenFilter.addAction("lib.broadcastactions.HAS_NEW_CENTER_MSG");
        myIntenFilter.addAction("lib.broadcastactions.HAS_NEW_FEEDBACK_REPLY");
        myIntenFilter.addAction("lib.broadcastactions.NO_NEW_MSG");
        myIntenFilter.addAction("lib.broadcastactions.NO_NEW_CENTER_MSG");
        myIntenFilter.addAction("lib.broadcastactions.NO_NEW_FEEDBACK_REPLY");
        myIntenFilter.addAction("lib.broadcastactions.CONNECTIVITY_ACTION");
        myIntenFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(mGroupReceiver, myIntenFilter);

        generalReceiver = new GeneralReceiver();
        IntentFilter generalFilter = new IntentFilter();
        generalFilter.addAction("lib.broadcastactions.DUODIAN_AUTH_SUCCESSFUL");
        generalFilter.addAction("lib.broadcastactions.BH_OFFLINE2ONLINE");
        generalFilter.addAction("lib.broadcastactions.BASE_STARTAPP_FROM_NOTY");
        generalFilter.addAction("lib.broadcastactions.BASE_JUMP_TO_MAKING_SHARE");
        generalFilter.addAction("lib.broadcastactions.BLACKLIST_UPDATE");
        generalFilter.addAction("lib.broadcastactions.OPEN_SPEED_SHARE");
        generalFilter.addAction("lib.broadcastactions.NEED_SECOND_AUTH");
        generalFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(generalReceiver, generalFilter);

    }

    private AutoLoginRequestListener mAutoLoginRequestListener;

    /**
     * Receives login results from PassportLoginManagement. Only a Message with what equal to 1
     * picks a popup ad and requests points; every message, whatever its what, is then passed to
     * mAutoLoginHandler.
     */
    public class AutoLoginRequestListener implements IOnRequestListener {
        @Override
        public void onObtainedData(Object object) {
            LogDebug.i("yzd", "自动登录");
            Message msg = (Message) object;
            String portalid = "";

            if (msg.what == 1) {
                LogDebug.i("yzd", "msg.what:"+msg.what);
                // An empty stored portal id falls back to the default portal id from resources;
                // otherwise the stored one is used for the ad lookup and the statistics.
                if (XinxipageManager.getInstance(mContext).getPortalid().length() == 0)//若首次登录则默认用默认的portalid否则取已设置的学校的portalid
                {
                    portalid = mContext.getString(R.string.xx_default_portalid);
                } else {
                    portalid = XinxipageManager.getInstance(mContext).getPortalid();
                }
                final String portalId4Loading = portalid;
                List<PointsAdvResultContentMsg> mPointsAdvResultContentMsgsList = XinxipageManager.getInstance(mContext).GetPointAdvMsg(portalId4Loading, 1);//1表示取弹窗广告
                if (mPointsAdvResultContentMsgsList != null) {
                    // Picks a random index from 0 to size - 1: the int cast drops the fraction, so
                    // size 3 with random 0.7 gives 2.1, which becomes 2. A non-null list is
                    // assumed non-empty, since get on an empty list throws before the null-element
                    // check.
                    int position = (int) (Math.random() * mPointsAdvResultContentMsgsList.size());
                    LogDebug.i("AdDialogManagement", "取得类型为1的积分弹窗广告为:"+mPointsAdvResultContentMsgsList.get(position).getSavepath());
                    if (mPointsAdvResultContentMsgsList.get(position) != null) {
                        adimgurl = mPointsAdvResultContentMsgsList.get(position).getSavepath();
                        ptype = mPointsAdvResultContentMsgsList.get(position).getPtype();
                        picid = mPointsAdvResultContentMsgsList.get(position).getPicid();
                        pichref = mPointsAdvResultContentMsgsList.get(position).getPichref();
                        desc = mPointsAdvResultContentMsgsList.get(position).getDesc();
                        deschref = mPointsAdvResultContentMsgsList.get(position).getDeschref();
                        admasterviewurl = mPointsAdvResultContentMsgsList.get(position).getAdmasterviewurl();
                        admasterclickurl = mPointsAdvResultContentMsgsList.get(position).getAdmasterclickurl();
                    } else {
                        adimgurl = "";
                        ptype = 1;
                        picid = "";
                        pichref = "";
                        desc = "";
                        deschref = "";
                        admasterviewurl = "";
                        admasterclickurl = "";
                    }
                } else {
                    adimgurl = "";
                    ptype = 1;
                    picid = "";
                    pichref = "";
                    desc = "";
                    deschref = "";
                    admasterviewurl = "";
                    admasterclickurl = "";
                }
                // On success the dialog shows the last two characters of the change value with a
                // points suffix, so "+10" shows "10"; a value shorter than two characters throws
                // in substring. The dialog gets priority 1, and the ad fields picked above plus
                // the portal id go to ad statistics.
                CreditManagement.getInstance().AddPoints(mContext, "16", new CreditMainActivity.IOnCreditSignInListener() {
                    @Override
                    public void onSuccess(PointsInfo pointsifo) {
                        String integral = pointsifo.getChangeValue();
                        String integralResult = integral.substring(integral.length() - 2, integral.length()) + "积分";
                        MyOwnDialog mMyOwnDialog = DialogManager.showDialog(MainActivity.this, "签到成功", integralResult, adimgurl,
                                pichref, desc, deschref, picid, admasterclickurl, ptype, MyOwnDialog.TYPE_CREDIT);
                        mMyOwnDialog.setPriority(1);
                        mMyOwnDialog.display();
                        LogDebug.i("Dialog", "手动登录送积分");
                        AdDialogManagement.getInstance().statistics(mContext,
                                picid, pichref, ptype, portalId4Loading);
                    }

                    @Override
                    public void onFail() {
                    }
                });
            }
            mAutoLoginHandler.sendMessage(msg);
        }
    }

    /**
     * Built while the activity is constructed on the main thread, so it posts to the main Looper
     * and toasts can be shown from here. Only a String in msg.obj is shown; returning false lets
     * default handling run.
     */
    private Handler mAutoLoginHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (msg.obj != null && msg.obj instanceof String)
                ToastUtil.makeText(mContext, msg.obj.toString(), Toast.LENGTH_LONG).show();
            return false;
        }
    });

    private GeneralReceiver generalReceiver;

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

    @Override
    public void OnFail(int i) {
        // A failure code is submitted as the connection result, under the same once-per-connection
        // gate.
        WiFiChangeSTA(i);
    }

    @Override
    public void OnNetworkChangeStart() {
    }

    @Override
    public void OnNetworkChangeEnd(DrNetWorkUtil.NetworkType networkType) {
        // A new Wi-Fi connection reopens the statistics gate; mobile or no network resets the
        // title to a fixed name instead of a school name.
        if (networkType == DrNetWorkUtil.NetworkType.WiFi) {
            mIsFirstGetAuth = true;
        }
        else if (networkType == DrNetWorkUtil.NetworkType.Mobile)
        {
            setTitlelogo("哆点");
        }
        else if (networkType == DrNetWorkUtil.NetworkType.NotNet)
        {
            setTitlelogo("哆点");
        }
    }

    @Override
    public void OnStateChange(OnlineInfo onlineInfo) {
        LogDebug.i("hzy", "mainActivity OnStateChange onlineInfo.isOnline=" + onlineInfo.isOnline);
        // Only a change to online is broadcast; going offline sends nothing from here.
        if (onlineInfo.isOnline) {
            Intent intent = new Intent("lib.broadcastactions.REFRESH_STATE_ONLINE");
            sendBroadcast(intent);
        }
    }

    /**
     * Submits at most one connection event each time the gate opens. The gate closes at once,
     * while submission waits 2000 ms, so results arriving within those 2 s are ignored. new
     * Handler() binds to the calling thread's Looper, so the caller's thread needs one.
     */
    private void WiFiChangeSTA(final int ret) {
        if (mIsFirstGetAuth) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    STASheetFactory.CreatEvent(STASheetFactory.Type.EVENT_CONNECTION).Summit(getConnectionParam(ret));
                    LogDebug.i("STASheetEventSuper", "-------当前手机wifi网络状态发生改变保存STA数据----------ret:" + ret);
                }
            }, 2000);

            mIsFirstGetAuth = false;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

            if (event.getAction() == KeyEvent.ACTION_DOWN) {

                // Back passes through to default handling only if the previous ACTION_DOWN was
                // under 2000 ms ago; otherwise it shows a toast, records the time and consumes the
                // event. For example, presses 1.5 s apart go through, but 3 s apart the second
                // press only shows the toast again.
                if ((System.currentTimeMillis() - prePressBackTime) < 2000) {
                    return super.dispatchKeyEvent(event);
                } else {
                    Toast.makeText(this, "再按一次返回键退出哆点", Toast.LENGTH_SHORT).show();
                    prePressBackTime = System.currentTimeMillis();
                    return true;
                }
            }
        }
        //其他按键交给系统处理
        return super.dispatchKeyEvent(event);
    }

    private void showRedSpotInMy() {
        iv_my_new_msg.setVisibility(View.VISIBLE);
    }

    /**
     * The badge stays visible while any of the three unread flags is still true.
     */
    private void hideRedSpotInMy() {
        if (GlobalVariables.hasNewActiveMsg || GlobalVariables.hasNewCenterMsg || GlobalVariables.hasNewFeedbackReply)
            return;

        iv_my_new_msg.setVisibility(View.GONE);
    }

    /**
     * Builds the login statistics list in a fixed key order. When bSuccess is false the caller
     * must pass the account as key[0]; when it is true the account comes from the dial tool's user
     * info. The result field is the boolean converted to a string by TypeConvertUtil.
     */
    private List<KeyValueMap> getPortalloginParam(boolean bSuccess, String... key) {
        List<KeyValueMap> values = new ArrayList<>();
        if (bSuccess)
            values.add(new KeyValueMap("portalaccount", DrcomwsApplicationManager.mUserInfo.getUserName()));
        else
            values.add(new KeyValueMap("portalaccount", key[0]));
        values.add(new KeyValueMap("ssid", WifiToolManagement.getSSID(mContext)));
        values.add(new KeyValueMap("bssid", WifiToolManagement.getBSSID(mContext)));
        values.add(new KeyValueMap("portalid", DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalid));
        values.add(new KeyValueMap("ts", String.valueOf(new Date().getTime() / 1000)));
        values.add(new KeyValueMap("result", TypeConvertUtil.booleanToIntString(bSuccess)));

        int loginType = DrcomwsApplicationManager.onlineInfo.loginType;
        String loginTypeStr = String.valueOf(loginType);
        values.add(new KeyValueMap("type", loginTypeStr));

        String Longitude = GlobalVariables.longitude;//经度
        String Latitude = GlobalVariables.latitude;//纬度
        String dhcpip = WifiToolManagement.long2ip(WifiToolManagement.getDhcpInfo(mContext).serverAddress); //DHCP地址
        String dns1 = WifiToolManagement.getDNS(mContext);
        String dns2 = WifiToolManagement.getDNS2(mContext);
        // Merges the two DNS servers: both present gives "d1,d2", only one gives that one, and
        // neither gives an empty string.
        if (!NullUtils.isNull(dns1) && !NullUtils.isNull(dns2)) {
            dns1 += "," + dns2;
        } else if (!NullUtils.isNull(dns1) && NullUtils.isNull(dns2)) {
            dns1 = dns1;
        } else if (NullUtils.isNull(dns1) && !NullUtils.isNull(dns2)) {
            dns1 = dns2;
        } else {
            dns1 = "";
        }
        String IP = WifiToolManagement.getIpAddress(mContext);//ip地址
        String RSSI = WifiToolManagement.getWifiRssi(mContext);//wifi强度
        String gateway = WifiToolManagement.getGateway(mContext);
        String carrier = "";
        // The carrier object is serialized to JSON with Gson; when it is null the field is sent
        // empty.
        if (GlobalVariables.carrier != null) {//运营商信息
            Gson gson = new Gson();
            carrier = gson.toJson(GlobalVariables.carrier);
        }
        String gateway2256 = DrcomwsApplicationManager.gAuthProtocolInfo.authenv.gateway;


        // Each value that NullUtils considers null is replaced by an empty string, so every key is
        // always present in the list.
        values.add(new KeyValueMap("longitude", NullUtils.isNull(Longitude) ? "" : Longitude));
        values.add(new KeyValueMap("latitude", NullUtils.isNull(Latitude) ? "" : Latitude));
        values.add(new KeyValueMap("dhcp", NullUtils.isNull(dhcpip) ? "" : dhcpip));
        values.add(new KeyValueMap("dns", NullUtils.isNull(dns1) ? "" : dns1));
        values.add(new KeyValueMap("deviceip", NullUtils.isNull(IP) ? "" : IP));
        values.add(new KeyValueMap("rssi", NullUtils.isNull(RSSI) ? "" : RSSI));
        values.add(new KeyValueMap("gateway", NullUtils.isNull(gateway) ? "" : gateway));
        values.add(new KeyValueMap("carrier", NullUtils.isNull(carrier) ? "" : carrier));
        values.add(new KeyValueMap("2166ip", NullUtils.isNull(gateway2256) ? "" : gateway2256));

        LogDebug.i("统计", "latitude:" + Latitude);
        LogDebug.i("统计", "longitude:" + Longitude);
        LogDebug.i("统计", "dhcp:" + dhcpip);
        LogDebug.i("统计", "dns:" + dns1);
        LogDebug.i("统计", "deviceip:" + IP);
        LogDebug.i("统计", "rssi:" + RSSI);
        LogDebug.i("统计", "gateway:" + gateway);
        LogDebug.i("统计", "carrier:" + carrier);
        LogDebug.i("统计", "2166ip:" + gateway2256);
        LogDebug.i("统计", "params:" + values.toString());
        LogDebug.i("统计", "认证登录事件 STA: portalid:" + DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalid);

        return values;
    }

    /**
     * Connection statistics: the type is always sent as "Wifi_NetWork", and result carries the
     * status or failure code given to WiFiChangeSTA unchanged.
     */
    private List<KeyValueMap> getConnectionParam(int ret) {
        Log.i("networkstatus", "ret:" + ret);

        String Longitude = GlobalVariables.longitude;//经度
        String Latitude = GlobalVariables.latitude;//纬度

        List<KeyValueMap> values = new ArrayList<>();
        values.add(new KeyValueMap("ts", String.valueOf(new Date().getTime() / 1000)));
        values.add(new KeyValueMap("result", String.valueOf(ret)));

        String networkType = "Wifi_NetWork";

        values.add(new KeyValueMap("type", networkType));
        values.add(new KeyValueMap("ssid", WifiToolManagement.getSSID(mContext)));
        values.add(new KeyValueMap("bssid", WifiToolManagement.getBSSID(mContext)));
        values.add(new KeyValueMap("portalid", DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalid));
        values.add(new KeyValueMap("longitude", NullUtils.isNull(Longitude) ? "" : Longitude));
        values.add(new KeyValueMap("latitude", NullUtils.isNull(Latitude) ? "" : Latitude));

        Log.i("networkstatus", "portalid:" + DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalid + ", ssid:" + WifiToolManagement.getSSID(mContext));
        Log.v("STATS", "STATS-------wifi网络改变提交给数据采集模块----------, ssid:" + WifiToolManagement.getSSID(mContext));
        return values;
    }

    /**
     * Set in initData only when location is enabled; otherwise it stays null.
     */
    private LocationManager locationManager;

    /**
     * 再按一次退出系统
     */
    private long prePressBackTime;

    private void STASummitStartup() {
        // The event is submitted by GroupReceiver's ALL_STASTARTUP branch, not here.
        sendBroadcast(new Intent("lib.broadcastactions.ALL_STASTARTUP"));
    }

    /**
     * 检查剪切板
     */
    private void checkClipboard() {
        PassportManagement.getInstance().checkStatus(new PassportManagement.PassportOnlineObserver() {
            @Override
            public void online(PassportInfo info) {
                if (!DrcomwsApplicationManager.onlineInfo.isOnline)
                    return;

                if (mIsFirstOnResume) {
                    mIsFirstOnResume = false;
                } else {
                    // 检查剪切板
                    ClipboardUtil.getInstance().checkClipboard(MainActivity.this, MainActivity.this);
                }
            }
        });
    }
    @Override
    public void hasUrl(String url) {

        getConfirmDialog(getString(R.string.share_master_dialog_title),
                getString(R.string.share_master_dialog_msg),
                getString(R.string.share_master_dialog_confirm),
                getString(R.string.share_master_dialog_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mTipsDialog.dismiss();
                        Intent intent = new Intent("lib.broadcastactions.BASE_JUMP_TO_MAKING_SHARE");
                        sendBroadcast(intent);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mTipsDialog.dismiss();
                        ClipboardUtil.getInstance().clear();
                    }
                }).show();
    }

    protected Dialog getConfirmDialog(String title, String msg, String confirmStr, String cancelStr,
                                      View.OnClickListener ok_click, View.OnClickListener cancel_click) {
        // Each call builds a new dialog and replaces mTipsDialog, so the click handlers dismiss
        // whichever dialog was built last. Null title or message show as empty text.
        mTipsDialog = new Dialog(MainActivity.this, R.style.myMarkDialog);
        mTipsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mTipsDialog.setContentView(R.layout.msg_dialog);
        TextView tvTitle = (TextView) mTipsDialog.findViewById(R.id.tv_dialog_title);
        tvTitle.setText(title == null ? "" : title);
        TextView tvMsg = (TextView) mTipsDialog.findViewById(R.id.tv_dialog_msg);
        tvMsg.setText(msg == null ? "" : msg);
        Button ok_btn = (Button) mTipsDialog.findViewById(R.id.btn_ok);
        Button cancel_btn = (Button) mTipsDialog.findViewById(R.id.btn_cancel);
        ok_btn.setOnClickListener(ok_click);
        cancel_btn.setOnClickListener(cancel_click);
        return mTipsDialog;
    }

    private void reflashVIPIcon() {
        PassportManagement.getInstance().checkStatus(new PassportManagement.PassportOnlineObserver() {
            @Override
            public void online(PassportInfo info) {
                // The database is queried twice, once for the null check and once for the level.
                // The VIP level maps to an icon resource through VipManager.
                if (CreditManagement.getInstance().findCreditFromDb() != null) {
                    int credit = CreditManagement.getInstance().findCreditFromDb().getLevel();//当前等级
                    Drawable drawable;
                    drawable = ContextCompat.getDrawable(mContext, VipManager.getVipIconResid(credit));
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so they
                    // are set to its minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_userAccount.setCompoundDrawables(null, null, drawable, null);
                    String nickname = PassportManagement.getInstance().getNickName();
                    tv_userAccount.setText(nickname == null || nickname.equals("") ? getResources().getString(R.string.passport_no_nickname) : nickname);
                }

            }
        });
    }

    /**
     * show loading diaglog
     */
    public void ShowLoadingDialog() {
        // Creates the dialog only once while it is non-null and shows it again on later calls. It
        // cannot be dismissed by an outside tap, but the back key can cancel it.
        synchronized (mLockLoading) {
            int sizeAnim = (int) getResources().getDimension(R.dimen.dialog_loading);
            if (mPngAnimDialog == null) {
                mPngAnimDialog = new LoadingAnimDialog(mContext, R.style.GifDialog, R.drawable.loading, sizeAnim, sizeAnim);
                mPngAnimDialog.setCanceledOnTouchOutside(false);
                mPngAnimDialog.setCancelable(true);
            }
            mPngAnimDialog.show();
        }
    }

    /**
     * An empty observer implementation: both callbacks do nothing.
     */
    public class PassportObserver implements PassportManagement.PassportStatusObserver {

        @Override
        public void online(PassportInfo passportInfo) {
        }

        @Override
        public void offline(PassportInfo passportInfo) {
        }
    }

    /**
     * hide loading dialog
     */
    public void HideLoadingDialog() {
        // Dismisses and drops the dialog, so the next ShowLoadingDialog creates a new one.
        if (mPngAnimDialog != null) {
            mPngAnimDialog.dismiss();
            mPngAnimDialog = null;
        }
    }

    private void startPermissionsActivity() {
        // isFirstQuery reads true until onActivityResult has stored false after the first
        // permission round. The tip text and the flag are set as statics on PermissionsActivity
        // before it starts.
        PermissionsActivity.isFirstQuery = (boolean) SPUtils.get(mContext, "SP_KEY_CAMERA_PERMISSION", true);
        PermissionsActivity.permissionTip = "哆点申请获取相机权限，允许后您可以使用摄像头扫码功能。";
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE_PERMISSION, PERMISSIONS);
    }

    /**
     * Created in initData, run again on date change and destroyed in onDestroy.
     */
    private AutoRequestManager mAutoRequestManager;
}
