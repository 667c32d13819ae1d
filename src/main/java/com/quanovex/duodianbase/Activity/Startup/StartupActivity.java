/*
 * Decides how the app launches. It first checks whether the user has accepted the two bundled
 * agreement pages. After that it routes to the main screen, optionally showing a cached startup ad
 * first. onCreate binds the views and calls onInitData. onInitData compares the stored hashes of
 * the two asset pages with their current hashes and either goes straight to Navi or shows a
 * consent dialog whose allow button calls Navi. Navi builds finalIntent for MainActivityNew and
 * tags it with the first launch source that the intent's extras or data URI match. With no such
 * source it shows a stored ad with a countdown. Every path ends in GoToNext or in an ad landing
 * page, and both finish this activity, so finalIntent must already be set by Navi before GoToNext
 * runs.
 */
package com.quanovex.duodianbase.Activity.Startup;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quadafen.quanovex.objs.PushUpgradeAppItem;
import com.quadafen.duodianstatistics.Global;
import com.quadafen.duodianstatistics.StatConfig;
import com.quadafen.duodianstatistics.Statistics;
import com.quanovex.duodianbase.Activity.main.MainActivityNew;
import com.quanovex.duodianbase.Activity.webview.StartWebviewActivity;
import com.quanovex.duodianbase.Activity.webview.WebviewOptActivity;
import com.quanovex.duodianbase.Application;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.Tool.AppInitManager;
import com.quanovex.duodianbase.Tool.XinxipageSTAManager;
import com.quanovex.duodianbase.obj.AdmasterClickItems;
import com.quanovex.duodianbase.obj.AdmasterViewItems;
import com.quanovex.duodianbase.obj.AdmatserInfo;
import com.quanovex.duodianbase.obj.IStartupAD;
import com.quanovex.duodianbase.obj.JieYunAdInfo;
import com.quanovex.duodianbase.obj.JieYunNativeAdResult;
import com.quanovex.duodianbase.push.PushNotification;
import com.google.gson.Gson;
import com.lib.DrCOMWS.Tool.WiFiRange.WifiConnect;
import com.lib.DrCOMWS.Tool.WiFiRange.WifiService;
import com.lib.DrCOMWS.Tool.XinxiPage.XinxipageManager;
import com.lib.DrCOMWS.View.MyMothod;
import com.lib.DrCOMWS.obj.AD.AD4mParm;
import com.lib.DrCOMWS.obj.AD.ADvPicItem;
import com.lib.DrCOMWS.obj.FromOtherAppResult;
import com.lib.DrCOMWS.obj.UserInfo;
import com.lib.Tool.AppMsgManager;
import com.lib.Tool.File.FileMD5;
import com.lib.Tool.File.FileUtil;
import com.lib.Tool.HTTPGlobal;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.Net.NetStatusTool;
import com.lib.Tool.SPUtils;
import com.lib.Tool.String.NullUtils;
import com.lib.Tool.System.Permissions.PermissionsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class StartupActivity extends AppCompatActivity {
    private String TAG = "StartupActivity";
    private Context mContext;
    private boolean bFromWiFI = false;
    /**
     * Length of the ad countdown in seconds; it also seeds the skip label before the first tick.
     */
    private static int ADTIME = 4;
    /**
     * Decremented once per second by the countdown's background thread. Nothing in this class
     * resets it, so a second countdown would start from wherever the first one stopped.
     */
    private int mLoadingADTime = ADTIME;
    private TextView tv_closed;

    private ImageView mImageView_AdLoading;
    /**
     * Assigned only in showADTime. The skip label and the ad image that unsubscribe it become
     * visible only once an ad image is on screen, which is when the countdown starts.
     */
    private Subscription mTimeSubscrpt;

    private String ViewURL = "";
    private String ClickURL = "";

    /**
     * Target of GoToNext. It is created in Navi with one launch-source flag added and stays null
     * until Navi runs.
     */
    private Intent finalIntent;
    /**
     * Ad chosen by ShowLoadingAD. Its getADType value, 1 or 2, decides which cast both the display
     * logic and the tap handler apply.
     */
    private IStartupAD mStartuoADItem;

    private RelativeLayout allLayout, background;


    /**
     * Hidden WebView used only to load the show-statistics URL for type-1 ads.
     */
    private WebView staWebview;
    /**
     * Hash of asset aboutyhxy/yhxy.html taken in onInitData. It is stored on consent so that any
     * later change to that page forces the dialog again; current2Md5 does the same for yszc.html.
     */
    private String currentMd5;
    private String current2Md5;

    private ADvPicItem mADvPicItem;

    /**
     * Keys that push notifications and other apps put into the launch intent's extras. Navi tests
     * them through the isFrom helpers in a fixed order.
     */
    public static String Extra_ISPUSHUPDATE = "Extra_ISPUSHUPDATE";

    public static String Extra_ISPUSHMSGCENTER = "Extra_ISPUSHMSGCENTER";

    public static String Extra_ISPUSH_FEEDBACK = "Extra_ISPUSH_FEEDBACK";

    public static String Extra_ISPUSH_NET_DIAGNOSE = "Extra_ISPUSH_NET_DIAGNOSE";

    public static String Extra_ISFROMOTHERAPP = "fromotherapp";

    //动态权限：
    private static final int REQUEST_CODE_PERMISSION = 10;
    /**
     * Permissions handed to PermissionsActivity by startPermissionsActivity.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Cleared only when the permission screen returns result code 2.
     */
    private boolean isNeedCheckPermission = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // onInitUI must bind the views before onInitData runs, because onInitData can go straight
        // to Navi and draw an ad into those views.
        super.onCreate(savedInstanceState);
        LogDebug.i(TAG, "onCreate");
        setContentView(R.layout.base_startup_view);
        mContext = getBaseContext();
        onInitUI();
        onInitData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogDebug.i(TAG, "onStart: ");

    }

    public void onInitUI() {
        LogDebug.i(TAG, "onInitUI");

        background = (RelativeLayout) findViewById(R.id.background);
        allLayout = (RelativeLayout) findViewById(R.id.loadingview);
        staWebview = (WebView) findViewById(R.id.sta_webview);
        // The ad container and the skip label start hidden. The ad logic shows the container and
        // showADTime shows the label, so neither can be tapped before an ad is displayed.
        allLayout.setVisibility(View.GONE);
        tv_closed = (TextView) findViewById(R.id.tv_closed);
        tv_closed.setVisibility(View.GONE);
        tv_closed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping the countdown first keeps its onCompleted from calling GoToNext a
                // second time after this tap.
                mTimeSubscrpt.unsubscribe();
                GoToNext();
            }
        });
        setADTimeTxt("" + ADTIME);

        mImageView_AdLoading = (ImageView) findViewById(R.id.imgview_adloading);
        mImageView_AdLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatches on the same type values as ShowLoadingAD; taps on an ad of any other
                // type do nothing.
                if (mStartuoADItem.getADType() == 1) {
                    Logic4DuodianADClick((ADvPicItem) mStartuoADItem);
                } else if (mStartuoADItem.getADType() == 2) {
                    Logic4JieYunADClcik((JieYunNativeAdResult) mStartuoADItem);
                }
            }
        });
    }

    public void onInitData() {
        LogDebug.i(TAG, "onInitData()");
        boolean isAllowPrivacy = (boolean) SPUtils.get(StartupActivity.this, "key_is_allow_privacy", false);
        String indexMd5 = (String) SPUtils.get(StartupActivity.this, "key_is_pravice_file_md5", "");
        String index2Md5 = (String) SPUtils.get(StartupActivity.this, "key_is_pravice_file2_md5", "");
        String appVersion = (String) SPUtils.get(StartupActivity.this, "key_app_version", "");
        currentMd5 = FileMD5.getAssetFileMd5(FileUtil.getAssertFile(mContext, "aboutyhxy/yhxy.html"));
        current2Md5 = FileMD5.getAssetFileMd5(FileUtil.getAssertFile(mContext, "aboutyhxy/yszc.html"));
        LogDebug.i(TAG, "onInitData() indexMd5= " + indexMd5);
        LogDebug.i(TAG, "onInitData() currentMd5= " + currentMd5);
        // Consent counts only if it was accepted and both stored hashes equal the hashes of the
        // current asset pages. For example, if a new build edits yszc.html, index2Md5 no longer
        // matches current2Md5 and the dialog appears again. A missing first hash also forces the
        // dialog.
        if (isAllowPrivacy && !NullUtils.isNull(indexMd5) && indexMd5.equals(currentMd5) && index2Md5.equals(current2Md5)) {
            Navi();
        } else {
            showNoticeDialog();
        }
    }


    private void showNoticeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(StartupActivity.this);
        View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.notice_dialog_layout, null, false);
        builder.setView(view);
        // Not cancelable, so the dialog closes only through the allow or deny controls.
        builder.setCancelable(false);
        LinearLayout mButton_Back_Layout_Privacy = view.findViewById(R.id.layout_notice_privacy);
        TextView notice_content2_txt = view.findViewById(R.id.notice_content2);
        TextView notice_yszc_txt = view.findViewById(R.id.notice_content3);
        Button btn_allow = view.findViewById(R.id.btn_allow);
        TextView tv_deny = view.findViewById(R.id.tv_deny);
        // The span offsets below are character indexes into this text, end exclusive. 13 to 21
        // covers the first bracketed title and 22 to 28 the second, so changing the wording means
        // recounting them.
        SpannableString spString = new SpannableString("您可以通过阅读完整版的哆点《用户服务协议》和《隐私政策》来了解详细信息。");

        UnderlineSpan underlineSpan = new UnderlineSpan();
        spString.setSpan(underlineSpan, 13, 21, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spString.setSpan(underlineSpan, 22, 28, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Tapping the first title opens StartWebviewActivity with the link_about_yhxy string
        // resource as URL; the second span does the same with link_about_yszc.
        spString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Log.i(TAG, "onClick: ");
                Intent i = new Intent(mContext, StartWebviewActivity.class);
                i.putExtra("KEY_URL", getString(R.string.link_about_yhxy));
                i.putExtra("KEY_TITLE", getString(R.string.about_yhxy));
                startActivity(i);
            }
        }, 13, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Log.i(TAG, "onClick: ");
                Intent i = new Intent(mContext, StartWebviewActivity.class);
                i.putExtra("KEY_URL", getString(R.string.link_about_yszc));
                i.putExtra("KEY_TITLE", getString(R.string.about_yszc));
                startActivity(i);
            }
        }, 22, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#518ed2"));
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#518ed2"));
        spString.setSpan(foregroundColorSpan, 13, 21, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spString.setSpan(foregroundColorSpan1, 22, 28, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        /* 下面两个方法，在给TextView设置了上面的点击效果后，必须添加，否则没有点击效果 */
        notice_content2_txt.setText(spString);
        notice_content2_txt.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the tapped span from flashing the selection color.
        notice_content2_txt.setHighlightColor(Color.TRANSPARENT);
        final AlertDialog dialog = builder.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams noticelp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = new DisplayMetrics();
        dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕尺寸
        // Dialog width is the full screen width minus MyMothod.Dp2Px(mContext, 60), centred by the
        // gravity set above.
        noticelp.width = d.widthPixels - MyMothod.Dp2Px(mContext, 60);
        dialogWindow.setAttributes(noticelp);
        //加载背景图
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.privacy_bg);

        btn_allow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the hashes taken in onInitData together with the accepted flag, tying
                // consent to the exact pages shown now. Navi then continues the launch.
                SPUtils.put(StartupActivity.this, "key_is_allow_privacy", true);
                SPUtils.put(StartupActivity.this, "key_app_version", "2.7.1");
                SPUtils.put(StartupActivity.this, "key_is_pravice_file_md5", currentMd5);
                SPUtils.put(StartupActivity.this, "key_is_pravice_file2_md5", current2Md5);
                dialog.dismiss();
                Navi();
            }
        });
        tv_deny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining leaves the stored consent untouched, so the next launch asks again.
                dialog.cancel();
                finish();
            }
        });
    }

    private void startPermissionsActivity() {
        // Uses request code 10, equal to REQUEST_CODE_PERMISSION, which onActivityResult tests.
        PermissionsActivity.startActivityForResult(this, 10, PERMISSIONS);
    }

    private void Navi() {
        // App-wide initialisation runs before any routing, on both the direct path and the
        // post-consent path.
        AppInitManager.InitInstance(mContext);

        //时间过期逻辑
        try {
            // Before a fixed millisecond cutoff, each launch increments a persisted counter, and
            // Application.isRunNormal stays false while the counter is below 10. The first launch
            // stores 1 and gives false; the tenth stores 10 and gives true. After the cutoff the
            // flag is always true. Any exception is swallowed and leaves the flag unchanged.
            if (System.currentTimeMillis() < (1701863484 * 1000l)) {
                long appStartTimes = (long) SPUtils.get(mContext, "SP_KEY_START_TIMES", 0l);
                appStartTimes++;
                SPUtils.put(mContext, "SP_KEY_START_TIMES", appStartTimes);

                if (appStartTimes < 10) {
                    Application.isRunNormal = false;
                } else {
                    Application.isRunNormal = true;
                }

            } else {
                Application.isRunNormal = true;
            }
        } catch (Exception ex) {

        }
        // May be null; every helper below checks the bundle before reading it.
        Bundle extra = getIntent().getExtras();
        finalIntent = new Intent(mContext, MainActivityNew.class);
        // Sources are tested in this order and the first match wins. Each helper performs its side
        // effects (connecting Wi-Fi, filling globals, clearing notifications, saving credentials)
        // only on the path where it returns true.
        if (isFromPushFoundwifi(extra)) {
            LogDebug.i(TAG, "从发现可用WIFI通知栏进入");
            finalIntent.putExtra("KEY_FROMPUSHNORMAL", true);
            GoToNext();
        } else if (isFromPushupdateNoty(extra)) {
            LogDebug.i(TAG, "从更新通知进入");
            finalIntent.putExtra("KEY_FROMPUSHUPDATA", true);
            GoToNext();
        } else if (isFromPushMsgcenter(extra)) {
            LogDebug.i(TAG, "从点击通知栏进入消息中心");
            finalIntent.putExtra("KEY_FROMPUSHMSGCENTER", true);
            GoToNext();
        } else if (isFromPushFeedback(extra)) {
            LogDebug.i(TAG, "从点击通知栏进入意见反馈");
            finalIntent.putExtra("KEY_FROMPUSH_FEEDBACK", true);
            GoToNext();
        } else if (isFromPushNetDiagnose(extra)) {
            LogDebug.i(TAG, "从点击通知栏进入网络诊断");
            finalIntent.putExtra("KEY_FROMPUSH_NET_NIAGNOSE", true);
            GoToNext();
        } else if (isFromOtherapp(extra)) {
            LogDebug.i(TAG, "从第三方APP进入");
            finalIntent.putExtra("KEY_FROMOTHERAPP", true);
            GoToNext();
        } else if (isFromWeb()) {
            LogDebug.i(TAG, "从网页进入");
            finalIntent.putExtra("KEY_FROMWEB", true);
            GoToNext();
        } else {
            LogDebug.i(TAG, "普通启动");
            // Basic statistics are sent only on a plain launch, and only when AppMsgManager
            // reports an OS or app version change.
            if (AppMsgManager.OSVersionChange(this)
                    || AppMsgManager.AppVersionChange(this)) {
                //在App版本更新或系统版本更新的时候发送基础信息
                Statistics.getInstance().submit("basic", null, StatConfig.Strategy.BASIC);
            }
            ShowLoadingAD();
        }


    }

    private void ShowLoadingAD() {
        LogDebug.v(TAG, "ShowLoadingAD");
        // A null result means no ad should be shown. Both null and an unknown type skip straight
        // to the main screen.
        mStartuoADItem = XinxipageManager.getInstance(mContext).getStartupAD();
        LogDebug.v(TAG, "getStartupAD over");
        if (mStartuoADItem == null) {
            LogDebug.v(TAG, "没有广告或不显示");
            GoToNext();
        } else {
            if (mStartuoADItem.getADType() == 1) {
                Logic4DuodianAD((ADvPicItem) mStartuoADItem);
            } else if (mStartuoADItem.getADType() == 2) {
                Logic4JieYunAD((JieYunNativeAdResult) mStartuoADItem);
            } else {
                GoToNext();
            }
        }
    }

    /**
     * Shows a type-1 ad only if its image file exists at getSavepath; otherwise it moves on at
     * once. When shown, it starts the countdown, records the show through XinxipageSTAManager and
     * the hidden WebView, and queues tracking rows.
     */
    private void Logic4DuodianAD(ADvPicItem mADVPicItemLocal) {
        if (mADVPicItemLocal != null) {
            allLayout.setVisibility(View.VISIBLE);
            LogDebug.v("guangao", "界面显示了广告:" + mADVPicItemLocal.getSavepath());
            File mFilePic = new File(mADVPicItemLocal.getSavepath());
            if (mFilePic.exists()) {
                Bitmap bm = BitmapFactory.decodeFile(mADVPicItemLocal.getSavepath());
                mImageView_AdLoading.setImageBitmap(bm);
                showADTime();
                XinxipageSTAManager.staLoadingShow(mADVPicItemLocal);

                //启动界面展示也统计
                staWebview.getSettings().setJavaScriptEnabled(true);
                staWebview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                // Statistics URL is the HTTPGlobal base plus id, type and appver parameters. For
                // example, advid 12 yields "?id=12&type=Android&appver=" followed by
                // Global.appVersion.
                String staURL = HTTPGlobal.getStartupAdStaURL() + "?id=" + mADVPicItemLocal.getAdvid() + "&type=Android&appver=" + Global.appVersion;
                staWebview.loadUrl(staURL);
                // Any redirect is loaded again in the same hidden view.
                staWebview.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                });
                LogDebug.v("guangao", "启动广告展示统计加载的url:" + staURL);
                // The in-memory list only gates this work. The URLs saved come from the
                // AdmasterViewItems rows stored for this advid, and each becomes an AdmatserInfo
                // row typed "admasterview".
                if (mADVPicItemLocal.getAdmasterviewitems().size() > 0) {
                    LogDebug.i("AdmatserInfo", "mADvPicItem.getAdmasterviewitems().size():" + mADVPicItemLocal.getAdmasterviewitems().size());
                    List<AdmasterViewItems> admasterViewItems = DataSupport.where("advid = ?", mADVPicItemLocal.getAdvid()).find(AdmasterViewItems.class);
                    LogDebug.i("AdmatserInfo", "size():" + admasterViewItems.size());
                    for (int i = 0; i < admasterViewItems.size(); i++) {
                        AdmatserInfo admatserInfo = new AdmatserInfo();
                        admatserInfo.setAdmasterurl(admasterViewItems.get(i).getAdmasterviewurl());
                        LogDebug.i("AdmatserInfo", "getAdmasterviewurl():" + admasterViewItems.get(i).getAdmasterviewurl());
                        admatserInfo.setAdmastertype("admasterview");
                        admatserInfo.save();
                    }
                }
                // When a getMid4th id exists, an AD4mParm row with type 1 and the current time is
                // saved for the show; the click path saves type 3.
                if (!NullUtils.isNull(mADVPicItemLocal.getMid4th())) {
                    AD4mParm ad4mParm = new AD4mParm();
                    ad4mParm.setAdId(mADVPicItemLocal.getMid4th());
                    ad4mParm.setType(1);
                    ad4mParm.setTimeStamp(System.currentTimeMillis());
                    ad4mParm.save();
                }
            } else {
                GoToNext();
            }
        } else {
            GoToNext();
        }
    }

    /**
     * Type-2 counterpart of Logic4DuodianAD. It follows the same file check and countdown, records
     * the show through staLoadingShow4JieYun, and saves each getPm URL as a JieYunAdInfo row typed
     * "jieyunview". No hidden WebView request is made.
     */
    private void Logic4JieYunAD(JieYunNativeAdResult mADVPicItemLocal) {
        if (mADVPicItemLocal != null) {
            allLayout.setVisibility(View.VISIBLE);
            LogDebug.v("guangao", "界面显示了捷云广告:" + mADVPicItemLocal.getSavepath());
            File mFilePic = null;
            // new File throws on a null path. The catch leaves mFilePic null, so the check below
            // moves on to the main screen.
            try {
                mFilePic = new File(mADVPicItemLocal.getSavepath());
            } catch (Exception ex) {

            }
            if (mFilePic != null && mFilePic.exists()) {
                Bitmap bm = BitmapFactory.decodeFile(mADVPicItemLocal.getSavepath());
                mImageView_AdLoading.setImageBitmap(bm);
                showADTime();
                XinxipageSTAManager.staLoadingShow4JieYun(mADVPicItemLocal);

                if (mADVPicItemLocal.getPm().size() > 0) {
                    for (int i = 0; i < mADVPicItemLocal.getPm().size(); i++) {
                        JieYunAdInfo jieYunAdInfo = new JieYunAdInfo();
                        jieYunAdInfo.setJieyunurl(mADVPicItemLocal.getPm().get(i));
                        LogDebug.i("jieYunAdInfo", "getPm_url():" + mADVPicItemLocal.getPm().get(i));
                        jieYunAdInfo.setJieyuntype("jieyunview");
                        jieYunAdInfo.save();
                    }
                }

            } else {
                GoToNext();
            }
        } else {
            GoToNext();
        }
    }

    /**
     * Acts only when the landing page URL is non-empty; otherwise the tap is ignored and the
     * countdown keeps running.
     */
    private void Logic4JieYunADClcik(JieYunNativeAdResult item) {
        if (item.getLandingpage_url() != null && !item.getLandingpage_url().equals("")) {
            mTimeSubscrpt.unsubscribe();
            String clickUrl = item.getLandingpage_url();
            LogDebug.i("startup", "jieyun *****clickUrl=" + clickUrl);
            // Each getCm URL is saved as a JieYunAdInfo row typed "jieyunclick" before the landing
            // page opens.
            if (item.getCm().size() > 0) {
                for (int i = 0; i < item.getCm().size(); i++) {
                    JieYunAdInfo jieYunAdInfo = new JieYunAdInfo();
                    jieYunAdInfo.setJieyunurl(item.getCm().get(i));
                    LogDebug.i("jieYunAdInfo", "getCm_url():" + item.getCm().get(i));
                    jieYunAdInfo.setJieyuntype("jieyunclick");
                    jieYunAdInfo.save();
                }
            }
            // Opens the landing page with the ad item attached and the startup origin marked. This
            // activity then finishes, so MainActivityNew is not started from this path.
            Intent intent = new Intent(StartupActivity.this, WebviewOptActivity.class);
            intent.putExtra(WebviewOptActivity.KEY_URL, clickUrl);
            intent.putExtra(WebviewOptActivity.KEY_TITLE_TEXT, " ");
            intent.putExtra(WebviewOptActivity.KEY_NEED_STA_LOADING_AD, true);
            intent.putExtra(WebviewOptActivity.KEY_FROM_WHERE, WebviewOptActivity.VALUE_FROM_STARTUP);
            intent.putExtra(WebviewOptActivity.KEY_LOADING_AD_DATA, item);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        }
    }

    /**
     * Acts only for a non-null, non-empty href. An empty href leaves the countdown running, and it
     * later calls GoToNext.
     */
    private void Logic4DuodianADClick(ADvPicItem item) {
        if (item.getHref() != null) {
            String clickUrl = item.getHref();
            if (!clickUrl.equals("")) {
                LogDebug.i("startup", "cordovaWebView.shouldOverrideUrlLoading():跳转到广告链接");
                mTimeSubscrpt.unsubscribe();
                String portalId = "";
                if (!NullUtils.isNull(item.getPortalid())) {
                    portalId = item.getPortalid();
                }
                // portalid is appended with "&" when the href already has a query, otherwise with
                // "?". For example, "page?a=1" with portal id 7 becomes "page?a=1&portalid=7" and
                // "page" becomes "page?portalid=7". A missing portal id gives an empty value.
                if (item.getHref().contains("?")) {
                    clickUrl = item.getHref() + "&portalid=" + portalId;
                } else {
                    clickUrl = item.getHref() + "?portalid=" + portalId;
                }
                LogDebug.i("startup", "clickUrl=" + clickUrl);
                Intent intent = new Intent(StartupActivity.this, WebviewOptActivity.class);
                intent.putExtra(WebviewOptActivity.KEY_URL, clickUrl);
                intent.putExtra(WebviewOptActivity.KEY_TITLE_TEXT, " ");
                intent.putExtra(WebviewOptActivity.KEY_NEED_STA_LOADING_AD, true);
                intent.putExtra(WebviewOptActivity.KEY_FROM_WHERE, WebviewOptActivity.VALUE_FROM_STARTUP);
                intent.putExtra(WebviewOptActivity.KEY_LOADING_AD_DATA, item);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                // finish only schedules the close, so the tracking rows below are still saved.
                // They come from the AdmasterClickItems rows for this advid and are typed
                // "admasterclick".
                if (item.getAdmasterclickitems().size() > 0) {
                    List<AdmasterClickItems> admasterClickItems = DataSupport.where("advid = ?", item.getAdvid()).find(AdmasterClickItems.class);
                    for (int i = 0; i < admasterClickItems.size(); i++) {
                        AdmatserInfo admatserInfo = new AdmatserInfo();
                        admatserInfo.setAdmasterurl(admasterClickItems.get(i).getAdmasterclickurl());
                        LogDebug.i("AdmatserInfo", "getAdmasterclickurl():" + admasterClickItems.get(i).getAdmasterclickurl());
                        admatserInfo.setAdmastertype("admasterclick");
                        admatserInfo.save();
                    }
                }

                // Click record for the same getMid4th id, with type 3 distinguishing it from the
                // type-1 show record.
                if (!NullUtils.isNull(item.getMid4th())) {
                    AD4mParm ad4mParm = new AD4mParm();
                    ad4mParm.setAdId(item.getMid4th());
                    ad4mParm.setType(3);
                    ad4mParm.setTimeStamp(System.currentTimeMillis());
                    ad4mParm.save();
                }
            }
        }
    }

    /**
     * Relies on finalIntent from Navi. The fade transition must be set right after startActivity
     * to apply to this switch.
     */
    private void GoToNext() {
        LogDebug.i(TAG, "GoToNext()");
        startActivity(finalIntent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    private void showADTime() {
        tv_closed.setVisibility(View.VISIBLE);
        // Counts down on a new thread and delivers ticks on the main thread, where the label is
        // updated and onCompleted navigates.
        mTimeSubscrpt = Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Trace with ADTIME 4: it emits 4, 3 and 2 one second apart, then 1
                        // together with onCompleted, so GoToNext runs about three seconds after
                        // the ad appears. The loop then continues down to 0 before the thread
                        // exits.
                        while (mLoadingADTime > -1) {
                            if (mLoadingADTime == 1) {
                                subscriber.onNext(mLoadingADTime);
                                subscriber.onCompleted();
                            } else {
                                subscriber.onNext(mLoadingADTime);
                            }
                            try {
                                // An interruption is only logged; the loop keeps counting.
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            mLoadingADTime--;
                        }
                    }
                };
                new Thread(runnable).start();

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {
                        // Runs on the main thread once the counter reaches 1, leaving for the main
                        // screen unless an ad tap or the skip label already unsubscribed.
                        GoToNext();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer s) {
                        // Each tick rewrites the skip label with the remaining seconds.
                        setADTimeTxt(s + "");
                    }
                });
    }

    /**
     * Returns true only when the extras name an SSID that appears in the current scan results and
     * differs from the connected SSID. It then attempts an open-network connect and shows a toast,
     * and a failed connect is logged but still counts as a match. Otherwise it returns false and
     * Navi tries the next source.
     */
    private boolean isFromPushFoundwifi(Bundle bundle) {
        if (bundle != null) {
            List<ScanResult> mScanResult = new ArrayList<ScanResult>();
            WifiManager mWifiManager;
            WifiConnect mWifiConnect;
            mWifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            mWifiConnect = new WifiConnect(mWifiManager);
            List<ScanResult> results = mWifiManager.getScanResults();
            mScanResult = results;
            if (bundle.containsKey(WifiService.DUODIAN_SSID)) {
                String ssid = bundle.getString(WifiService.DUODIAN_SSID);
                for (int i = 0; i < mScanResult.size(); i++) {
                    if (mScanResult.get(i).SSID.equals(ssid)
                            && !ssid.equals(NetStatusTool.getSSID(mContext))) {
                        try {
                            mWifiConnect.connect(ssid, "", WifiConnect.WifiCipherType.WIFICIPHER_NOPASS);
                        } catch (Exception e) {
                            LogDebug.i("wifimodle", "mWifiConnect.connect Exception：" + e.getMessage());
                        }
                        LogDebug.i("wifimodle", "连接到指定ssid：" + ssid);
                        ToastUtil.makeText(StartupActivity.this, getString(R.string.connect_to_wifi) + ssid, 1).show();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean isFromPushupdateNoty(Bundle bundle) {
        if (bundle != null && bundle.containsKey(Extra_ISPUSHUPDATE)) {
            LogDebug.i(TAG, "Loading界面收到push推送 更新");
            // Bundle.getBoolean falls back to true when the stored value is missing or is not a
            // boolean.
            GlobalVariables.gExternalMsg.mIsFromPush = bundle
                    .getBoolean(Extra_ISPUSHUPDATE, true);
            // 获得智能推送更新对象
            PushUpgradeAppItem myUpgradeAppItem = bundle
                    .getParcelable("push_upgrade");
            LogDebug.i(TAG, "push推送 更新1:" + myUpgradeAppItem.url);
            GlobalVariables.gExternalMsg.mPushUpdateItem = myUpgradeAppItem;
            LogDebug.i(TAG, "push推送 更新:" + GlobalVariables.gExternalMsg.mPushUpdateItem.url);
            return true;

        } else {
            return false;
        }

    }

    private boolean isFromPushMsgcenter(Bundle bundle) {
        if (bundle != null && bundle.containsKey(Extra_ISPUSHMSGCENTER)) {
            LogDebug.i(TAG, "Loading界面收到push推送 消息中心");
            // Clears all shown push notifications before the main screen opens; the feedback and
            // network-diagnose helpers do the same.
            PushNotification.getInstance(mContext).removeAllNotify();
            return true;

        } else {
            return false;
        }

    }

    private boolean isFromPushFeedback(Bundle bundle) {
        if (bundle != null && bundle.containsKey(Extra_ISPUSH_FEEDBACK)) {
            LogDebug.i(TAG, "Loading界面收到push推送 意见反馈");
            PushNotification.getInstance(mContext).removeAllNotify();
            return true;

        } else {
            return false;
        }

    }

    private boolean isFromPushNetDiagnose(Bundle bundle) {
        if (bundle != null && bundle.containsKey(Extra_ISPUSH_NET_DIAGNOSE)) {
            LogDebug.i(TAG, "Loading界面收到push推送 网络诊断");
            PushNotification.getInstance(mContext).removeAllNotify();
            return true;

        } else {
            return false;
        }

    }


    /**
     * Any launch intent carrying a data URI counts as a web launch, with or without credentials.
     * When both the username and password query parameters are non-empty, a UserInfo row with the
     * current time is saved and isFromOtherApp is set to 1.
     */
    private boolean isFromWeb() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = null;
            try {
                uri = intent.getData();
                if (uri == null) {
                    return false;
                }
            } catch (Exception ex) {
                Log.i(TAG, "从网站web进入APP Exception" + ex.toString());
                return false;
            }
            // the query may carry credentials, so it is left out of the log
            Log.i(TAG, "url:" + uri.buildUpon().clearQuery().build());
            String username = uri.getQueryParameter("username");
            String password = uri.getQueryParameter("password");

            if (username != null && !username.equals("") && password != null && !password.equals("")) {
                UserInfo userInfo = new UserInfo();
                userInfo.setUserName(username);
                userInfo.setUserPsd(password);
                userInfo.setLoginTime(new Date());
                userInfo.save();
                GlobalVariables.gExternalMsg.isFromOtherApp = 1;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Parses the JSON stored under "fromotherapp" into FromOtherAppResult. isFromOtherApp ends as
     * 1 only when both the user name and the password are non-empty, otherwise 0. It returns true
     * whenever the key is present.
     */
    private boolean isFromOtherapp(Bundle bundle) {
        if (bundle != null && bundle.containsKey(Extra_ISFROMOTHERAPP)) {
            String userinfo_json = bundle.getString(Extra_ISFROMOTHERAPP);
            Gson gson = new Gson();
            FromOtherAppResult fromOtherAppResult = gson.fromJson(userinfo_json, FromOtherAppResult.class);
            UserInfo userInfo = fromOtherAppResult.getUserInfo();
            GlobalVariables.gExternalMsg.isFromOtherApp = 0;
            if (userInfo.getUserName() != null && !userInfo.getUserName().equals("") && userInfo.getUserPsd() != null && !userInfo.getUserPsd().equals("")) {
                GlobalVariables.gExternalMsg.isFromOtherApp = 1;
            }
            return true;
        } else {
            return false;
        }
    }

    private void setADTimeTxt(String s) {
        // Fills the ad_secounds string resource with the seconds and renders it as HTML.
        String adTime = String.format(getResources().getString(R.string.ad_secounds), s);
        tv_closed.setText(Html.fromHtml(adTime));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogDebug.i(TAG, "onDestroy()");
        // Unsubscribing stops further main-thread callbacks, so onCompleted cannot call GoToNext
        // after the activity is destroyed.
        if (mTimeSubscrpt != null && !mTimeSubscrpt.isUnsubscribed()) {
            mTimeSubscrpt.unsubscribe();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        LogDebug.i(TAG, "onActivityResult()");
        // Permission screen results: code 1 closes the activity, code 2 disables permission
        // checking and reruns the consent check, and any other code reruns the check.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (resultCode == 1) {
                finish();
            } else if (resultCode == 2) {
                isNeedCheckPermission = false;
                onInitData();
            } else {
                onInitData();
            }
        }
        // Checked regardless of requestCode, so any RESULT_OK result runs Navi.
        if (resultCode == RESULT_OK) {
            Navi();
        }
    }

}
