/*
 * Hosts the campus home page in a bridge-enabled WebView and decides, from a stored ad flag and
 * the campus-ad setting, whether to show that page, an alternate ad layout, or a panel with a
 * switch for turning the page back on. The page is loaded by loadpage when the setting callback
 * says it should show, when an update-finished broadcast arrives, or when the error panel is
 * tapped. onResume re-reads the setting every time to fix which layout is visible. Three bridge
 * handlers serve the page: one returns app and account parameters as JSON, and two report scroll
 * and click events to statistics. When account data is requested while logged out, the callback is
 * parked in mCallBackFunction and answered in onResume after login.
 */
package com.quanovex.duodianbase.Activity.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.DialogU.MyDialog;
import com.quadafen.appcompatreslib.View.LoadingU.LoadingAnimDialog;
import com.quanovex.duodianbase.Activity.Passport.PassportLoginActivity;
import com.quanovex.duodianbase.Activity.showlog.ShowlogActivity;
import com.quanovex.duodianbase.Application;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.Statistics.STAsheet.STASheetEventSuper;
import com.quanovex.duodianbase.Statistics.STAsheet.STASheetFactory;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;
import com.quanovex.duodianbase.Tool.Setting.ShowCampusAdManagement;
import com.quanovex.duodianbase.Tool.XinxipageSTAManager;
import com.quanovex.duodianbase.View.CustomBridgeWebview;
import com.quanovex.duodianbase.obj.PassportInfo;
import com.quanovex.duodianbase.obj.Web4JSDuodianParam;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;
import com.lib.DrCOMWS.Activity.BaseActivity;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.XinxiPage.XinxipageManager;
import com.lib.Tool.DeviceManagement;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.SPUtils;
import com.lib.Tool.String.NullUtils;
import com.lib.Tool.UserSettingManagement;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发现界面集成webview，测试bridge功能
 */
public class MainWebviewActivity extends BaseActivity {

    /**
     * The one WebView for the whole screen; its client, chrome client and bridge handlers are all
     * attached in onInitUI, and loadpage reuses it for every reload.
     */
    private CustomBridgeWebview cordovaWebView;
    /**
     * Created lazily by ShowLoadingDialog and dropped by HideLoadingDialog, so a show after a hide
     * always builds a new dialog.
     */
    private LoadingAnimDialog mPngAnimDialog;

    /**
     * Horizontal bar built in code rather than in the layout; it is hidden at progress 100 and
     * shown again by loadpage or the chrome client.
     */
    protected ProgressBar progressbar;
    private RelativeLayout bg_Layout;
    private Context mContext = Application.getContext();
    /**
     * Registered in initReceiver during onInitUI and unregistered in onDestroy, so those two calls
     * must stay paired.
     */
    private MainWebviewActivity.GroupReceiverExit mGroupReceiverExit;

    private RelativeLayout noCampusAdLayout;
    private LinearLayout checkBoxFrame;
    private LinearLayout layoutZMAD;
    private RelativeLayout errorpage_Layout;
    private SwitchButton showCampusPageCheckBox;
    private TextView campusAdTipsTextView;

    protected final ExecutorService threadPool = Executors.newCachedThreadPool();
    // 是否需要宗盟的用户信息标志
    private boolean isNeedSsoaccount;
    /**
     * Bridge callback waiting for a login; it is set only when account data was asked for while
     * logged out, answered in onResume once an access token exists, and cleared inside
     * getDuoDianAppAllParam whenever a reply is built.
     */
    private CallBackFunction mCallBackFunction;
    /**
     * Written by the passport status observer in the ScrollNotify handler and read right after it
     * for the exposure event; it is empty until an observer call has run.
     */
    String portalid = "";

    @Override
    public void onInitUI() {
        super.onInitUI();
        String brand = Build.MANUFACTURER;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            setBodyView(getLayoutInflater().inflate(R.layout.base_test_webview,null));
            setTitleText("发现");
            hideBackButton();
            setSwipeBackEnable(false);
            TextView titletextviewright = getTitleRightButton();
            titletextviewright.setVisibility(View.VISIBLE);
            titletextviewright.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Application.IsRelease) {
                        Intent intent = new Intent(MainWebviewActivity.this, ShowlogActivity.class);
                        startActivity(intent);
                    }
                }
            });
        } else {
            setContentView(R.layout.base_test_webview);
        }
        // The stored flag defaults to false, so with no saved value the web page path is taken
        // rather than the alternate ad layout.
        GlobalVariables.isShowZMAD = (Boolean) SPUtils.get(mContext, "IS_SHOW_ZONGMENG_AD", false);
        LogDebug.i("ZMADTAG", "isShowZMAD2= " + GlobalVariables.isShowZMAD);
        bg_Layout = (RelativeLayout) findViewById(R.id.webviewbg_rlayout);
        layoutZMAD = (LinearLayout) findViewById(R.id.layout_zongmeng_ad);
        cordovaWebView = (CustomBridgeWebview) findViewById(R.id.webview);

        cordovaWebView.isNeedRemakeMeasure = false;
        cordovaWebView.setParams();
        cordovaWebView.setWebViewClient(new BridgeWebViewClient(cordovaWebView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("yy://")) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    Intent intent = new Intent(MainWebviewActivity.this, WebviewOptActivity.class);
                    intent.putExtra(WebviewOptActivity.KEY_URL, url);
                    intent.putExtra(WebviewOptActivity.KEY_TITLE_TEXT, "");
                    intent.putExtra(WebviewOptActivity.KEY_NEED_STA, true);
                    startActivity(intent);
                    return true;
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On a load error the view is pointed at the tab3_address string resource instead
                // of staying on the failed page.
                view.loadUrl(getResources().getString(R.string.tab3_address));
            }
        });
        setJsBridge();

        //在代码中设置webview 进度条
        progressbar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        // The themed getDrawable overload exists only from API 21; older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)//版本号21
        {
            progressbar.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar_horizontal, getTheme()));
        } else {//版本号小于21
            progressbar.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar_horizontal));
        }
        // Full width, 16 pixels high, placed at 0,0, so the bar sits across the top of the
        // background layout.
        AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 16, 0, 0);
        progressbar.setLayoutParams(layoutParams);
        bg_Layout.addView(progressbar);     //在背景布局中添加进度条

        cordovaWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 hides the bar; any lower value re-shows it if hidden and sets its
                // level, so a new load after a finished one brings the bar back.
                if (newProgress == 100)                       // 加载完成
                {
                    progressbar.setVisibility(View.GONE);
                } else                         //加载中
                {
                    if (progressbar.getVisibility() == View.GONE) {
                        progressbar.setVisibility(View.VISIBLE);
                    }
                    progressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        errorpage_Layout = (RelativeLayout) findViewById(R.id.layout_nonet_bg);
        errorpage_Layout.setVisibility(View.GONE);
        // Tapping the error panel retries: with the ad flag on it switches to the ad layout,
        // otherwise it reloads the campus page. Both branches end by hiding the panel and showing
        // the WebView.
        errorpage_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(GlobalVariables.isShowZMAD) {
                    cordovaWebView.setVisibility(View.GONE);
                    layoutZMAD.setVisibility(View.VISIBLE);
                } else {
                    loadpage();
                }
                errorpage_Layout.setVisibility(View.GONE);
                cordovaWebView.setVisibility(View.VISIBLE);
            }
        });

        // 不显示校园公告
        noCampusAdLayout = (RelativeLayout) findViewById(R.id.layout_no_campus_ad_rlyt_frame);
        // Passing null still marks the view clickable, so taps on the panel are consumed instead
        // of reaching views beneath it.
        noCampusAdLayout.setOnClickListener(null);
        checkBoxFrame = (LinearLayout) findViewById(R.id.layout_no_campus_ad_llyt_checkbox);
        campusAdTipsTextView = (TextView) findViewById(R.id.layout_no_campus_ad_tv_tips);
        showCampusPageCheckBox = (SwitchButton) findViewById(R.id.layout_no_campus_ad_ckb_checkbox);
        showCampusPageCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only user toggles arrive here; loadIsShowCampusAd updates the switch with
                // setCheckedNoEvent so it does not re-enter this listener.
                setShowCampusAd(isChecked);
            }
        });
        initReceiver();
        // 判断是否在home页面显示校园公告
        ShowCampusAdManagement.getInstance().getSetting(new ShowCampusAdManagement.ICampusAdCallback() {
            // Only the positive case acts here: with the ad flag set the bar is hidden and no page
            // is loaded, otherwise the campus page loads. The layout for the negative case is
            // applied by loadIsShowCampusAd from onResume.
            @Override
            public void isShowAd(boolean isShow) {
                LogDebug.i("CampusAd", "MainWebviewActivity--->isShowAd:" + isShow);
                if (isShow) {
                    if(GlobalVariables.isShowZMAD) {
                        progressbar.setVisibility(View.GONE);
                    } else {
                        progressbar.setVisibility(View.VISIBLE);
                        loadpage();
                    }
                }
            }

            @Override
            public void isShowInSetting(boolean isShow) {

            }

            @Override
            public void isShowAdPageCheckbox(boolean isShow) {

            }
        });
    }

    @Override
    public void onInitData()
    {
        super.onInitData();
    }

    /**
     * DefaultHandler answers bridge calls that name no registered handler; the three named
     * handlers below cover the calls the page makes.
     */
    private void setJsBridge() {
        cordovaWebView.setDefaultHandler(new DefaultHandler());
        cordovaWebView.registerHandler("GetDuoDianAppAllParam", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                LogDebug.i("MainWebviewActivity", "GetDuoDianAppAllParam, data from web = " + data);

                try {
                    // 获取网页JsBridge协议中的参数needssoaccount
                    JSONObject jsonObject = new JSONObject(data);
                    // Any non-empty needssoaccount value turns the flag on; a missing key yields
                    // an empty string and turns it off. If data is not valid JSON the exception is
                    // caught and the flag keeps its value from the previous call.
                    isNeedSsoaccount = !"".equals(jsonObject.optString("needssoaccount"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // With a non-null access token the reply goes back at once. Without one, a dialog
                // offers login and the callback is stored so onResume can answer after login;
                // choosing the other dialog button answers immediately without account fields.
                if (isNeedSsoaccount) {
                    // 上层APP回传宗盟账号信息
                    if (!NullUtils.isNull(PassportManagement.getInstance().getAccessToken())) {
                        //已登录，回传信息
                        function.onCallBack(getDuoDianAppAllParam());
                    } else {
                        //未登录，提示需要登录，如果用户选择跳转登录，则登录后回调
                        showDialog(function);
                        mCallBackFunction = function;
                    }
                } else {
                    // 不需要宗盟账号信息直接回传
                    function.onCallBack(getDuoDianAppAllParam());
                }

            }
        });
        cordovaWebView.registerHandler("ScrollNotify", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogDebug.i("MainWebviewActivity", "ScrollNotify, data from web = " + data);
                // The observer decides which portal id the exposure event reports. When online,
                // the show-org setting is on and the current id equals "QuadaFen_DEFAULT", the
                // chosen school's id is used; in every other case the current id is used. An empty
                // id in any branch falls back to the xx_default_portalid resource, e.g. a chosen
                // id of "" becomes that resource string.
                PassportManagement.getInstance().checkStatus(new PassportManagement.PassportStatusObserver() {
                    @Override
                    public void online(PassportInfo passportInfo) {
                        if (UserSettingManagement.getShowOrgInMainPage(mContext) && XinxipageManager.getInstance(mContext).getPortalid().equals("QuadaFen_DEFAULT")) {
                            //登录状态下若开启显示组织广告选项且无学校广告则显示用户选择的学校广告
                            LogDebug.i("guangao","显示用户选择的学校");
                            portalid = XinxipageManager.getInstance(mContext).getSchoolPortalidChosen().length() == 0 ? getString(R.string.xx_default_portalid) : XinxipageManager.getInstance(mContext).getSchoolPortalidChosen();
                        } else {
                            portalid = XinxipageManager.getInstance(mContext).getPortalid().length() == 0 ? getString(R.string.xx_default_portalid) : XinxipageManager.getInstance(mContext).getPortalid();
                        }
                    }

                    @Override
                    public void offline(PassportInfo passportInfo) {
                        //非宗盟账号登录时仅显示校园广告
                        portalid = XinxipageManager.getInstance(mContext).getPortalid().length() == 0 ? getString(R.string.xx_default_portalid) : XinxipageManager.getInstance(mContext).getPortalid();
                    }
                });
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // "type" must be a JSON integer and "picid" a string; a missing key throws
                    // JSONException, which is caught, and then no event is sent.
                    int page = (Integer)jsonObject.get("type");
                    String pictureid = (String)jsonObject.get("picid");

                    // 曝光
                    STASheetEventSuper sta2 = STASheetFactory.CreatEvent(STASheetFactory.Type.EVENT_ADROLLING);
                    sta2.addParam("page", String.valueOf(page));
                    // Timestamp in whole seconds by integer division, e.g. 12345 ms becomes "12".
                    sta2.addParam("ts",""+System.currentTimeMillis()/1000);
                    sta2.addParam("pictureid",pictureid);
                    // The "QuadaFen_DEFAULT" id is reported as an empty string, so only other
                    // portal ids reach the statistics record.
                    sta2.addParam("portalid",portalid.equals("QuadaFen_DEFAULT")?"":portalid);
                    LogDebug.i("portalidsta", "mainwebview portalid = " + (portalid.equals("QuadaFen_DEFAULT")?"":portalid));
                    sta2.Summit();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        cordovaWebView.registerHandler("ClickNotify", new BridgeHandler(){
            @Override
            public void handler(String data, CallBackFunction function) {
                LogDebug.i("MainWebviewActivity", "ClickNotify, data from web = " + data);
                try
                {
                    // Same payload as ScrollNotify, but the click event carries no portal id;
                    // neither handler answers its bridge callback.
                    JSONObject jsonObject = new JSONObject(data);
                    int page = (Integer)jsonObject.get("type");
                    String pictureid = (String)jsonObject.get("picid");
                    // 点击
                    STASheetEventSuper sta1 = STASheetFactory.CreatEvent(STASheetFactory.Type.EVENT_ROLLINGCLICK);
                    sta1.addParam("page", String.valueOf(page));
                    sta1.addParam("ts", ""+System.currentTimeMillis()/1000);
                    sta1.addParam("pictureid", pictureid);
                    sta1.Summit();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 获得web需要的参数
    private String getDuoDianAppAllParam() {
        // Collects campus portal id and name, the online login account, the device uuid and a
        // fixed protocol version "2.3", then fills the account fields through a status observer
        // and serializes the object with Gson.
        Web4JSDuodianParam web4JSDuodianParam = new Web4JSDuodianParam();
        // 校园信息：portalid和portalname
        web4JSDuodianParam.setPortalid(DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalid);
        web4JSDuodianParam.setPortalname(DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalname);
        // 校园网账号
        web4JSDuodianParam.setPortalaccount(DrcomwsApplicationManager.onlineInfo.loginAccount);
        // 设备信息
        web4JSDuodianParam.setDeviceuuid(DeviceManagement.getInstance(mContext).getUuId());
        // 宗盟协议版本号
        web4JSDuodianParam.setProtocolver("2.3");
        // IDFA
        web4JSDuodianParam.setIdfa("");



        // 宗盟账号：宗盟账号/宗盟访问合法性识别符/微信unionid/用户邀请码/昵称
        PassportManagement.getInstance().checkStatus(new PassportManagement.PassportStatusObserver() {
            @Override
            public void online(PassportInfo passportInfo) {
                web4JSDuodianParam.setSsoaccount(passportInfo.getUserName());
                web4JSDuodianParam.setSsoaccesstoken(passportInfo.getAccessToken());
                web4JSDuodianParam.setSsowxunionid(passportInfo.getWxUnionid());
                web4JSDuodianParam.setInvitationcode(passportInfo.getUserInvc());
                web4JSDuodianParam.setNickname(passportInfo.getNickName());
            }

            @Override
            public void offline(PassportInfo passportInfo) {
                // Offline sets the account, token and unionid fields to empty strings; invitation
                // code and nickname are not touched here.
                web4JSDuodianParam.setSsoaccount("");
                web4JSDuodianParam.setSsoaccesstoken("");
                web4JSDuodianParam.setSsowxunionid("");
                web4JSDuodianParam.setSsoaccesstoken("");
            }
        });
        // Building any reply also clears the pending callback, so onResume will not answer the
        // same request a second time.
        mCallBackFunction = null;

        // java对象转成json字符串
        String jsonStr = new Gson().toJson(web4JSDuodianParam);
        LogDebug.i("GetDuoDianAppAllParam",jsonStr);
        return jsonStr;
    }

    /**
     * The first button only opens the login screen and sends no reply; the page waits until
     * onResume finds a token. The second button replies at once with whatever account state
     * exists.
     */
    private void showDialog(final CallBackFunction function) {
        MyDialog.showOK_Cancel(this, getString(R.string.tips), getString(R.string.passport_offline_for_webview), new MyDialog.OnDialogBtnClickCallback() {
            @Override
            public void onCallback() {
                Intent intent = new Intent(mContext, PassportLoginActivity.class);
                startActivity(intent);
            }
        }, new MyDialog.OnDialogBtnClickCallback() {
            @Override
            public void onCallback() {
                function.onCallBack(getDuoDianAppAllParam());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver added in initReceiver, then empties the WebView:
        // clearCache(true) also removes disk-cached files, and loading about:blank replaces the
        // page before the base teardown.
        unregisterReceiver(mGroupReceiverExit);

        cordovaWebView.stopLoading();
        CookieSyncManager.getInstance().stopSync();
        cordovaWebView.clearCache(true);
        cordovaWebView.clearHistory();
        cordovaWebView.removeAllViews();
        cordovaWebView.clearFormData();
        cordovaWebView.loadUrl("about:blank");
        cordovaWebView.stopLoading();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pending request is answered only once a token exists; while still logged out it stays
        // pending for a later resume.
        if (mCallBackFunction != null && !NullUtils.isNull(PassportManagement.getInstance().getAccessToken())) {
            mCallBackFunction.onCallBack(getDuoDianAppAllParam());
        }
        // Runs on every resume, so returning from login or settings re-applies the layout choice.
        loadIsShowCampusAd();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Three outcomes. Show: panels are hidden and, unless the ad flag is on, the WebView replaces
     * the ad layout. Hide: the panel appears with the tips1 text and the switch.
     * isShowAdPageCheckbox: the panel appears with the tips3 text but no switch.
     */
    public void loadIsShowCampusAd() {
        LogDebug.i("CampusAd", "MainWebviewActivity--->loadIsShowCampusAd()");
        ShowCampusAdManagement.getInstance().getSetting(new ShowCampusAdManagement.ICampusAdCallback() {
            @Override
            public void isShowAd(boolean isShow) {
                LogDebug.i("CampusAd", "MainWebviewActivity--->isShowAd:" + isShow);
                if (isShow) {
                    errorpage_Layout.setVisibility(View.GONE);
                    noCampusAdLayout.setVisibility(View.GONE);
                    if(!GlobalVariables.isShowZMAD) {
                        layoutZMAD.setVisibility(View.GONE);
                        cordovaWebView.setVisibility(View.VISIBLE);
                    }
                    campusAdTipsTextView.setText("");
                } else {
                    progressbar.setVisibility(View.GONE);
                    // The tips string is parsed as HTML, so markup in the resource is rendered
                    // rather than shown as text.
                    campusAdTipsTextView.setText(Html.fromHtml(getString(R.string.campus_page_tips1)));
                    errorpage_Layout.setVisibility(View.GONE);
                    cordovaWebView.setVisibility(View.GONE);
                    layoutZMAD.setVisibility(View.GONE);
                    noCampusAdLayout.setVisibility(View.VISIBLE);
                    checkBoxFrame.setVisibility(View.VISIBLE);
                }
                // setCheckedNoEvent keeps the listener quiet; firing it would call
                // setShowCampusAd, which schedules this method again.
                showCampusPageCheckBox.setCheckedNoEvent(isShow);
            }

            @Override
            public void isShowInSetting(boolean isShow) {

            }

            @Override
            public void isShowAdPageCheckbox(boolean isShow) {
                campusAdTipsTextView.setText(getString(R.string.campus_page_tips3));
                errorpage_Layout.setVisibility(View.GONE);
                cordovaWebView.setVisibility(View.GONE);
                layoutZMAD.setVisibility(View.GONE);
                noCampusAdLayout.setVisibility(View.VISIBLE);
                checkBoxFrame.setVisibility(View.GONE);
            }
        });
    }


    /**
     * @Function: setShowCampusAd
     * @Description: 设置是否显示校园公告状态
     * @return: void
     */
    protected void setShowCampusAd(boolean showAd) {
        // Saves the choice, clears the tips, and 500 ms later re-runs loadIsShowCampusAd. The
        // Timer runs its task on a background thread that must not touch views, so it only sends a
        // message to a Handler bound to the calling thread's looper, which does the UI work.
        ShowCampusAdManagement.getInstance().setShowAd(MainWebviewActivity.this, showAd);
        campusAdTipsTextView.setText("");

        final Handler closeTipsHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                MainWebviewActivity.this.loadIsShowCampusAd();
            }
        };
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                closeTipsHandler.sendEmptyMessage(0);
            }
        };
        Timer timer = new Timer();
        // One-shot run after 500 ms; the timer is not cancelled afterwards.
        timer.schedule(task, 500);
    }

    /**
     * @ClassName: GroupReceiverExit
     * @Description: 接收校园页更新完成的广播
     */
    private class GroupReceiverExit extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A null action throws inside equals and is caught by the broad catch, so such an
                // intent is ignored.
                if (intent.getAction().equals("lib.broadcastactions.XINXIPAGE_UPDATE_FINISH")) {
                    LogDebug.i("guangao", "校园页收到更新完成广播:");
                    // 广告更新完成后直接加载界面，不用再判断是否显示
                    if(!GlobalVariables.isShowZMAD) {
                        loadpage();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void initReceiver() {
        mGroupReceiverExit = new MainWebviewActivity.GroupReceiverExit();

        IntentFilter f2 = new IntentFilter();
        f2.addAction("lib.broadcastactions.XINXIPAGE_UPDATE_FINISH");
        this.registerReceiver(mGroupReceiverExit, f2);
    }

    /**
     * Stops the current load and resets the view before loading the URI from XinxipageManager;
     * clearCache(false) drops only the in-memory cache and keeps disk files. Asset URLs load
     * directly, and any other value is treated as a file path served through FileProvider under
     * the package name plus ".fileprovider". If getUriForFile throws, the exception is swallowed
     * and nothing loads, but the statistics record below is still sent.
     */
    private void loadpage() {
        progressbar.setVisibility(View.VISIBLE);
        cordovaWebView.setVisibility(View.VISIBLE);
        cordovaWebView.stopLoading();
        cordovaWebView.clearCache(false);
        cordovaWebView.clearHistory();
        cordovaWebView.removeAllViews();
        String url = XinxipageManager.getInstance(this).GetXiaoyuanpageURI();
        LogDebug.i("guangao", "加载校园页: url =  " + url);
        if(url.startsWith("file:///android_asset")) {
            cordovaWebView.loadUrl(url);
        } else {
            try {
                File file = new File(url);
                Uri uriForFile = FileProvider.getUriForFile(mContext, getPackageName() + ".fileprovider", file);
                cordovaWebView.loadUrl(uriForFile.toString());
            } catch (Exception e) {
            }
        }
        //统计校园广告协议点击
        XinxipageSTAManager.staUrlClick("LoadCampusMainPage", true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back walks the WebView history and consumes the key while there is a page to return to;
        // otherwise base handling runs. Because loadpage clears history, the first back press
        // after a reload goes to the base handler.
        if ((keyCode == KeyEvent.KEYCODE_BACK))
        {
            if (cordovaWebView.canGoBack())
            {
                cordovaWebView.goBack(); // goBack()表示返回WebView的上一页面
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void ShowLoadingDialog() {
        // getDimension returns pixels as a float, truncated here and used as both width and height
        // of the dialog.
        int light = (int) getResources().getDimension(R.dimen.dialog_loading);

        if (mPngAnimDialog == null) {
            mPngAnimDialog = new LoadingAnimDialog(mContext, R.style.GifDialog, R.drawable.loading, light, light);
            mPngAnimDialog.setCanceledOnTouchOutside(false);
            mPngAnimDialog.setCancelable(true);
        }
        try {
            // BadTokenException is thrown when the window token is no longer valid; it is
            // swallowed, so the dialog simply does not appear.
            mPngAnimDialog.show();
        } catch (WindowManager.BadTokenException e) {
        }
    }

    @Override
    public void HideLoadingDialog() {
        if (mPngAnimDialog != null) {
            mPngAnimDialog.dismiss();
            // Nulling the field makes the next ShowLoadingDialog build a fresh dialog.
            mPngAnimDialog = null;
        }
    }
}
