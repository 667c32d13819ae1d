/*
 * Hosts the campus page: a bridge-enabled WebView that loads a locally stored or bundled page,
 * answers the page's requests for app and login parameters, and records its scroll and click
 * events as statistics. Creating the view wires the WebView clients, a progress bar, an error
 * overlay and a campus-ad overlay, and registers a broadcast receiver that reloads the page when
 * the campus page update finishes. Each resume reads the campus-ad setting and shows either the
 * WebView or an overlay with a switch; flipping the switch saves the setting and reapplies it half
 * a second later. A parameter request that needs a login while the user is logged out is held in
 * mCallBackFunction until a later resume finds an access token.
 */
package com.quanovex.duodianbase.Activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.fragment.app.Fragment;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.DialogU.MyDialog;
import com.quadafen.appcompatreslib.View.LoadingU.LoadingAnimDialog;
import com.quanovex.duodianbase.Activity.Passport.PassportLoginActivity;
import com.quanovex.duodianbase.Activity.webview.WebviewOptActivity;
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

public class WebFragment extends Fragment {
    /**
     * Taken from the application when the fragment is constructed, so it stays usable for
     * preferences and managers even while the fragment is detached.
     */
    private Context mContext = Application.getContext();
    private CustomBridgeWebview cordovaWebView;
    protected final ExecutorService threadPool = Executors.newCachedThreadPool();

    // 校园赞助页面说明文字Layout
    private RelativeLayout noCampusAdLayout;
    private TextView campusAdTipsTextView;
    private LinearLayout checkBoxFrame;
    private SwitchButton showCampusPageCheckBox;

    private RelativeLayout bg_Layout;
    private LinearLayout layoutZMAD;
    private RelativeLayout errorpage_Layout;
    protected ProgressBar progressbar;
    private LoadingAnimDialog mPngAnimDialog;

    private GroupReceiverExit mGroupReceiverExit;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Written by the ScrollNotify status check and sent with the scroll statistics event, where
     * the default portal value is sent as an empty string.
     */
    String portalid = "";
    /**
     * Set by each GetDuoDianAppAllParam request; if the request data fails to parse, the value
     * from the previous request is kept.
     */
    private boolean isNeedSsoaccount;

    private String mParam1;
    private String mParam2;

    /**
     * Puts both values in the arguments Bundle so they are restored by onCreate, also when the
     * system recreates the fragment.
     */
    public static WebFragment newInstance(String param1, String param2) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built without newInstance; both params then
        // stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        // All views, clients, bridge handlers and the receiver are set up here, so they exist
        // before onResume first touches them.
        onInitUI(view);
        return view;
    }

    public void onInitUI(View view) {
        // The ad flag is read from preferences into a global, defaulting to false, and later
        // decides whether the WebView or the ad layout is shown.
        GlobalVariables.isShowZMAD = (boolean) SPUtils.get(mContext, "IS_SHOW_ZONGMENG_AD", false);
        LogDebug.i("ZMADTAG", "isShowZMAD2= " + GlobalVariables.isShowZMAD);
        bg_Layout = view.findViewById(R.id.webviewbg_rlayout);
        layoutZMAD = view.findViewById(R.id.layout_zongmeng_ad);
        cordovaWebView = view.findViewById(R.id.webview);
        cordovaWebView.isNeedRemakeMeasure = false;
        cordovaWebView.setParams();
        cordovaWebView.setWebViewClient(new BridgeWebViewClient(cordovaWebView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("yy://")) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    Intent mIntent = new Intent(getContext(), WebviewOptActivity.class);
                    mIntent.putExtra(WebviewOptActivity.KEY_URL, url);
                    mIntent.putExtra(WebviewOptActivity.KEY_TITLE_TEXT, "");
                    mIntent.putExtra(WebviewOptActivity.KEY_NEED_STA, true);
                    startActivity(mIntent);
                    return true;
                }
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On a load error the same view loads the tab3_address resource in place of the
                // failing page.
                String url = getResources().getString(R.string.tab3_address);
                view.loadUrl(url);
            }
        });
        setJsBridge();

        // The progress bar is built in code and added over the WebView's background layout, not
        // inflated from the layout file.
        progressbar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        // On API 21 and above the drawable is resolved against the current theme; older versions
        // use the theme-less overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressbar.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar_horizontal, getContext().getTheme()));
        } else {
            progressbar.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar_horizontal));
        }

        // Full parent width, 16 pixels high, placed at x 0 and y 0.
        AbsoluteLayout.LayoutParams fileParam = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.FILL_PARENT, 16, 0, 0);
        progressbar.setLayoutParams(fileParam);
        bg_Layout.addView(progressbar);
        cordovaWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; a later load that reports, say, 10 makes it visible again
                // and sets its progress.
                if (newProgress == 100) {
                    progressbar.setVisibility(View.GONE);
                } else {
                    if (progressbar.getVisibility() == View.GONE)
                        progressbar.setVisibility(View.VISIBLE);
                    progressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

        });

        errorpage_Layout = view.findViewById(R.id.layout_nonet_bg);
        errorpage_Layout.setVisibility(View.GONE);
        errorpage_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the ad flag on, a retry shows the ad layout rather than reloading, yet the
                // WebView is still made visible below in both cases.
                if (GlobalVariables.isShowZMAD) {
                    cordovaWebView.setVisibility(View.GONE);
                    layoutZMAD.setVisibility(View.VISIBLE);
                } else {
                    loadpage();
                }
                errorpage_Layout.setVisibility(View.GONE);
                cordovaWebView.setVisibility(View.VISIBLE);
            }
        });

        noCampusAdLayout = view.findViewById(R.id.layout_no_campus_ad_rlyt_frame);
        // setOnClickListener makes the view clickable even with a null listener, so touches on the
        // overlay are consumed and do not reach the views beneath it.
        noCampusAdLayout.setOnClickListener(null);
        checkBoxFrame = view.findViewById(R.id.layout_no_campus_ad_llyt_checkbox);
        campusAdTipsTextView = view.findViewById(R.id.layout_no_campus_ad_tv_tips);
        showCampusPageCheckBox = view.findViewById(R.id.layout_no_campus_ad_ckb_checkbox);
        showCampusPageCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every user change is saved and the overlay state is then rebuilt from the saved
                // setting.
                setShowCampusAd(isChecked);
            }
        });

        // Registered on the activity here and unregistered in onDestroy; the two calls must stay
        // paired.
        initReceiver();

        // 读取设置文件
        ShowCampusAdManagement.getInstance().getSetting(new ShowCampusAdManagement.ICampusAdCallback() {
            @Override
            public void isShowInSetting(boolean isShow) {
            }

            @Override
            public void isShowAdPageCheckbox(boolean isShow) {
            }

            @Override
            public void isShowAd(boolean isShow) {
                LogDebug.i("CampusAd", "WebFragment--->isShowAd:" + isShow);
                // The first page load happens only when the ad setting says to show; with the ad
                // flag on, the progress bar is hidden and nothing is loaded.
                if (isShow) {
                    if (GlobalVariables.isShowZMAD) {
                        progressbar.setVisibility(View.GONE);
                    } else {
                        progressbar.setVisibility(View.VISIBLE);
                        loadpage();
                    }
                }
            }
        });
    }


    private void setJsBridge() {
        // The default handler answers bridge messages that name no registered handler.
        cordovaWebView.setDefaultHandler(new DefaultHandler());
        cordovaWebView.registerHandler("GetDuoDianAppAllParam", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogDebug.i("PullLayoutActivity", "GetDuoDianAppAllParam, data from web = " + data);
                try {
                    JSONObject jObj = new JSONObject(data);
                    // Any non-empty "needssoaccount" value means a login is required; a missing
                    // key gives "" from optString, so none is required.
                    isNeedSsoaccount = !"".equals(jObj.optString("needssoaccount"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (isNeedSsoaccount) {
                    // 需要账号但未登录时弹窗提示登录
                    if (NullUtils.isNull(PassportManagement.getInstance().getAccessToken())) {
                        showDialog(function);
                        mCallBackFunction = function;
                    } else {
                        function.onCallBack(getDuoDianAppAllParam());
                    }
                } else {
                    function.onCallBack(getDuoDianAppAllParam());
                }
            }

        });
        cordovaWebView.registerHandler("ScrollNotify", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogDebug.i("WebFragment", "ScrollNotify, data from web = " + data);
                // The observer picks the portal id: offline uses the stored portal id, falling
                // back to the xx_default_portalid string when empty; online uses the chosen
                // school's id only when the setting is on and the stored id is the default one.
                PassportManagement.getInstance().checkStatus(new PassportManagement.PassportStatusObserver() {
                    @Override
                    public void offline(PassportInfo passportInfo) {
                        portalid = XinxipageManager.getInstance(mContext).getPortalid().length() == 0 ? getString(R.string.xx_default_portalid) : XinxipageManager.getInstance(mContext).getPortalid();
                    }

                    @Override
                    public void online(PassportInfo passportInfo) {
                        if (UserSettingManagement.getShowOrgInMainPage(mContext) &&
                                XinxipageManager.getInstance(mContext).getPortalid().equals("QuadaFen_DEFAULT")) {
                            LogDebug.i("guangao", "显示用户选择的学校");
                            portalid = XinxipageManager.getInstance(mContext).getSchoolPortalidChosen().length() == 0 ? getString(R.string.xx_default_portalid) : XinxipageManager.getInstance(mContext).getSchoolPortalidChosen();
                        } else {
                            portalid = XinxipageManager.getInstance(mContext).getPortalid().length() == 0 ? getString(R.string.xx_default_portalid) : XinxipageManager.getInstance(mContext).getPortalid();
                        }
                    }
                });
                try {
                    JSONObject jObj = new JSONObject(data);
                    // Both "type" and "picid" must be present; a missing key throws JSONException,
                    // which is caught below, and no event is submitted.
                    int type = (int) jObj.get("type");
                    String picId = (String) jObj.get("picid");
                    STASheetEventSuper stases = STASheetFactory.CreatEvent(STASheetFactory.Type.EVENT_ADROLLING);
                    stases.addParam("page", String.valueOf(type));
                    // The timestamp is in whole seconds, e.g. 1700000000123 ms becomes
                    // "1700000000".
                    stases.addParam("ts", "" + System.currentTimeMillis() / 1000);
                    stases.addParam("pictureid", picId);
                    // The default portal id is reported as an empty string, never by its own
                    // value.
                    stases.addParam("portalid", portalid.equals("QuadaFen_DEFAULT") ? "" : portalid);
                    LogDebug.i("portalidsta", "mainwebview portalid = " + (portalid.equals("QuadaFen_DEFAULT") ? "" : portalid));
                    stases.Summit();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Reports a click on a rolling picture with the same page, time and picture fields as
        // ScrollNotify, but without a portal id.
        cordovaWebView.registerHandler("ClickNotify", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogDebug.i("WebFragment", "ClickNotify, data from web = " + data);
                try {
                    JSONObject jObj = new JSONObject(data);
                    int type = (int) jObj.get("type");
                    String picId = (String) jObj.get("picid");
                    STASheetEventSuper stases = STASheetFactory.CreatEvent(STASheetFactory.Type.EVENT_ROLLINGCLICK);
                    stases.addParam("page", String.valueOf(type));
                    stases.addParam("ts", "" + System.currentTimeMillis() / 1000);
                    stases.addParam("pictureid", picId);
                    stases.Summit();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 根据是否登陆返回url的字段
     */
    private String getDuoDianAppAllParam() {
        // The payload mixes school data from the auth protocol info, the online login account and
        // the device UUID with a fixed protocol version "2.3" and an empty idfa.
        Web4JSDuodianParam web4JSDuodianParam = new Web4JSDuodianParam();
        web4JSDuodianParam.setPortalid(DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalid);
        web4JSDuodianParam.setPortalname(DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalname);
        web4JSDuodianParam.setPortalaccount(DrcomwsApplicationManager.onlineInfo.loginAccount);
        web4JSDuodianParam.setDeviceuuid(DeviceManagement.getInstance(mContext).getUuId());
        web4JSDuodianParam.setProtocolver("2.3");
        web4JSDuodianParam.setIdfa("");
        // Offline clears the SSO account, token and union id; the invitation code and nickname are
        // set only online.
        PassportManagement.getInstance().checkStatus(new PassportManagement.PassportStatusObserver() {
            @Override
            public void offline(PassportInfo passportInfo) {
                web4JSDuodianParam.setSsoaccount("");
                web4JSDuodianParam.setSsoaccesstoken("");
                web4JSDuodianParam.setSsowxunionid("");
                web4JSDuodianParam.setSsoaccesstoken("");
            }

            @Override
            public void online(PassportInfo passportInfo) {
                web4JSDuodianParam.setSsoaccount(passportInfo.getUserName());
                web4JSDuodianParam.setSsoaccesstoken(passportInfo.getAccessToken());
                web4JSDuodianParam.setSsowxunionid(passportInfo.getWxUnionid());
                web4JSDuodianParam.setInvitationcode(passportInfo.getUserInvc());
                web4JSDuodianParam.setNickname(passportInfo.getNickName());
            }
        });
        // Every answer clears the pending callback, so onResume does not answer the same request a
        // second time.
        mCallBackFunction = null;
        Gson gson = new Gson();
        // The payload goes back to the page as a JSON string made by Gson.
        String s = gson.toJson(web4JSDuodianParam);
        LogDebug.i("GetDuoDianAppAllParam", s);
        return s;
    }


    /**
     * The first callback opens the login screen and leaves the request pending; the second answers
     * at once with the logged-out parameters.
     */
    private void showDialog(final CallBackFunction function) {
        MyDialog.showOK_Cancel(getContext(), getString(R.string.tips),
                getString((R.string.passport_offline_for_webview)),
                new MyDialog.OnDialogBtnClickCallback() {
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

    /**
     * The bridge callback still waiting for a login; it is null when nothing is pending.
     */
    private CallBackFunction mCallBackFunction;

    @Override
    public void onDestroy() {
        // The receiver registered in initReceiver is removed first; the WebView is then stopped,
        // its cache, history and form data cleared, and it is left on about:blank.
        getActivity().unregisterReceiver(mGroupReceiverExit);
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
    public void onResume() {
        super.onResume();
        // After a return from the login screen a token is present, so the held request is answered
        // here; getDuoDianAppAllParam then clears it.
        if (mCallBackFunction != null && !NullUtils.isNull(PassportManagement.getInstance().getAccessToken())) {
            mCallBackFunction.onCallBack(getDuoDianAppAllParam());
        }
        // The campus-ad setting is reapplied on every resume, so a change made elsewhere shows on
        // return.
        loadIsShowCampusAd();
    }

    public void loadIsShowCampusAd() {
        LogDebug.i("CampusAd", "WebFragment--->loadIsShowCampusAd()");
        ShowCampusAdManagement.getInstance().getSetting(new ShowCampusAdManagement.ICampusAdCallback() {
            @Override
            public void isShowInSetting(boolean isShow) {
            }

            @Override
            public void isShowAdPageCheckbox(boolean isShow) {
                // In this case the overlay shows the tips3 text with the switch hidden, so the
                // user cannot change the setting here.
                campusAdTipsTextView.setText(getString(R.string.campus_page_tips3));
                errorpage_Layout.setVisibility(View.GONE);
                cordovaWebView.setVisibility(View.GONE);
                layoutZMAD.setVisibility(View.GONE);
                noCampusAdLayout.setVisibility(View.VISIBLE);
                checkBoxFrame.setVisibility(View.GONE);
            }

            @Override
            public void isShowAd(boolean isShow) {
                LogDebug.i("CampusAd", "WebFragment--->isShowAd:" + isShow);
                if (isShow) {
                    errorpage_Layout.setVisibility(View.GONE);
                    noCampusAdLayout.setVisibility(View.GONE);
                    // With the ad flag on, the visibility of the WebView and the ad layout is left
                    // unchanged.
                    if (!GlobalVariables.isShowZMAD) {
                        layoutZMAD.setVisibility(View.GONE);
                        cordovaWebView.setVisibility(View.VISIBLE);
                    }
                    campusAdTipsTextView.setText("");
                } else {
                    progressbar.setVisibility(View.GONE);
                    // When ads are off, the overlay shows the HTML tips text and the switch that
                    // turns them back on.
                    campusAdTipsTextView.setText(Html.fromHtml(getString(R.string.campus_page_tips1)));
                    errorpage_Layout.setVisibility(View.GONE);
                    cordovaWebView.setVisibility(View.GONE);
                    layoutZMAD.setVisibility(View.GONE);
                    noCampusAdLayout.setVisibility(View.VISIBLE);
                    checkBoxFrame.setVisibility(View.VISIBLE);
                }
                // Setting the switch without an event keeps this sync from calling
                // setShowCampusAd, which would save and reload again.
                showCampusPageCheckBox.setCheckedNoEvent(isShow);
            }
        });
    }

    protected void setShowCampusAd(boolean isShow) {
        // The setting is saved at once, while the overlay is rebuilt 500 ms later from the saved
        // value.
        ShowCampusAdManagement.getInstance().setShowAd(getContext(), isShow);
        campusAdTipsTextView.setText("");
        // Built without a Looper, the Handler binds to the calling thread, here the UI thread, so
        // the refresh it triggers updates views on that thread.
        final Handler closeTipsHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                loadIsShowCampusAd();
            }
        };
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // The timer thread only posts a message; the view changes run in handleMessage on
                // the UI thread.
                closeTipsHandler.sendEmptyMessage(0);
            }
        };
        Timer timer = new Timer();
        timer.schedule(timerTask, 500);
    }

    private class GroupReceiverExit extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Only the update-finish action reloads, and only when the ad flag is off; any
                // exception, such as from a null action, is caught and printed.
                if (intent.getAction().equals("lib.broadcastactions.XINXIPAGE_UPDATE_FINISH")) {
                    LogDebug.i("guangao", "校园页收到更新完成广播:");
                    if (!GlobalVariables.isShowZMAD) {
                        loadpage();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initReceiver() {
        mGroupReceiverExit = new WebFragment.GroupReceiverExit();
        // 监听更新完成广播
        IntentFilter filter1 = new IntentFilter();
        // Matches the action string checked in GroupReceiverExit.onReceive.
        filter1.addAction("lib.broadcastactions.XINXIPAGE_UPDATE_FINISH");
        getActivity().registerReceiver(mGroupReceiverExit, filter1);
    }

    private void loadpage() {
        progressbar.setVisibility(View.VISIBLE);
        cordovaWebView.setVisibility(View.VISIBLE);
        // Any current load is stopped and history cleared before the new page, so back navigation
        // cannot return to an older page; clearCache(false) keeps disk files.
        cordovaWebView.stopLoading();
        cordovaWebView.clearCache(false);
        cordovaWebView.clearHistory();
        cordovaWebView.removeAllViews();
        String uri = XinxipageManager.getInstance(getContext()).GetXiaoyuanpageURI();
        LogDebug.i("guangao", "加载校园页: url =  " + uri);
        // Asset pages load as they are; any other value is a file path turned into a content URI
        // through the FileProvider authority "<package>.fileprovider".
        if (uri.startsWith("file:///android_asset")) {// asset内的页面直接加载,其它文件经FileProvider加载
            cordovaWebView.loadUrl(uri);
        } else {
            try {
                File file = new File(uri);
                // If the file lies outside the provider's paths, getUriForFile throws and nothing
                // is loaded.
                Uri urif = FileProvider.getUriForFile(mContext, getContext().getPackageName() + ".fileprovider", file);
                cordovaWebView.loadUrl(urif.toString());
            } catch (Exception e) {
            }
        }
        // The page-load statistic is recorded whether or not a URL was loaded.
        XinxipageSTAManager.staUrlClick("LoadCampusMainPage", true);
    }


    // 显示Loadingdialog
    public void ShowLoadingDialog() {
        // The dialog is built once and reused until HideLoadingDialog drops it; it can be
        // cancelled by back but not by touching outside.
        int dimension = (int) getResources().getDimension(R.dimen.dialog_loading);
        if (mPngAnimDialog == null) {
            mPngAnimDialog = new LoadingAnimDialog(mContext, R.style.GifDialog, R.drawable.loading, dimension, dimension);
            mPngAnimDialog.setCanceledOnTouchOutside(false);
            mPngAnimDialog.setCancelable(true);
        }
        try {
            // A BadTokenException, thrown when the window is gone, is ignored so no dialog shows.
            mPngAnimDialog.show();
        } catch (WindowManager.BadTokenException e) {
        }
    }

    // 隐藏Loadingdialog
    public void HideLoadingDialog() {
        if (mPngAnimDialog != null) {
            mPngAnimDialog.dismiss();
            // Clearing the reference makes the next ShowLoadingDialog build a new dialog.
            mPngAnimDialog = null;
        }
    }
}
