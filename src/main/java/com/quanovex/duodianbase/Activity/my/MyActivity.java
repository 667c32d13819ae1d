/*
 * Builds the account screen: a header with avatar, nickname, VIP badge and points, a daily sign-in
 * button, up to three hot-activity rows, and entries that open other screens. onInitUI finds the
 * views and attaches the click handlers. onInitData registers GroupReceiver for login, logout,
 * credit and feedback broadcasts and then calls setData, while onResume reloads the hot activities
 * from the local database. setData branches on PassportManagement.checkStatus: when online it
 * fetches the sign status, avatar and points, and when offline it puts the header back to its
 * logged-out text. The ad fields are shared state that is filled just before each points dialog,
 * and isFront limits those dialogs to times when the screen is resumed.
 */
package com.quanovex.duodianbase.Activity.my;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.DialogU.MyDialog;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Activity.Credit.CreditMainActivity;
import com.quanovex.duodianbase.Activity.Credit.CreditMainActivity_;
import com.quanovex.duodianbase.Activity.FeedBack.BaseFeedBackActivity;
import com.quanovex.duodianbase.Activity.MessageCenter.MsgCenterMainActivity;
import com.quanovex.duodianbase.Activity.Passport.GettingPassportActivity;
import com.quanovex.duodianbase.Activity.Passport.PassportInfoActivity;
import com.quanovex.duodianbase.Activity.Passport.PassportLoginActivity;
import com.quanovex.duodianbase.Activity.Setting.SettingActivity;
import com.quanovex.duodianbase.Activity.ShareMaster.ShareMasterActivity;
import com.quanovex.duodianbase.Activity.webview.WebviewOptActivity;
import com.quanovex.duodianbase.Application;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.InterFace.CreditRequestListener;
import com.quanovex.duodianbase.InterFace.IOnRequestListener;
import com.quanovex.duodianbase.Statistics.STAsheet.STASheetEventSuper;
import com.quanovex.duodianbase.Statistics.STAsheet.STASheetFactory;
import com.quanovex.duodianbase.Tool.AdDialog.AdDialogManagement;
import com.quanovex.duodianbase.Tool.AdDialog.common.DialogManager;
import com.quanovex.duodianbase.Tool.AdDialog.widget.MyOwnDialog;
import com.quanovex.duodianbase.Tool.Credit.CreditManagement;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement.PassportOnlineObserver;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement.PassportStatusObserver;
import com.quanovex.duodianbase.Tool.Passport.WechatLoginManagement;
import com.quanovex.duodianbase.Tool.WechatAuth.WechatAuthHelper;
import com.quanovex.duodianbase.Tool.vip.VipManager;
import com.quanovex.duodianbase.Widget.Share.ShareHelper;
import com.quanovex.duodianbase.obj.ActiveResultContentMsg;
import com.quanovex.duodianbase.obj.CreditMissionItem;
import com.quanovex.duodianbase.obj.CreditMissionResult;
import com.quanovex.duodianbase.obj.NewShareInfo;
import com.quanovex.duodianbase.obj.PassportInfo;
import com.quanovex.duodianbase.obj.PointsAdvResultContentMsg;
import com.quanovex.duodianbase.obj.PointsInfo;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lib.DrCOMWS.Tool.XinxiPage.XinxipageManager;
import com.lib.Tool.HTTPGlobal;
import com.lib.Tool.Image.BitmapUtil;
import com.lib.Tool.Log.Log2FileTool;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.Net.NetWorkUtil;
import com.lib.Tool.SPUtils;
import com.lib.Tool.String.NullUtils;
import com.lib.Tool.UserSettingManagement;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Also receives the login results from WechatLoginManagement (onObtainedData) and the WeChat
 * authorization results (the WechatAuthResultCallback methods). Both flows start in
 * checkLoginAndJump when the passport is offline.
 */
public class MyActivity extends BaseActivity implements IOnRequestListener, WechatAuthHelper.WechatAuthResultCallback {
    private SimpleDraweeView icHead;
    private RelativeLayout btnMyCredit, layoutPointStore;
    private RelativeLayout btnPersonalInfo;
    private RelativeLayout btnMypoints;
    private RelativeLayout btnHotActivity;
    private RelativeLayout btnHotActivity1;
    private RelativeLayout btnHotActivity2;
    private RelativeLayout btnNewscenter;
    private RelativeLayout btnFeedback;
    private RelativeLayout btnSharemaster;
    private RelativeLayout btnHelp;
    private RelativeLayout btnSetting;
    private RelativeLayout btnTest;
    private RelativeLayout rlyPassport;
    private TextView tv_mypoints;
    private TextView tv_my_credit_score;
    private TextView tv_userAccount;
    private TextView tv_userAccount_tips;
    private ImageView iv_vip_level;
    private TextView tvHotActivity;
    private TextView tvHotActivityTips;
    private TextView tvHotActivity1;
    private TextView tvHotActivityTips1;
    private TextView tvHotActivity2;
    private TextView tvHotActivityTips2;
    private Button btnCreditSign;
    private LayoutInflater inflater;
    /**
     * True between onResume and onPause. The login and registration paths read it to choose
     * between showing a points dialog and only refreshing the header.
     */
    private boolean isFront;

    private ImageView iv_red_point, iv_red_point1, iv_red_point2;
    /**
     * Hot activities from the most recent checkAndShowActive load. The row click handlers and
     * staBtnClickAndJump index into this list when a row is tapped, not when the handler is bound.
     */
    private List<ActiveResultContentMsg> mItems;

    private GroupReceiver mGroupReceiver;

    /**
     * Button id sent with the click statistics: 1 for the credit row, 2 for the points store and 3
     * for any hot-activity row.
     */
    private int BtnID;
    private String hotActiveUrl;

    private LinearLayout hot_layout;
    private LinearLayout layout_line_active, layout_line_active1, layout_line_person_info;

    private ImageView mImgviewMsgCenterNew, mImgviewFeedbackNew;

    /**
     * Ad for the dialog that is about to be shown. Each sign-in, login or registration path
     * overwrites every field before use, and sets them to empty strings when no stored ad is
     * available, so an earlier dialog's ad is never reused.
     */
    private String adimgurl = "", pichref = "", desc = "", deschref="", picid="", admasterclickurl ="",admasterviewurl="";
    /**
     * Ad type sent with the statistics. When no ad is found it falls back to the requested type: 1
     * for sign-in dialogs and 3 for the registration dialog.
     */
    private int ptype = 1;

    private float startx;
    private float starty;

    private float movex;
    private float movey;

    /**
     * Created anew on each successful WeChat authorization. Its result comes back through
     * onObtainedData.
     */
    private WechatLoginManagement mWechatLoginManagement;

    private final String TAG = "TAG_MYACTIVITY";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features can only be requested before any content is added, so this runs ahead of
        // super.onCreate and the layout setup.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);

    }

    @Override
    public void onInitUI() {
        super.onInitUI();

        String model = Build.MANUFACTURER;
        // On API 30 and above the layout goes into the base activity's body container, with an
        // empty title and no back button. Below that it replaces the whole content view.
        if (Build.VERSION.SDK_INT >= 30){
            setBodyView(getLayoutInflater().inflate(R.layout.activity_my, null));
            setTitleText("");
            hideBackButton();
            setSwipeBackEnable(false);

        }else {
            setContentView(R.layout.activity_my);

        }
        // These lookups come after the branch so that findViewById sees activity_my whichever way
        // it was attached.
        tv_userAccount = (TextView) findViewById(R.id.account_passport);
        tv_userAccount_tips = (TextView) findViewById(R.id.account_passport_tips);
        iv_vip_level = (ImageView) findViewById(R.id.iv_vip_level);
        tv_my_credit_score = (TextView) findViewById(R.id.tv_my_credit_score);
        btnCreditSign = (Button) findViewById(R.id.btn_credit_sign);
        btnCreditSign.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Signing in needs a logged-in passport. Offline users get the login prompt from
                // showDialog instead of a request.
                PassportManagement.getInstance().checkStatus(new PassportStatusObserver() {
                    @Override
                    public void online(PassportInfo info) {
                        // The network check runs before the button is changed, so a tap with no
                        // connection only shows a toast and leaves the button untouched.
                        if (NetWorkUtil.IsNetWorkEnable(MyActivity.this)) {
                            Button btn = (Button) view;
                            // The button is disabled while the request runs, so a second tap
                            // cannot send another sign-in. onFail restores it, and onSuccess
                            // leaves it to setData, whose online branch lets getSignStatus set the
                            // final text.
                            btn.setText("签到中...");

                            btn.setClickable(false);

                            String portalid="";
                            // An empty portal id from XinxipageManager falls back to the default
                            // portal id string. The same id is later passed to the ad statistics.
                            if(XinxipageManager.getInstance(mContext).getPortalid().length()==0) {
                                portalid = getString(R.string.xx_default_portalid);
                            }else {
                                portalid = XinxipageManager.getInstance(mContext).getPortalid();
                            }
                            // Loads the stored points ads of type 1 for that portal, the same type
                            // showCreditDialog uses for the login sign-in.
                            List<PointsAdvResultContentMsg> pointsAdvMsg = XinxipageManager.getInstance(mContext).GetPointAdvMsg(portalid, 1);
                            if(pointsAdvMsg!=null && pointsAdvMsg.size()>0){
                                LogDebug.i(TAG, "取得类型为1的积分弹窗广告列表的size为:"+pointsAdvMsg.size());
                                // Picks one ad uniformly at random. Math.random lies in [0,1), so
                                // with 4 ads a draw of 0.8 gives index 3, and the index never
                                // reaches the list size.
                                double random = Math.random();
                                int randomint = (int) (random * pointsAdvMsg.size());
                                LogDebug.i(TAG,"取得类型为1的积分弹窗广告为:"+pointsAdvMsg.get(randomint).getSavepath());
                                // A null entry resets the ad fields the same way an empty list
                                // does.
                                if(pointsAdvMsg.get(randomint) != null) {
                                    adimgurl = pointsAdvMsg.get(randomint).getSavepath();
                                    ptype = pointsAdvMsg.get(randomint).getPtype();
                                    picid = pointsAdvMsg.get(randomint).getPicid();
                                    pichref = pointsAdvMsg.get(randomint).getPichref();
                                    desc = pointsAdvMsg.get(randomint).getDesc();
                                    deschref = pointsAdvMsg.get(randomint).getDeschref();
                                    admasterviewurl = pointsAdvMsg.get(randomint).getAdmasterviewurl();
                                    admasterclickurl = pointsAdvMsg.get(randomint).getAdmasterclickurl();
                                }else {
                                    adimgurl = "";
                                    ptype = 1;
                                    picid = "";
                                    pichref = "";
                                    desc = "";
                                    deschref = "";
                                    admasterviewurl = "";
                                    admasterclickurl = "";
                                }
                            }else {
                                adimgurl = "";
                                ptype = 1;
                                picid = "";
                                pichref = "";
                                desc = "";
                                deschref = "";
                                admasterviewurl = "";
                                admasterclickurl = "";
                            }



                            // Copied into a final local so the anonymous listener below can pass
                            // it to the statistics.
                            final String finalPortalid = portalid;
                            // Adds points under rule id "16". getSignStatus reads the same rule id
                            // to decide whether today's sign-in is already done.
                            CreditManagement.getInstance().AddPoints(mContext, "16", new CreditMainActivity.IOnCreditSignInListener() {
                                @Override
                                public void onSuccess(PointsInfo item) {
                                    // Reloads the cached points and the server mission totals, so
                                    // the header score reflects the points just added.
                                    reGetUserPoints();

                                    String changevale = item.getChangeValue();
                                    // Keeps only the last two characters of the change value, so
                                    // "+30" becomes "30" and the dialog text reads "30积分".
                                    String substring = changevale.substring(changevale.length() - 2, changevale.length());
                                    changevale = substring+"积分";
                                    LogDebug.i(TAG, "adimgurl 22:"+adimgurl);
                                    // Builds the reward dialog from the ad fields picked before
                                    // the request, then sets priority 1 before display.
                                    MyOwnDialog dialog = DialogManager.showDialog(MyActivity.this, "签到成功", changevale, adimgurl, pichref, desc, deschref, picid, admasterclickurl, ptype, MyOwnDialog.TYPE_CREDIT);
                                    dialog.setPriority(1);
                                    dialog.display();
                                    LogDebug.i(TAG, "myactivity手动按钮登录签到送积分");
                                    // setData runs the online branch again, and getSignStatus then
                                    // sets the button to its signed state.
                                    setData();

                                    // The ad statistics are sent only after the dialog has been
                                    // displayed, using the portal id resolved at tap time.
                                    AdDialogManagement.getInstance().statistics(mContext,picid, pichref, ptype, finalPortalid);

                                }

                                @Override
                                public void onFail() {
                                    setData();

                                    // Puts back the idle text and re-enables the button that was
                                    // disabled before the request.
                                    btn.setText("签到+30");
                                    btn.setClickable(true);
                                }
                            });
                        } else {
                            ToastUtil.makeText(MyActivity.this, "签到失败,无法连接到互联网！", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void offline(PassportInfo info) {
                        showDialog();
                    }
                });

            }
        });
        // Shows the default male avatar until setData loads the user's icon or the icon for their
        // gender.
        icHead = (SimpleDraweeView) findViewById(R.id.image_passport);
        icHead.setActualImageResource(R.drawable.base_icon_male);

        rlyPassport = (RelativeLayout) findViewById(R.id.layout_passport);

        icHead.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Online users open the passport info screen. Offline users go through the WeChat
                // or registration flow in checkLoginAndJump.
                checkLoginAndJump(PassportInfoActivity.class);
            }
        });

        btnMyCredit = (RelativeLayout) findViewById(R.id.layout_my_credit);
        btnMyCredit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records click statistics with id 1 and no URL before opening the credit screen.
                BtnID = 1;
                STA_BtnClick(BtnID,"");
                Intent intent = new Intent();
                intent.setClass( MyActivity.this, CreditMainActivity_.class);
                startActivity(intent);
            }
        });

        layoutPointStore = (RelativeLayout) findViewById(R.id.layout_credit_store);
        // The points store row is visible only when Application.isRunNormal is set. Its click
        // handler is attached either way.
        if (Application.isRunNormal) {
            layoutPointStore.setVisibility(View.VISIBLE);
        } else {
            layoutPointStore.setVisibility(View.GONE);
        }
        layoutPointStore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records id 2, then opens the credit store URL from HTTPGlobal in the web view.
                BtnID = 2;
                STA_BtnClick(BtnID,"");
                Intent intent = new Intent();
                intent.setClass(MyActivity.this, WebviewOptActivity.class);
                intent.putExtra(WebviewOptActivity.KEY_TITLE_TEXT, getString(R.string.credit_store));
                intent.putExtra(WebviewOptActivity.KEY_URL, HTTPGlobal.getCreditStoreURL());
                startActivity(intent);
            }
        });

        btnPersonalInfo = (RelativeLayout) findViewById(R.id.layout_personal_info);
        layout_line_person_info = (LinearLayout) findViewById(R.id.layout_line_person_info);

        hot_layout = (LinearLayout) findViewById(R.id.hot_layout);

        // Opens without a login check. setData shows this row only in its online branch and hides
        // it when offline.
        btnPersonalInfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass( MyActivity.this, PassportInfoActivity.class);
                startActivity(intent);
            }
        });

        btnMypoints = (RelativeLayout) findViewById(R.id.layout_userpoints);
        btnMypoints.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MyActivity.this, CreditMainActivity_.class);
                startActivity(intent);
            }
        });
        tv_mypoints = (TextView) findViewById(R.id.txt_points);

        // Three fixed hot-activity rows, each with a title, a tip and a red dot.
        // checkAndShowActive fills them and attaches their click handlers on every resume.
        btnHotActivity = (RelativeLayout) findViewById(R.id.layout_hot_activity);
        layout_line_active = (LinearLayout) findViewById(R.id.layout_line_active);
        tvHotActivity = (TextView) findViewById(R.id.tv_hot_activity);
        tvHotActivityTips = (TextView) findViewById(R.id.tv_hot_activity_tips);
        iv_red_point = (ImageView) findViewById(R.id.iv_red_point);

        btnHotActivity1 = (RelativeLayout) findViewById(R.id.layout_hot_activity1);
        layout_line_active1 = (LinearLayout) findViewById(R.id.layout_line_active1);
        tvHotActivity1 = (TextView) findViewById(R.id.tv_hot_activity1);
        tvHotActivityTips1 = (TextView) findViewById(R.id.tv_hot_activity_tips1);
        iv_red_point1 = (ImageView) findViewById(R.id.iv_red_point1);

        // Unlike the first two rows, the third has no divider line view to toggle.
        btnHotActivity2 = (RelativeLayout) findViewById(R.id.layout_hot_activity2);
        tvHotActivity2 = (TextView) findViewById(R.id.tv_hot_activity2);
        tvHotActivityTips2 = (TextView) findViewById(R.id.tv_hot_activity_tips2);
        iv_red_point2 = (ImageView) findViewById(R.id.iv_red_point2);

        // Badges for unread messages and unread feedback replies. onInitData sets them from
        // preferences, and GroupReceiver updates the feedback badge.
        mImgviewMsgCenterNew         = (ImageView) findViewById(R.id.iv_msg_center_new);
        mImgviewFeedbackNew     = (ImageView) findViewById(R.id.iv_feedback_reply_new);

        btnSharemaster = (RelativeLayout) findViewById(R.id.layout_sharemaster);
        btnSharemaster.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkLoginAndTips opens the share-master web page for online users and shows a
                // toast for offline users.
                checkLoginAndTips(ShareMasterActivity.class);
            }
        });
        btnHelp = (RelativeLayout) findViewById(R.id.layout_help);
        btnHelp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The help page opens in the web view with its share button turned off.
                Intent intent = new Intent(mContext, WebviewOptActivity.class);
                intent.putExtra(WebviewOptActivity.KEY_URL, getString(R.string.duodianhelplink));
                intent.putExtra(WebviewOptActivity.KEY_TITLE_TEXT, getString(R.string.passport_help));
                intent.putExtra(WebviewOptActivity.KEY_TITLE_SHOWSHARE, false);
                startActivity(intent);
            }
        });
        btnFeedback = (RelativeLayout) findViewById(R.id.layout_feedback);
        btnFeedback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent msgIntent = new Intent(mContext, BaseFeedBackActivity.class);
                startActivity(msgIntent);
            }
        });

        btnNewscenter = (RelativeLayout) findViewById(R.id.layout_newscenter);
        btnNewscenter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The badge is cleared on tap, before the message center opens. It appears again
                // only when onInitData reads MSG_CENTER_NEW as true.
                mImgviewMsgCenterNew.setVisibility(View.GONE);
                Intent msgIntent = new Intent(mContext, MsgCenterMainActivity.class);
                startActivity(msgIntent);
            }
        });

        btnSetting = (RelativeLayout) findViewById(R.id.layout_setting);
        btnSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(MyActivity.this, SettingActivity.class);
                startActivity(intent);
            }
        });

        btnTest = (RelativeLayout) findViewById(R.id.layout_test);
        btnTest.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        btnTest.setVisibility(View.GONE);

        // The base title bar is hidden after setup, including on API 30 and above where the title
        // was first emptied.
        hideTitleBar();

    }

    /**
     * Shares a WeChat mini-program card to the given channel through ShareHelper. Success and
     * failure both send SHARED_CLOSED_ACTION, so listeners learn that the share ended but not how
     * it ended.
     */
    private void share(ShareHelper.Channel channel) {
        NewShareInfo info = new NewShareInfo();
        info.setChannel(channel);
        info.setType(ShareHelper.Type.WXMiniProgramObject);
        info.setUsername("WX_MINIPROGRAM_ID_PLACEHOLDER");  //要跳转到的微信小程序的id
        info.setPath("/pages/addressbook/ab");
        info.setWxmtype(0);
        info.setImageUrl("http://www.share-demo.example/uploadfile/2016/0819/20160819022030950.png");
        info.setTitle("微信小程序测试");
        info.setDescription("小程序消息Desc");
        info.setUrl("http://www.qq.com");
        ShareHelper.getInstance().goShare(this, info, new ShareHelper.ShareResultCallback() {
            @Override
            public void onShareSuccess(NewShareInfo dcShareInfo) {
                sendBroadcast(new Intent("SHARED_CLOSED_ACTION"));
            }

            @Override
            public void onShareFailure(NewShareInfo dcShareInfo) {
                sendBroadcast(new Intent("SHARED_CLOSED_ACTION"));
            }
        });
    }

    /**
     * Submits a button-click statistics event with the account name, portal id, a Unix timestamp
     * in seconds, the button id and a URL. The URL is empty for every button except the hot
     * activities.
     */
    private void STA_BtnClick(int btnID,String url) {

        String ssoaccount = PassportManagement.getInstance().getUserName();
        String portalid = PassportManagement.getInstance().getPortalid();
        // Dividing the milliseconds by 1000 gives whole seconds, so 12345678 ms becomes "12345".
        String ts = String.valueOf(new Date().getTime()/1000);
        STASheetEventSuper staSheetEvent = STASheetFactory.CreatEvent(STASheetFactory.Type.EVENT_BTNCLICK);
        staSheetEvent.addParam("ssoaccount",ssoaccount);
        staSheetEvent.addParam("portalid",portalid);
        staSheetEvent.addParam("ts",ts);
        staSheetEvent.addParam("buttonid",String.valueOf(btnID));
        staSheetEvent.addParam("url",url);
        staSheetEvent.Summit();
        LogDebug.i("STASheetEventSuper","-------启动"+btnID+"按钮点击事件保存STA数据采集----------"+" ts:"+ts);
    }


    @Override
    public void onInitData() {
        super.onInitData();

        // Registered here and unregistered in onDestroy, so the receiver stays active while the
        // activity is paused. isFront lets it tell the two states apart.
        mGroupReceiver = new GroupReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("lib.broadcastactions.HAS_NEW_FEEDBACK_REPLY");
        filter.addAction("lib.broadcastactions.NO_NEW_FEEDBACK_REPLY");
        filter.addAction("lib.broadcastactions.BASE_PASSPORT_LOGIN_SUCCEED");
        filter.addAction("lib.broadcastactions.BASE_PASSPORT_FIRST_LOGIN_SUCCEED");
        filter.addAction("lib.broadcastactions.BASE_PASSPORT_LOGOUT_SUCCEED");
        filter.addAction("lib.broadcastactions.BASE_UPDATE_CREDIT");
        registerReceiver(mGroupReceiver, filter);


        // The badge state is kept across launches in preferences. Each flag defaults to false,
        // which hides its badge.
        if((Boolean) SPUtils.get(mContext, "FEEDBACK_REPLY", false)) {
            mImgviewFeedbackNew.setVisibility(View.VISIBLE);
        }else {
            mImgviewFeedbackNew.setVisibility(View.GONE);
        }

        if((Boolean) SPUtils.get(mContext, "MSG_CENTER_NEW", false)) {
            mImgviewMsgCenterNew.setVisibility(View.VISIBLE);
        }else {
            mImgviewMsgCenterNew.setVisibility(View.GONE);
        }

        // Fills the header once at startup. After that, the broadcasts and the sign-in results
        // trigger each refresh.
        setData();

    }

    /**
     * Online users get the share-master page in WebviewOptActivity, whatever class is passed.
     * Offline users see only a please-login toast.
     */
    private void checkLoginAndTips(final Class mActivity) {
        PassportManagement.getInstance().checkStatus(new PassportStatusObserver() {
            @Override
            public void offline(PassportInfo info) {
                ToastUtil.makeText(MyActivity.this, MyActivity.this.getString(R.string.please_login_first), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void online(PassportInfo info) {
                Intent intent = new Intent(MyActivity.this, WebviewOptActivity.class);
                intent.putExtra(WebviewOptActivity.KEY_URL, HTTPGlobal.getShareMasterURL());
                startActivity(intent);
            }
        });
    }

    /**
     * Online users open the given screen. Offline users with a stored user name, or with the
     * skip-register setting on, start WeChat authorization with this activity as the callback.
     * Everyone else opens GettingPassportActivity.
     */
    private void checkLoginAndJump(final Class mActivity) {
        PassportManagement.getInstance().checkStatus(new PassportStatusObserver() {
            @Override
            public void offline(PassportInfo info) {
                // A non-empty user name in the offline passport info is enough to go straight to
                // WeChat authorization, whatever the skip-register setting says.
                if (info != null && !NullUtils.isNull(info.getUserName())) {
                    WechatAuthHelper.getInstance().goToWechatAuth(MyActivity.this,MyActivity.this);
                } else {
                    if (UserSettingManagement.getSkipRegister(MyActivity.this)) {
                        WechatAuthHelper.getInstance().goToWechatAuth(MyActivity.this,MyActivity.this);
                    } else {
                        Intent intent = new Intent(MyActivity.this, GettingPassportActivity.class);
                        startActivity(intent);

                    }
                }
            }

            @Override
            public void online(PassportInfo info) {
                Intent intent = new Intent(MyActivity.this, mActivity);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onWechatAuthSuccess(String code) {
        LogDebug.i(TAG, "微信授权成功");
        //微信授权成功，用授权code登录
        ShowLoadingDialog();
        mWechatLoginManagement = new WechatLoginManagement(this,MyActivity.this);
        mWechatLoginManagement.loginByWechatId(code, false, false);
    }

    @Override
    public void onWechatAuthFailure() {
        //微信授权失败
        LogDebug.i(TAG, "微信授权失败");
    }

    @Override
    public void onObtainedData(Object object) {
        HideLoadingDialog();
        Message msg = (Message) object;
        LogDebug.i(TAG, "msg:" + msg.what);
        switch (msg.what) {
            case 102:
                break;
            case 101:
                LogDebug.i(TAG, "登录失败");

                String msgStr = "";
                // A message that is null or only whitespace counts as missing, so the generic
                // retry string is shown instead.
                if(msg.obj != null && !((String)msg.obj).trim().equals("")) {
                    msgStr = (String) msg.obj;
                }else {
                    msgStr = getString(R.string.passport_login_retry);
                }
                ToastUtil.makeText(this, msgStr, Toast.LENGTH_SHORT).show();
                break;
            default:
                LogDebug.i(TAG, "default");

        }

    }

    /**
     * Shows up to three locally stored hot activities in the three fixed rows. The list is re-read
     * from the database on every onResume, and the row click listeners index into this field, so
     * row n always maps to mItems.get(n) from the most recent load. An empty or null result hides
     * the whole hot section, and a later load with items shows it again. With more than three
     * items no case matches, and the rows keep whatever state they already had.
     */
    private void checkAndShowActive() {
        mItems = DataSupport.findAll(ActiveResultContentMsg.class);
        if (mItems != null && mItems.size() > 0) {
            LogDebug.i("hotActive", "mItems.size =" + mItems.size());
            hot_layout.setVisibility(View.VISIBLE);
            //不加break，依次向下显示前面的活动项
            switch (mItems.size()) {
                case 3:
                    btnHotActivity2.setVisibility(View.VISIBLE);
                    tvHotActivity2.setText(mItems.get(2).getTitle());
                    tvHotActivityTips2.setText(mItems.get(2).getTip());
                    // A viewtime of 0 means the activity was never opened, so the red dot appears.
                    // A nonzero value does not hide a dot that is already visible.
                    if (mItems.get(2).getViewtime() == 0) {
                        iv_red_point2.setVisibility(View.VISIBLE);
                    }
                    btnHotActivity2.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iv_red_point2.setVisibility(View.GONE);
                            // Updates the in-memory item right away. staBtnClickAndJump writes the
                            // same kind of timestamp to the database.
                            mItems.get(2).setViewtime(System.currentTimeMillis());
                            staBtnClickAndJump(2);
                        }
                    });
                case 2:
                    // This is reached with size 3 by falling through from case 3, or directly with
                    // size 2. Only the second case hides the third row.
                    if (mItems.size() == 2) {
                        btnHotActivity2.setVisibility(View.GONE);
                    }
                    btnHotActivity1.setVisibility(View.VISIBLE);
                    layout_line_active1.setVisibility(View.VISIBLE);
                    tvHotActivity1.setText(mItems.get(1).getTitle());
                    tvHotActivityTips1.setText(mItems.get(1).getTip());
                    if (mItems.get(1).getViewtime() == 0) {
                        iv_red_point1.setVisibility(View.VISIBLE);
                    }
                    btnHotActivity1.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iv_red_point1.setVisibility(View.GONE);
                            mItems.get(1).setViewtime(System.currentTimeMillis());
                            staBtnClickAndJump(1);
                        }
                    });
                case 1:
                    // With exactly one item, both lower rows are hidden. With two or three,
                    // earlier cases have already set them.
                    if (mItems.size() == 1) {
                        btnHotActivity2.setVisibility(View.GONE);
                        btnHotActivity1.setVisibility(View.GONE);
                    }
                    btnHotActivity.setVisibility(View.VISIBLE);
                    layout_line_active.setVisibility(View.VISIBLE);
                    tvHotActivity.setText(mItems.get(0).getTitle());
                    tvHotActivityTips.setText(mItems.get(0).getTip());
                    if (mItems.get(0).getViewtime() == 0) {
                        iv_red_point.setVisibility(View.VISIBLE);
                    }
                    btnHotActivity.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iv_red_point.setVisibility(View.GONE);
                            mItems.get(0).setViewtime(System.currentTimeMillis());
                            staBtnClickAndJump(0);
                        }
                    });
                    break;
                default:
                    break;
            }
        } else {
            LogDebug.i("hotActive", "本地没数据");
            hot_layout.setVisibility(View.GONE);
            return;
        }
    }

    /**
     * Records the click with id 3 and the activity URL, and marks the activity as viewed in the
     * database. Once every stored activity has a nonzero viewtime it broadcasts NO_NEW_MSG, then
     * opens the activity page in the web view.
     */
    private void staBtnClickAndJump(int i) {
        BtnID = 3;
        hotActiveUrl = mItems.get(i).getUrl();
        String url = hotActiveUrl;

        STA_BtnClick(BtnID,url);

        // The activity is matched by its activeid, and updateAll stamps every stored row with that
        // id.
        String activeId = String.valueOf(mItems.get(i).getActiveid());
        ContentValues contentValues = new ContentValues();
        contentValues.put("viewtime", System.currentTimeMillis());
        DataSupport.updateAll(ActiveResultContentMsg.class, contentValues, "activeid = ?", activeId);

        //检测状态进行提示
        List<ActiveResultContentMsg> mItems = DataSupport.findAll(ActiveResultContentMsg.class);
        // A fresh database read, held in a local that hides the field, so the check sees the
        // viewtime just written.
        if (mItems != null && mItems.size() > 0) {
            boolean flag = false;//false表示都点了
            // One unviewed item is enough to keep the flag true. Viewtimes of [t, 0, t] therefore
            // send no broadcast, while [t, t, t] send NO_NEW_MSG.
            for (int index = 0; index < mItems.size(); index++) {
                if (mItems.get(index).getViewtime() == 0) {
                    flag = true;
                }
            }
            if (!flag) {
                Intent intentNewMsg = new Intent("lib.broadcastactions.NO_NEW_MSG");
                mContext.sendBroadcast(intentNewMsg);
            }
        }

        Intent hotactiveintent = new Intent();
        hotactiveintent.setClass(MyActivity.this, WebviewOptActivity.class);
        hotactiveintent.putExtra(WebviewOptActivity.KEY_TITLE_TEXT, "活动");
        // An activity with an empty URL opens the credit store instead.
        hotactiveintent.putExtra(WebviewOptActivity.KEY_URL,
                !NullUtils.isNull(hotActiveUrl) ? hotActiveUrl : HTTPGlobal.getCreditStoreURL());

        startActivity(hotactiveintent);
    }

    /**
     * Refreshes the header from the passport state. It is called from onInitData, after each
     * sign-in and on the login, logout and credit broadcasts.
     */
    private void setData() {
        PassportManagement.getInstance().checkStatus(new PassportStatusObserver() {
            public void online(PassportInfo mPassportInfo) {
                // Starts the network request for the sign-in state first. The button is updated
                // later, when the response arrives.
                getSignStatus();

                btnPersonalInfo.setVisibility(View.VISIBLE);
                layout_line_person_info.setVisibility(View.VISIBLE);

                tv_userAccount.setVisibility(View.VISIBLE);
                iv_vip_level.setVisibility(View.VISIBLE);
                tv_userAccount_tips.setVisibility(View.GONE);
                String nickName = mPassportInfo.getNickName();
                // An empty nickname shows the no-nickname placeholder string.
                if (NullUtils.isNull(nickName)) {
                    nickName = getResources().getString(R.string.passport_no_nickname);
                }
                tv_userAccount.setText(nickName);

                // A locally saved pericon.jpg in BitmapUtil.PersonIconDir takes priority over the
                // remote URL. Its memory-cache entry is evicted first, so a file saved again at
                // the same path is not served from memory.
                if (!NullUtils.isNull(mPassportInfo.getPericon())) {
                    // Any exception while building the URI or loading it is swallowed, and the
                    // previous avatar stays.
                    try {
                        String url = mPassportInfo.getPericon();

                        Uri picUri;
                        File tmpPhotoFile = new File(BitmapUtil.PersonIconDir + "pericon.jpg");
                        if (tmpPhotoFile.exists()) {
                            picUri = Uri.fromFile(tmpPhotoFile);
                        } else {
                            picUri = Uri.parse(url);
                        }
                        Fresco.getImagePipeline().evictFromMemoryCache(picUri);
                        icHead.setImageURI(picUri);
                        LogDebug.v("jjj", "头像: " + url+"     getPath"+tmpPhotoFile.getPath());

                    } catch (Exception e) {
                    }
                } else if (!NullUtils.isNull(mPassportInfo.getSex())) {
                    // Gender "F" picks the female icon. Any other non-empty value, or no icon and
                    // no gender at all, picks the male icon.
                    if (mPassportInfo.getSex().equals("F")) {
                        icHead.setActualImageResource(R.drawable.base_icon_female);
                    } else {
                        icHead.setActualImageResource(R.drawable.base_icon_male);
                    }
                } else {
                    icHead.setActualImageResource(R.drawable.base_icon_male);
                }

                reGetUserPoints();

                Intent intent = new Intent("lib.broadcastactions.BASE_SSO_USERINFO");
                intent.setPackage(mContext.getPackageName());
                intent.putExtra("SSO_ACCOUNT", mPassportInfo.getUserName());
                intent.putExtra("SSO_NICKNAME", mPassportInfo.getNickName());
                intent.putExtra("SSO_PER_ICON", mPassportInfo.getPericon());
                // Shares the account name, nickname and icon with this app's listeners on every
                // online refresh.
                mContext.sendBroadcast(intent);
            }

            public void offline(PassportInfo mPassportInfo) {
                // Before resetting the header, writes one line with the online flag and whether
                // the last stored passport has an access token to a day-named debug file. The
                // debug path also receives Application.IsRelease.
                PassportInfo lastInfo = DataSupport.findLast(PassportInfo.class);
                SimpleDateFormat sdf   =   new SimpleDateFormat("yyyy-MM-dd");
                String         curTime = sdf.format(new Date());
                String         sDateFormat = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat format   =   new SimpleDateFormat(sDateFormat);
                String         times = format.format(new Date());
                StringBuilder sb = new StringBuilder();
                sb.append(times+"     MyActivity-setData-offline-Application.isPassportOnline="+Application.isPassportOnline+(lastInfo!=null?"hasAccessToken="+!NullUtils.isNull(lastInfo.getAccessToken()):"mPassportInfo=null")).append("\n");
                Log2FileTool.save2File4Debug(Application.IsRelease, curTime+"-ssoLog", sb.toString());

                // Clears the time that getSignStatus records when a response arrives.
                GlobalVariables.lastRequestSignTime = 0l;
                btnPersonalInfo.setVisibility(View.GONE);
                layout_line_person_info.setVisibility(View.GONE);
                // Empties the points text and sets the score label back to its plain title, so no
                // stale numbers stay after logout.
                tv_mypoints.setText("");

                tv_userAccount.setText(getResources().getString(R.string.passport_account_line));
                tv_userAccount_tips.setVisibility(View.VISIBLE);

                iv_vip_level.setVisibility(View.GONE);
                tv_userAccount_tips.setText("即刻领取积分");

                tv_my_credit_score.setText("我的积分");
                icHead.setActualImageResource(R.drawable.base_icon_male);
                // Puts the sign button back to its idle text, clickable and enabled, undoing any
                // disabled state from an earlier sign-in.
                btnCreditSign.setText("签到+30");
                btnCreditSign.setClickable(true);
                btnCreditSign.setEnabled(true);
            }
        });
    }

    /**
     * Shows the cached points from the database first, then asks the server for the mission list.
     * When the result code is "0" it replaces the score with the server's points; on an error it
     * only logs.
     */
    private void reGetUserPoints() {
        reFlashUserPoints();

        CreditManagement.getInstance().GetCreditMission(new CreditRequestListener() {
            @Override
            public void onError(Throwable throwable) {
                LogDebug.i("zhr", "初始化取积分任务列表失败，网络问题");
            }

            @Override
            public void onObtainedData(Object o) {
                CreditMissionResult item = (CreditMissionResult) o;
                if (item.getResultMsg().getCode().equals("0")) {
                    // With points "120" the HTML reads 积分 <font color=#ee7624>120</font>, which
                    // shows the number in that color after the label.
                    String tips = String.format("积分 <font color=#ee7624>%1$s</font>", item.getPoints());
                    tv_my_credit_score.setText(Html.fromHtml(tips));

                    // The VIP badge is refreshed after the server data arrives, in case the stored
                    // level changed.
                    reflashVIPIcon();
                } else {
                    LogDebug.i("zhr", "取列表返回失败：" + item.getResultMsg().getMsg());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Marks the screen as in front and reloads the hot activities on every return. The rows
        // then reflect any viewtimes written while the user was away.
        LogDebug.i(TAG, "onResume getBaseURL= "+ HTTPGlobal.getBaseURL());

        isFront = true;

        // This runs before super.onResume, so the rows are already up to date by the time the base
        // class resumes.
        checkAndShowActive();

        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared after super.onPause. From then on, login broadcasts only refresh the header and
        // do not show dialogs.
        isFront = false;
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onInitData, the receiver's only registration.
        unregisterReceiver(mGroupReceiver);
        super.onDestroy();
    }

    /**
     * Asks the server for the mission list and stores the response time in
     * GlobalVariables.lastRequestSignTime. Built-in missions are searched before active ones, and
     * the first rule with id 16 sets the button. No match, a non-"0" code or an error leaves the
     * button as it is.
     */
    private void getSignStatus() {
        LogDebug.i(TAG, "getSignStatus ");
        LogDebug.i(TAG, "GetCreditMission");
        CreditManagement.getInstance().GetCreditMission(new CreditRequestListener() {
                @Override
                public void onError(Throwable throwable) {
                    LogDebug.i(TAG, "onError");
                }

                @Override
                public void onObtainedData(Object o) {
                    LogDebug.i(TAG, "onObtainedData");
                    GlobalVariables.lastRequestSignTime = System.currentTimeMillis();
                    CreditMissionResult item = (CreditMissionResult) o;
                    // Only a result with code "0" is read. Its built-in and active mission lists
                    // are merged into one list for the search.
                    if (item != null && item.getResultMsg().getCode().equals("0")) {
                        LogDebug.i(TAG, "REQUEST_SUCCESSFULLY");
                        List<CreditMissionItem> list = new ArrayList<>();
                        list.clear();
                        list.addAll(item.getBuiltinlist());
                        list.addAll(item.getActivelist());
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getRuleId().equals(String.valueOf(16))) {
                                    LogDebug.i(TAG, "签到"+list.get(i).getRuleState());
                                    // State "0" means the sign-in is already done, so the button
                                    // shows the signed text and stops accepting taps. Any other
                                    // state makes it clickable with the idle text.
                                    if (list.get(i).getRuleState().equals("0")) {
                                        LogDebug.i(TAG, "已签到");
                                        btnCreditSign.setText("已签到");
                                        btnCreditSign.setClickable(false);
                                        return;
                                    } else {
                                        btnCreditSign.setText("签到+30");
                                        btnCreditSign.setClickable(true);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            });
    }

    /**
     * Shows the points from the locally stored credit record for online users, then refreshes the
     * VIP badge. The observer here has only an online callback, so offline users see no change.
     */
    private void reFlashUserPoints() {
        PassportManagement.getInstance().checkStatus(new PassportOnlineObserver() {
            @Override
            public void online(PassportInfo passportInfo) {
                // Nothing is shown until a credit record has been saved, which leaves the score
                // label unchanged.
                if (CreditManagement.getInstance().findCreditFromDb() != null) {
                    String points = CreditManagement.getInstance().findCreditFromDb().getPoints();

                    LogDebug.i("CreditManagement", "openMenu,points=" + points);
                    String tips = String.format("积分 <font color=#ee7624>%1$s</font>", points);
                    tv_my_credit_score.setText(Html.fromHtml(tips));
                }
            }
        });
        // Called outside the status check, and reflashVIPIcon checks the passport status itself.
        reflashVIPIcon();
    }

    /**
     * For online users with a stored credit record, sets the VIP badge from its level and rewrites
     * the nickname, using the no-nickname string when the nickname is null or empty.
     */
    private void reflashVIPIcon() {
        PassportManagement.getInstance().checkStatus(new PassportOnlineObserver() {
            @Override
            public void online(PassportInfo passportInfo) {
                if (CreditManagement.getInstance().findCreditFromDb() != null) {
                    int level = CreditManagement.getInstance().findCreditFromDb().getLevel();
                    Drawable drawable = ContextCompat.getDrawable(mContext, VipManager.getVipIconResid(level));
                    // Sets the drawable's bounds to its minimum size before it is assigned.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    iv_vip_level.setImageDrawable(drawable);

                    String nickName = PassportManagement.getInstance().getNickName();
                    if (nickName == null || nickName.equals("")) {
                        nickName = getResources().getString(R.string.passport_no_nickname);
                    }
                    tv_userAccount.setText(nickName);
                }
            }
        });
    }

    /**
     * Picks a type-3 ad the same way the sign-in does and shows a fixed "300积分" registration
     * dialog. When the screen is not in front, the fields are still filled but no dialog or
     * statistics are produced.
     */
    private void showRegisteDialog() {
        String portalid="";
        if(XinxipageManager.getInstance(mContext).getPortalid().length()==0) {
            portalid = mContext.getString(R.string.xx_default_portalid);
        }else {
            portalid = XinxipageManager.getInstance(mContext).getPortalid();
        }
        List<PointsAdvResultContentMsg> pointsAdvMsg = XinxipageManager.getInstance(mContext).GetPointAdvMsg(portalid, 3);
        if(pointsAdvMsg!=null && pointsAdvMsg.size()>0){
            double random = Math.random();
            // Uses the same uniform pick as the sign-in: the draw is scaled by the list size and
            // truncated to an index.
            int randomint = (int) (random * pointsAdvMsg.size());
            LogDebug.i("AdDialogManagement", "注册成功弹窗");
            if(pointsAdvMsg.get(randomint) != null) {
                adimgurl = pointsAdvMsg.get(randomint).getSavepath();
                ptype = pointsAdvMsg.get(randomint).getPtype();
                picid = pointsAdvMsg.get(randomint).getPicid();
                pichref = pointsAdvMsg.get(randomint).getPichref();
                desc = pointsAdvMsg.get(randomint).getDesc();
                deschref = pointsAdvMsg.get(randomint).getDeschref();
                admasterviewurl = pointsAdvMsg.get(randomint).getAdmasterviewurl();
                admasterclickurl = pointsAdvMsg.get(randomint).getAdmasterclickurl();
            }else {
                adimgurl = "";
                ptype = 3;
                picid = "";
                pichref = "";
                desc = "";
                deschref = "";
                admasterviewurl = "";
                admasterclickurl = "";
            }
        }else {
            adimgurl = "";
            ptype = 3;
            picid = "";
            pichref = "";
            desc = "";
            deschref = "";
            admasterviewurl = "";
            admasterclickurl = "";
        }

        LogDebug.i("AdDialogManagement","取得类型为3的积分弹窗广告图片url为:"+adimgurl);
        // Checked after the ad is picked, so a background broadcast changes the ad fields without
        // showing anything.
        if(isFront){
            MyOwnDialog dialog = DialogManager.showDialog(mContext, "注册成功", "300积分",adimgurl, pichref, desc, deschref, picid, admasterclickurl, ptype, MyOwnDialog.TYPE_CREDIT);
            dialog.setPriority(1);
            dialog.display();
            LogDebug.i("Dialog", "注册成功送积分");
            LogDebug.i("AdDialogManagement", "注册成功弹窗送积分");
            AdDialogManagement.getInstance().statistics(mContext,picid, pichref, ptype,portalid);
        }
    }

    /**
     * Runs on a login broadcast while the screen is in front. It picks a type-1 ad and signs in
     * automatically under rule 16. When the server answers, the reward dialog appears only if the
     * screen is still in front, and both outcomes refresh the header through setData.
     */
    private void showCreditDialog() {
        LogDebug.i(TAG,"登录成功");
        String portalid="";
        if(XinxipageManager.getInstance(mContext).getPortalid().length()==0) {
            portalid = getString(R.string.xx_default_portalid);
        }else {
            portalid = XinxipageManager.getInstance(mContext).getPortalid();
        }
        List<PointsAdvResultContentMsg> pointsAdvMsg = XinxipageManager.getInstance(mContext).GetPointAdvMsg(portalid, 1);
        if(pointsAdvMsg!=null && pointsAdvMsg.size()>0){
            double random = Math.random();
            int randomint = (int) (random * pointsAdvMsg.size());
            LogDebug.i(TAG,"取得类型为1的积分弹窗广告为:"+pointsAdvMsg.get(randomint).getSavepath());
            if(pointsAdvMsg.get(randomint) != null) {
                adimgurl = pointsAdvMsg.get(randomint).getSavepath();
                ptype = pointsAdvMsg.get(randomint).getPtype();
                picid = pointsAdvMsg.get(randomint).getPicid();
                pichref = pointsAdvMsg.get(randomint).getPichref();
                desc = pointsAdvMsg.get(randomint).getDesc();
                deschref = pointsAdvMsg.get(randomint).getDeschref();
                admasterviewurl = pointsAdvMsg.get(randomint).getAdmasterviewurl();
                admasterclickurl = pointsAdvMsg.get(randomint).getAdmasterclickurl();
            }else {
                adimgurl = "";
                ptype = 1;
                picid = "";
                pichref = "";
                desc = "";
                deschref = "";
                admasterviewurl = "";
                admasterclickurl = "";
            }
        }else {
            adimgurl = "";
            ptype = 1;
            picid = "";
            pichref = "";
            desc = "";
            deschref = "";
            admasterviewurl = "";
            admasterclickurl = "";
        }


        final String finalPortalid = portalid;
        CreditManagement.getInstance().AddPoints(mContext, "16", new CreditMainActivity.IOnCreditSignInListener() {
            @Override
            public void onSuccess(PointsInfo item) {
                String changevale = item.getChangeValue();
                // Same trimming as the manual sign-in: the last two characters followed by "积分".
                String substring = changevale.substring(changevale.length() - 2, changevale.length());
                changevale = substring+"积分";

                // Checked again because the activity may have been paused while the request was in
                // flight.
                if(isFront){
                    MyOwnDialog dialog = DialogManager.showDialog(MyActivity.this, "签到成功", changevale, adimgurl, pichref, desc, deschref, picid, admasterclickurl, ptype, MyOwnDialog.TYPE_CREDIT);
                    dialog.setPriority(1);
                    dialog.display();
                    LogDebug.i(TAG, "myactivity广播登录送积分11");
                    AdDialogManagement.getInstance().statistics(mContext,picid, pichref, ptype, finalPortalid);
                }

                setData();
            }

            @Override
            public void onFail() {
                setData();
            }
        });
    }


    /**
     * Handles the six registered actions. A login while the screen is in front triggers the
     * automatic sign-in dialog, while a login in the background only refreshes the header, so no
     * dialog appears on return. Any exception during handling is swallowed.
     */
    private class GroupReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                String action = intent.getAction();

                // The feedback badge follows these two actions directly. Only onInitData reads the
                // stored preference.
                if (action.equals("lib.broadcastactions.HAS_NEW_FEEDBACK_REPLY")) {
                    mImgviewFeedbackNew.setVisibility(View.VISIBLE);
                }else if (action.equals("lib.broadcastactions.NO_NEW_FEEDBACK_REPLY")) {
                    mImgviewFeedbackNew.setVisibility(View.GONE);
                }else if (action.equals("lib.broadcastactions.BASE_PASSPORT_LOGIN_SUCCEED")) {
                    LogDebug.i(TAG,"onReceive: BASE_PASSPORT_LOGIN_SUCCEED");
                    if (isFront){
                        showCreditDialog();
                    }else {
                        setData();
                    }
                }else if (action.equals("lib.broadcastactions.BASE_PASSPORT_FIRST_LOGIN_SUCCEED")){
                    LogDebug.i(TAG,"onReceive: BASE_PASSPORT_FIRST_LOGIN_SUCCEED");
                    // First-login handling does not check isFront here, because showRegisteDialog
                    // checks it before displaying.
                    showRegisteDialog();
                }else if (action.equals("lib.broadcastactions.BASE_PASSPORT_LOGOUT_SUCCEED")) {
                    setData();
                }else if (action.equals("lib.broadcastactions.BASE_UPDATE_CREDIT")) {
                    LogDebug.i(TAG,"onReceive: BASE_UPDATE_CREDIT");
                    setData();
                }

            } catch (Exception e) {

            }

        }
    }

    /**
     * Offline prompt for sign-in: confirming opens PassportLoginActivity, and cancelling closes
     * the dialog with no further action.
     */
    private void showDialog() {
        MyDialog.showOK_Cancel(this, getString(R.string.tips), getString(R.string.passport_offline_for_webview), new MyDialog.OnDialogBtnClickCallback() {
            @Override
            public void onCallback() {
                Intent intent = new Intent( mContext, PassportLoginActivity.class);
                startActivity(intent);
            }
        }, new MyDialog.OnDialogBtnClickCallback() {
            @Override
            public void onCallback() {}
        });
    }
}
