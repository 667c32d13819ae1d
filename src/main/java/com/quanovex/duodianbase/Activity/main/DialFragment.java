/*
 * Drives the campus-network dial screen. It has a pull-down status panel, a bottom menu and an
 * embedded bridge WebView that shows the portal information page and trades ad and passport data
 * with its JavaScript. The panel follows a numeric statusType shared through
 * DrcomwsApplicationManager.onlineInfo. InternalToolsDial callbacks (OnNetworkChangeStart,
 * OnNetworkChangeEnd, OnAuthResult, OnStateChange, OnFail), GroupReceiver broadcasts and a
 * ConnectivityManager Wi-Fi request all write that shared state and then call reflashUIbyStatus,
 * which picks a Status_* layout and the connect-button action. Timers and flags drop stale or
 * duplicate events while a Wi-Fi change or a fresh auth result is in progress, and a portal change
 * or login reloads the page, flushes ad statistics, syncs hot activities into LitePal and may show
 * a pop-up ad. onInitUI must bind the views before any listener is registered, and onDestroy
 * undoes every registration.
 */
package com.quanovex.duodianbase.Activity.main;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.DialogU.MyDialog;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quadafen.duodianstatistics.Global;
import com.quadafen.duodianstatistics.StatConfig;
import com.quadafen.duodianstatistics.Statistics;
import com.quadafen.duodianstatistics.broadcast.SubmitBroadcastReceiver;
import com.quadafen.duodianstatistics.obj.KeyValueMap;
import com.quanovex.duodianbase.Activity.Credit.CreditMainActivity;
import com.quanovex.duodianbase.Activity.Passport.PassportLoginActivity;
import com.quanovex.duodianbase.Activity.webview.WebviewNorActivity;
import com.quanovex.duodianbase.Activity.webview.WebviewOptActivity;
import com.quanovex.duodianbase.Application;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.Statistics.STAsheet.STASheetEventSuper;
import com.quanovex.duodianbase.Statistics.STAsheet.STASheetFactory;
import com.quanovex.duodianbase.Tool.AdDialog.AdDialogManagement;
import com.quanovex.duodianbase.Tool.AdDialog.common.DialogManager;
import com.quanovex.duodianbase.Tool.AdDialog.widget.MyOwnDialog;
import com.quanovex.duodianbase.Tool.AdManager.PubRightAdManager;
import com.quanovex.duodianbase.Tool.Credit.CreditManagement;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4AD;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4CustomURL;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SAPI;
import com.quanovex.duodianbase.Tool.Help.HelpManager;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;
import com.quanovex.duodianbase.Tool.XinxipageSTAManager;
import com.quanovex.duodianbase.View.CustomBridgeWebview;
import com.quanovex.duodianbase.View.StatisticWebview;
import com.quanovex.duodianbase.View.header.WindmillHeader;
import com.quanovex.duodianbase.Widget.Share.ShareHelper;
import com.quanovex.duodianbase.obj.ActiveResult;
import com.quanovex.duodianbase.obj.ActiveResultContentMsg;
import com.quanovex.duodianbase.obj.CustomAdvResultContentMsg;
import com.quanovex.duodianbase.obj.CustomAdvResultIntervalBean;
import com.quanovex.duodianbase.obj.JieYunAdInfo;
import com.quanovex.duodianbase.obj.JieYunNativeAdResult;
import com.quanovex.duodianbase.obj.NewShareInfo;
import com.quanovex.duodianbase.obj.PassportInfo;
import com.quanovex.duodianbase.obj.PointsAdvResultContentMsg;
import com.quanovex.duodianbase.obj.PointsInfo;
import com.quanovex.duodianbase.obj.PubRightAdInfo;
import com.quanovex.duodianbase.obj.SsoPortalidInfo;
import com.quanovex.duodianbase.obj.Web4JSDuodianParam;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.lib.DrCOMWS.Activity.Guide.AuthFunctionGuidingActivity;
import com.lib.DrCOMWS.Activity.Guide.ConnectFunctionGuidingActivity;
import com.lib.DrCOMWS.Activity.Login.LoginActivity;
import com.lib.DrCOMWS.Activity.Mine.AccountDetailActivity;
import com.lib.DrCOMWS.Activity.Security.SecurityActivity_;
import com.lib.DrCOMWS.Activity.SpeedTest.SpeedTestActivity_;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.ExceptionCheck.UnusualOffLineChecker;
import com.lib.DrCOMWS.Tool.ExceptionCheck.WrongAccountChecker;
import com.lib.DrCOMWS.Tool.Login.LoginManagement;
import com.lib.DrCOMWS.Tool.STA.StaManager;
import com.lib.DrCOMWS.Tool.SysFlux.SysFluxManagement;
import com.lib.DrCOMWS.Tool.Version.FirstOpenApp;
import com.lib.DrCOMWS.Tool.WiFiRange.WifiToolManagement;
import com.lib.DrCOMWS.Tool.XinxiPage.XinxipageManager;
import com.lib.DrCOMWS.View.Controls.PullLayout.CusPtrClassicFrameLayout;
import com.lib.DrCOMWS.View.Controls.PullLayout.PullLayout;
import com.lib.DrCOMWS.View.NotifyManagement;
import com.lib.DrCOMWS.obj.AD.AD4mParm;
import com.lib.DrCOMWS.obj.AD.AD4mResult;
import com.lib.DrCOMWS.obj.HttpOpret;
import com.lib.DrCOMWS.obj.UserInfo;
import com.lib.DrCOMWS.obj.Weather;
import com.lib.Tool.DeviceManagement;
import com.lib.Tool.Log.Log2FileTool;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.Net.NetStatusTool;
import com.lib.Tool.Net.NetWorkUtil;
import com.lib.Tool.SPUtils;
import com.lib.Tool.String.NullUtils;
import com.lib.Tool.System.Permissions.PermissionsActivity;
import com.lib.Tool.System.Permissions.PermissionsChecker;
import com.lib.Tool.UserSettingManagement;
import com.lib.Tool.siminfo.SIMCardInfo;
import com.lib.drcomws.dial.Obj.AuthProtocolInfo;
import com.lib.drcomws.dial.Obj.OnlineInfo;
import com.lib.drcomws.dial.interfaces.IGetProtalinfoListener;
import com.lib.drcomws.dial.interfaces.IStateChangeListener;
import com.lib.drcomws.dial.interfaces.onLogoutListener;
import com.lib.drcomws.dial.manager.InternalToolsDial;
import com.lib.drcomws.dial.net.DrNetWorkUtil;
import com.lib.drcomws.dial.wifi.DrWifiToolManagement;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link DialFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DialFragment extends Fragment implements IStateChangeListener, IGetProtalinfoListener{
    /**
     * Bundle keys that newInstance uses to store its two strings and that onCreate uses to read
     * them back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Location permissions. If either one is missing, queryLocationPermisson opens the permission
     * screen with request code 13, and reflashUIbyStatus replaces the placeholder SSID "WLAN" with
     * a prompt asking for them.
     */
    static final String[] PERMISSIONS = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Storage permissions. Login asks for them only below Android R, and only while the
     * SP_KEY_STORE_PERMISSION preference is still true; it uses request code 12.
     */
    static final String[] STORE_PERMISSIONS = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private String mParam1;
    private String mParam2;

    /**
     * Account last used on the current SSID, as returned by LoginManagement.getLastUserinfoBySSID
     * in AutoLogin. When it is non-null and marked for auto-login, it is handed to login2.
     */
    private UserInfo userInfo = new UserInfo();
    /**
     * Set on the first AutoLogin call. OnAuthResult calls AutoLogin on every result, so this flag
     * limits the automatic login attempt to one per fragment instance.
     */
    private boolean mFristOpenFlag = false;
    private boolean mSchoolIcFlag = false;

    private LinearLayout menu_Layout;
    private ImageView IV_pull_help;
    private LinearLayout menu_identifyAP;
    private LinearLayout menu_speed;
    private LinearLayout menu_help;
    private LinearLayout menu_flux;
    private LinearLayout menu_setting;
    private LinearLayout Layout_pullbar_login;
    private TextView tv_Username;
    private TextView tv_SSID;
    private ImageView iv_identifyAP;
    private TextView tv_menu_identifyAP;
    private TextView tv_menu_speed;
    private TextView tv_menu_flux;
    private TextView tv_menu_setting;
    private ImageView iv_menu_setting;
    private ImageView IV_pull_WiFiicon;
    private TextView pull_tv_networkState;
    private ImageView tv_pullbar_arrow_down;
    private TextView tv_pullbar_login;
    private  TextView tv_pullbar_connwifi;
    /**
     * Frame animations that status_Init starts on the large Wi-Fi icon and the small pull-bar
     * icon. stopMainLoading stops them and sets the fields to null, so the next status_Init reads
     * a new drawable from the background it has just set.
     */
    private AnimationDrawable animaition_main_Loading;
    private AnimationDrawable animaition_Loading;

    private ImageView iv_pullbar_state;
    private TextView tv_pullbar_timersignout;
    private AnimationDrawable animaition_GrayLoading;
    private TextView tv_pullbar_state;
    /**
     * Latest flux text that SysFluxManagement posts through mHandlerSpleed. The online,
     * third-party and mobile layouts copy it into the pull bar. It stays empty until the first
     * message arrives.
     */
    private String speedData = "";


    private final ExecutorService threadPool = Executors.newCachedThreadPool();
    /**
     * Created in onInitUI and used only by AutoLogin. The login result comes back as a Message on
     * mHandlerLogin.
     */
    private LoginManagement mloginManagement;
    private WifiManager mWifi;

    private CancellationSignal mCancellationSignal;

    private final String TAG_INDEXLOADFINISH = "12t5657658yttytur46g";
    private CusPtrClassicFrameLayout mPtrFrame;
    private PullLayout pullLayout;
    private static byte[] mLockReflashUI = new byte[0];

    /**
     * Decides whether OnAuthResult redraws with panel movement. Pull-to-refresh and a return from
     * background clear it, so the auth result that follows redraws without opening or closing the
     * panel. reflashUIbyStatus sets it back to true at its end, so only the next redraw is
     * affected.
     */
    private boolean isNeedCloseDialLayout = true;

    private String mIp;
    private boolean Tag = false;
    /**
     * Text passed to HelpManager.gotoHelp when the help icon is tapped. reflashUIbyStatus
     * refreshes it for each state that shows the help icon.
     */
    private String errStr = "";

    private String DuodianJniLog = "DuodianJniLog";
    private String DuodianJniDiagnoseLog = "DuodianJniDiagnoseLog";
    /**
     * JavaScript callback held while the page waits for SSO data and the passport has no access
     * token. onResume answers it once a token exists, and getDuoDianAppAllParam clears it every
     * time it builds a reply.
     */
    private CallBackFunction mCallBackFunction;
    private CustomBridgeWebview mWebView;

    /**
     * One-shot gate for the NETWORK_CHANGE_END broadcast. It starts true, OnNetworkChangeStart
     * sets it true again, and the first OnAuthResult after that sends the broadcast and sets it
     * false.
     */
    private boolean isEnableNetBroadcast = true;
    private GroupReceiver mGroupReceiver;
    /**
     * What the pull-bar button does: Login, Logout, or open Wi-Fi settings. The Status_* methods
     * and reflashUIbyStatus choose it. The click handler also sends a null value, or any other
     * value, to the Wi-Fi settings branch.
     */
    private ButtonEvent mLoginFlag;
    private String path="";
    private SIMCardInfo mSimCardInfo;
    /**
     * loadXinxiPage sets skip to true only on its first call and to false on every later call.
     * While skip is true, the NotifyAdvArray handler ignores the page's ad list, so the first page
     * load never starts a right-side ad fetch.
     */
    private boolean isFirstLoadXinxiPage = true;
    private boolean skip = true;
    /**
     * Time of the last onAvailable event that was acted on. Another event less than 2000 ms later
     * is dropped.
     */
    private long lastOnAvailableTime = 0;
    /**
     * Custom pop-up ads for the current portal with ptype "2", read by getCustomAdvv. One entry is
     * picked at random when the interval allows.
     */
    private List<CustomAdvResultContentMsg> customAdvResult;

    private List<PointsAdvResultContentMsg> pointsAdvResult;
    /**
     * Fields of the pop-up ad that getPointsAdvv or getCustomAdvv picked, passed unchanged to
     * DialogManager.showDialog. When no ad is found, both methods reset the strings to empty and
     * ptype to 2.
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
     * OnNetworkChangeEnd drops calls that come less than 4000 ms after the last accepted one,
     * unless a change start is pending.
     */
    private long lastNetChangeEndTime = 0;
    private IWXAPI api;
    /**
     * Set by OnAuthResult. For 5000 ms afterwards OnStateChange ignores updates, so a plain
     * OnlineInfo cannot overwrite the full protocol result just applied.
     */
    private long onAuthResultTime = 0;
    private boolean mIsOncreat = true;
    private boolean mIsFirstReceiveCONNECTIVITY_ACTION = true;

    /**
     * Online state as this fragment last saw it in OnStateChange. BH_OFFLINE2ONLINE is broadcast
     * only when it changes from false to true.
     */
    private boolean isOnline = false;
    /**
     * Pending requests for the one-time auth and connect guide screens. reflashUIbyStatus sets
     * them for online and offline states, and loadAuthGuiding or loadConnectGuiding clear them
     * only when the guide actually opens, so showGuiding can retry later.
     */
    private boolean isHaveNotShowAuthGuiding = false;
    private boolean isHaveNotShowConnectGuiding = false;
    /**
     * Set when a network change ends on Wi-Fi. The next OnStateChange broadcasts BH_WIFIONLINE if
     * the device is online, then clears the flag either way.
     */
    private boolean isWiFiChage = true;
    private boolean isFirstMobile;
    /**
     * Both are set by the network-change callbacks and read by onResume. When both are true on a
     * return from background, onResume skips its redraw from cached state and leaves the coming
     * auth result to draw and move the panel. onResume then clears both.
     */
    private boolean isFromWiFiSetting;
    private boolean isNeedSsoaccount;
    private boolean isWifiChanged;
    /**
     * True from OnNetworkChangeStart until an accepted OnNetworkChangeEnd. While it is set,
     * OnStateChange returns early, and neither requestWithWifi nor onAvailable shows the
     * mobile-data warning.
     */
    private boolean isWifiChanging;
    /**
     * portalId4Xinxipage chooses whose information page is shown and can be the school the user
     * picked. portalId4Loading is always the current portal id, or the default id string when that
     * is empty, and it drives pop-up ads and update tasks.
     */
    private String portalId4Xinxipage = "";
    private String portalId4Loading = "";

    /**
     * Built in onInitData. requestWithWifi asks for a Wi-Fi network that has internet capability
     * using this request and callback, and onDestroy unregisters the callback.
     */
    private ConnectivityManager connectivityManager;
    private NetworkRequest request;
    private ConnectivityManager.NetworkCallback networkCallback;

    /**
     * Keeps the mobile-data warning from stacking. Only the OK button of that warning clears it.
     */
    boolean isNoticeDialogShowing = false;
    /**
     * Set by requestWithWifi just before it calls requestNetwork. onAvailable acts only while it
     * is set and clears it, so each request can raise at most one warning.
     */
    boolean isNeedShowTips = false;

    /**
     * Statistics-library receiver for offline-to-online, date-change and connectivity events. It
     * is registered in initReceiver and unregistered in UnregisterReceiver.
     */
    private SubmitBroadcastReceiver submitBroadcastReceiver;

    public DialFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DialFragment.
     */
    public static DialFragment newInstance(String param1, String param2) {
        // Arguments go into a Bundle rather than constructor fields, so the framework can rebuild
        // the fragment with the public no-argument constructor and still restore them.
        DialFragment fragment = new DialFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_dial, container, false);
        // All view binding and listener setup happen while the view is inflated. Every callback
        // registered later writes to these views, so they must exist first.
        onInitUI(view);
        return view;
    }

    /**
     * Binds each view and its click handler. Then, in order, it prepares the WebView and its JS
     * bridge, shows the checking state, registers the broadcast receivers and starts onInitData.
     * onInitData registers the dial listeners, so a status callback can only arrive once the views
     * and WebView are ready.
     */
    public void onInitUI(View view) {
        // WeChat API handle. sendToWXMiniProgram uses it to launch a mini program.
        api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", false);

        WindowManager mWm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Passes the window manager into the WebView's static config callback by reflection.
        // setConfigCallback ignores any failure, so on platforms without those internal fields
        // this call does nothing.
        setConfigCallback(mWm);
        mloginManagement = new LoginManagement(getContext());
        pullLayout = view.findViewById(R.id.pulllayout);
        mPtrFrame =  view.findViewById(R.id.rotate_header_web_view_frame);
        tv_SSID =  view.findViewById(R.id.TV_pull_wifiname);
        tv_SSID.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The SSID label doubles as the location-permission prompt once reflashUIbyStatus
                // has put the request text in it, so tapping it asks for the permission.
                queryLocationPermisson();
            }
        });

        IV_pull_WiFiicon =  view.findViewById(R.id.IV_pull_WiFiicon);
        tv_Username =  view.findViewById(R.id.Username);
        pull_tv_networkState =  view.findViewById(R.id.pull_tv_networkState);
        menu_Layout =  view.findViewById(R.id.Layout_bottom_menu);

        tv_menu_identifyAP =  view.findViewById(R.id.TV_Menu_identifyAP);
        iv_identifyAP = view.findViewById(R.id.IV_Menu_identifyAP);
        IV_pull_help = view.findViewById(R.id.IV_pull_help);
        IV_pull_help.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Opens help with errStr, so the help page receives the message that matches the
                // state on screen.
                HelpManager.gotoHelp(getActivity(),errStr);
            }
        });
        menu_identifyAP =  view.findViewById(R.id.Layout_Menu_identifyAP);
        menu_identifyAP.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getContext(), SecurityActivity_.class);
                startActivity(intent);
            }
        });

        tv_menu_speed =  view.findViewById(R.id.TV_Menu_speed);
        menu_speed = view.findViewById(R.id.Layout_Menu_speed);
        menu_speed.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SpeedTestActivity_.class);
                startActivity(intent);
            }
        });
        menu_help =  view.findViewById(R.id.Layout_Menu_help);
        menu_help.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent();
                // The target activity is named by class string, and its extras use literal keys
                // that match the WebviewOptActivity constants used elsewhere. Sharing is turned
                // off for the login help page.
                intent.setClassName(getContext(), "com.quanovex.duodianbase.Activity.webview.WebviewOptActivity");
                intent.putExtra("KEY_URL",getString(R.string.loginhelplink));
                intent.putExtra("KEY_TITLE_TEXT", getString(R.string.CantLogin));
                intent.putExtra(WebviewOptActivity.KEY_TITLE_SHOWSHARE,false);
                startActivity(intent);
            }
        });

        tv_menu_flux = view.findViewById(R.id.TV_Menu_flux);

        menu_flux =view.findViewById(R.id.Layout_Menu_flux);
        menu_flux.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AccountDetailActivity.class);
                startActivity(intent);
            }
        });

        tv_menu_setting = view.findViewById(R.id.TV_Menu_setting);
        iv_menu_setting = view.findViewById(R.id.IV_Menu_setting);
        menu_setting = view.findViewById(R.id.Layout_Menu_setting);
        menu_setting.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));

            }
        });

        tv_pullbar_state = view.findViewById(R.id.TV_pullbar_state);
        iv_pullbar_state =  view.findViewById(R.id.IV_pullbar_state);
        tv_pullbar_login =  view.findViewById(R.id.TV_pullbar_login);
        tv_pullbar_arrow_down =  view.findViewById(R.id.IV_pullbar_arrow_down);
        Layout_pullbar_login = view.findViewById(R.id.Layout_pullbar_login);
        Layout_pullbar_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the collapsed pull bar expands the full dial panel.
                pullLayout.open();
            }
        });
        tv_pullbar_connwifi = (TextView) view.findViewById(R.id.tv_pullbar_connwifi);
        tv_pullbar_connwifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's text and style follow the current state, so the action is read from
                // mLoginFlag at click time rather than fixed when the listener is set.
                if(mLoginFlag == ButtonEvent.Login){
                    Login();
                }else if(mLoginFlag == ButtonEvent.Logout){
                    Logout();
                }else{
                        startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                }

            }
        });
        tv_pullbar_timersignout = (TextView) view.findViewById(R.id.tv_pullbar_timersignout);

        mWebView = view.findViewById(R.id.webview1);
        // Bridge handlers must be registered before the page loads. Any page load happens later in
        // onInitData through loadXinxiPage.
        initWebview();
        mWebView.setParams();
        // Shows the checking state with running loading animations until the first status callback
        // calls reflashUIbyStatus, which stops them.
        showMainLoading();
        initReceiver();
        onInitData();

    }

    public void onInitData() {
        // The activity-scoped MyViewModel is shared with the hosting activity and publishes the
        // SSID. A non-empty value updates the label and redraws without moving the panel.
        // Observing with the fragment as owner ends the subscription with the fragment's
        // lifecycle.
        MyViewModel model = new ViewModelProvider(requireActivity()).get(MyViewModel.class);
        model.getData().observe(this, new Observer<String>() {

            @Override
            public void onChanged(String s) {
                LogDebug.i("hzy", "androidviewmodel OnStateChange s= " + s);
                if (!NullUtils.isNull(s)) {
                    tv_SSID.setText(s);
                    reflashUIbyStatus(false);
                }
            }
        });

        connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only Wi-Fi networks that report internet capability satisfy this request. On a phone
        // routing traffic over mobile data, onAvailable therefore fires when such a Wi-Fi network
        // shows up.
        request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();

        // ConnectivityManager runs this callback on its own thread, not the UI thread. That is why
        // the sleep below does not freeze the screen and why the dialog is posted with
        // runOnUiThread.
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                LogDebug.i("tag_dial_hzy", "Got available network: " + network.toString());

                // Events that were not armed by requestWithWifi are ignored. Clearing the flag
                // here makes any later event from the same request return early as well.
                if (!isNeedShowTips) {
                    LogDebug.i("tag_dial_hzy", "Got available network: isNeedShowTips=false:"+DrNetWorkUtil.getCurrentNetworkType(getContext()));
                    return;
                }
                else {
                    LogDebug.i("tag_dial_hzy", "Got available network isNeedShowTips: " +DrNetWorkUtil.getCurrentNetworkType(getContext()));
                    isNeedShowTips = false;
                }

                // Debounce: an event less than 2000 ms after the last accepted one returns at
                // once. For example, events 1500 ms apart produce one check.
                if (System.currentTimeMillis() - lastOnAvailableTime < 2000) {
                    return;
                }

                LogDebug.i("tag_dial_hzy", "Got available network: time ok " +isNoticeDialogShowing+"/"+isWifiChanging+"/"+DrNetWorkUtil.getCurrentNetworkType(getContext()));
                lastOnAvailableTime = System.currentTimeMillis();//We must remember the last ON_AVAILABLE message time.
                try {
                    // Waits one second on the callback thread before reading the current network
                    // type again for the warning test below.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                final Activity activity = getActivity();
                // The fragment may have been detached during the sleep, so without an activity
                // there is no way to show the dialog.
                if (activity == null) {
                    return;
                }
                LogDebug.i("tag_dial_hzy", "Got available network: time ok sleep end:" +isNoticeDialogShowing+"/"+isWifiChanging+"/"+DrNetWorkUtil.getCurrentNetworkType(getContext()));
                // Warns only if no warning is showing, no Wi-Fi change is in progress, and the
                // reported type is still not Wi-Fi even though a Wi-Fi network became available.
                // The flag is set before posting, so a second event cannot queue another dialog.
                if (!isNoticeDialogShowing && !isWifiChanging && (DrNetWorkUtil.getCurrentNetworkType(getContext()) != DrNetWorkUtil.NetworkType.WiFi)) {
                    isNoticeDialogShowing = true;
                    LogDebug.i("tag_dial_hzy", "requestWithWifi showdialog");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                LogDebug.i("tag_dial_hzy", "requestWithWifi show:");
                                MyDialog.showOK(getContext(), "提示", "判断到系统默认通过数据网络访问互联网，请关闭数据网络再进行WiFi网络认证！",new MyDialog.OnDialogBtnClickCallback(){
                                    @Override
                                    public void onCallback() {
                                        isNoticeDialogShowing = false;
                                    }
                                },false);
                            } catch (Exception e) { }

                        }
                    });
                }
            }
        };

        LogDebug.i("guangao","**********onInitData*************");

        LogDebug.i("guangao4loadXinxiPage","onInitData******loadXinxiPage(false)");
        // First call in the fragment's life, so loadXinxiPage sets skip to true and the page's
        // first NotifyAdvArray will not start an ad fetch.
        loadXinxiPage(false);

        // Flux counting sends its text to mHandlerSpleed for the pull bar. onDestroy stops it.
        SysFluxManagement.getInstance().StartCountingRxFlux(mHandlerSpleed);
        //添加对拨号协议回调
        InternalToolsDial.getInstance(getContext()).setProtalinfoListener(this);
        //添加网络状态变化回调
        InternalToolsDial.getInstance(getContext()).setStateChangeListener(this);

        // Used only by status_3G to pick the carrier icon from the SIM provider name.
        mSimCardInfo = new SIMCardInfo(getContext());

        final WindmillHeader header = new WindmillHeader(getContext());
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when the pullLayout content is scrolled to its top, so
                // scrolling inside the content does not trigger a refresh.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, pullLayout, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // The status query runs 100 ms after the pull begins. It is skipped in the
                // data-network state 2632. Clearing isNeedCloseDialLayout makes the resulting auth
                // result redraw without moving the panel. refreshComplete runs in both cases, so
                // the header always closes.
                mPtrFrame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int cur_statusType = DrcomwsApplicationManager.onlineInfo.statusType;
                        // 数据网络时不刷新状态
                        if( cur_statusType!= 2632){
                            LogDebug.i("jjj","----------下拉 刷状态---------");
                            isNeedCloseDialLayout = false;
                            InternalToolsDial.getInstance(getContext()).getAllNetworkStatus();
                        }
                        mPtrFrame.refreshComplete();
                    }
                }, 100);
            }
        });
        // Resistance 1.7 moves the header less than the finger. A refresh starts once the pull
        // reaches 1.2 times the header height. Horizontal moves do not start a pull, so horizontal
        // swipes in the content still work.
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.disableWhenHorizontalMove(true);
    }

    /**
     * Runtime permissions exist only from Android M. When a location permission is missing, this
     * stores the first-request flag from SP_KEY_LOCATION_PERMISSION (default true) and the tip
     * text in PermissionsActivity's static fields, then launches it.
     */
    private void queryLocationPermisson() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionsChecker.getInstance(getContext()).lacksPermissions(PERMISSIONS)) {
                PermissionsActivity.isFirstQuery = (Boolean) SPUtils.get(getContext(), "SP_KEY_LOCATION_PERMISSION", true);
                PermissionsActivity.permissionTip = "哆点申请获取位置权限，允许后您可以查看连接Wi-Fi的名称。";
                startPermissionsActivity();
            }
        }
    }

    @Override
    public void onResume() {
       super.onResume();
       Log.i("TAG_MyActivityLifecycle", "onResume:pulllayoutactivity 比mainactivivty执行早 " + Application.isAppFromBackgroundPull);
        // Only a return from background refreshes here. The flag is cleared at once, so a resume
        // that is not from background, such as after closing a child activity, skips this block.
        if (Application.isAppFromBackgroundPull){
            Application.isAppFromBackgroundPull = false;
            LogDebug.i("TAG_MyActivityLifecycle","----------isAppFromForeground---------");
            LogDebug.i("tag_dial_hzy","----------后台到前台 刷状态---------isFirstStartup="+GlobalVariables.isFirstStartup);
            // The live status query goes out first. Its OnAuthResult or OnFail redraws again later
            // with fresh data, and the branches below only redraw from cached state in the
            // meantime.
            InternalToolsDial.getInstance(getContext()).getAllNetworkStatus();
            // The first foreground after startup only clears the startup flag. Redrawing from
            // cached state is left to the status query above.
            if(GlobalVariables.isFirstStartup){
                GlobalVariables.isFirstStartup =false;
            }else if (NetWorkUtil.getCurrentNetworkType(getContext()) != NetWorkUtil.NetworkType.Mobile && (NetWorkUtil.isWifiAvailable(getContext())  ||(!NetWorkUtil.IsNetWorkEnable(getContext())))){
                    LogDebug.i("OnNetworkChange22", "reflashUIbyStatus");
                    // If a Wi-Fi change ended while the app was in background, the cached status
                    // is stale. The panel is then left for the coming auth result to draw and
                    // move, instead of being redrawn now.
                    if (isFromWiFiSetting &&isWifiChanged) {
                        isNeedCloseDialLayout = true;
                    } else {
                        LogDebug.i("tag_dial_hzy", "reflashUIbyStatus:后台到前台");
                        reflashUIbyStatus(true);
                        isNeedCloseDialLayout = false;
                    }

                    isFromWiFiSetting = false;
                    isWifiChanged = false;
            }else{
                    status_3G();
                    pullLayout.closePull();
                    LogDebug.i("tag_dial_hzy","4g");
            }
        }
        // Guides open only while this activity is on top, so every resume retries any guide still
        // pending.
        showGuiding();

        // Answers a JavaScript request held while the passport was offline, once the user has
        // logged in and an access token exists. getDuoDianAppAllParam clears the held callback, so
        // it is answered at most once.
        if (mCallBackFunction != null) {
            if(!NullUtils.isNull(PassportManagement.getInstance().getAccessToken())){
                mCallBackFunction.onCallBack(getDuoDianAppAllParam());
            }

        }

    }

    /**
     * Releases resources in order: flux counting, the network callback, both receivers and the
     * dial listeners. Then it tears down the WebView and loads about:blank before calling super.
     * unregisterNetworkCallback throws if requestWithWifi never registered the callback, and the
     * catch ignores that.
     */
    @Override
    public void onDestroy() {
        SysFluxManagement.getInstance().StopCountingRxFlux();
        if (connectivityManager != null && networkCallback != null) {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (Exception e) {
            }
        }
        UnregisterReceiver();
        InternalToolsDial.getInstance(getContext()).unRegistListener(getContext());
        XinxipageManager.getInstance(getContext()).Destory();
        mWebView.stopLoading();
        CookieSyncManager.getInstance().stopSync();
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.removeAllViews();
        mWebView.clearFormData();
        mWebView.loadUrl("about:blank");
        mWebView.stopLoading();
        super.onDestroy();
    }

    /**
     * Each receiver field is set to null after it is unregistered, so a second call does nothing
     * instead of throwing for a receiver that is no longer registered.
     */
    private void UnregisterReceiver()
    {
        if (null != mGroupReceiver) {
            getContext().unregisterReceiver(mGroupReceiver);
            mGroupReceiver = null;
        }
        if (null != submitBroadcastReceiver) {
            getContext().unregisterReceiver(submitBroadcastReceiver);
            submitBroadcastReceiver = null;
        }
    }
    private void initWebview() {

        mWebView.setWebViewClient(new BridgeWebViewClient(mWebView) {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogDebug.d("guangao", "拨号主界面 加载信息发布页面shouldOverrideUrlLoading:" + url);
                if (url.startsWith("yy://"))  {
                    return super.shouldOverrideUrlLoading(view, url);
                }else if(-1 < url.indexOf("wxpt.example/wechat/html/wifi.html")){
                    Intent intent = new Intent(getContext(), WebviewNorActivity.class);
                    intent.putExtra("KEY_URL",url);
                    intent.putExtra("KEY_TITLE_TEXT", "");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), WebviewOptActivity.class);
                    intent.putExtra(WebviewOptActivity.KEY_URL, url);
                    intent.putExtra(WebviewOptActivity.KEY_TITLE_TEXT, "");
                    intent.putExtra(WebviewOptActivity.KEY_NEED_STA,true);
                    startActivity(intent);
                }

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The height is computed again after each page finishes, so the WebView fits the
                // new content inside the pull layout.
                mWebView.computeHeight();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // WebResourceRequest.getUrl exists only from API 21, so the URL is logged only on
                // those versions. The request is always passed to the bridge client unchanged.
                if (Build.VERSION.SDK_INT >= 21) {
                    LogDebug.i("pulllaytou", "shouldInterceptRequest:(WebView内部请求) " + ("\n URL=" + request.getUrl()));
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onReceivedError(WebView view, int errCode, String description, String failingUrl) {
                super.onReceivedError(view, errCode, description, failingUrl);
                // Any load error replaces the page with the offline address from resources. This
                // handler runs for that page too if it fails.
                view.loadUrl(getString(R.string.main_address_offline));
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient());
        setJSBridge();

    }


    /**
     * Handler names must match the names the page's JavaScript calls. The default handler receives
     * messages sent without a handler name.
     */
    private void setJSBridge() {
        mWebView.setDefaultHandler(new DefaultHandler());
        mWebView.registerHandler("GetDuoDianAppAllParam", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogDebug.i("DialFragment","GetDuoDianAppAllParam, data from web = " + data);
                isNeedSsoaccount = false;
                // The contains() check skips JSON parsing when the key is absent. Any non-empty
                // needssoaccount value means the page needs SSO data; for example
                // {"needssoaccount":"1"} gives true and {"needssoaccount":""} gives false. A parse
                // failure leaves it false.
                if(data !=null&& data.contains("needssoaccount")){

                    try {
                        isNeedSsoaccount = !"".equals(new JSONObject(data).optString("needssoaccount"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // When SSO data is needed and no token exists, the login prompt is shown and the
                // callback is kept so onResume can answer it after login. Otherwise the page is
                // answered at once.
                if(isNeedSsoaccount){
                    if(!NullUtils.isNull(PassportManagement.getInstance().getAccessToken())){
                        function.onCallBack(getDuoDianAppAllParam());
                    }else {
                        showDialog(function);
                        mCallBackFunction = function;
                    }
                }else{
                    function.onCallBack(getDuoDianAppAllParam());
                }



            }
        });

        // Records an ad-rolling statistics event with the page type, a timestamp in seconds, the
        // picture id and the portal id, which is blank for the default portal. A missing key
        // raises JSONException and the event is dropped.
        mWebView.registerHandler("ScrollNotify", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogDebug.i("PullLayoutActivityD","ScrollNotify, data from web = " + data);
                try {
                    JSONObject json = new JSONObject(data);
                    int type = (int) json.get("type");
                    String picid = (String) json.get("picid");
                    STASheetEventSuper stases = STASheetFactory.CreatEvent(STASheetFactory.Type.EVENT_ADROLLING);
                    stases.addParam("page", String.valueOf(type));
                    stases.addParam("ts", "" + System.currentTimeMillis() / 1000);
                    stases.addParam("pictureid", picid);
                    stases.addParam("portalid", portalId4Xinxipage.equals("QuadaFen_DEFAULT") ? "" : portalId4Xinxipage);
                    LogDebug.i("portalidsta","pulllayout portalid = " +(portalId4Xinxipage.equals("QuadaFen_DEFAULT") ? "" : portalId4Xinxipage));
                    stases.Summit();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        // Records a rolling-ad click event with type, timestamp in seconds and picture id, without
        // a portal id. A missing key drops the event.
        mWebView.registerHandler("ClickNotify", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogDebug.i("PullLayoutActivityD","ClickNotify, data from web = " + data);
                try {
                    JSONObject json = new JSONObject(data);
                    int type = (int) json.get("type");
                    String picid = (String) json.get("picid");
                    STASheetEventSuper stases = STASheetFactory.CreatEvent(STASheetFactory.Type.EVENT_ROLLINGCLICK);
                    stases.addParam("type", String.valueOf(type));
                    stases.addParam("ts", "" + System.currentTimeMillis() / 1000);
                    stases.addParam("pictureid", picid);
                    stases.Summit();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        mWebView.registerHandler("NotifyAdvArray", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogDebug.i("DialFragment","NotifyAdvArray, data from web = " + data);
                try {
                    JSONObject json = new JSONObject(data);
                    // The page's items array goes into GlobalVariables.items and PubRightAdManager
                    // is asked for ads. Its results come back through handler into setParamToHtml.
                    // Nothing happens while skip is true, which is only during the first
                    // information-page load.
                    if(skip == false){
                        LogDebug.i("DialFragment","*****NotifyAdvArray, skip =false ");
                        GlobalVariables.items = (JSONArray) json.get("items");
                        PubRightAdManager.getInstance(getContext()).getAllAdInfo(handler );
                    }else{
                        LogDebug.i("DialFragment","*****NotifyAdvArray, skip =true ");
                    }
                } catch (JSONException e) {
                    LogDebug.i("DialFragment","****NotifyAdvArray, error = " + e.toString());
                }catch (Exception e){
                    LogDebug.i("DialFragment","****NotifyAdvArray, error = " + e.toString());
                }


            }
        });

        // Handles a click on an embedded ad. adsenseid 1 looks up the stored PubRightAdInfo by
        // advid, fires its tracking URLs, then opens the first click_url if it is not empty.
        // adsenseid 2 fires the cm URLs of every JieYunNativeAdResult with a matching adpid, and
        // opens that entry's landing page when its adurl is not empty.
        mWebView.registerHandler("AdsenseClickEvent", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogDebug.i("DialFragment","AdsenseClickEvent, data from web = " + data);
                try {
                    JSONObject json = new JSONObject(data);
                    int Adsenseid = (int) json.get("adsenseid");
                    String Adslotid = (String) json.get("adslotid");
                    String advid = (String) json.get("advid");
                    LogDebug.i("DialFragment","AdsenseClickEvent, advid = " + advid);
                    if (Adsenseid == 1) {
                        List<String> clickList = new ArrayList<>();
                        List<String> thirdClickList = new ArrayList<>();
                        List<String> clickList2 = new ArrayList<>();
                        PubRightAdInfo item = DataSupport.where("ad_id = ?", advid).findFirst(PubRightAdInfo.class);
                        if (item != null) {
                            LogDebug.i("DialFragment", "*********统计点击事件**********");
                            clickList = item.getAction_url();
                            thirdClickList = item.getClick_url();
                            clickList2 = item.getClick();


                            if (clickList != null && clickList.size() > 0) {
                                    for (int k = 0; k < clickList.size(); k++) {
                                        // Placeholders are filled before sending. For example, a
                                        // template ending "t={time}&a={action}" at 1234567890123
                                        // ms becomes "t=1234567890&a=6". The value 6 marks a
                                        // click; exposures in setParamToHtml use 5.
                                        String clickurl = clickList.get(k).replace("{time}", System.currentTimeMillis() / 1000 + "").replace("{action}", "6");
                                        // Each tracking URL is sent by loading it in a new
                                        // off-screen StatisticWebview, so each one is a separate
                                        // request that does not touch the visible page.
                                        StatisticWebview auwebview = new StatisticWebview(getContext());
                                        auwebview.loadUrl(clickurl);
                                        LogDebug.i("DialFragment", "*********点击事件统计url = " + clickurl);

                                    }
                                }
                            if (clickList2 != null && clickList2.size() > 0) {
                                    for (int k = 0; k < clickList2.size(); k++) {
                                        String clickurl3 = clickList2.get(k).replace("{time}", System.currentTimeMillis() / 1000 + "");
                                        StatisticWebview auwebview = new StatisticWebview(getContext());
                                        auwebview.loadUrl(clickurl3);
                                        LogDebug.i("DialFragment", "*********第三方点击事件统计url = " + clickurl3);

                                    }
                                }



                            if (thirdClickList != null && thirdClickList.size() > 0) {
                                // Only the first click_url is used as the landing page, and an
                                // empty one suppresses navigation.
                                if (!"".equals(thirdClickList.get(0))) {
                                        LogDebug.i("DialFragment", "*********统计点击事件后 跳转 url= " + thirdClickList.get(0));
                                        Intent intent = new Intent(getContext(), WebviewOptActivity.class);
                                        intent.putExtra(WebviewOptActivity.KEY_URL, thirdClickList.get(0));
                                        startActivity(intent);
                                    }
                                }



                        }
                    } else if (Adsenseid == 2) {
                        LogDebug.i("DialFragment", "*********统计捷云轮播图 adslotid *****= " + Adslotid);
                        // Every stored native ad for the slot is handled, so a slot with two rows
                        // fires both rows' click URLs and can open two landing pages.
                        List<JieYunNativeAdResult> item = DataSupport.where("adpid = ?", Adslotid).find(JieYunNativeAdResult.class);
                        LogDebug.i("DialFragment", "*********统计捷云轮播图 数量 *****= " + item.size());
                        if (item != null && item.size() > 0) {
                                for (int i = 0; i < item.size(); i++) {

                                    List<String> clickList = new ArrayList<>();
                                    if (item.get(i).getCm() != null && item.get(i).getCm().size() > 0) {
                                        clickList = item.get(i).getCm();
                                        for (int k = 0; k < clickList.size(); k++) {
                                            StatisticWebview auwebview = new StatisticWebview(getContext());
                                            auwebview.loadUrl(clickList.get(k));
                                            LogDebug.i("DialFragment", "*********点击捷云轮播图广告事件统计url = " + clickList.get(k));
                                        }
                                        }
                                    if (item.get(i).getAdurl() != null && !item.get(i).getAdurl().equals("")) {
                                            LogDebug.i("DialFragment", "*********统计捷云轮播图点击事件后 跳转 url= " + item.get(i).getLandingpage_url());
                                            Intent intent = new Intent(getContext(), WebviewOptActivity.class);
                                            intent.putExtra(WebviewOptActivity.KEY_URL, item.get(i).getLandingpage_url());
                                            startActivity(intent);
                                        }
                                    }
                                }
                         }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        // Operation type 0 does nothing, 1 shares a mini-program card and 2 launches the mini
        // program. Missing keys raise JSONException and the request is dropped.
        mWebView.registerHandler("WXMiniProgramOperate", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogDebug.i("DialFragment","WXMiniProgramOperate, data from web = " + data);
                try {
                    JSONObject json = new JSONObject(data);
                    int operateType = (int) json.get("operatetype");
                    String miniProgramId = (String) json.get("miniprogramid");
                    String path = (String) json.get("path");
                    int type = (int) json.get("miniprogramtype");
                    if (operateType == 0) {
                        //没有操作
                        return;
                    } else if (operateType == 1){
                        //分享小程序
                        String title = (String) json.get("sharetitle");
                        String description = (String) json.get("sharedesc");
                        String imageUrl = (String) json.get("shareimgurl");
                        // Sharing goes ahead only when title, description and image URL are all
                        // non-empty strings.
                        if (!title.equals("") && title != null && !description.equals("") && description != null && !imageUrl.equals("") && imageUrl != null) {
                            shareWXMiniProgram(miniProgramId,path,title,description,imageUrl,type);
                        }
                    } else if (operateType == 2) {
                        sendToWXMiniProgram(miniProgramId,path,type);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Builds a WeChat launch request. userName carries the mini program's id and miniprogramType
     * selects which build opens, both taken from the page.
     */
    private void sendToWXMiniProgram(String miniProgramId, String path, int type) {
        LogDebug.i("WXEntryActivity", "移动应用跳转到小程序");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniProgramId;//小程序原始ID
        req.path = path;//拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = type;//可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * Shares a mini-program card to a WeChat friend through ShareHelper. Success and failure both
     * broadcast SHARED_CLOSED_ACTION, so listeners learn the share UI has closed whatever the
     * outcome.
     */
    private void shareWXMiniProgram(String miniProgramId, String path, String title, String description, String imageUrl, int type) {
        final NewShareInfo shareInfo = new NewShareInfo();
        shareInfo.setChannel(ShareHelper.Channel.WECHAT_FRIEND);
        shareInfo.setType(ShareHelper.Type.WXMiniProgramObject);
        shareInfo.setUsername(miniProgramId);
        shareInfo.setPath(path);
        shareInfo.setWxmtype(type);
        shareInfo.setImageUrl(imageUrl);
        shareInfo.setTitle(title);
        shareInfo.setDescription(description);
        shareInfo.setUrl("http://www.qq.com");
        ShareHelper.getInstance().goShare(getActivity(), shareInfo, new ShareHelper.ShareResultCallback() {
            @Override
            public void onShareSuccess(NewShareInfo mShareInfoBean) {

                getContext().sendBroadcast(new Intent("SHARED_CLOSED_ACTION"));
            }

            @Override
            public void onShareFailure(NewShareInfo mShareInfoBean) {

                getContext().sendBroadcast(new Intent("SHARED_CLOSED_ACTION"));
            }
        });
    }

    /**
     * Builds the JSON reply for the page from the shared portal info, the online account, the
     * device UUID and protocol version "2.3". The passport fields are filled by the checkStatus
     * observer. Gson serialises the object right after checkStatus returns, so those fields are
     * included only if the observer has already run.
     */
    private String getDuoDianAppAllParam() {
        final Web4JSDuodianParam web4JSDuodianParam = new Web4JSDuodianParam();
        web4JSDuodianParam.setPortalid(DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalid);
        web4JSDuodianParam.setPortalname(DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalname);
        web4JSDuodianParam.setPortalaccount(DrcomwsApplicationManager.onlineInfo.loginAccount);
        web4JSDuodianParam.setDeviceuuid(DeviceManagement.getInstance(getContext()).getUuId());
        web4JSDuodianParam.setProtocolver("2.3");
        web4JSDuodianParam.setIdfa("");
        PassportManagement.getInstance().checkStatus(new PassportManagement.PassportStatusObserver() {
            @Override
            public void offline(PassportInfo info) {
                web4JSDuodianParam.setSsoaccount("");
                web4JSDuodianParam.setSsoaccesstoken("");
                web4JSDuodianParam.setSsowxunionid("");
                web4JSDuodianParam.setSsoaccesstoken("");
            }

            @Override
            public void online(PassportInfo info) {
                web4JSDuodianParam.setSsoaccount(info.getUserName());
                web4JSDuodianParam.setSsoaccesstoken(info.getAccessToken());
                web4JSDuodianParam.setSsowxunionid(info.getWxUnionid());
                web4JSDuodianParam.setInvitationcode(info.getUserInvc());
                web4JSDuodianParam.setNickname(info.getNickName());
            }
        });
        // Building any reply counts as answering a held callback, so onResume will not answer it a
        // second time.
        mCallBackFunction = null;
        String javaSON = new Gson().toJson(web4JSDuodianParam);
        // 参数中含有访问令牌，只记录长度
        LogDebug.i("GetDuoDianAppAllParam", "param length = " + javaSON.length());
        return javaSON;
    }

    /**
     * OK opens passport login and leaves the held callback for onResume. Cancel answers the page
     * at once with the passport state as it is now.
     */
    private void showDialog(final CallBackFunction function) {
        MyDialog.showOK_Cancel(getContext(),getString(R.string.tips), getString(R.string.passport_offline_for_webview), new MyDialog.OnDialogBtnClickCallback() {
            @Override
            public void onCallback() {
                Intent intent = new Intent(getContext(), PassportLoginActivity.class);
                startActivity(intent);
            }
        },new MyDialog.OnDialogBtnClickCallback() {
            @Override
            public void onCallback() {
                function.onCallBack(getDuoDianAppAllParam());
            }
        });
    }

    /**
     * Registers GroupReceiver for app-internal actions and the system Wi-Fi actions.
     * RECEIVER_NOT_EXPORTED keeps other apps from sending to it, while protected system broadcasts
     * still arrive. Actions that onReceive does not match are received and ignored.
     */
    private void initReceiver() {
        mGroupReceiver = new GroupReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("lib.broadcastactions.MSGPAGEREFLASH");
        intentFilter.addAction("lib.broadcastactions.CONNECTIVITY_ACTION");
        intentFilter.addAction("lib.broadcastactions.BH_XINXIPAGE_SYNDATA");
        intentFilter.addAction("lib.broadcastactions.BASE_SYNXINXIPANE_TIMEOUT");
        intentFilter.addAction("lib.broadcastactions.XINXIPAGE_LOAD_PORTAL");
        intentFilter.addAction("lib.broadcastactions.DUODIAN_AUTH_SUCCESSFUL");
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction("lib.broadcastactions.MAINUIREFLASH_ACTION");
        intentFilter.addAction("lib.broadcastactions.XINXIPAGE_UPDATE_FINISH");
        intentFilter.addAction("lib.broadcastactions.BASE_SSO_USERINFO");
        intentFilter.addAction("lib.broadcastactions.XINXIPAGE_LOAD_SCHOOLCHOSEN");
        intentFilter.addAction("lib.broadcastactions.BASE_PASSPORT_BASE_PASSPORT_NOTIFYSSOSTATUS");
        ContextCompat.registerReceiver(getContext(), mGroupReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        IntentFilter intentFilter_b = new IntentFilter();
        Intent data = new Intent();
        // SubmitBroadcastReceiver belongs to the statistics library. It listens for
        // offline-to-online, date-change, connectivity and online-refresh events.
        submitBroadcastReceiver = new SubmitBroadcastReceiver();
        //注册时间修改广播接收
        intentFilter_b.addAction("lib.broadcastactions.BH_OFFLINE2ONLINE");
        intentFilter_b.addAction(Intent.ACTION_DATE_CHANGED);
        intentFilter_b.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter_b.addAction("lib.broadcastactions.REFRESH_STATE_ONLINE");
        ContextCompat.registerReceiver(getContext(), submitBroadcastReceiver, intentFilter_b, ContextCompat.RECEIVER_NOT_EXPORTED);

    }


    /**
     * Sends one ad's data to the page through SetAdsenseData. If the page replies with status 1,
     * meaning the ad was shown, exposure tracking fires: adsenseid 1 uses action_url with {action}
     * set to 5 plus the exposure list, and adsenseid 2 uses each matching native ad's pm list. A
     * reply that is not JSON leaves status at 0 and nothing is tracked.
     */
    private void setParamToHtml(final JSONObject dataParam) {
        mWebView.callHandler("SetAdsenseData", dataParam.toString(), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                LogDebug.i("DialFragment","SetAdsenseData, data = " + data);
                int status=0;
                try {
                    JSONObject json = new JSONObject(data);
                    status = json.optInt("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String adslotid =dataParam.optString("adslotid");
                int adsenseid =dataParam.optInt("adsenseid");
                LogDebug.i("DialFragment","DD"+ " adslotid:" +adslotid);
                LogDebug.i("DialFragment","DD"+ " adsenseid:" +adsenseid);

                if(status == 1&&adsenseid==1){
                    PubRightAdInfo adinfo = null;
                    List<String> exposureList = new ArrayList<>();
                    LogDebug.i("DialFragment", "*********广告显示成功**********");
                    try {
                        LogDebug.i("DialFragment", "*********SetAdsenseData 广告 adslotid = " + adslotid);
                        LogDebug.i("DialFragment", "*********SetAdsenseData 广告 adsenseid = " + adsenseid);
                        // advid is read as an int and turned back into a string for the ad_id
                        // query. Passing true to findFirst makes LitePal load the ad's associated
                        // lists eagerly, so the getters below return data.
                        int adid = dataParam.getInt("advid");
                        String ad_id = String.valueOf(adid);
                        LogDebug.i("DialFragment", "*********曝光事件统计adid = " + adid);

                        adinfo = DataSupport.where("ad_id = ?", ad_id).findFirst(PubRightAdInfo.class, true);
                        if (adinfo != null) {

                            List<String> phototList = new ArrayList<>();
                            phototList = adinfo.getAction_url();
                            exposureList = adinfo.getExposure();

                            if(phototList!=null&&phototList.size()>0){

                                for (int k = 0; k < phototList.size(); k++) {
                                    String phoussrl = phototList.get(k).replace("{time}", System.currentTimeMillis() / 1000 + "").replace("{action}", "5");
                                    StatisticWebview auw = new StatisticWebview(getContext());
                                    auw.loadUrl(phoussrl);
                                    LogDebug.i("DialFragment", "*********曝光事件统计url = " + phoussrl);

                                }
                            }
                            if(exposureList!= null&&exposureList.size()>0){

                                for (int k = 0; k < exposureList.size(); k++) {
                                    StatisticWebview auw = new StatisticWebview(getContext());
                                    String exposureUrl = exposureList.get(k).replace("{time}", System.currentTimeMillis() / 1000 + "");
                                    auw.loadUrl(exposureUrl);
                                    LogDebug.i("DialFragment", "*********第三方曝光事件统计url = " + exposureUrl);

                                }
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else if(status == 1&&adsenseid==2){
                    LogDebug.i("DialFragment", "*********捷云轮播图广告显示成功**********");
                    try {
                        LogDebug.i("DialFragment", "*********SetAdsenseData 捷云轮播图广告 adslotid = " + adslotid);
                        LogDebug.i("DialFragment", "*********SetAdsenseData 捷云轮播图广告 adsenseid = " + adsenseid);
                        // Eager loading again brings in each row's pm list. Any failure inside
                        // this branch, including a null result, is caught and logged instead of
                        // reaching the bridge.
                        List<JieYunNativeAdResult> item = DataSupport.where("adpid = ?", adslotid).find(JieYunNativeAdResult.class, true);
                        LogDebug.i("DialFragment", "捷云轮播图广告的数量" + item.size());
                        List<String> exposureList = new ArrayList<>();
                        if (item != null) {
                            for (int i = 0; i < item.size(); i++) {
                                if (item.get(i).getPm() != null && item.get(i).getPm().size() > 0) {
                                    exposureList = item.get(i).getPm();
                                    for (int k = 0; k < exposureList.size(); k++) {
                                        StatisticWebview auw = new StatisticWebview(getContext());
                                        auw.loadUrl(exposureList.get(k));
                                        LogDebug.i("DialFragment", "*********曝光捷云轮播图广告事件统计url = " + exposureList.get(k));

                                    }
                                }

                            }
                        }
                    } catch (Throwable throwable) {
                         LogDebug.i("DialFragment", "捷云轮播图广告throwable:"+throwable);
                    }

                }

            }
        });
    }


    /**
     * Forwards the passport status to the page's NotifySSOStatus handler. The page's reply is only
     * logged.
     */
    private void sentSSOStatus2Html(JSONObject object){
        mWebView.callHandler("NotifySSOStatus", object.toString(), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                LogDebug.i("DialFragment","NotifySSOStatus, data = " + data);
            }
        });
    }


    /**
     * Chooses a type-2 points ad for the current portal, then asks CreditManagement to award
     * points for task "28". If the award succeeds, a credit dialog shows the ad and the points. If
     * it fails, getCustomAdvv runs instead.
     */
    private void getPointsAdvv(){
        portalId4Loading = XinxipageManager.getInstance(getContext()).getPortalid().length() == 0 ? getString(R.string.xx_default_portalid) : XinxipageManager.getInstance(getContext()).getPortalid();
        List<PointsAdvResultContentMsg> pointsAdvList = XinxipageManager.getInstance(getContext()).GetPointAdvMsg(portalId4Loading, 2);
        LogDebug.i("yzd","取得积分弹窗广告portalId:"+portalId4Loading);
        LogDebug.i("yzd", "取得积分弹窗广告result:" + pointsAdvList);
        if (pointsAdvList != null) {
            // Picks a uniform index in [0, size). For example, with 3 ads Math.random() = 0.7
            // gives (int)2.1 = 2.
            int index = (int) (Math.random() * pointsAdvList.size());
            LogDebug.i("AdDialogManagement", "取得类型为2的积分弹窗广告为:" + pointsAdvList.get(index).getSavepath());
            if(pointsAdvList.get(index)!= null) {
                adimgurl = pointsAdvList.get(index).getSavepath();
                ptype = pointsAdvList.get(index).getPtype();
                picid = pointsAdvList.get(index).getPicid();
                pichref = pointsAdvList.get(index).getPichref();
                desc = pointsAdvList.get(index).getDesc();
                deschref = pointsAdvList.get(index).getDeschref();
                admasterviewurl = pointsAdvList.get(index).getAdmasterviewurl();
                admasterclickurl = pointsAdvList.get(index).getAdmasterclickurl();
            }else {
                adimgurl = "";
                ptype = 2;
                picid = "";
                pichref = "";
                desc = "";
                deschref = "";
                admasterviewurl = "";
                admasterclickurl = "";
            }
        }else {
            adimgurl = "";
            ptype = 2;
            picid = "";
            pichref = "";
            desc = "";
            deschref = "";
            admasterviewurl = "";
            admasterclickurl = "";
        }

        //手动认证上网送积分
        CreditManagement.getInstance().AddPoints(
                getContext(),
                "28",
                new CreditMainActivity.IOnCreditSignInListener() {

                    @Override
                    public void onSuccess(PointsInfo pointsInfo) {
                        String points = pointsInfo.getChangeValue();
                        // Shows only the last two characters of the change value. For example,
                        // "+10" becomes "10", shown as "10积分". A value shorter than two characters
                        // makes substring throw.
                        String points2 = points.substring(points.length()-2,points.length());
                        String showTitlePoints = "上网成功";
                        String showmessage = points2+ "积分";
                        LogDebug.i("Dialog","ptype:"+ptype);

                        MyOwnDialog winDialog = DialogManager.showDialog(getContext(), showTitlePoints,showmessage,adimgurl, pichref, desc,deschref,picid,admasterclickurl,ptype, MyOwnDialog.TYPE_CREDIT);
                        // Priority 1 decides where DialogManager queues this dialog when others
                        // are pending. display then shows or queues it.
                        winDialog.setPriority(1);
                        winDialog.display();

                        LogDebug.i("Dialog","手动认证上网送积分");

                        //添加积分广告STA统计
                        AdDialogManagement.getInstance().statistics(getContext(),picid,pichref,ptype,portalId4Loading);
                    }

                    @Override
                    public void onFail() {
                        LogDebug.i("AdDialogManagement", "积分弹窗失败");
                        getCustomAdvv();
                    }
                });
    }

    /**
     * Shows a random custom type-2 pop-up ad only if at least iel hours have passed since the last
     * one, using the time stored under "oldtime". It then saves the current time and submits a
     * POPUPSHOW statistics event with type "200".
     */
    private void getCustomAdvv(){

        portalId4Loading = XinxipageManager.getInstance(getContext()).getPortalid().length() == 0 ? getString(R.string.xx_default_portalid) : XinxipageManager.getInstance(getContext()).getPortalid();
        customAdvResult = XinxipageManager.getInstance(getContext()).GetCustomAdvMsg(portalId4Loading, "2");
        LogDebug.i("yzd","取得自定义积分弹窗广告portalId:"+portalId4Loading);
        LogDebug.i("yzd","取得自定义积分弹窗广告customAdvResult:"+customAdvResult);
        if (customAdvResult != null) {
            LogDebug.i("AdDialogManagement","取得自定义积分弹窗广告为L:" + customAdvResult.get(0).getSavepath());
            LogDebug.i("AdDialogManagement","取得自定义积分弹窗广告size=:" + customAdvResult.size());
            //判断时间间隔
            CustomAdvResultIntervalBean item = DataSupport.where("ptype = ?", "2").findFirst(CustomAdvResultIntervalBean.class);
            int iel = item.getIel();
            //取得sharedPreferences中存的时间
            long oldtime = (long) SPUtils.get(getContext(), "oldtime", 0L);
            LogDebug.i("yzd","取得oldtime:"+oldtime);
            LogDebug.i("yzd","取得miel:"+iel);
            LogDebug.i("yzd","currentTimeMillis:"+System.currentTimeMillis());
            long timeinterval = System.currentTimeMillis()-oldtime;
                LogDebug.i("yzd","时间间隔:"+Math.abs(timeinterval/1000));
            // Interval in hours converted to ms. For example, iel 12 gives 43,200,000 ms, so a gap
            // of 3 hours returns without showing anything. Math.abs makes a clock set backwards by
            // more than the interval count as elapsed too.
            if (Math.abs(timeinterval) < iel * 1000 * 60 *60) {
                LogDebug.i("AdDialogManagement", "时间未超过12小时");
            } else {
                //已超过间隔小时数
                int index = (int) (Math.random() * customAdvResult.size());

                if( customAdvResult.get(index) != null) {
                    adimgurl = customAdvResult.get(index).getSavepath();
                    LogDebug.i("AdDialogManagement","取得自定义积分弹窗广告adimgurl= :" + adimgurl);
                    ptype = customAdvResult.get(index).getPtype();
                    picid = customAdvResult.get(index).getPicid();
                    pichref = customAdvResult.get(index).getPichref();
                    desc = customAdvResult.get(index).getDesc();
                    deschref = customAdvResult.get(index).getDeschref();
                    admasterviewurl = customAdvResult.get(index).getAdmasterviewurl();
                    admasterclickurl = customAdvResult.get(index).getAdmasterclickurl();
                } else {
                    adimgurl = "";
                    ptype = 2;
                    picid = "";
                    pichref = "";
                    desc = "";
                    deschref = "";
                    admasterviewurl = "";
                    admasterclickurl = "";
                    LogDebug.i("AdDialogManagement", "getCustomAdvv else2");
                }
                LogDebug.i("AdDialogManagement","getCustomAdvv: getPtype:" + ptype);

                MyOwnDialog winDialog = DialogManager.showDialog(getContext(),"","",adimgurl, pichref, desc,deschref,picid,admasterclickurl,ptype, MyOwnDialog.TYPE_CUSTOM);
                winDialog.setPriority(1);
                winDialog.display();

                //存当前时间
                SPUtils.put(getContext(), "oldtime", System.currentTimeMillis());

                //添加曝光统计
                STASheetEventSuper stases = STASheetFactory.CreatEvent(STASheetFactory.Type.EVENT_POPUPSHOW);

                String timestamp = "" + System.currentTimeMillis() / 1000;
                String  type = "200";

                stases.addParam("pictureid", picid);
                stases.addParam("ts", timestamp);
                stases.addParam("type", type);
                stases.addParam("ptype", String.valueOf(ptype));
                // The default portal id is reported as blank, matching the other statistics events
                // in this class.
                stases.addParam("portalid", portalId4Loading.equals("QuadaFen_DEFAULT") ? "" : portalId4Loading);
                stases.Summit();
                LogDebug.i("STASheetEventSuper", "-------弹窗广告页面展示统计事件STA数据采集---------- pictureid:"+picid);

            }

        }
    }

    private void startPermissionsActivity() {
        // Request code 13 is for the location request; Login uses 12 for storage.
        PermissionsActivity.startActivityForResult(getActivity(), 13, PERMISSIONS);
    }

    /**
     * Runs once per fragment instance, and only in status 640, the state where the connect button
     * means Login. If the account last used on this SSID has auto-login on, it shows the loading
     * dialog and starts login2; the result comes back on mHandlerLogin.
     */
    private void AutoLogin(){
        if(mFristOpenFlag == false) {
            mFristOpenFlag = true;
            if ((DrcomwsApplicationManager.onlineInfo.statusType ==  640)) {
                userInfo = LoginManagement.getLastUserinfoBySSID(NetStatusTool.getSSID(getContext()));
                //该Wi-Fi上次登录的账号设置了自动登录时直接登录
                if (userInfo != null && userInfo.isAutoLogin()) {
                    ((MainActivityNew)getActivity()).ShowLoadingDialog();
                    mloginManagement.login2(mHandlerLogin, userInfo, 1);
                }
            }
        }
    }
    /**
     * Created on the main thread with the no-argument constructor, so messages are handled on the
     * main looper. what 1 marks the login as manual. Any other value shows the error text from
     * msg.obj with a button that opens help for that same text, unless the activity is finishing.
     */
    private Handler mHandlerLogin = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ((MainActivityNew)getActivity()).HideLoadingDialog();
            final String erMmsg = String.valueOf(msg.obj);
            if (msg.what == 1 /* 登录成功 */) {
                DrcomwsApplicationManager.onlineInfo.loginType = 1;//主动登录

            } else {
                // 弹出错误提示对话框
                if (!getActivity().isFinishing()) {
                    MyDialog.showOK_Cancel2(getContext(), "提示", erMmsg, "确认", "我要处理", null, new MyDialog.OnDialogBtnClickCallback() {
                        @Override
                        public void onCallback() {
                            HelpManager.gotoHelp(getActivity(),erMmsg);
                        }
                    });
                }
            }
        }
    };

    /**
     * Stores the flux text from SysFluxManagement. The text is shown at the next redraw, not right
     * away.
     */
    private Handler mHandlerSpleed = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            speedData = (String) msg.obj;
        }
    };

    /**
     * Treats Wi-Fi as absent when it is disabled, in unknown state, or the SSID is null, contains
     * "null" or "0x", or is empty. In that case it sets status 3712 and offline when nothing is
     * connected, else 2632 and online. With a usable SSID it changes nothing.
     */
    private void showDataNetWork() {
        mWifi = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
        String szWifiName = WifiToolManagement.getSSID(getContext());
        if (!mWifi.isWifiEnabled() ||(mWifi.getWifiState() == WifiManager.WIFI_STATE_UNKNOWN)
                || szWifiName == null || szWifiName.contains("null")|| szWifiName.contains("0x") || "".equals(szWifiName)) {
            LogDebug.i("isDataNetWork","WifiUnabled");
            if (!NetStatusTool.isNetworkConnected(getContext())) {
                LogDebug.i("animaition_main_Loading", "未连接任何网络");
                DrcomwsApplicationManager.onlineInfo.statusType = 3712;
                DrcomwsApplicationManager.onlineInfo.isOnline = false;
            }else {
                LogDebug.i("animaition_main_Loading", "2G/3G/4G网络");
                DrcomwsApplicationManager.onlineInfo.statusType = 2632;
                DrcomwsApplicationManager.onlineInfo.isOnline =true;
            }
        }

    }

    /**
     * Sends the stored JieYun start-ad click and view URLs once each, then deletes every row. Rows
     * of any other type are deleted without being sent.
     */
    private void putJieYunurl(){

        List<JieYunAdInfo> items = DataSupport.findAll(JieYunAdInfo.class);
        if (items != null && items.size() > 0) {
            LogDebug.i("JieYunAdInfo", "读本地数据库items.size()= " + items.size());
            for (int i = 0; i < items.size(); i++) {
                if(items.get(i).getJieyuntype().equals("jieyunclick")) {
                    StatisticWebview auwebview = new StatisticWebview(getContext());
                    auwebview.loadUrl(items.get(i).getJieyunurl());
                    LogDebug.i("DialFragment", "*********点击捷云启动广告图事件统计url = "  + items.get(i).getJieyunurl());
                }else if(items.get(i).getJieyuntype().equals("jieyunview")) {
                    StatisticWebview auwebview = new StatisticWebview(getContext());
                    auwebview.loadUrl(items.get(i).getJieyunurl());
                    LogDebug.i("DialFragment", "*********曝光捷云启动广告图统计url = "  + items.get(i).getJieyunurl());
                }
            }

            DataSupport.deleteAll(JieYunAdInfo.class);
        }

    }


    /**
     * Uploads every stored AD4mParm on the io scheduler and logs each result on the main thread.
     * deleteAll runs as soon as the requests are subscribed, before any response, so the table is
     * emptied whether or not the uploads succeed.
     */
    private void sta4m(){

        List<AD4mParm> items = DataSupport.findAll(AD4mParm.class);
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                LogDebug.i("4mid", "上传统计数据 "+ items.size());
                final AD4mParm ad4mParm = items.get(i);
                RetrofitUtils4CustomURL.getInstance(getContext()).get4mSta(ad4mParm.getAdId(),ad4mParm.getType(),ad4mParm.getTimeStamp())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<AD4mResult>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                LogDebug.i("4mid","onError = " +e.toString());

                            }

                            @Override
                            public void onNext(AD4mResult ad4mResult) {
                                if(ad4mResult != null) {
                                    LogDebug.i("4mid", "onNext = " + ad4mResult.getRet());
                                    LogDebug.i("4mid", "onNext = " + ad4mResult.getMsg());
                                }

                            }
                        });



            }

            DataSupport.deleteAll(AD4mParm.class);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Redraws everything from the shared statusType. The argument only decides whether the pull
     * panel is opened or closed. Loading animations stop first. Each case picks a Status_* layout,
     * the Wi-Fi icon, mLoginFlag, errStr and any guide to show, and the code after the switch runs
     * for every status.
     */
    private void reflashUIbyStatus(boolean showPullRefreshAnimation) {
        hideHelpBtn();
        stopMainLoading();
        LogDebug.i("quadafen2.0", "statusType:" + DrcomwsApplicationManager.onlineInfo.statusType);
        IV_pull_WiFiicon.setVisibility(View.VISIBLE);
        iv_pullbar_state.setVisibility(View.VISIBLE);
        // Defaults to showing the scheduled-signout timer. Only status 584 reads or changes it.
        Boolean signoutflag = true;
        tv_SSID.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
        switch (DrcomwsApplicationManager.onlineInfo.statusType) {
            // Status 2 comes from OnFail with error code 2. It uses the invalid-IP offline layout
            // and keeps the Login action.
            case 2:
                //取协议失败之可能是IP异常
                LogDebug.i("tag_dial_hzy","取协议失败之可能是IP异常");
                Status_Offline_Invalidip();
                Status_Quadafen();
                showHelpBtn();
                errStr = getString(R.string.main_Network_invalidip);
                IV_pull_WiFiicon.setBackgroundResource(R.drawable.main_duodianu_nconn);

                mLoginFlag = ButtonEvent.Login;
                break;
            // A logged-in variant with a Logout action and the help button shown. It writes the
            // account label again after Status_Online.
            case 576:
                //哆点在线非正常网络状态
                LogDebug.i("tag_dial_hzy","哆点在线非正常网络状态");
                Status_Online();
                Status_Quadafen();
                IV_pull_WiFiicon.setBackgroundResource(R.drawable.main_duodian_lg);
                mLoginFlag = ButtonEvent.Logout;
                tv_Username.setVisibility(View.VISIBLE);
                if (DrcomwsApplicationManager.onlineInfo.loginAccount != null && !"".equals(DrcomwsApplicationManager.onlineInfo.loginAccount)) {
                    tv_Username.setText(DrcomwsApplicationManager.onlineInfo.loginAccount + "，");
                } else {
                    tv_Username.setText("");
                }
                pull_tv_networkState.setText(R.string.main_connected_Network);
                showHelpBtn();
                errStr = getString(R.string.main_connected_Network);

                isHaveNotShowAuthGuiding = true;
                showGuiding();
                if (showPullRefreshAnimation) {
                    pullLayout.closePull();
                }
                break;
            case 584:
                //哆点在线
                LogDebug.i("tag_dial_hzy","哆点在线");
                // If auto-logout is enabled and the stored flag is false, true is stored and the
                // timer is shown. Otherwise the stored value decides. For example, setting off
                // with stored false hides the timer, while a stored true keeps it shown even after
                // the setting is turned off.
                Boolean oldSignoutflag = (Boolean) SPUtils.get(getContext(), "issignout", false);
                if(GlobalVariables.isSetAutoLogout&&!oldSignoutflag){
                    SPUtils.put(getContext(), "issignout", signoutflag);
                }else{
                    signoutflag = oldSignoutflag;
                }
                LogDebug.i("DontagL","pulllayout login success issignout: "+signoutflag);
                String day = String.valueOf(SPUtils.get(getContext(), "signout_day", ""));
                if(signoutflag){
                    tv_pullbar_timersignout.setVisibility(View.VISIBLE);
                    String signouttimer = String.format(getContext().getResources().getString(R.string.tv_timersignout), day);
                    tv_pullbar_timersignout.setText(Html.fromHtml(signouttimer));
                }else{
                    tv_pullbar_timersignout.setVisibility(View.GONE);
                }
                Status_Online();
                Status_Quadafen();
                IV_pull_WiFiicon.setBackgroundResource(R.drawable.main_duodian_lg);
                mLoginFlag = ButtonEvent.Logout;

                isHaveNotShowAuthGuiding = true;
                showGuiding();
                LogDebug.i("guangao4loadXinxiPage","哆点在线");

                if (showPullRefreshAnimation) {
                    LogDebug.i("guangao4loadXinxiPage","收起拨号部分界面");
                    pullLayout.closePull();
                }
                break;
            // Like the plain online case but without the signout timer. The connect button is
            // forced visible again after Status_Online.
            case 585:
                //哆点(没时长 流量)在线
                LogDebug.i("tag_dial_hzy","哆点(没时长 流量)在线");
                Status_Online();
                Status_Quadafen();
                IV_pull_WiFiicon.setBackgroundResource(R.drawable.main_duodian_lg);
                tv_pullbar_connwifi.setVisibility(View.VISIBLE);
                mLoginFlag = ButtonEvent.Logout;

                isHaveNotShowAuthGuiding = true;
                showGuiding();
                if (showPullRefreshAnimation) {
                    pullLayout.closePull();
                }
                break;
            // Offline and needing login. The connect guide is queued and the panel opens, so the
            // Login button is visible.
            case 640:
                //哆点/锐捷离线
                LogDebug.i("tag_dial_hzy","哆点离线/锐捷离线");
                int cureentVersion = Build.VERSION.SDK_INT;
                Status_Offline();
                Status_Quadafen();
                IV_pull_WiFiicon.setBackgroundResource(R.drawable.main_duodianu_nconn);

                mLoginFlag = ButtonEvent.Login;

                isHaveNotShowConnectGuiding = true;
                showGuiding();
                if (showPullRefreshAnimation) {
                    pullLayout.openPull();
                }
                break;
            // Online through a non-login method. The flux menu and connect button are hidden, and
            // mLoginFlag is left as before because no button is shown.
            case 712:
                //直通、专线、其他方式登录
                LogDebug.i("tag_dial_hzy","直通、专线、其他方式登录");
                Status_Online();
                Status_Quadafen();
                IV_pull_WiFiicon.setBackgroundResource(R.drawable.main_connect_lg);
                menu_flux.setVisibility(View.GONE);
                tv_pullbar_connwifi.setVisibility(View.GONE);

                isHaveNotShowAuthGuiding = true;
                showGuiding();
                if (showPullRefreshAnimation) {
                    pullLayout.closePull();
                }
                break;
            // Third-party network offline. The button action becomes opening Wi-Fi settings and
            // help is offered.
            case 1024:
                //第三方离线
                LogDebug.i("tag_dial_hzy","第三方离线");
                Status_Third_offline();
                showHelpBtn();
                errStr = getString(R.string.main_third_unNetwork);

                mLoginFlag = ButtonEvent.Setting;
                break;
            // Third-party online codes share one layout. The help button and errStr are set again
            // after the account check, so they apply whether or not an account exists.
            case 1032:
            case 1608:
            case 1664:
            case 2176:
                //第三方在线/第三方（需认证）在线
                LogDebug.i("tag_dial_hzy","第三方在线/第三方（需认证）在线");
                Status_Third_online();
                if (!NullUtils.isNull(DrcomwsApplicationManager.onlineInfo.loginAccount)) {
                    showHelpBtn();
                    errStr = getString(R.string.main_connected_Network);
                }
                showHelpBtn();
                errStr = getString(R.string.main_connected_Network);
                if (showPullRefreshAnimation) {
                    pullLayout.closePull();
                }
                break;
            case 2120:
                //锐捷在线
                LogDebug.i("tag_dial_hzy","锐捷在线");
                Status_Ruijie_Online();
                Status_Quadafen();
                IV_pull_WiFiicon.setBackgroundResource(R.drawable.main_duodian_lg);
                mLoginFlag = ButtonEvent.Logout;

                isHaveNotShowAuthGuiding = true;
                showGuiding();
                if (showPullRefreshAnimation) {
                    pullLayout.closePull();
                }
                break;
            // No break: 2568 falls through on purpose and is handled exactly like 2632, the
            // data-network state.
            case 2568:
                //疑似数据网络，按数据网络处理
                LogDebug.i("tag_dial_hzy","疑似数据网络");
            case 2632:
                //2G/3G/4G数据网络
                LogDebug.i("tag_dial_hzy","refresh ui 234G网络");
                status_3G();
                if (showPullRefreshAnimation) {
                    pullLayout.closePull();
                }
                // In the data-network state, asks for a Wi-Fi network with internet access, so
                // onAvailable can warn when Wi-Fi is present but traffic still goes over mobile
                // data.
                requestWithWifi();
                break;
            // OnFail assigns 3584 for every unrecognised error code. The panel opens so the user
            // can pull to retry.
            case 3584:
                //网络不稳定
                LogDebug.i("tag_dial_hzy","网络不稳定");
                Status_Unknown();
                showHelpBtn();
                errStr = getString(R.string.main_networkStatus_notOk_pullReflash);
                if (showPullRefreshAnimation) {
                    pullLayout.openPull();
                }
                break;
            case 3712:
                //没任何网络
                LogDebug.i("tag_dial_hzy","没任何网络");
                Status_NoNetwork();
                if (showPullRefreshAnimation) {
                    pullLayout.openPull();
                }
                break;
            // An unknown status keeps whatever layout is on screen, but the status-bar icon, the
            // flag reset and the SSID check below still run.
            default:
                break;
        }

        NotifyManagement.getInstance(getContext()).showIconToStatusbar();

        // Resets the default so only the redraw right after a pull-to-refresh or background return
        // skips panel movement.
        isNeedCloseDialLayout = true;
        // "WLAN" is the placeholder SetSSIDToVisible uses when no SSID is available. The label is
        // replaced with a permission prompt if location permission is missing, or with a hint to
        // turn on location otherwise.
        if("WLAN".contentEquals(tv_SSID.getText())){
            if(PermissionsChecker.getInstance(getContext()).lacksPermissions(PERMISSIONS)){
                tv_SSID.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
                tv_SSID.setText("获取Wi-Fi名称需要位置权限，点击申请");
            }else{
                tv_SSID.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
                tv_SSID.setText("无法获取Wi-Fi名称，请检查手机是否打开位置开关");
            }
        }
    }

    public void showHelpBtn() {
        IV_pull_help.setVisibility(View.VISIBLE);
    }
    public void hideHelpBtn() {
        IV_pull_help.setVisibility(View.GONE);
    }

    /**
     * Opens the auth guide only while this activity is on top and FirstOpenApp reports it has not
     * been shown for this version. The pending flag is cleared only when the guide opens, so a
     * blocked attempt is retried on resume.
     */
    private void loadAuthGuiding(){
        if (!isTopActivity(getActivity())) {
            return ;
        }
        if (FirstOpenApp.isFirstAuthWriteNewVersion(getContext())) {
            pullLayout.openPull();
            isHaveNotShowAuthGuiding = false;
            Intent intent = new Intent(getContext(), AuthFunctionGuidingActivity.class);
            startActivity(intent);
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Same rules as loadAuthGuiding for the connect guide. It starts the activity through the
     * context rather than the fragment.
     */
    private void loadConnectGuiding(){
        if (!isTopActivity(getActivity())) {
            //不是当前的activity，则不加载
            return ;
        }
        if (FirstOpenApp.isFirstConnectWriteNewVersion(getContext())) {
            pullLayout.openPull();
            isHaveNotShowConnectGuiding = false;
            Intent intent = new Intent(getContext(), ConnectFunctionGuidingActivity.class);
            getContext().startActivity(intent);
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }


    /**
     * Logged-in layout: shows flux, identify-AP and settings, hides speed and help, and turns the
     * connect button into a white Logout button. The username ends with a comma only when an
     * account is known.
     */
    private void Status_Online() {
        menu_Layout.setVisibility(View.VISIBLE);
        menu_flux.setVisibility(View.VISIBLE);
        menu_speed.setVisibility(View.GONE);
        menu_identifyAP.setVisibility(View.VISIBLE);
        menu_setting.setVisibility(View.VISIBLE);
        menu_help.setVisibility(View.GONE);

        tv_Username.setVisibility(View.VISIBLE);
        if (DrcomwsApplicationManager.onlineInfo.loginAccount != null && !"".equals(DrcomwsApplicationManager.onlineInfo.loginAccount)) {
            tv_Username.setText(DrcomwsApplicationManager.onlineInfo.loginAccount + "，");
        } else {
            tv_Username.setText("");
        }
        pull_tv_networkState.setText(R.string.main_connected_Network);

        tv_pullbar_connwifi.setVisibility(View.VISIBLE);
        tv_pullbar_connwifi.setText(getString(R.string.main_logout));
        tv_pullbar_connwifi.setBackgroundResource(R.drawable.corners_white);
        tv_pullbar_connwifi.setTextColor(getResources().getColor(R.color.Deep_orange));

        tv_pullbar_login.setVisibility(View.VISIBLE);
        tv_pullbar_arrow_down.setVisibility(View.VISIBLE);

        tv_pullbar_login.setText(speedData);

        iv_pullbar_state.setBackgroundResource(R.drawable.main_duodian_sm_login);
    }


    /**
     * Same as Status_Online except that the flux menu stays hidden.
     */
    private void Status_Ruijie_Online() {
        menu_Layout.setVisibility(View.VISIBLE);
        menu_flux.setVisibility(View.GONE);
        menu_speed.setVisibility(View.GONE);
        menu_identifyAP.setVisibility(View.VISIBLE);
        menu_setting.setVisibility(View.VISIBLE);
        menu_help.setVisibility(View.GONE);

        tv_Username.setVisibility(View.VISIBLE);
        if (DrcomwsApplicationManager.onlineInfo.loginAccount != null && !"".equals(DrcomwsApplicationManager.onlineInfo.loginAccount)) {
            tv_Username.setText(DrcomwsApplicationManager.onlineInfo.loginAccount + "，");
        } else {
            tv_Username.setText("");
        }
        pull_tv_networkState.setText(R.string.main_connected_Network);

        tv_pullbar_connwifi.setVisibility(View.VISIBLE);
        tv_pullbar_connwifi.setText(getString(R.string.main_logout));
        tv_pullbar_connwifi.setBackgroundResource(R.drawable.corners_white);
        tv_pullbar_connwifi.setTextColor(getResources().getColor(R.color.Deep_orange));

        tv_pullbar_login.setVisibility(View.VISIBLE);
        tv_pullbar_arrow_down.setVisibility(View.VISIBLE);

        tv_pullbar_login.setText(speedData);

        iv_pullbar_state.setBackgroundResource(R.drawable.main_duodian_sm_login);


    }

    /**
     * Needs-login layout: help is shown, the username is hidden, the button becomes an
     * orange-on-white Login button and the signout timer is hidden. The caller sets mLoginFlag.
     */
    private void Status_Offline() {
        menu_Layout.setVisibility(View.VISIBLE);

        menu_identifyAP.setVisibility(View.VISIBLE);
        menu_setting.setVisibility(View.VISIBLE);

        menu_flux.setVisibility(View.GONE);
        menu_speed.setVisibility(View.GONE);
        menu_help.setVisibility(View.VISIBLE);
        tv_Username.setVisibility(View.GONE);
        pull_tv_networkState.setVisibility(View.VISIBLE);
        pull_tv_networkState.setText(R.string.main_Network_needAuthentication);

        menu_Layout.setVisibility(View.VISIBLE);

        tv_pullbar_connwifi.setVisibility(View.VISIBLE);
        tv_pullbar_connwifi.setBackgroundResource(R.drawable.corners);
        tv_pullbar_connwifi.setTextColor( getResources().getColor(R.color.white));
        tv_pullbar_connwifi.setText(getString(R.string.main_login));

        tv_pullbar_login.setVisibility(View.VISIBLE);
        tv_pullbar_arrow_down.setVisibility(View.VISIBLE);
        tv_pullbar_login.setText(getString(R.string.main_Network_needAuthentication));
        iv_pullbar_state.setBackgroundResource(R.drawable.main_duodian_sm_logout);
        tv_pullbar_timersignout.setVisibility(View.GONE);
    }

    /**
     * Same as Status_Offline but with the invalid-IP text in both the panel and the pull bar.
     */
    private void Status_Offline_Invalidip() {
        menu_Layout.setVisibility(View.VISIBLE);

        menu_identifyAP.setVisibility(View.VISIBLE);
        menu_setting.setVisibility(View.VISIBLE);

        menu_flux.setVisibility(View.GONE);
        menu_speed.setVisibility(View.GONE);
        menu_help.setVisibility(View.VISIBLE);
        tv_Username.setVisibility(View.GONE);
        pull_tv_networkState.setVisibility(View.VISIBLE);
        pull_tv_networkState.setText(R.string.main_Network_invalidip);

        menu_Layout.setVisibility(View.VISIBLE);

        tv_pullbar_connwifi.setVisibility(View.VISIBLE);
        tv_pullbar_connwifi.setBackgroundResource(R.drawable.corners);
        tv_pullbar_connwifi.setTextColor( getResources().getColor(R.color.white));
        tv_pullbar_connwifi.setText(getString(R.string.main_login));

        tv_pullbar_login.setVisibility(View.VISIBLE);
        tv_pullbar_arrow_down.setVisibility(View.VISIBLE);
        tv_pullbar_login.setText(getString(R.string.main_Network_invalidip));
        iv_pullbar_state.setBackgroundResource(R.drawable.main_duodian_sm_logout);
        tv_pullbar_timersignout.setVisibility(View.GONE);
    }


    /**
     * Data-network layout. The connect button opens Wi-Fi settings and the bottom menu is hidden.
     * The carrier icons come from the SIM provider name; an unrecognised provider hides both
     * icons.
     */
    private void status_3G() {
    	mLoginFlag = ButtonEvent.Setting;
    	tv_SSID.setVisibility(View.VISIBLE);
    	tv_SSID.setText(getString(R.string.data_network));
        tv_Username.setVisibility(View.GONE);
        pull_tv_networkState.setVisibility(View.VISIBLE);
        pull_tv_networkState.setText(getString(R.string.main_Network_4g));
        IV_pull_WiFiicon.setVisibility(View.VISIBLE);
        //获取联网类型
        if(SIMCardInfo.TYPE_GSM.equals(mSimCardInfo.getProvidersName()))
        {
            IV_pull_WiFiicon.setBackgroundResource(R.drawable.main_zgyd_lg);
        }
        else if(SIMCardInfo.TYPE_WCDMA.equals(mSimCardInfo.getProvidersName()))
        {
            IV_pull_WiFiicon.setBackgroundResource(R.drawable.main_zglt_lg);
        }
        else if(SIMCardInfo.TYPE_CDMA.equals(mSimCardInfo.getProvidersName()))
        {
            IV_pull_WiFiicon.setBackgroundResource(R.drawable.main_zgdx_lg);
        }
        else
        {
            IV_pull_WiFiicon.setVisibility(View.GONE);
        }

        menu_Layout.setVisibility(View.GONE);
        tv_pullbar_connwifi.setVisibility(View.VISIBLE);
        tv_pullbar_connwifi.setBackgroundResource(R.drawable.corners);
        tv_pullbar_connwifi.setTextColor(getResources().getColor(R.color.white));
        tv_pullbar_connwifi.setText(getString(R.string.setting_wifi));

        tv_pullbar_state.setText(getString(R.string.data_network));
        if(SIMCardInfo.TYPE_GSM.equals(mSimCardInfo.getProvidersName()))
        {
            LogDebug.i("tag_dial_hzy","中国移动");
            IV_pull_WiFiicon.setBackgroundResource(R.drawable.main_zgyd_lg);
            iv_pullbar_state.setBackgroundResource(R.drawable.main_zgyd_sm);
        }
        else if(SIMCardInfo.TYPE_WCDMA.equals(mSimCardInfo.getProvidersName()))
        {
            LogDebug.i("tag_dial_hzy","中国联通");
            IV_pull_WiFiicon.setBackgroundResource(R.drawable.main_zglt_lg);
            iv_pullbar_state.setBackgroundResource(R.drawable.main_zglt_sm);
        }
        else if(SIMCardInfo.TYPE_CDMA.equals(mSimCardInfo.getProvidersName()))
        {
            LogDebug.i("tag_dial_hzy","中国电信");
            IV_pull_WiFiicon.setBackgroundResource(R.drawable.main_zgdx_lg);
            iv_pullbar_state.setBackgroundResource(R.drawable.main_zgdx_sm);
        }
        else
        {
            LogDebug.i("tag_dial_hzy","无法识别");
            LogDebug.i("tag_dial_hzy","这不是移动网络啊");
            IV_pull_WiFiicon.setVisibility(View.GONE);
            iv_pullbar_state.setVisibility(View.GONE);
        }
        tv_pullbar_login.setVisibility(View.VISIBLE);
        tv_pullbar_arrow_down.setVisibility(View.VISIBLE);
        tv_pullbar_login.setText(speedData);
        tv_pullbar_timersignout.setVisibility(View.GONE);
    }

	/**
	 * Shows the current SSID in both the panel and the pull bar. A null or empty SSID becomes
	 * "WLAN", which reflashUIbyStatus then turns into a location-permission hint.
	 */
	private void SetSSIDToVisible() {
		tv_SSID.setVisibility(View.VISIBLE);
		String szWifiName = WifiToolManagement.getSSID(getContext());
		if (null == szWifiName || 0 == szWifiName.length()) {
			szWifiName = "WLAN";
		}

		tv_SSID.setText(szWifiName);
        tv_pullbar_state.setText(szWifiName);
	}

    /**
     * Shared part of the portal-network layouts: the SSID, the Wi-Fi icon and the state text
     * become visible.
     */
    private void Status_Quadafen() {
        SetSSIDToVisible();
        IV_pull_WiFiicon.setVisibility(View.VISIBLE);
        pull_tv_networkState.setVisibility(View.VISIBLE);
    }


    /**
     * Third-party online layout. The connect button is hidden, so mLoginFlag is left unchanged,
     * and the pull bar shows the flux text.
     */
    private void Status_Third_online() {
        menu_Layout.setVisibility(View.VISIBLE);
        menu_flux.setVisibility(View.GONE);
        menu_speed.setVisibility(View.GONE);
        menu_identifyAP.setVisibility(View.VISIBLE);
        menu_setting.setVisibility(View.VISIBLE);
        menu_help.setVisibility(View.GONE);

        IV_pull_WiFiicon.setVisibility(View.VISIBLE);
        pull_tv_networkState.setVisibility(View.VISIBLE);
        tv_pullbar_connwifi.setVisibility(View.GONE);
        tv_Username.setVisibility(View.GONE);

        SetSSIDToVisible();
        IV_pull_WiFiicon.setBackgroundResource(R.drawable.main_connect_lg);
        pull_tv_networkState.setText(getString(R.string.main_connected_Network));

        tv_pullbar_login.setVisibility(View.VISIBLE);
        tv_pullbar_arrow_down.setVisibility(View.VISIBLE);
        iv_pullbar_state.setBackgroundResource(R.drawable.main_connect_sm);
        tv_pullbar_login.setVisibility(View.VISIBLE);
        tv_pullbar_arrow_down.setVisibility(View.VISIBLE);


        tv_pullbar_login.setText(speedData);
        tv_pullbar_timersignout.setVisibility(View.GONE);
    }
    /**
     * Third-party offline layout. The action is Wi-Fi settings, the help menu is shown and the
     * connect button is hidden.
     */
    private void Status_Third_offline() {
        menu_Layout.setVisibility(View.VISIBLE);
        menu_flux.setVisibility(View.GONE);
        menu_speed.setVisibility(View.GONE);
        menu_identifyAP.setVisibility(View.VISIBLE);
        menu_setting.setVisibility(View.VISIBLE);
        menu_help.setVisibility(View.VISIBLE);

        IV_pull_WiFiicon.setVisibility(View.VISIBLE);
        pull_tv_networkState.setVisibility(View.VISIBLE);
		mLoginFlag = ButtonEvent.Setting;
        SetSSIDToVisible();
        IV_pull_WiFiicon.setBackgroundResource(R.drawable.main_off_lg);
        pull_tv_networkState.setText(getString(R.string.main_third_unNetwork));

        tv_pullbar_connwifi.setVisibility(View.GONE);
        tv_Username.setVisibility(View.GONE);
        tv_pullbar_login.setVisibility(View.VISIBLE);
        tv_pullbar_arrow_down.setVisibility(View.VISIBLE);
        tv_pullbar_login.setText(getString(R.string.main_third_unNetwork));
        iv_pullbar_state.setBackgroundResource(R.drawable.main_off_sm);
        tv_pullbar_timersignout.setVisibility(View.GONE);
    }


    /**
     * No-network layout. Only the SSID label with the no-network text and a button that opens
     * Wi-Fi settings stay visible.
     */
    private void Status_NoNetwork() {
        tv_SSID.setVisibility(View.VISIBLE);
        tv_SSID.setText(R.string.notany_network);

        tv_pullbar_connwifi.setVisibility(View.VISIBLE);
        tv_pullbar_connwifi.setBackgroundResource(R.drawable.corners);
        tv_pullbar_connwifi.setTextColor( getResources().getColor(R.color.white));
        tv_pullbar_connwifi.setText(getString(R.string.setting_wifi));

        tv_Username.setVisibility(View.GONE);
        pull_tv_networkState.setVisibility(View.GONE);

        mLoginFlag = ButtonEvent.Setting;
        menu_Layout.setVisibility(View.GONE);
        IV_pull_WiFiicon.setVisibility(View.GONE);

        iv_pullbar_state.setBackgroundResource(R.drawable.main_off_sm);
        tv_pullbar_state.setText(getString(R.string.notany_network));

        tv_pullbar_login.setVisibility(View.GONE);
        tv_pullbar_arrow_down.setVisibility(View.GONE);

        tv_pullbar_timersignout.setVisibility(View.GONE);
    }

    /**
     * Unstable-network layout. The SSID label is hidden when no SSID is available, and the text
     * asks the user to pull to refresh.
     */
    private void Status_Unknown() {
        menu_Layout.setVisibility(View.VISIBLE);
        menu_flux.setVisibility(View.GONE);
        menu_speed.setVisibility(View.GONE);
        menu_identifyAP.setVisibility(View.VISIBLE);
        menu_setting.setVisibility(View.VISIBLE);
        menu_help.setVisibility(View.GONE);

        String szWifiName = WifiToolManagement.getSSID(getContext());
        if (szWifiName == null || szWifiName.equals("")) {
            tv_SSID.setVisibility(View.GONE);
            tv_pullbar_state.setText("");
        } else {
            tv_SSID.setVisibility(View.VISIBLE);
            tv_SSID.setText(szWifiName);
        }
        tv_Username.setVisibility(View.GONE);
        pull_tv_networkState.setVisibility(View.VISIBLE);
        pull_tv_networkState.setText(getString(R.string.main_networkStatus_notOk_pullReflash));
        IV_pull_WiFiicon.setVisibility(View.VISIBLE);
        IV_pull_WiFiicon.setBackgroundResource(R.drawable.main_off_lg);
        tv_pullbar_connwifi.setVisibility(View.GONE);

        tv_pullbar_login.setVisibility(View.VISIBLE);
        tv_pullbar_arrow_down.setVisibility(View.VISIBLE);
        tv_pullbar_login.setText(getString(R.string.main_networkStatus_notOk_pullReflash));
        iv_pullbar_state.setBackgroundResource(R.drawable.main_off_sm);
        tv_pullbar_timersignout.setVisibility(View.GONE);

    }



    /**
     * Checking state shown while a status query runs. After setting the loading drawable as a
     * background, it reads that background as an AnimationDrawable and starts it. A field that is
     * still non-null from an earlier run is started again instead of being read anew.
     */
    private void status_Init() {

        tv_Username.setVisibility(View.GONE);
        menu_Layout.setVisibility(View.GONE);
        pull_tv_networkState.setVisibility(View.VISIBLE);
        pull_tv_networkState.setText(R.string.checknetworking);
        if (!"".equals(WifiToolManagement.getSSID(getContext()))) {
            SetSSIDToVisible();
        } else {
            tv_SSID.setVisibility(View.GONE);
        }

    	mLoginFlag = ButtonEvent.Setting;
        tv_pullbar_connwifi.setText(getString(R.string.setting_wifi));

        tv_pullbar_connwifi.setBackgroundResource(R.drawable.corners);
        tv_pullbar_connwifi.setTextColor( getResources().getColor(R.color.white));

        tv_pullbar_connwifi.setVisibility(View.VISIBLE);
        IV_pull_WiFiicon.setVisibility(View.VISIBLE);
        tv_pullbar_login.setVisibility(View.GONE);
        tv_pullbar_arrow_down.setVisibility(View.GONE);

        tv_pullbar_state.setText(R.string.checknetworking);
        hideHelpBtn();
        iv_pullbar_state.setBackgroundResource(R.drawable.main_loading);

        if (animaition_GrayLoading == null) {
            LogDebug.i("tag_dial_hzy", "animaition_GrayLoading == null");
            animaition_GrayLoading = (AnimationDrawable) iv_pullbar_state.getBackground();
        }
        if (!animaition_GrayLoading.isRunning()) {
            LogDebug.i("tag_dial_hzy", "GrayLoading启动----------------");
            animaition_GrayLoading.start();
        }

        IV_pull_WiFiicon.setBackgroundResource(R.drawable.main_loading);

        if (animaition_main_Loading == null) {
            LogDebug.i("tag_dial_hzy", "animaition_main_Loading == null");
            animaition_main_Loading = (AnimationDrawable) IV_pull_WiFiicon.getBackground();
        }

        if (!animaition_main_Loading.isRunning()) {
            LogDebug.i("tag_dial_hzy", "main_Loading启动----------------");
            animaition_main_Loading.start();
        }
        tv_pullbar_timersignout.setVisibility(View.GONE);
    }


    /**
     * Shows weather in the identify-AP menu slot, using the weather icon and text.
     */
    private void setWeatherWhiteIcon(Weather weather) {
        iv_identifyAP.setImageResource(weather.getWeatherIcon());
        tv_menu_identifyAP.setText(getWeatherText(weather));
    }

    private String getWeatherText(Weather weather) {
        // For example, temp "25" and city "X" give "25°X". A null or empty temp gives the unknown
        // string.
        return weather.getTemp() != null && !weather.getTemp().equals("") ? weather.getTemp() + "°" + weather.getCity() : getString(R.string.unknown);
    }

    /**
     * Action of the pull-bar button: log in, log out, or open Wi-Fi settings.
     */
    private enum ButtonEvent{
    	Login,
    	Logout,
    	Setting
    };

    //登录
    private void Login() {
        // Status 1664 authenticates on a third-party web page, so that page's weburl from the
        // protocol info opens instead of the login screen.
        if (DrcomwsApplicationManager.onlineInfo.statusType == 1664) {
            LogDebug.i("quadafen2.0","第三方认证页面"+DrcomwsApplicationManager.gAuthProtocolInfo.feature.weburl);
            Intent intent = new Intent();
            intent.setClassName(getContext(), "com.quanovex.duodianbase.Activity.webview.WebviewOptActivity");
            intent.putExtra("KEY_URL",DrcomwsApplicationManager.gAuthProtocolInfo.feature.weburl);
            intent.putExtra("KEY_TITLE_SHOWSHARE",false);
            startActivity(intent);
        } else {
        	//申请权限
            boolean isFirstRequest = (Boolean) SPUtils.get(getContext(), "SP_KEY_STORE_PERMISSION", true);
			// Storage is asked for once, and only below Android R. The flag is cleared before
			// asking, so a refusal is not asked again. When permission is asked for, this method
			// does not start LoginActivity.
			if (Build.VERSION.SDK_INT< Build.VERSION_CODES.R && isFirstRequest && PermissionsChecker.getInstance(getContext()).lacksPermissions(STORE_PERMISSIONS)) {
				SPUtils.put(getContext(), "SP_KEY_STORE_PERMISSION", false);
        		PermissionsActivity.permissionTip = "哆点申请使用存储权限，用于保存配置文件，授权后可以提高网络识别效率，不授权不影响认证功能正常使用。";
	        	PermissionsActivity.startActivityForResult(getActivity(), 12, STORE_PERMISSIONS);
	        }else{
	        	startActivity(new Intent(getContext(), LoginActivity.class));
	        }
        }
    }

    //登出
    public void Logout() {
        LogDebug.i("tag_dial_hzy","reflashUIbyStatus:logout ");
        final Dialog mLogOutDialog = new Dialog(getContext(), R.style.myMarkDialog);
        mLogOutDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        mLogOutDialog.setContentView(R.layout.msg_dialog);
        mLogOutDialog.setCanceledOnTouchOutside(false);

        TextView tv_dialog_title = (TextView) mLogOutDialog.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText(getString(R.string.Notice));
        if (DrcomwsApplicationManager.onlineInfo.loginAccount != null && !"".equals(DrcomwsApplicationManager.onlineInfo.loginAccount)) {
            TextView tv_dialog_msg = (TextView) mLogOutDialog.findViewById(R.id.tv_dialog_msg);
            tv_dialog_msg.setText(DrcomwsApplicationManager.onlineInfo.loginAccount + "，" + getString(R.string.Notice_content));
        } else {
            TextView tv_dialog_msg = (TextView) mLogOutDialog.findViewById(R.id.tv_dialog_msg);
            tv_dialog_msg.setText(getString(R.string.Notice_content));
        }

        Button btn_ok = (Button) mLogOutDialog.findViewById(R.id.btn_ok);
	    LogDebug.i("tag_dial_hzy","reflashUIbyStatus:logout 3");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivityNew)getActivity()).ShowLoadingDialog();
                InternalToolsDial.getInstance(getContext()).logout(new onLogoutListener() {
                    @Override
                    public void onSuccess() {
                        // Records an offline status for the current portal so later
                        // unusual-offline checks treat this as a deliberate logout.
                        UnusualOffLineChecker.saveCurrentOnlineStatus(getContext(), false, GlobalVariables.Portalid_ID, true);

                        ((MainActivityNew)getActivity()).HideLoadingDialog();
                        DrcomwsApplicationManager.onlineInfo.statusType = 640;
                        LogDebug.i("tag_dial_hzy","reflashUIbyStatus:logout success");
                        reflashUIbyStatus(false);
                    }

                    @Override
                    public void onFail(int Errorcode) {
                        ((MainActivityNew)getActivity()).HideLoadingDialog();
                        ToastUtil.makeText(getContext(), getString(R.string.logout_fail),1).show();
                    }
                });
                mLogOutDialog.dismiss();
                DrcomwsApplicationManager.onlineInfo.loginType = 1;

            }
        });
        Button btn_cancel = (Button) mLogOutDialog.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLogOutDialog.dismiss();
            }

        });
        mLogOutDialog.show();
    }

    /**
     * Registers the Wi-Fi request only when Wi-Fi is enabled and no warning or Wi-Fi change is
     * active. isNeedShowTips is armed first, so the first onAvailable from this request is acted
     * on. Any exception from requestNetwork is swallowed and leaves the flag armed.
     */
    private void requestWithWifi(){
        WifiManager wifiManager = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
        boolean wifiEnabled = wifiManager != null && wifiManager.isWifiEnabled();
        LogDebug.i("tag_dial_hzy","requestWithWifi:" + wifiEnabled);
        if (isNoticeDialogShowing == false && (isWifiChanging == false) && wifiEnabled) {
            try {
                LogDebug.i("tag_dial_hzy", "Requesting TRANSPORT_WIFI network connectivity...");
                isNeedShowTips = true;
                connectivityManager.requestNetwork(request, networkCallback);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Walks WebView's fields mWebViewCore, then mBrowserFrame, then the static sConfigCallback. If
     * that object exists, it sets the object's mWindowManager to the given manager. A missing
     * field or a null callback ends the method without any change.
     */
    public void setConfigCallback(WindowManager windowManager) {
        try {
            Field field = WebView.class.getDeclaredField("mWebViewCore");
            field = field.getType().getDeclaredField("mBrowserFrame");
            field = field.getType().getDeclaredField("sConfigCallback");
            field.setAccessible(true);
            Object configCallback = field.get(null);

            if (null == configCallback) {
                return;
            }

            field = field.getType().getDeclaredField("mWindowManager");
            field.setAccessible(true);
            field.set(configCallback, windowManager);
        } catch (Exception e) {
        }
    }
    /**
     * Reloads the information page. It first clears the WebView's cache, history, child views and
     * form data, then picks the portal, loads its page, optionally queues update checks, and
     * records the load. synchronized keeps two callers from running the portal choice and loading
     * at the same time.
     */
    private synchronized void loadXinxiPage(boolean forceUpdate){
        LogDebug.i("DialFragment","*********loadXinxiPage ");
        LogDebug.i("loadXinxiPage","loadXinxiPage");
        // Only the first call leaves skip true, which makes the page's first NotifyAdvArray a
        // no-op. Every later reload allows ad fetches.
        if(isFirstLoadXinxiPage){
            isFirstLoadXinxiPage = false;
            skip = true;
        }else{
            skip = false;
        }
        /*清除WebView缓存数据*/
        mWebView.stopLoading();
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.removeAllViews();
        mWebView.clearFormData();

        LogDebug.i("guangao","getPortalid=" + UserSettingManagement.getShowOrgInMainPage(getContext())+"///"+  XinxipageManager.getInstance(getContext()).getPortalid());
        // Offline passport: the current portal, or the default id when empty. Online: the school
        // the user picked, when that option is set and the current portal is the default one. The
        // field is set only if the observer runs before GetPortalpageURI reads it.
        PassportManagement.getInstance().checkStatus(new PassportManagement.PassportStatusObserver() {
            @Override
            public void offline(PassportInfo info) {
                portalId4Xinxipage = XinxipageManager.getInstance(getContext()).getPortalid().length() == 0 ? getString(R.string.xx_default_portalid) :  XinxipageManager.getInstance(getContext()).getPortalid();
            }

            @Override
            public void online(PassportInfo info) {
                if(UserSettingManagement.getShowOrgInMainPage(getContext())&&XinxipageManager.getInstance(getContext()).getPortalid().equals("QuadaFen_DEFAULT")){
                    LogDebug.i("guangao","显示用户选择的学校");
                    portalId4Xinxipage = XinxipageManager.getInstance(getContext()).getSchoolPortalidChosen().length() == 0 ? getString(R.string.xx_default_portalid) :  XinxipageManager.getInstance(getContext()).getSchoolPortalidChosen();
                }else{
                    portalId4Xinxipage = XinxipageManager.getInstance(getContext()).getPortalid().length() == 0 ? getString(R.string.xx_default_portalid) :  XinxipageManager.getInstance(getContext()).getPortalid();
                }
            }
        });

        portalId4Loading = XinxipageManager.getInstance(getContext()).getPortalid().length() == 0 ? getString(R.string.xx_default_portalid) :  XinxipageManager.getInstance(getContext()).getPortalid();

        String uri = XinxipageManager.getInstance(getContext()).GetPortalpageURI(portalId4Xinxipage);
        LogDebug.i("guangao","拨号主界面 加载信息发布页面00:"+ uri);
        // Built-in asset pages load directly. Any other value is treated as a file path and served
        // as a content URI.
        if (uri.startsWith("file:///android_asset")) {
            mWebView.loadUrl(uri);
        }else{
            try {
                File file = new File(uri);
                // The authority is the package name plus ".fileprovider" and must match a provider
                // declared for this app. A file outside its configured paths makes getUriForFile
                // throw, the catch ignores it, and the previous page stays cleared.
                Uri path = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", file);
                LogDebug.i("guangao","拨号主界面 加载信息发布页面00:"+ path.toString());
                mWebView.loadUrl(path.toString());
            }catch (Exception e){
            }

        }

        //需要时添加更新检测任务
        if(forceUpdate){
            updateXinxipage();
        }

        // For example, a portal "abc" with a downloaded page gives "LoadPortalMainPage_abc". Asset
        // pages and URIs containing the default id both give the default tag.
        String staurl = (uri.startsWith("file:///android_asset") || uri.contains("QuadaFen_DEFAULT")) ? "LoadPortalMainPage_QuadaFen_DEFAULT" : "LoadPortalMainPage_" + portalId4Xinxipage;
        XinxipageSTAManager.staUrlClick(staurl,true);

        Date now = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timestamp = simpleDateFormat.format(now);
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy_MM_dd");
        // One log file per day, named by the yyyy_MM_dd pattern plus "_default_portal_sta.log".
        // Each load appends the time and the loaded URI.
        String logFileName = simpleDateFormat1.format(now) + "_default_portal_sta" + ".log";
        Log2FileTool.save2File(Global.getDirName(), logFileName, "时间 " + timestamp + "\n" + "页面 " + uri + "\n");
        LogDebug.i("guangao","拨号主界面 加载信息发布页面:"+ uri);
        LogDebug.i("guangaoportalid","拨号主界面 portalId4Xinxipage= " + portalId4Xinxipage);
        LogDebug.i("guangaoportalid","拨号主界面 portalId4Loading= " + portalId4Loading);
    }

    /**
     * Queues update checks: loading, points-ad and custom-ad data for the current portal (with the
     * default id sent as blank), the page for the shown portal and the default portal, and the
     * public page for the default news portal. It then starts them. GroupReceiver reloads the page
     * when XINXIPAGE_UPDATE_FINISH arrives.
     */
    private void updateXinxipage(){
        XinxipageManager.getInstance(getContext()).AddCheckLoadingUpdateTast(portalId4Loading.equals("QuadaFen_DEFAULT") ? "" : portalId4Loading);
        XinxipageManager.getInstance(getContext()).AddCheckPortalpageUpdateTast(portalId4Xinxipage);

        //添加更新获取积分弹窗广告 sta统计
        XinxipageManager.getInstance(getContext()).AddCheckPointsAdvUpdateTast(portalId4Loading.equals("QuadaFen_DEFAULT") ? "" : portalId4Loading);
        //添加更新获取自定义弹窗广告 sta统计
        XinxipageManager.getInstance(getContext()).AddCheckCustomAdvUpdateTast(portalId4Loading.equals("QuadaFen_DEFAULT") ? "" : portalId4Loading);

        XinxipageManager.getInstance(getContext()).AddCheckPubilcpageUpdateTast(getString(R.string.xx_default_zixun_portalid));
        XinxipageManager.getInstance(getContext()).AddCheckPortalpageUpdateTast(getString(R.string.xx_default_portalid));
        XinxipageManager.getInstance(getContext()).StartUpdata();
    }

    /**
     * Stops only animations that are running. The fields become null so status_Init reads a fresh
     * drawable next time. Non-running animations keep their fields.
     */
    private void stopMainLoading(){
        if ((null != animaition_main_Loading) && animaition_main_Loading.isRunning()) {
            animaition_main_Loading.stop();
            IV_pull_WiFiicon.clearAnimation();
            animaition_main_Loading = null;
            LogDebug.i("tag_dial_hzy", "main_Loading回收----------------");
        }
        if ((null != animaition_GrayLoading) && animaition_GrayLoading.isRunning()) {
            animaition_GrayLoading.stop();
            iv_pullbar_state.clearAnimation();
            animaition_GrayLoading = null;
            LogDebug.i("tag_dial_hzy", "GrayLoading回收----------------");
        }
    }

    /**
     * Posts status_Init to the UI thread, so network callbacks can call this from any thread.
     * runOnUiThread runs it at once when already on the UI thread.
     */
    private synchronized void showMainLoading(){
		LogDebug.i("tag_dial_hzy", "显示LOADING动画");
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            LogDebug.i("tag_dial_hzy", "刷新界面显示loading-----");
            status_Init();
            }
        });
    }
    /**
     * Compares the top task's component string with this activity's class name and with the
     * MainActivity class name using contains. Any class whose name begins with the MainActivity
     * name also matches. It returns false when getRunningTasks returns null.
     */
    private boolean isTopActivity(Activity mContext) {
        boolean isTop = false;
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null) {
            LogDebug.v("TopActivity", tasks.get(0).topActivity.toString());
            isTop = ((tasks.get(0).topActivity.toString().contains(getActivity().getClass().getName()))||
                    (tasks.get(0).topActivity.toString().contains("com.quanovex.duodianbase.Activity.main.MainActivity"))) ;
        }
        return isTop;
    }

    /**
     * Builds an adclick statistics event with the SSO account, portal, time in seconds, a success
     * or network-error result, the URL and the OS, and submits it with the FORM strategy.
     */
    private void STA(String url, boolean result){
        List<KeyValueMap> keyValueList = new ArrayList<KeyValueMap>();
        String portalid =  DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalid;
        String ts = String.valueOf((new Date().getTime()) / 1000);

        keyValueList.add(new KeyValueMap("ssoaccount", DrcomwsApplicationManager.mSSOUsername));
        keyValueList.add(new KeyValueMap("portalid", portalid));
        keyValueList.add(new KeyValueMap("ts", ts));
        if(result){
            keyValueList.add(new KeyValueMap("result", "success"));
        }else{
            keyValueList.add(new KeyValueMap("result", "network err"));
        }
        keyValueList.add(new KeyValueMap("url", url));
        keyValueList.add(new KeyValueMap("os", "android"));

        Statistics.getInstance().submit("adclick", keyValueList, StatConfig.Strategy.FORM);
        LogDebug.i("STASheetEventSuper", "-------打开广告页面统计事件保存STA数据采集----------");
    }

    /**
     * Cached protocol results are ignored. Only OnAuthResult updates state.
     */
    @Override
    public void OnCacheResult(AuthProtocolInfo gAuthProtocolInfo) {

    }

    /**
     * Handles a fresh protocol result. It replaces the shared auth and online info, runs the
     * unusual-offline and wrong-account checks, sends the network-change-end broadcast once,
     * redraws, reloads the page if the portal changed, tries auto-login, and in online states
     * flushes statistics and fetches right-side ads.
     */
    @Override
    public void OnAuthResult(AuthProtocolInfo gAuthProtocolInfo) {
        onAuthResultTime = System.currentTimeMillis();
        LogDebug.i("OnNetworkChange22", "OnAuthResult ");
        LogDebug.i("tag_dial_hzy","取协议广播2(真正回调) 通知界面 回调成功: "+gAuthProtocolInfo.OnlineInfo.statusType);
        LogDebug.i("guangao4loadXinxiPage","取协议成功:statusType= " +gAuthProtocolInfo.OnlineInfo.statusType );
        LogDebug.i("netstatusjs","取协议成功:statusType= " +gAuthProtocolInfo.OnlineInfo.statusType );
        DrcomwsApplicationManager.gAuthProtocolInfo = gAuthProtocolInfo;
        //手动登录还是自动登录
        gAuthProtocolInfo.OnlineInfo.loginType = DrcomwsApplicationManager.onlineInfo.loginType;
        DrcomwsApplicationManager.onlineInfo = gAuthProtocolInfo.OnlineInfo;
        GlobalVariables.Portalid_ID = gAuthProtocolInfo.schoolinfo.portalid;
        LogDebug.i("SsoPortalidInfo", "取协议成功portalid = " + gAuthProtocolInfo.schoolinfo.portalid);

        // The unusual-offline check runs only when the portal saved as last online matches this
        // result's portal, so switching to a different network is not counted.
        boolean sameportalid = SPUtils.get(getContext(),"IS_QUADAFEN_ONLINE_PORTALID","").equals(GlobalVariables.Portalid_ID);

        if(sameportalid &&UnusualOffLineChecker.checkUnusualOffLine(getContext(),gAuthProtocolInfo.OnlineInfo )){
            UnusualOffLineChecker.saveCurrentOnlineStatus(getContext(), false,GlobalVariables.Portalid_ID, true);
            StaManager.staOfflineEvent(getContext());
        }

        // Reported at most once per network change. OnNetworkChangeEnd sets
        // isNeedUploadIncorrectEvent again.
        if(gAuthProtocolInfo.OnlineInfo.statusType == 584 && GlobalVariables.isNeedUploadIncorrectEvent && WrongAccountChecker.checkWrongAccount(getContext(),gAuthProtocolInfo.OnlineInfo)){
            GlobalVariables.isNeedUploadIncorrectEvent = false;
            StaManager.staIncorrectEvent(getContext(), gAuthProtocolInfo.OnlineInfo.loginAccount);
        }

        if (gAuthProtocolInfo.OnlineInfo.statusType == 584) {
            bindSsoPortalid();
        }

        // Only the first auth result after a change start, or after creation, sends
        // NETWORK_CHANGE_END.
        if (isEnableNetBroadcast) {
            isEnableNetBroadcast = false;
            //发送网络变化结束广播
            getContext().sendBroadcast(new Intent("lib.broadcastactions.NETWORK_CHANGE_END"));
            LogDebug.i("netstatusjs", "发送网络变化结束广播=取状态成功");
        }
        LogDebug.i("hotActive","authProtocolInfo.schoolinfo.portalid="+gAuthProtocolInfo.schoolinfo.portalid);
        LogDebug.i("guangao4loadXinxiPage","isNeedCloseDialLayout= "+ isNeedCloseDialLayout);

        LogDebug.i("tag_dial_hzy","reflashUIbyStatus: onAutheResult");
        // true lets the matching case open or close the pull panel. After a pull-to-refresh or
        // background return the flag is false, so the panel stays where the user left it.
        if(isNeedCloseDialLayout ){
            reflashUIbyStatus(true);
        }else{
            reflashUIbyStatus(false);
        }

 
        LogDebug.i("guangao","取协议成功portalid="+gAuthProtocolInfo.schoolinfo.portalid);
        // A blank portal id falls back to the default id string, so the page and ads use the
        // default portal.
        String protalid = (NullUtils.isNull((gAuthProtocolInfo.schoolinfo.portalid)))? "QuadaFen_DEFAULT" : gAuthProtocolInfo.schoolinfo.portalid;

        //检测返回的协议中是否与上次的portalid一致
        if(XinxipageManager.getInstance(getContext()).setPortalid(protalid)){
            LogDebug.i("guangao","跟上次的portaid不一样，加载广告并检测更新");
            //如果portalid不一致
            if(gAuthProtocolInfo.OnlineInfo.statusType == 584 ||gAuthProtocolInfo.OnlineInfo.statusType == 1032 ||gAuthProtocolInfo.OnlineInfo.statusType == 1608 ||gAuthProtocolInfo.OnlineInfo.statusType == 2120){
                LogDebug.i("guangao4loadXinxiPage","取协议成功跟上次portalid不一样***在线***loadXinxiPage(true)");
                loadXinxiPage(true);
                LogDebug.i("hotActive","跟上次的portaid不一样,请求接口");
                getActive();
            }else{
                LogDebug.i("guangao4loadXinxiPage","取协议成功跟上次portalid不一样***未登录***loadXinxiPage(false)");
                loadXinxiPage(false);
                List<ActiveResultContentMsg> items = DataSupport.findAll(ActiveResultContentMsg.class);
                if (items != null && items.size() > 0) {
                    boolean isHasNoViewPoint = false;
                    for ( int i = 0; i <items.size(); i++){
                        // Any stored activity with viewtime 0 counts as unviewed. For example,
                        // viewtimes [5, 0] send HAS_NEW_MSG and [5, 7] send NO_NEW_MSG. With an
                        // empty table neither is sent.
                        if(items.get(i).getViewtime() == 0){
                            isHasNoViewPoint = true;
                        }
                    }
                    if (isHasNoViewPoint == false){
                        Intent intent = new Intent("lib.broadcastactions.NO_NEW_MSG");
                        getContext().sendBroadcast(intent);
                    }else {
                        Intent intent = new Intent("lib.broadcastactions.HAS_NEW_MSG");
                        getContext().sendBroadcast(intent);
                    }

                }
            }
        }else{
            LogDebug.i("guangao4loadXinxiPage","跟上次的portaid一样，不重新加载广告");
        }


        // Runs after the redraw and uses the new status, so only status 640 leads to an auto-login
        // attempt.
        AutoLogin();

        //在线用户信息发布页面
        if(gAuthProtocolInfo.OnlineInfo.statusType == 584 || gAuthProtocolInfo.OnlineInfo.statusType == 1032 ||gAuthProtocolInfo.OnlineInfo.statusType == 1608 ||gAuthProtocolInfo.OnlineInfo.statusType == 2120){
            LogDebug.i("AllBusinessInfoResult", "取协议在线");
            putAdmasterurl();
            putJieYunurl();
            sta4m();
            //发送广播广播登录成功
            getContext().sendBroadcast(new Intent("lib.broadcastactions.ON_AUTH_RESULT_ONLINE"));
        }

        if(gAuthProtocolInfo.OnlineInfo.statusType == 584 || gAuthProtocolInfo.OnlineInfo.statusType == 1032 ||gAuthProtocolInfo.OnlineInfo.statusType == 1608 ||gAuthProtocolInfo.OnlineInfo.statusType == 2120){
            LogDebug.i("loadXinxiPage","在线 getAllAdInfo");
            // Fetching the public IP needs network I/O, which cannot run on the main thread, so it
            // runs on a separate thread and stores the result in GlobalVariables.netIp.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    GlobalVariables.netIp = NetWorkUtil.GetNetIp();
                }
            }).start();

            PubRightAdManager.getInstance(getContext()).getAllAdInfo(handler);
        }
    }

    /**
     * Main-thread receiver for PubRightAdManager results. msg.obj must be a JSONObject with one
     * ad's data, which is passed on to the page.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject dataParam = (JSONObject) msg.obj;
            LogDebug.i("DialFragment", "*********handleMessage, dataParam = "+ dataParam.toString());
            setParamToHtml(dataParam);
        }
    };


    /**
     * Fetches hot activities for the real portal id and updates the local table. Rows get marked,
     * updated or inserted, and the stale ones deleted, followed by a red-dot broadcast. An error,
     * a failed opflag or an empty list clears the table and sends NO_NEW_MSG. Test builds also
     * send the test IP stored under "test_ip" in the "setting" preferences.
     */
    private void getActive() {
        String newPortalId = (XinxipageManager.getInstance(getContext())).getRealPortalId();
        LogDebug.i("hotActive", "getRealPortalId=" + newPortalId);
        LogDebug.i("hotActive", "getSchoolPortalidChosen=" + XinxipageManager.getInstance(getContext()).getSchoolPortalidChosen());
        LogDebug.i("hotActive","GlobalVariables.Portalid_ID="+GlobalVariables.Portalid_ID);

        SharedPreferences mySharedPreferences = getContext().getSharedPreferences("setting",
                Activity.MODE_PRIVATE);
        if(mySharedPreferences!=null){
            mIp = mySharedPreferences.getString("test_ip", "");
            LogDebug.i("hotActive","mip:"+mIp);
        }
        if (Application.IsTestVersion) {
            RetrofitUtils4AD.getInstance().getActive(newPortalId, NullUtils.isNull(GlobalVariables.latitude)?"":GlobalVariables.latitude, NullUtils.isNull(GlobalVariables.longitude)?"":GlobalVariables.longitude,mIp)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ActiveResult>() {
                        @Override
                        public void onCompleted() {
                            LogDebug.i("hotActive", "onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogDebug.i("hotActive", "onError" + e.toString());
                            DataSupport.deleteAll(ActiveResultContentMsg.class);
                            LogDebug.i("hotActive", "发广播，隐藏红点");
                            Intent intent = new Intent("lib.broadcastactions.NO_NEW_MSG");
                            getContext().sendBroadcast(intent);

                        }

                        @Override
                        public void onNext(ActiveResult activeResult) {
                            LogDebug.i("hotActive", "onNext" + new Gson().toJson(activeResult));
                            //将热门活动存入数据库
                            if (activeResult != null && activeResult.getOpret() != null) {
                                if (activeResult.getOpret().getOpflag().equals("1")) {
                                    if (activeResult.getItems() != null && activeResult.getItems().size() > 0) {
                                        LogDebug.i("hotActive", "取活动成功，入库");
                                        LogDebug.i("hotActive", "activeResult.getItems().size() = " + activeResult.getItems().size());
                                        String realPortalId = (XinxipageManager.getInstance(getContext())).getRealPortalId();

                                        List<ActiveResultContentMsg> items = activeResult.getItems();
                                        //先将本地所有热门活动标记为待删除

                                           List<ActiveResultContentMsg> ActiveResultContentMsgItem = DataSupport.findAll(ActiveResultContentMsg.class);
                                            if (ActiveResultContentMsgItem != null && ActiveResultContentMsgItem.size() > 0) {
                                                LogDebug.i("hotActive", "读本地数据库items.size()= " + ActiveResultContentMsgItem.size());
                                                ContentValues values = new ContentValues();
                                                // Marks every stored activity for deletion first.
                                                // Each returned id clears its own mark below, so
                                                // rows the server no longer lists are removed at the
                                                // end.
                                                values.put("isNeedDelete", true);
                                                DataSupport.updateAll(ActiveResultContentMsg.class, values);
                                            }
                                        for (int i = 0; i < activeResult.getItems().size(); i++) {
                                            // New rows start unviewed and belong to the real
                                            // portal id. Existing rows keep their viewtime unless
                                            // their update value changed.
                                            items.get(i).setPortalId(realPortalId);
                                            items.get(i).setViewtime(0);
                                            final String updateid = String.valueOf(items.get(i).getActiveid());
                                            ActiveResultContentMsg ActiveResultContentMsgList = DataSupport.where("activeid = ?", updateid).findFirst(ActiveResultContentMsg.class);
                                            if(ActiveResultContentMsgList != null) {
                                                LogDebug.i("hotActive", "更新字段");
                                                ContentValues values = new ContentValues();
                                                values.put("url",items.get(i).getUrl());
                                                values.put("tip",items.get(i).getTip());
                                                values.put("title",items.get(i).getTitle());
                                                values.put("update",items.get(i).getUpdate());
                                                values.put("isNeedDelete",false);
                                                // A changed update value makes the activity count as
                                                // new again. For example, stored update 3 and
                                                // incoming 4 sets viewtime to 0, while incoming 3
                                                // leaves it as it was.
                                                if(items.get(i).getUpdate() != ActiveResultContentMsgList.getUpdate()) {
                                                    values.put("viewtime",0);
                                                }
                                                DataSupport.updateAll(ActiveResultContentMsg.class, values,"activeid = ?", updateid);


                                            }else {
                                                LogDebug.i("hotActive", "本地数据库没有当前id的热门活动，直接入库");
                                                items.get(i).save();
                                            }
                                        }
                                            //找出需要删除的进行删除
                                            String conditionsisNeedDelete[] = {"isNeedDelete = ?", "1"};
                                            // LitePal stores booleans as 1 and 0, so "1" picks the
                                            // rows still marked for deletion.
                                            DataSupport.deleteAll(ActiveResultContentMsg.class, conditionsisNeedDelete);

                                            List<ActiveResultContentMsg> ActiveResultContentMsgItemAgain = DataSupport.findAll(ActiveResultContentMsg.class);
                                            if (ActiveResultContentMsgItemAgain != null && ActiveResultContentMsgItemAgain.size() > 0) {
                                                boolean isHasNoViewPoint = false;
                                                for ( int i = 0; i <ActiveResultContentMsgItemAgain.size(); i++){
                                                    if(ActiveResultContentMsgItemAgain.get(i).getViewtime() == 0){
                                                        isHasNoViewPoint = true;
                                                    }
                                                }
                                                // Only HAS_NEW_MSG is sent here. When every
                                                // remaining row has been viewed, no broadcast is
                                                // sent.
                                                if (isHasNoViewPoint == true){
                                                    LogDebug.i("hotActive", "发广播，显示红点");
                                                    Intent intent = new Intent("lib.broadcastactions.HAS_NEW_MSG");
                                                    getContext().sendBroadcast(intent);
                                                }
                                            }
                                        }
                                    else {
                                        DataSupport.deleteAll(ActiveResultContentMsg.class);
                                        LogDebug.i("hotActive", "发广播，隐藏红点");
                                        Intent intent = new Intent("lib.broadcastactions.NO_NEW_MSG");
                                        getContext().sendBroadcast(intent);
                                    }
                                } else {
                                    DataSupport.deleteAll(ActiveResultContentMsg.class);
                                    LogDebug.i("hotActive", "发广播，隐藏红点");
                                    Intent intent = new Intent("lib.broadcastactions.NO_NEW_MSG");
                                    getContext().sendBroadcast(intent);
                                }
                            }
                            else {
                                DataSupport.deleteAll(ActiveResultContentMsg.class);
                                LogDebug.i("hotActive", "发广播，隐藏红点");
                                Intent intent = new Intent("lib.broadcastactions.NO_NEW_MSG");
                                getContext().sendBroadcast(intent);
                            }
                        }
                    });
        } else {
            // The non-test branch handles the response exactly as the test branch does, without
            // the test IP, so a change to one subscriber must be repeated in the other.
            RetrofitUtils4AD.getInstance().getActive(newPortalId, NullUtils.isNull(GlobalVariables.latitude)?"":GlobalVariables.latitude, NullUtils.isNull(GlobalVariables.longitude)?"":GlobalVariables.longitude)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ActiveResult>() {
                        @Override
                        public void onCompleted() {
                            LogDebug.i("hotActive", "onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogDebug.i("hotActive", "onError" + e.toString());
                            DataSupport.deleteAll(ActiveResultContentMsg.class);
                            LogDebug.i("hotActive", "发广播，隐藏红点");
                            Intent intent = new Intent("lib.broadcastactions.NO_NEW_MSG");
                            getContext().sendBroadcast(intent);

                        }

                        @Override
                        public void onNext(ActiveResult activeResult) {
                            LogDebug.i("hotActive", "onNext" + new Gson().toJson(activeResult));
                            //将热门活动存入数据库
                            if (activeResult != null && activeResult.getOpret() != null) {
                                if (activeResult.getOpret().getOpflag().equals("1")) {
                                    if (activeResult.getItems() != null && activeResult.getItems().size() > 0) {
                                        LogDebug.i("hotActive", "取活动成功，入库");
                                        LogDebug.i("hotActive", "activeResult.getItems().size() = " + activeResult.getItems().size());
                                        String realPortalId = (XinxipageManager.getInstance(getContext())).getRealPortalId();
                                        List<ActiveResultContentMsg> items = activeResult.getItems();
                                        //先将本地所有热门活动标记为待删除

                                            List<ActiveResultContentMsg> ActiveResultContentMsgItem = DataSupport.findAll(ActiveResultContentMsg.class);
                                            if (ActiveResultContentMsgItem != null && ActiveResultContentMsgItem.size() > 0) {
                                                LogDebug.i("hotActive", "读本地数据库items.size()= " + ActiveResultContentMsgItem.size());
                                                ContentValues values = new ContentValues();
                                                values.put("isNeedDelete", true);
                                                DataSupport.updateAll(ActiveResultContentMsg.class, values);
                                            }

                                        for (int i = 0; i < activeResult.getItems().size(); i++) {
                                            items.get(i).setPortalId(realPortalId);
                                            items.get(i).setViewtime(0);
                                            final String updateid = String.valueOf(items.get(i).getActiveid());
                                            ActiveResultContentMsg ActiveResultContentMsgList = DataSupport.where("activeid = ?", updateid).findFirst(ActiveResultContentMsg.class);
                                            if(ActiveResultContentMsgList != null) {
                                                LogDebug.i("hotActive", "更新字段");
                                                ContentValues values = new ContentValues();
                                                values.put("url",items.get(i).getUrl());
                                                values.put("tip",items.get(i).getTip());
                                                values.put("title",items.get(i).getTitle());
                                                values.put("update",items.get(i).getUpdate());
                                                values.put("isNeedDelete",false);
                                                if(items.get(i).getUpdate() != ActiveResultContentMsgList.getUpdate()) {
                                                    values.put("viewtime",0);
                                                }
                                                DataSupport.updateAll(ActiveResultContentMsg.class, values,"activeid = ?", updateid);


                                            }else {
                                                LogDebug.i("hotActive", "本地数据库没有当前id的热门活动，直接入库");
                                                items.get(i).save();
                                            }
                                        }
                                            //找出需要删除的进行删除
                                            String conditionsisNeedDelete[] = {"isNeedDelete = ?", "1"};
                                            DataSupport.deleteAll(ActiveResultContentMsg.class, conditionsisNeedDelete);

                                            List<ActiveResultContentMsg> ActiveResultContentMsgItemAgain = DataSupport.findAll(ActiveResultContentMsg.class);
                                            if (ActiveResultContentMsgItemAgain != null && ActiveResultContentMsgItemAgain.size() > 0) {
                                                boolean isHasNoViewPoint = false;
                                                for ( int i = 0; i <ActiveResultContentMsgItemAgain.size(); i++){
                                                    if(ActiveResultContentMsgItemAgain.get(i).getViewtime() == 0){
                                                        isHasNoViewPoint = true;
                                                    }
                                                }
                                                if (isHasNoViewPoint == true){
                                                    LogDebug.i("hotActive", "发广播，显示红点");
                                                    Intent intent = new Intent("lib.broadcastactions.HAS_NEW_MSG");
                                                    getContext().sendBroadcast(intent);
                                                }

                                            }
                                        }
                                    else {
                                        DataSupport.deleteAll(ActiveResultContentMsg.class);
                                        LogDebug.i("hotActive", "发广播，隐藏红点");
                                        Intent intent = new Intent("lib.broadcastactions.NO_NEW_MSG");
                                        getContext().sendBroadcast(intent);
                                    }
                                } else {
                                    DataSupport.deleteAll(ActiveResultContentMsg.class);
                                    LogDebug.i("hotActive", "发广播，隐藏红点");
                                    Intent intent = new Intent("lib.broadcastactions.NO_NEW_MSG");
                                    getContext().sendBroadcast(intent);
                                }
                            }
                            else {
                                DataSupport.deleteAll(ActiveResultContentMsg.class);
                                LogDebug.i("hotActive", "发广播，隐藏红点");
                                Intent intent = new Intent("lib.broadcastactions.NO_NEW_MSG");
                                getContext().sendBroadcast(intent);
                            }
                        }
                    });
        }
    }

    /**
     * Maps a failed protocol query to a status before redrawing. 2632 and 2 pass through. 3712
     * becomes 2632 when isMobileNet is true and stays 3712 otherwise. Any other code, for example
     * 5, becomes 3584, the unstable-network state.
     */
    @Override
    public void OnFail(int errorCode) {
        LogDebug.i("tag_dial_hzy", "取协议广播 通知界面 失败: " + errorCode);
        if (errorCode == 2632) {
            DrcomwsApplicationManager.onlineInfo.statusType = 2632;
        } else if (errorCode == 2) {
            DrcomwsApplicationManager.onlineInfo.statusType = 2;
        } else if (errorCode == 3712) {
            if (isMobileNet()) {
                LogDebug.i("tag_dial_hzy", "移动网络啊");
                DrcomwsApplicationManager.onlineInfo.statusType = 2632;
            } else {
                DrcomwsApplicationManager.onlineInfo.statusType = 3712;
            }
        } else {
            LogDebug.i("tag_dial_hzy", "未知网络");
            DrcomwsApplicationManager.onlineInfo.statusType = 3584;
        }
        LogDebug.i("tag_dial_hzy", "reflashUIbyStatus: 取协议失败：" + errorCode);
        reflashUIbyStatus(false);
    }

    /**
     * False when Wi-Fi is enabled, in a known state and has a usable SSID (not null, no "null", no
     * "0x", not empty). False when no network is enabled at all. True in every other case, which
     * counts as mobile data.
     */
    private boolean isMobileNet() {
        WifiManager wifiManager = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
        String currentSSID = DrWifiToolManagement.getInstance(getContext()).getCurrentSSID(getContext());
        if (wifiManager.isWifiEnabled() && wifiManager.getWifiState() != WifiManager.WIFI_STATE_UNKNOWN && currentSSID != null
                && !currentSSID.contains("null") && !currentSSID.contains("0x") && !"".equals(currentSSID)) {
            return false;
        }
        LogDebug.i("tag_dial_hzy", "WifiUnabled");
        if (!DrNetWorkUtil.IsNetWorkEnable(getContext())) {
            LogDebug.i("tag_dial_hzy", "未连接任何网络");
            return false;
        }
        LogDebug.i("tag_dial_hzy", "2G/3G/4G网络");
        return true;
    }

    /**
     * Marks a change as in progress, arms the NETWORK_CHANGE_END broadcast, records that onResume
     * should defer to the coming auth result, and switches to the checking state.
     */
    @Override
    public void OnNetworkChangeStart() {
        isWifiChanging = true;
        LogDebug.i("tag_dial_hzy", "OnNetworkChangeStart");
        isFromWiFiSetting = true;
        isEnableNetBroadcast = true;
        showMainLoading();
    }

    /**
     * Accepts a change end unless it comes less than 4000 ms after the last one with no start in
     * between. For example, ends at t and t+3000 with no start between drop the second. Wi-Fi only
     * sets isWiFiChage because the auth result will redraw. Mobile, NotNet and AirplaneMode set
     * their status, redraw and reload the page.
     */
    @Override
    public void OnNetworkChangeEnd(DrNetWorkUtil.NetworkType networkType) {
        LogDebug.i("tag_dial_hzy", "OnNetworkChangeEnd: " + networkType);
        if (System.currentTimeMillis() - lastNetChangeEndTime < 4000 && !isWifiChanging) {
            return;
        }
        LogDebug.i("tag_dial_hzy", "OnNetworkChangeEnd: time ok ");
        lastNetChangeEndTime = System.currentTimeMillis();
        isWifiChanging = false;
        GlobalVariables.isNeedUploadIncorrectEvent = true;
        LogDebug.i("tag_dial_hzy", "OnNetworkChangeEnd networkType=" + networkType);
        isWifiChanged = true;
        isFirstMobile = true;
        if (networkType == DrNetWorkUtil.NetworkType.WiFi) {
            LogDebug.i("tag_dial_hzy", "OnNetworkChangeEnd WiFi");
            isWiFiChage = true;
        } else if (networkType == DrNetWorkUtil.NetworkType.Mobile) {
            LogDebug.i("tag_dial_hzy", "reflashUIbyStatus:OnNetworkChangeEnd Mobile");
            DrcomwsApplicationManager.onlineInfo.statusType = 2632;
            DrcomwsApplicationManager.onlineInfo.isOnline = true;
            // A mobile connection has no campus portal, so the default portal id is stored before
            // the page reloads with update checks.
            XinxipageManager.getInstance(getContext()).setPortalid("QuadaFen_DEFAULT");
            reflashUIbyStatus(true);
            LogDebug.i("guangao4loadXinxiPage", "OnNetworkChangeEnd手机网******loadXinxiPage(true)");
            loadXinxiPage(true);
            if (isFirstMobile) {
                isFirstMobile = false;
                LogDebug.i("hotActive", "移动网络需要请求热门活动");
                getActive();
            }
        } else if (networkType == DrNetWorkUtil.NetworkType.NotNet) {
            LogDebug.i("tag_dial_hzy", "reflashUIbyStatus:OnNetworkChangeEnd NotNet");
            DrcomwsApplicationManager.onlineInfo.statusType = 3712;
            DrcomwsApplicationManager.onlineInfo.isOnline = false;
            reflashUIbyStatus(false);
            LogDebug.i("guangao4loadXinxiPage", "OnNetworkChangeEnd没连接网络******loadXinxiPage(false)");
            loadXinxiPage(false);
        } else if (networkType == DrNetWorkUtil.NetworkType.AirplaneMode) {
            LogDebug.i("tag_dial_hzy", "reflashUIbyStatus:OnNetworkChangeEnd AirplaneMode");
            DrcomwsApplicationManager.onlineInfo.statusType = 3712;
            DrcomwsApplicationManager.onlineInfo.isOnline = false;
            reflashUIbyStatus(false);
            // Airplane mode sets the portal id to empty, so the reload falls back to the default
            // id string.
            XinxipageManager.getInstance(getContext()).setPortalid("");
            LogDebug.i("guangao4loadXinxiPage", "OnNetworkChangeEnd飞行模式******loadXinxiPage(flase)");
            loadXinxiPage(false);
        }
    }

    /**
     * Applies a status update that has no protocol data. It is ignored during a Wi-Fi change and
     * within 5000 ms of an auth result. It replaces the shared OnlineInfo, runs the offline and
     * wrong-account checks, sends BH_WIFIONLINE and BH_OFFLINE2ONLINE when they apply, and redraws
     * without moving the panel.
     */
    @Override
    public void OnStateChange(OnlineInfo onlineInfo) {
        LogDebug.i("tag_dial_hzy", "OnStateChange:" + onlineInfo.statusType);
        if (isWifiChanging) {
            LogDebug.i("tag_dial_hzy", "OnStateChange:isWifiChanging");
            return;
        }
        if (System.currentTimeMillis() - onAuthResultTime < 5000) {
            LogDebug.i("tag_dial_hzy", "OnStateChange:onAuthResultTime");
            return;
        }
        // Checks the online state held before this update is applied, and then flushes ad
        // statistics and fetches right-side ads.
        if (DrcomwsApplicationManager.onlineInfo.isOnline) {
            putAdmasterurl();
            putJieYunurl();
            PubRightAdManager.getInstance(getContext()).getAllAdInfo(handler);
        }
        DrcomwsApplicationManager.onlineInfo.loginType = onlineInfo.loginType;
        DrcomwsApplicationManager.onlineInfo.statusType = onlineInfo.statusType;
        // The incoming object replaces the shared one, and the next redraw uses it.
        DrcomwsApplicationManager.onlineInfo = onlineInfo;
        LogDebug.i("tag_dial_hzy", "OnStateChange");
        if (SPUtils.get(getContext(), "IS_QUADAFEN_ONLINE_PORTALID", "").equals(GlobalVariables.Portalid_ID)
                && UnusualOffLineChecker.checkUnusualOffLine(getContext(), onlineInfo)) {
            UnusualOffLineChecker.saveCurrentOnlineStatus(getContext(), false, GlobalVariables.Portalid_ID, true);
            StaManager.staOfflineEvent(getContext());
        }
        if (onlineInfo.statusType == 584) {
            if (GlobalVariables.isNeedUploadIncorrectEvent && WrongAccountChecker.checkWrongAccount(getContext(), onlineInfo)) {
                GlobalVariables.isNeedUploadIncorrectEvent = false;
                StaManager.staIncorrectEvent(getContext(), onlineInfo.loginAccount);
            }
            bindSsoPortalid();
        }
        if (isWiFiChage) {
            if (onlineInfo.isOnline) {
                getContext().sendBroadcast(new Intent("lib.broadcastactions.BH_WIFIONLINE"));
            }
            isWiFiChage = false;
        }
        LogDebug.i("tag_dial_hzy", "reflashUIbyStatus:OnStateChange");
        reflashUIbyStatus(false);
        //离线变为在线时发送广播
        if (!isOnline) {
            if (onlineInfo.isOnline) {
                isOnline = true;
                getContext().sendBroadcast(new Intent("lib.broadcastactions.BH_OFFLINE2ONLINE"));
            }
        } else if (!onlineInfo.isOnline) {
            isOnline = false;
        }
    }

    /**
     * When the passport is online, it reports the pairing of SSO account and portal id to the
     * server once. The local table keeps only the latest pairing that succeeded, so for example
     * after (a, P1) then (a, P2), moving back to P1 submits again. Blank portal ids are skipped.
     */
    private void bindSsoPortalid() {
        PassportManagement.getInstance().checkStatus(new PassportManagement.PassportOnlineObserver() {
            @Override
            public void online(PassportInfo info) {
                LogDebug.i("SsoPortalidInfo", "通行证在线");
                final String username = info.getUserName();
                final String portalid = GlobalVariables.Portalid_ID;
                LogDebug.i("SsoPortalidInfo", "info.getusername= " + username);
                LogDebug.i("SsoPortalidInfo", "portalid = " + portalid);
                if (portalid != null && !portalid.equals("")) {
                    SsoPortalidInfo firstInfo = DataSupport.findFirst(SsoPortalidInfo.class);
                    boolean needSubmit = false;
                    if (firstInfo == null) {
                        LogDebug.i("SsoPortalidInfo", "表为空 直接提交");
                        needSubmit = true;
                    } else {
                        List<SsoPortalidInfo> list = DataSupport.where("ssoaccount = ? AND portalid = ?", username, portalid).find(SsoPortalidInfo.class);
                        if (list != null && list.size() != 0) {
                            LogDebug.i("SsoPortalidInfo", "已提交过，不重复提交list.size()=" + list.size());
                        } else {
                            LogDebug.i("SsoPortalidInfo", "表不为空 但没提交过 直接提交");
                            needSubmit = true;
                        }
                    }
                    if (needSubmit) {
                        LogDebug.i("SsoPortalidInfo", "提交对应关系");
                        RetrofitUtils4SAPI.getInstance(getContext()).bindSsoPortalid(username, portalid)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<HttpOpret>() {
                                    @Override
                                    public void onCompleted() {
                                        LogDebug.i("SsoPortalidInfo", "onCompleted");
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        LogDebug.i("SsoPortalidInfo", "onError+" + e.toString());
                                    }

                                    @Override
                                    public void onNext(HttpOpret httpOpret) {
                                        LogDebug.i("SsoPortalidInfo", "onNext=");
                                        if (httpOpret != null && httpOpret.getOpret() != null && httpOpret.getOpret().getOpflag().equals("1")) {
                                            LogDebug.i("SsoPortalidInfo", "onNext=提交成功 保存入库");
                                            // The table is cleared before saving, so it always
                                            // holds at most one row, the last pairing the server
                                            // accepted.
                                            DataSupport.deleteAll(SsoPortalidInfo.class);
                                            SsoPortalidInfo ssoPortalidInfo = new SsoPortalidInfo();
                                            ssoPortalidInfo.setPortalid(portalid);
                                            ssoPortalidInfo.setSsoaccount(username);
                                            ssoPortalidInfo.save();
                                        }
                                    }
                                });
                    }
                }
            }
        });
    }

    private void putAdmasterurl() {
    }

    /**
     * Opens whichever guides are still pending. Each loader checks that this activity is on top
     * before opening anything.
     */
    private void showGuiding() {
        if (isHaveNotShowAuthGuiding) {
            loadAuthGuiding();
        }
        if (isHaveNotShowConnectGuiding) {
            loadConnectGuiding();
        }
    }

    /**
     * Dispatches this fragment's broadcasts by action. Any exception, such as missing extras, is
     * caught and printed, so a bad broadcast cannot crash the receiver.
     */
    private class GroupReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if (action.equals("lib.broadcastactions.XINXIPAGE_LOAD_PORTAL")) {
                    LogDebug.i("guangao4loadXinxiPage", "个人主页选择学校并设置要显示到主界面中，通知主界面刷新广告******loadXinxiPage(false)");
                    loadXinxiPage(false);
                } else if (action.equals("lib.broadcastactions.BASE_PASSPORT_BASE_PASSPORT_NOTIFYSSOSTATUS")) {
                    LogDebug.i("NotifySSOStatus", "收到NotifySSOStatus广播");
                    JSONObject object = new JSONObject();
                    try {
                        // Copies the ssostatus extra into the JSON sent to the page. A missing
                        // extra gives a null value.
                        object.put("ssostatus", intent.getExtras().get("ssostatus"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    sentSSOStatus2Html(object);
                } else if (action.equals("lib.broadcastactions.DUODIAN_AUTH_SUCCESSFUL")) {
                    LogDebug.i("tag_dial_hzy", "登录成功后刷新界面状态");
                    LogDebug.i("guangao4loadXinxiPage", "哆点认证登录成功，检查更新广告");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            GlobalVariables.netIp = NetWorkUtil.GetNetIp();
                        }
                    }).start();
                    PubRightAdManager.getInstance(getContext()).getAllAdInfo(handler);
                    pullLayout.closePull();
                    LogDebug.i("tag_dial_hzy", "reflashUIbyStatus:login success");
                    reflashUIbyStatus(false);
                    updateXinxipage();
                    LogDebug.i("hotActive", "登录成功，请求热门活动");
                    getActive();
                    putAdmasterurl();
                    putJieYunurl();
                    sta4m();
                    PassportManagement.getInstance().checkStatus(new PassportManagement.PassportStatusObserver() {
                        @Override
                        public void offline(PassportInfo info) {
                            getCustomAdvv();
                        }

                        @Override
                        public void online(PassportInfo info) {
                            getPointsAdvv();
                        }
                    });
                    bindSsoPortalid();
                } else if (action.equals("lib.broadcastactions.MAINUIREFLASH_ACTION")) {
                    LogDebug.i("tag_dial_hzy", "reflashUIbyStatus:广播 MAINUIREFLASH_ACTION");
                    reflashUIbyStatus(false);
                } else if (action.equals("lib.broadcastactions.XINXIPAGE_UPDATE_FINISH")) {
                    LogDebug.i("guangao", "广告更新完成广播");
                    LogDebug.i("guangao4loadXinxiPage", "广告更新完成广播******loadXinxiPage(false)");
                    loadXinxiPage(false);
                } else if (action.equals("lib.broadcastactions.BASE_SSO_USERINFO")) {
                    Bundle extras = intent.getExtras();
                    // SSO fields are copied only when the account key exists, so a broadcast
                    // without it leaves the earlier values in place.
                    if (extras.containsKey("SSO_ACCOUNT")) {
                        DrcomwsApplicationManager.mSSOUsername = extras.getString("SSO_ACCOUNT");
                        DrcomwsApplicationManager.mSSONickName = extras.getString("SSO_NICKNAME");
                        DrcomwsApplicationManager.mSSOPerIcon = extras.getString("SSO_PER_ICON");
                    }
                } else if (action.equals("lib.broadcastactions.XINXIPAGE_LOAD_SCHOOLCHOSEN")) {
                    loadXinxiPage(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
