/*
 * Drives the "my" tab of the main screen: it shows the user's nickname, avatar, points, VIP icon
 * and daily sign-in state, lists up to three locally stored activity entries, and sends taps on to
 * the login, credit, help, feedback, message-center, setting and web-view screens. onCreateView
 * wires the views in onInitUI, then onInitData registers a GroupReceiver and calls setData, which
 * asks PassportManagement for the login state and repaints the logged-out or logged-in layout.
 * Login, logout and credit-update broadcasts run setData again, and a login broadcast while the
 * fragment is in front also signs in automatically through showCreditDialog. The isFront flag
 * gates the reward dialogs, and the ad fields are shared state rewritten before each one.
 */
package com.quanovex.duodianbase.Activity.main;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.DialogU.MyDialog;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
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
 * Fragment shown as the user's personal page; its views are bound once in onInitUI and then
 * refreshed from the passport state, the local database and credit requests.
 */
public class MyFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private RelativeLayout rlyPassport;
    private TextView tv_userAccount;
    private TextView tv_userAccount_tips;
    private TextView tv_my_credit_score;
    private ImageView iv_vip_level;
    private Button btnCreditSign;
    private RelativeLayout btnMyCredit;
    private RelativeLayout layoutPointStore;
    private RelativeLayout btnPersonalInfo;
    private SimpleDraweeView icHead;
    private float startx, starty, movex, movey;
    private RelativeLayout btnMypoints;
    private TextView tv_mypoints;
    private WechatLoginManagement mWechatLoginManagement;
    private RelativeLayout btnTest;
    private RelativeLayout btnSetting;
    private RelativeLayout btnSharemaster;
    private RelativeLayout btnHelp;
    private RelativeLayout btnFeedback;
    private RelativeLayout btnNewscenter;
    private RelativeLayout btnHotActivity;
    private RelativeLayout btnHotActivity1;
    private RelativeLayout btnHotActivity2;
    private TextView tvHotActivity;
    private TextView tvHotActivity1;
    private TextView tvHotActivity2;
    private TextView tvHotActivityTips;
    private TextView tvHotActivityTips1;
    private TextView tvHotActivityTips2;
    private ImageView iv_red_point;
    private ImageView iv_red_point1;
    private ImageView iv_red_point2;
    private LinearLayout layout_line_active;
    private LinearLayout layout_line_active1;
    /**
     * Filled in the constructor from Application rather than from getActivity(), so it is already
     * usable before the fragment is attached and is the context used for broadcasts and
     * XinxipageManager lookups.
     */
    private Context mContext;
    /**
     * Registered on the host activity in onInitData and unregistered in onDestroyView; the null
     * reset there stops a second unregister call.
     */
    private GroupReceiver mGroupReceiver;
    private ImageView mImgviewFeedbackNew;
    private ImageView mImgviewMsgCenterNew;
    private String hotActiveUrl;
    /**
     * Activity rows read from the database by checkAndShowActive; index 0, 1 and 2 map to the
     * first, second and third row, and the click handlers index into this same list.
     */
    private List<ActiveResultContentMsg> mItems;
    /**
     * Ad fields from here to admasterclickurl describe the ad picked for the next reward dialog;
     * the sign button, showCreditDialog and showRegisteDialog each overwrite all of them before
     * use, so no value is meant to outlive one dialog.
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
     * Button id last passed to STA_BtnClick: 1 for the credit entry, 2 for the points store and 3
     * for an activity row.
     */
    private int BtnID;
    private LinearLayout layout_line_person_info;
    private LinearLayout hot_layout;
    /**
     * True only between onResume and onPause; login and registration handlers read it to decide
     * whether a reward dialog may be shown.
     */
    private boolean isFront;
    private final String TAG = "TAG_MYFragment";
    private LayoutInflater inflater;


    /**
     * Only the context is taken here; arguments are read later in onCreate, because setArguments
     * is called after this constructor returns.
     */
    public MyFragment() {
        mContext = com.quanovex.duodianbase.Application.getContext();
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MyFragment.
     */
    public static MyFragment newInstance(String param1, String param2) {
        // Stores both strings in the argument Bundle so they survive the fragment being recreated
        // by the system; onCreate reads them back under the same keys.
        MyFragment fragment = new MyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the plain constructor instead of
        // newInstance; the fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * The view is inflated without attaching it to the container, since the fragment manager
     * attaches the returned view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_my, container, false);
        // onInitUI must run before onInitData, because onInitData and the setData call it ends
        // with write to the views bound here.
        onInitUI(v);
        onInitData();
        return v;
    }

    /**
     * Binds every view of the page and installs its click handlers; nothing here depends on login
     * state except what the handlers check when tapped.
     */
    public void onInitUI(View v) {
        tv_userAccount = (TextView) v.findViewById(R.id.account_passport);
        tv_userAccount_tips = (TextView) v.findViewById(R.id.account_passport_tips);
        iv_vip_level = (ImageView) v.findViewById(R.id.iv_vip_level);
        tv_my_credit_score = (TextView) v.findViewById(R.id.tv_my_credit_score);
        btnCreditSign = (Button) v.findViewById(R.id.btn_credit_sign);
        // Sign-in flow: offline users get the login prompt, online users without network get a
        // toast, otherwise the button is locked, an ad for the reward dialog is chosen, and points
        // are requested under rule id "16", the same rule getSignStatus inspects.
        btnCreditSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //签到按钮
                PassportManagement.getInstance().checkStatus(new PassportManagement.PassportStatusObserver() {
                    @Override
                    public void offline(PassportInfo info) {
                        showDialog();
                    }

                    @Override
                    public void online(PassportInfo info) {
                        // Network is checked before the button is locked, so this early return
                        // leaves the button clickable and its text unchanged.
                        if (!NetWorkUtil.IsNetWorkEnable(getContext())) {
                            //没互联网的提示
                            ToastUtil.makeText(getContext(), "签到失败,无法连接到互联网！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Text changes and clicks are disabled before the asynchronous request so
                        // a second tap cannot start another sign-in; onFail restores both, and on
                        // success setData repaints the button through getSignStatus.
                        final Button btnCreditSigb = (Button) v;
                        btnCreditSigb.setText("签到中...");
                        btnCreditSigb.setClickable(false);

                        String portalid = "";
                        // An empty portal id falls back to the default one from resources, so the
                        // ad lookup always gets a non-empty id.
                        if (XinxipageManager.getInstance(mContext).getPortalid().length() == 0) {
                            portalid = getString(R.string.xx_default_portalid);
                        } else {
                            portalid = XinxipageManager.getInstance(mContext).getPortalid();
                        }
                        //在xxi下载pointadv表
                        List<PointsAdvResultContentMsg> mItems = XinxipageManager.getInstance(mContext).GetPointAdvMsg(portalid, 1);
                        // The local list here hides the mItems field, which holds the activity
                        // rows; an empty or null result clears every ad field and sets ptype to 1.
                        if (mItems != null && mItems.size() > 0) {
                            LogDebug.i(TAG, "取得类型为1的积分弹窗广告列表的size为:" + mItems.size());
                            // Math.random() is in [0, 1), so the index is 0 to size-1; for size 3
                            // and a random value of 0.9, 0.9 × 3 = 2.7 truncates to 2.
                            int k_index = (int) ((Math.random() * mItems.size()));
                            LogDebug.i(TAG, "取得类型为1的积分弹窗广告为:" + mItems.get(k_index).getSavepath());
                            if (mItems.get(k_index) != null) {
                                adimgurl = mItems.get(k_index).getSavepath();
                                ptype = mItems.get(k_index).getPtype();
                                picid = mItems.get(k_index).getPicid();
                                pichref = mItems.get(k_index).getPichref();
                                desc = mItems.get(k_index).getDesc();
                                deschref = mItems.get(k_index).getDeschref();
                                admasterviewurl = mItems.get(k_index).getAdmasterviewurl();
                                admasterclickurl = mItems.get(k_index).getAdmasterclickurl();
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
                        // portalid is reassigned above, so the anonymous callback needs this final
                        // copy to read it.
                        final String portalid4loading = portalid;
                        CreditManagement.getInstance().AddPoints(mContext, "16", new CreditMainActivity.IOnCreditSignInListener() {
                            @Override
                            public void onSuccess(PointsInfo pointChangeMsg) {
                                // Refreshes the points label and VIP icon right away, before the
                                // dialog, so the new balance shows behind it.
                                reGetUserPoints();

                                String text = pointChangeMsg.getChangeValue();
                                // Only the last two characters of the change value are shown; a
                                // change value of "+30" becomes "30积分".
                                String szPoints = text.substring(text.length() - 2, text.length()) + "积分";
                                LogDebug.i(TAG, "adimgurl 22:" + adimgurl);
                                MyOwnDialog mDialog = DialogManager.showDialog(getContext(), "签到成功", szPoints, adimgurl, pichref, desc, deschref, picid, admasterclickurl, ptype, MyOwnDialog.TYPE_CREDIT);
                                mDialog.setPriority(1);
                                mDialog.display();
                                LogDebug.i(TAG, "myactivity手动按钮登录签到送积分");
                                // Runs the whole login-state repaint, which also asks for the sign
                                // state again so the button reads "已签到" once the server reports
                                // the rule as done.
                                setData();
                                AdDialogManagement.getInstance().statistics(mContext, picid, pichref, ptype, portalid4loading);
                            }

                            @Override
                            public void onFail() {
                                // On failure the page is repainted and the button reset to its
                                // clickable "签到+30" state.
                                setData();
                                btnCreditSigb.setText("签到+30");
                                btnCreditSigb.setClickable(true);
                            }
                        });
                    }
                });
            }
        });
        icHead = (SimpleDraweeView) v.findViewById(R.id.image_passport);
        // The male icon is the default until setData loads the user's avatar or sex.
        icHead.setActualImageResource(R.drawable.base_icon_male);
        rlyPassport = (RelativeLayout) v.findViewById(R.id.layout_passport);
        icHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Online users open their passport info page; offline users go to WeChat
                // authorisation or the passport-getting screen, as chosen in checkLoginAndJump.
                checkLoginAndJump(PassportInfoActivity.class);
            }
        });
        btnMyCredit = (RelativeLayout) v.findViewById(R.id.layout_my_credit);
        btnMyCredit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click is recorded with STA_BtnClick before the screen opens, using an empty
                // url for this entry.
                BtnID = 1;
                STA_BtnClick(BtnID, "");
                Intent intent = new Intent();
                intent.setClass(getContext(), CreditMainActivity_.class);
                startActivity(intent);
            }
        });
        layoutPointStore = (RelativeLayout) v.findViewById(R.id.layout_credit_store);
        // The points store row is hidden while Application.isRunNormal is false; its click handler
        // stays installed but cannot be reached through a hidden view.
        if (com.quanovex.duodianbase.Application.isRunNormal) {
            layoutPointStore.setVisibility(View.VISIBLE);
        } else {
            layoutPointStore.setVisibility(View.GONE);
        }
        layoutPointStore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BtnID = 2;
                STA_BtnClick(BtnID, "");
                Intent intent = new Intent();
                intent.setClass(getContext(), WebviewOptActivity.class);
                // The web view gets its title and the credit store URL from HTTPGlobal as extras.
                intent.putExtra(WebviewOptActivity.KEY_TITLE_TEXT, getString(R.string.credit_store));
                intent.putExtra(WebviewOptActivity.KEY_URL, HTTPGlobal.getCreditStoreURL());
                startActivity(intent);
            }
        });
        btnPersonalInfo = (RelativeLayout) v.findViewById(R.id.layout_personal_info);
        layout_line_person_info = (LinearLayout) v.findViewById(R.id.layout_line_person_info);
        hot_layout = (LinearLayout) v.findViewById(R.id.hot_layout);
        // This row is only visible when logged in, as setData hides it offline, so it opens the
        // info page without a login check.
        btnPersonalInfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), PassportInfoActivity.class);
                startActivity(intent);
            }
        });

        btnMypoints = (RelativeLayout) v.findViewById(R.id.layout_userpoints);
        btnMypoints.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), CreditMainActivity_.class);
                startActivity(intent);
            }
        });
        // Written empty by setData when offline; the points shown in the header go to
        // tv_my_credit_score instead.
        tv_mypoints = (TextView) v.findViewById(R.id.txt_points);
        //我的最热浏览
        btnHotActivity = (RelativeLayout) v.findViewById(R.id.layout_hot_activity);
        // Three rows of activity views follow; checkAndShowActive fills and shows them according
        // to how many entries are stored.
        layout_line_active = (LinearLayout) v.findViewById(R.id.layout_line_active);
        tvHotActivity = (TextView) v.findViewById(R.id.tv_hot_activity);
        tvHotActivityTips = (TextView) v.findViewById(R.id.tv_hot_activity_tips);
        iv_red_point = (ImageView) v.findViewById(R.id.iv_red_point);

        btnHotActivity1 = (RelativeLayout) v.findViewById(R.id.layout_hot_activity1);
        layout_line_active1 = (LinearLayout) v.findViewById(R.id.layout_line_active1);
        tvHotActivity1 = (TextView) v.findViewById(R.id.tv_hot_activity1);
        tvHotActivityTips1 = (TextView) v.findViewById(R.id.tv_hot_activity_tips1);
        iv_red_point1 = (ImageView) v.findViewById(R.id.iv_red_point1);

        btnHotActivity2 = (RelativeLayout) v.findViewById(R.id.layout_hot_activity2);
        tvHotActivity2 = (TextView) v.findViewById(R.id.tv_hot_activity2);
        tvHotActivityTips2 = (TextView) v.findViewById(R.id.tv_hot_activity_tips2);
        iv_red_point2 = (ImageView) v.findViewById(R.id.iv_red_point2);

        //new文字显示
        mImgviewMsgCenterNew = (ImageView) v.findViewById(R.id.iv_msg_center_new);
        // Both "new" markers start from saved flags in onInitData; the feedback marker then
        // follows the feedback-reply broadcasts.
        mImgviewFeedbackNew = (ImageView) v.findViewById(R.id.iv_feedback_reply_new);
        //分享达人按钮跳转
        btnSharemaster = (RelativeLayout) v.findViewById(R.id.layout_sharemaster);
        btnSharemaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Online users get the share-master page in a web view; offline users get a
                // "please login first" toast.
                checkLoginAndTips(ShareMasterActivity.class);
            }
        });
        //帮助按钮跳转
        btnHelp = (RelativeLayout) v.findViewById(R.id.layout_help);
        btnHelp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The help page opens with sharing turned off in the web view.
                Intent intent = new Intent(mContext, WebviewOptActivity.class);
                intent.putExtra(WebviewOptActivity.KEY_URL, getString(R.string.duodianhelplink));
                intent.putExtra(WebviewOptActivity.KEY_TITLE_TEXT, getString(R.string.passport_help));
                intent.putExtra(WebviewOptActivity.KEY_TITLE_SHOWSHARE, false);
                startActivity(intent);
            }
        });
        //反馈按钮跳转
        btnFeedback = (RelativeLayout) v.findViewById(R.id.layout_feedback);
        btnFeedback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BaseFeedBackActivity.class);
                startActivity(intent);
            }
        });
        //消息中心按钮跳转
        btnNewscenter = (RelativeLayout) v.findViewById(R.id.layout_newscenter);
        btnNewscenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The marker is hidden locally on tap; the saved MSG_CENTER_NEW flag is not
                // changed here, so onInitData may show it again on the next view creation.
                mImgviewMsgCenterNew.setVisibility(View.GONE);
                Intent intent = new Intent(mContext, MsgCenterMainActivity.class);
                startActivity(intent);
            }
        });
        //设置按钮跳转
        btnSetting = (RelativeLayout) v.findViewById(R.id.layout_setting);
        btnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SettingActivity.class);
                startActivity(intent);
            }
        });
        //测试按钮,隐藏
        btnTest = (RelativeLayout) v.findViewById(R.id.layout_test);
        btnTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The test row is always hidden, so its empty handler never runs.
        btnTest.setVisibility(View.GONE);
    }

    //微信小程序分享
    private void share(ShareHelper.Channel channel) {
        NewShareInfo shareInfo = new NewShareInfo();
        shareInfo.setChannel(channel);
        shareInfo.setType(ShareHelper.Type.WXMiniProgramObject);
        //小程序分享
        shareInfo.setUsername("YOUR_MINIPROGRAM_USERNAME");
        shareInfo.setPath("/pages/addressbook/ab");
        shareInfo.setWxmtype(0);
        //网页分享相关内容
        shareInfo.setImageUrl("http://www.vendor.example/uploadfile/2016/0819/20160819022030950.png");
        shareInfo.setTitle("微信小程序测试");
        shareInfo.setDescription("小程序消息Desc");
        shareInfo.setUrl("http://www.qq.com");
        ShareHelper.getInstance().goShare(getActivity(), shareInfo, new ShareHelper.ShareResultCallback() {
            @Override
            public void onShareSuccess(NewShareInfo shareInfo) {
                getActivity().sendBroadcast(new Intent("SHARED_CLOSED_ACTION"));
            }

            @Override
            public void onShareFailure(NewShareInfo shareInfo) {
                getActivity().sendBroadcast(new Intent("SHARED_CLOSED_ACTION"));
            }
        });
    }

    //按钮点击STA统计
    private void STA_BtnClick(int nBtnId, String szUrl) {
        // Collects account, portal id, time in whole seconds, button id and url into one
        // button-click event and submits it.
        String SSO_ACCOUNT = PassportManagement.getInstance().getUserName();
        String PORTAL_ID = PassportManagement.getInstance().getPortalid();
        Date today = new Date();
        long t = today.getTime();
        // Milliseconds are divided by 1000 with integer division, so 12,345 ms becomes "12".
        String sszTimeStamp = String.valueOf(t / 1000);

        // A new event object is made for each click, so parameters never carry over between
        // clicks.
        STASheetEventSuper staButtonClickEvent = STASheetFactory.CreatEvent(
                STASheetFactory.Type.EVENT_BTNCLICK);
        staButtonClickEvent.addParam("ssoaccount", SSO_ACCOUNT);
        staButtonClickEvent.addParam("portalid", PORTAL_ID);
        staButtonClickEvent.addParam("ts", sszTimeStamp);
        staButtonClickEvent.addParam("buttonid", String.valueOf(nBtnId));
        staButtonClickEvent.addParam("url", szUrl);
        staButtonClickEvent.Summit();
        LogDebug.i("STASheetEventSuper", "-------启动" + nBtnId
                + "按钮点击事件保存STA数据采集---------- ts:" + sszTimeStamp);
    }

    /**
     * Called from onCreateView, so it runs again each time the view is recreated; onDestroyView
     * unregisters the receiver first so registrations do not stack.
     */
    public void onInitData() {
        LogDebug.i(TAG, "onInitData");
        // The filter covers feedback replies, login, first login, logout and credit updates;
        // GroupReceiver.onReceive switches on the same action strings, so both must change
        // together.
        mGroupReceiver = new GroupReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("lib.broadcastactions.HAS_NEW_FEEDBACK_REPLY");
        filter.addAction("lib.broadcastactions.NO_NEW_FEEDBACK_REPLY");
        filter.addAction("lib.broadcastactions.BASE_PASSPORT_LOGIN_SUCCEED");
        filter.addAction("lib.broadcastactions.BASE_PASSPORT_FIRST_LOGIN_SUCCEED");
        filter.addAction("lib.broadcastactions.BASE_PASSPORT_LOGOUT_SUCCEED");
        filter.addAction("lib.broadcastactions.BASE_UPDATE_CREDIT");
        getActivity().registerReceiver(mGroupReceiver, filter);
        //判断是否有新的反馈，如果有则显示new
        if ((boolean) SPUtils.get(mContext, "FEEDBACK_REPLY", false)) {
            mImgviewFeedbackNew.setVisibility(View.VISIBLE);
        } else {
            mImgviewFeedbackNew.setVisibility(View.GONE);
        }
        if ((boolean) SPUtils.get(mContext, "MSG_CENTER_NEW", false)) {
            mImgviewMsgCenterNew.setVisibility(View.VISIBLE);
        } else {
            mImgviewMsgCenterNew.setVisibility(View.GONE);
        }
        // Paints the login-dependent parts once; later changes arrive through the receiver
        // registered above.
        setData();
    }

    /**
     * The class argument is not read; the online case always opens the share-master URL in a web
     * view.
     */
    private void checkLoginAndTips(final Class mClass) {
        PassportManagement.getInstance().checkStatus(new PassportManagement.PassportStatusObserver() {
            @Override
            public void offline(PassportInfo info) {
                ToastUtil.makeText(getContext(), getString(R.string.please_login_first), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void online(PassportInfo info) {
                Intent intent = new Intent(getContext(), WebviewOptActivity.class);
                intent.putExtra(WebviewOptActivity.KEY_URL, HTTPGlobal.getShareMasterURL());
                startActivity(intent);
            }
        });
    }

    /**
     * Opens mClass for an online user; offline users are sent to WeChat authorisation or to the
     * passport-getting screen.
     */
    private void checkLoginAndJump(final Class mClass) {
        PassportManagement.getInstance().checkStatus(new PassportManagement.PassportStatusObserver() {
            @Override
            public void offline(PassportInfo info) {
                // A stored passport with a user name sends the user straight to WeChat
                // authorisation, even when registration is not skipped.
                if (info != null && !NullUtils.isNull(info.getUserName())) {
                    goToWechatAuth();
                } else {
                    // With no stored account, the skip-register setting decides between WeChat
                    // authorisation and the passport-getting screen.
                    if (UserSettingManagement.getSkipRegister(getContext())) {
                        goToWechatAuth();
                    } else {
                        Intent intent = new Intent(getContext(), GettingPassportActivity.class);
                        startActivity(intent);
                    }
                }

            }

            @Override
            public void online(PassportInfo info) {
                Intent intent = new Intent(getContext(), mClass);
                startActivity(intent);
            }
        });
    }

    /**
     * After a successful WeChat authorisation it logs in with the returned id and reports the
     * result; a failed authorisation is only logged.
     */
    private void goToWechatAuth() {

        WechatAuthHelper.getInstance().goToWechatAuth(getActivity(), new WechatAuthHelper.WechatAuthResultCallback() {
            @Override
            public void onWechatAuthSuccess(String wechatId) {
                LogDebug.i(TAG, "微信授权成功");
                ((MainActivityNew) getActivity()).ShowLoadingDialog();
                // The manager is kept in a field so it stays referenced while the login request
                // runs.
                mWechatLoginManagement = new WechatLoginManagement(com.quanovex.duodianbase.Activity.main.MyFragment.this.getContext(), new IOnRequestListener() {
                    @Override
                    public void onObtainedData(Object data) {
                        ((MainActivityNew) getActivity()).HideLoadingDialog();
                        // The login result comes back as a Message; only its what and obj are
                        // read.
                        Message msg = (Message) data;
                        LogDebug.i(TAG, "msg:" + msg.what);
                        switch (msg.what) {
                            // Code 102 hides the loading dialog and does nothing else; the page is
                            // repainted by the login broadcast.
                            case 102:

                                break;
                            case 101:
                                LogDebug.i(TAG, "登录失败");

                                // A null or blank error text falls back to the retry string, so
                                // the toast never shows an empty message.
                                String errinfo = (msg.obj == null || ((String) msg.obj).trim().equals(""))
                                        ? getString(R.string.passport_login_retry) : (String) msg.obj;
                                ToastUtil.makeText(getContext(), errinfo, Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                LogDebug.i(TAG, "default");
                                break;

                        }
                    }
                });
                // The login is only started here; its outcome reaches onObtainedData above.
                mWechatLoginManagement.loginByWechatId(wechatId, false, false);


            }

            @Override
            public void onWechatAuthFailure() {
                LogDebug.i(TAG, "微信授权失败");
            }
        });
    }

    /**
     * 查看本地是否有活动标签并判断显示几个
     */
    private void checkAndShowActive() {
        // Rows are read from the database on each resume, so viewtime changes made on click show
        // up the next time the page returns.
        mItems = DataSupport.findAll(ActiveResultContentMsg.class);
        if (mItems != null && mItems.size() > 0) {
            LogDebug.i("hotActive", "mItems.size =" + mItems.size());
            hot_layout.setVisibility(View.VISIBLE);
            // Cases fall through on purpose: three entries fill row 2, then row 1, then row 0; two
            // entries start at row 1; one fills only row 0. A list of more than three entries
            // matches no case and leaves the rows as they were.
            switch (mItems.size()) {
                case 3:
                    btnHotActivity2.setVisibility(View.VISIBLE);
                    tvHotActivity2.setText(mItems.get(2).getTitle());
                    tvHotActivityTips2.setText(mItems.get(2).getTip());
                    // A viewtime of 0 marks an unseen entry; the red point is only hidden by the
                    // click handler, not here.
                    if (mItems.get(2).getViewtime() == 0) {
                        iv_red_point2.setVisibility(View.VISIBLE);
                    }
                    // The handler reads mItems when clicked, so it uses whatever list the most
                    // recent checkAndShowActive stored.
                    btnHotActivity2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iv_red_point2.setVisibility(View.GONE);
                            mItems.get(2).setViewtime(System.currentTimeMillis());
                            staBtnClickAndJump(2);

                        }
                    });
                case 2:
                    // With exactly two entries the third row is hidden, since case 3 did not run
                    // to show or clear it.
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
                    btnHotActivity1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iv_red_point1.setVisibility(View.GONE);
                            mItems.get(1).setViewtime(System.currentTimeMillis());
                            staBtnClickAndJump(1);

                        }
                    });
                case 1:
                    // With one entry both higher rows are hidden; reaching this case from case 2
                    // or 3 skips these hides.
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
                    btnHotActivity.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iv_red_point.setVisibility(View.GONE);
                            mItems.get(0).setViewtime(System.currentTimeMillis());
                            staBtnClickAndJump(0);

                        }
                    });
            }
        } else {
            LogDebug.i("hotActive", "本地没数据");
            hot_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Records the click, marks the entry seen in the database, sends NO_NEW_MSG once every entry
     * is seen, then opens the entry's url in a web view.
     */
    private void staBtnClickAndJump(int i) {
        BtnID = 3;
        // The url is kept in a field so the same value is both reported to STA_BtnClick and opened
        // below.
        hotActiveUrl = mItems.get(i).getUrl();
        STA_BtnClick(BtnID, hotActiveUrl);
        //将所点击的活动的状态设置为“已读”,更新数据库
        String active = String.valueOf(mItems.get(i).getActiveid());
        // The in-memory entry was already updated by the click handler; this update writes the
        // seen time to every row with the same activeid.
        ContentValues values = new ContentValues();
        values.put("viewtime", System.currentTimeMillis());
        DataSupport.updateAll(ActiveResultContentMsg.class, values, "activeid = ?", active);
        // Rows are read again after the update, so the check below sees the entry just marked.
        List<ActiveResultContentMsg> msgs = DataSupport.findAll(ActiveResultContentMsg.class);
        if (msgs != null && msgs.size() > 0) {
            // The flag turns true when any stored entry still has viewtime 0; the broadcast goes
            // out only when every entry has a non-zero viewtime.
            boolean isViewtimeUnequalsZero = false;
            for (int j = 0; j < msgs.size(); j++) {
                if (msgs.get(j).getViewtime() == 0) {
                    isViewtimeUnequalsZero = true;
                }
            }
            if (isViewtimeUnequalsZero == false) { // 无新消息板块
                Intent intent = new Intent("lib.broadcastactions.NO_NEW_MSG");
                mContext.sendBroadcast(intent);
            }
        }
        Intent intent = new Intent();
        intent.setClass(getContext(), WebviewOptActivity.class);
        intent.putExtra(WebviewOptActivity.KEY_TITLE_TEXT, "活动");
        // An empty or null url falls back to the credit store URL, so the web view always gets an
        // address.
        intent.putExtra(WebviewOptActivity.KEY_URL, !NullUtils.isNull(hotActiveUrl) ? hotActiveUrl : HTTPGlobal.getCreditStoreURL());
        startActivity(intent);
    }

    /**
     * Single entry point that repaints every login-dependent view; it is called after sign-in
     * attempts, on login, logout and credit-update broadcasts, and from onInitData.
     */
    private void setData() {
        PassportManagement.getInstance().checkStatus(new PassportManagement.PassportStatusObserver() {
            // Logged-out case: appends a debug line through Log2FileTool, zeroes the last sign
            // request time in GlobalVariables, hides personal rows and the VIP icon, shows the
            // sign-up hint, and resets the sign button.
            @Override
            public void offline(PassportInfo info) {
                //未登录显示相关内容

                PassportInfo mPassportInfo = DataSupport.findLast(PassportInfo.class);
                Log2FileTool.save2File4Debug(Application.IsRelease, (new SimpleDateFormat("yyyy-MM-dd").format(new Date())) + "-ssoLog", (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())) + "     MyActivity-setData-offline-Application.isPassportOnline=" + Application.isPassportOnline + (mPassportInfo != null ? mPassportInfo.getAccessToken() : "mPassportInfo=null") + "\n");


                //最后请求签到时间清零
                GlobalVariables.lastRequestSignTime = 0;

                btnPersonalInfo.setVisibility(View.GONE);
                layout_line_person_info.setVisibility(View.GONE);
                tv_mypoints.setText("");
                tv_userAccount.setText(getResources().getString(R.string.passport_account_line));
                tv_userAccount_tips.setVisibility(View.VISIBLE);
                iv_vip_level.setVisibility(View.GONE);
                tv_userAccount_tips.setText("即刻领取积分");
                tv_my_credit_score.setText("我的积分");
                icHead.setActualImageResource(R.drawable.base_icon_male);

                // The button is reset to clickable and enabled here, undoing the lock set during a
                // sign-in attempt.
                btnCreditSign.setText("签到+30");
                btnCreditSign.setClickable(true);
                btnCreditSign.setEnabled(true);
            }

            @Override
            public void online(PassportInfo info) {
                // The sign state is fetched asynchronously; the button is updated when that answer
                // arrives, after the rest of this method has run.
                getSignStatus();
                //已登录显示相关内容
                btnPersonalInfo.setVisibility(View.VISIBLE);
                // The logged-in layout shows the personal info row and VIP icon and hides the
                // sign-up hint.
                layout_line_person_info.setVisibility(View.VISIBLE);
                tv_userAccount.setVisibility(View.VISIBLE);
                iv_vip_level.setVisibility(View.VISIBLE);
                tv_userAccount_tips.setVisibility(View.GONE);
                String account = info.getNickName();
                // A null or empty nickname is shown as the no-nickname string.
                tv_userAccount.setText(NullUtils.isNull(account) ? getResources().getString(R.string.passport_no_nickname) : account);
                // Avatar order: a personal icon entry wins, then the sex field picks the female or
                // male icon, and male is the final default.
                if (!NullUtils.isNull(info.getPericon())) {
                    try {
                        String pericon = info.getPericon();
                        // A saved pericon.jpg file is preferred over the remote address from the
                        // passport, so a local change shows without a download.
                        File file = new File(BitmapUtil.PersonIconDir + "pericon.jpg");
                        Uri uri;
                        if (file.exists()) {
                            uri = Uri.fromFile(file);
                        } else
                            uri = Uri.parse(pericon);
                        //修改头像
                        Fresco.getImagePipeline().evictFromMemoryCache(uri);
                        // The uri is evicted from Fresco's memory cache just above, so a new
                        // picture saved under the same file name is loaded again; any exception
                        // leaves the current image.
                        icHead.setImageURI(uri);
                        LogDebug.v("jjj", "头像: " + pericon + "     getPath" + file.getPath());
                    } catch (Exception e) {

                    }
                } else if (!NullUtils.isNull(info.getSex())) {
                    // Only the value "F" selects the female icon; any other non-empty value gets
                    // the male icon.
                    if (info.getSex().equals("F")) {
                        icHead.setActualImageResource(R.drawable.base_icon_female);
                    } else {
                        icHead.setActualImageResource(R.drawable.base_icon_male);
                    }
                } else {
                    icHead.setActualImageResource(R.drawable.base_icon_male);
                }

                // Shows the cached points and VIP icon first, then asks the server for fresh
                // points.
                reGetUserPoints();

                //广播用户信息
                Intent intent = new Intent(
                        "lib.broadcastactions.BASE_SSO_USERINFO");
                // Setting the package limits delivery to receivers inside this app.
                intent.setPackage(mContext.getPackageName());
                // Carries the account, nickname and icon to this app's receivers of
                // BASE_SSO_USERINFO on every online refresh.
                intent.putExtra("SSO_ACCOUNT", info.getUserName());
                intent.putExtra("SSO_NICKNAME",info.getNickName());
                intent.putExtra("SSO_PER_ICON", info.getPericon());
                mContext.sendBroadcast(intent);
            }
        });
    }

    /**
     * Two-step refresh: reFlashUserPoints paints the database values at once, then the mission
     * request replaces the points label with the server's value when it succeeds.
     */
    private void reGetUserPoints() {
        reFlashUserPoints();
        //查询积分任务列表并显示积分
        CreditManagement.getInstance().GetCreditMission(new CreditRequestListener() {
            @Override
            public void onObtainedData(final Object data) {
                // The result is cast without a null check; a non-zero code only logs the message
                // and keeps the cached value on screen.
                CreditMissionResult mCreditMissionResult = (CreditMissionResult) data;
                if (mCreditMissionResult.getResultMsg().getCode().equals("0")) {
                    // The points are wrapped in a font tag so Html.fromHtml colours them; points
                    // "120" render as "积分 " followed by a coloured "120".
                    String text = String.format("积分 <font color=#ee7624>%1$s</font>", mCreditMissionResult.getPoints());
                    tv_my_credit_score.setText(Html.fromHtml(text));
                    // The VIP icon is refreshed again after the server answer, as the points
                    // request may have changed the stored level.
                    reflashVIPIcon();
                } else {
                    LogDebug.i("CreditLog", "取列表返回失败：" + mCreditMissionResult.getResultMsg().getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                LogDebug.i("CreditLog", "初始化取积分任务列表失败，网络问题");
            }
        });
    }

    @Override
    public void onResume() {

        // isFront is set before checkAndShowActive and super.onResume, so broadcasts handled from
        // this point already count the page as in front.
        LogDebug.i(TAG, "onResume getBaseURL= " + HTTPGlobal.getBaseURL());
        isFront = true;
        checkAndShowActive();
        super.onResume();
    }

    @Override
    public void onPause() {
        LogDebug.i(TAG, "onPause = ");
        super.onPause();
        // Cleared after super.onPause; from here a login broadcast only repaints, and a reward
        // dialog still pending is skipped.
        isFront = false;

    }

    @Override
    public void onDestroyView() {
        // Unregistered on the same host activity it was registered on in onInitData.
        if (mGroupReceiver != null) {
            getActivity().unregisterReceiver(mGroupReceiver);
            mGroupReceiver = null;
        }
        super.onDestroyView();
    }

    /**
     * 我的fragment的广播
     */
    private class GroupReceiver extends BroadcastReceiver {
        /**
         * Maps each registered action to a view change: feedback actions toggle the marker, login
         * signs in when in front or repaints otherwise, first login shows the registration dialog,
         * and logout and credit updates repaint; any exception is swallowed.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String actionString = intent.getAction();
                if (actionString.equals("lib.broadcastactions.HAS_NEW_FEEDBACK_REPLY")) {
                    mImgviewFeedbackNew.setVisibility(View.VISIBLE);
                } else if (actionString.equals("lib.broadcastactions.NO_NEW_FEEDBACK_REPLY")) {
                    mImgviewFeedbackNew.setVisibility(View.GONE);
                } else if (actionString.equals("lib.broadcastactions.BASE_PASSPORT_LOGIN_SUCCEED")) {
                    LogDebug.i(TAG, "onReceive: BASE_PASSPORT_LOGIN_SUCCEED");
                    // A login while the page is in front goes through the automatic sign-in, which
                    // calls setData itself when it finishes.
                    if (isFront)
                        showCreditDialog();
                    else
                        setData();
                } else if (actionString.equals("lib.broadcastactions.BASE_PASSPORT_FIRST_LOGIN_SUCCEED")) {
                    LogDebug.i(TAG, "onReceive: BASE_PASSPORT_FIRST_LOGIN_SUCCEED");
                    showRegisteDialog();
                } else if (actionString.equals("lib.broadcastactions.BASE_PASSPORT_LOGOUT_SUCCEED")) {
                    setData();
                } else if (actionString.equals("lib.broadcastactions.BASE_UPDATE_CREDIT")) {
                    LogDebug.i(TAG, "onReceive: BASE_UPDATE_CREDIT");
                    setData();
                }
            } catch (Exception e) {

            }

        }
    }

    //获得当前的签到状态
    private void getSignStatus() {
        //判断签到状态
        LogDebug.i(TAG, "getSignStatus ");
        // Requests the credit mission list and sets the sign button from the state of rule "16"; a
        // failed request only logs and leaves the button as it is.
        LogDebug.i(TAG, "GetCreditMission");
        CreditManagement.getInstance().GetCreditMission(new CreditRequestListener() {
            @Override
            public void onObtainedData(final Object data) {
                LogDebug.i(TAG, "onObtainedData");
                // The time is recorded whenever an answer arrives, even an unsuccessful one;
                // setData's offline branch sets it back to 0.
                GlobalVariables.lastRequestSignTime = System.currentTimeMillis();
                final CreditMissionResult mCreditMissionResult = (CreditMissionResult) data;
                // A null result or a non-zero code leaves the button unchanged.
                if (mCreditMissionResult != null && mCreditMissionResult.getResultMsg().getCode().equals("0")) {
                    LogDebug.i(TAG, "REQUEST_SUCCESSFULLY");
                    // Built-in and active missions are merged into one list so the rule can be
                    // found in either.
                    List<CreditMissionItem> currentListData = new ArrayList<>();
                    currentListData.clear();
                    currentListData.addAll(mCreditMissionResult.getBuiltinlist());
                    currentListData.addAll(mCreditMissionResult.getActivelist());

                    if (currentListData.size() > 0) {
                        for (int i = 0; i < currentListData.size(); i++) {
                            // The rule id is compared as the string "16", the same id used by the
                            // AddPoints calls.
                            if (currentListData.get(i).getRuleId().equals(String.valueOf(16))) {
                                LogDebug.i(TAG, "签到" + currentListData.get(i).getRuleState());
                                // Rule state "0" is treated as already signed: the button reads
                                // "已签到" and cannot be clicked; any other state shows "签到+30" and
                                // accepts clicks.
                                if (currentListData.get(i).getRuleState().equals("0")) {
                                    //已签到
                                    LogDebug.i(TAG, "已签到");
                                    btnCreditSign.setText("已签到");
                                    btnCreditSign.setClickable(false);
                                } else {
                                    btnCreditSign.setText("签到+30");
                                    btnCreditSign.setClickable(true);
                                }
                                // The search stops at the first matching rule; with no match the
                                // button keeps its current text.
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogDebug.i(TAG, "onError");
            }
        });
    }

    /**
     * 从数据库读取积分并显示到界面
     */
    private void reFlashUserPoints() {

        // Only the online callback is implemented, so nothing is painted for a logged-out user; a
        // missing credit record also leaves the label unchanged.
        PassportManagement.getInstance().checkStatus(new PassportManagement.PassportOnlineObserver() {
            @Override
            public void online(PassportInfo info) {
                // The credit record is looked up twice, once for the null check and once to read
                // the points.
                if (CreditManagement.getInstance().findCreditFromDb() != null) {
                    String points = CreditManagement.getInstance().findCreditFromDb().getPoints();
                    LogDebug.i("CreditManagement", "openMenu,points=" + points);
                    String text = String.format("积分 <font color=#ee7624>%1$s</font>", points);
                    tv_my_credit_score.setText(Html.fromHtml(text));
                }
            }
        });
        reflashVIPIcon();
    }

    /**
     * Shows the icon for the stored VIP level and rewrites the nickname from PassportManagement,
     * falling back to the no-nickname string for null or empty; it does nothing while offline or
     * when no credit record is stored.
     */
    private void reflashVIPIcon() {
        PassportManagement.getInstance().checkStatus(new PassportManagement.PassportOnlineObserver() {
            @Override
            public void online(PassportInfo info) {
                if (CreditManagement.getInstance().findCreditFromDb() != null) {
                    int level = CreditManagement.getInstance().findCreditFromDb().getLevel();
                    // VipManager maps the stored level to a drawable resource id, which is loaded
                    // through the fragment's saved context.
                    Drawable drawable = ContextCompat.getDrawable(mContext, VipManager.getVipIconResid(level));
                    // Bounds are set to the drawable's minimum size before it is placed in the
                    // image view.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    iv_vip_level.setImageDrawable(drawable);
                    String name = PassportManagement.getInstance().getNickName();
                    // This overwrites the nickname setData wrote from the passport info, using
                    // PassportManagement's copy instead.
                    tv_userAccount.setText(name == null || name.equals("") ? getResources().getString(R.string.passport_no_nickname) : name);
                }
            }
        });
    }


    /**
     * Shows the registration reward dialog with a random type-3 ad; it requests no points itself,
     * and the "300积分" text is fixed.
     */
    private void showRegisteDialog() {
        String portalid = "";
        // The same empty-id fallback as the sign-in flow picks the default portal id.
        if (XinxipageManager.getInstance(mContext).getPortalid().length() == 0) {
            portalid = mContext.getString(R.string.xx_default_portalid);
        } else {
            portalid = XinxipageManager.getInstance(mContext).getPortalid();
        }
        // The local list hides the mItems field; an empty or null list clears the ad fields and
        // sets ptype to 3.
        List<PointsAdvResultContentMsg> mItems = XinxipageManager.getInstance(mContext).GetPointAdvMsg(portalid, 3);
        if (mItems != null && mItems.size() > 0) {
            // The index is 0 to size-1, picked the same way as in the sign-in flow.
            int k_index = (int) ((Math.random() * mItems.size()));
            LogDebug.i("AdDialogManagement", "注册成功弹窗");
            if (mItems.get(k_index) != null) {
                adimgurl = mItems.get(k_index).getSavepath();
                ptype = mItems.get(k_index).getPtype();
                picid = mItems.get(k_index).getPicid();
                pichref = mItems.get(k_index).getPichref();
                desc = mItems.get(k_index).getDesc();
                deschref = mItems.get(k_index).getDeschref();
                admasterviewurl = mItems.get(k_index).getAdmasterviewurl();
                admasterclickurl = mItems.get(k_index).getAdmasterclickurl();
            } else {
                adimgurl = "";
                ptype = 3;
                picid = "";
                pichref = "";
                desc = "";
                deschref = "";
                admasterviewurl = "";
                admasterclickurl = "";
            }
        } else {
            adimgurl = "";
            ptype = 3;
            picid = "";
            pichref = "";
            desc = "";
            deschref = "";
            admasterviewurl = "";
            admasterclickurl = "";
        }
        LogDebug.i("AdDialogManagement", "取得类型为3的积分弹窗广告图片url为:" + adimgurl);
        // Outside the front state the ad fields are still overwritten, but no dialog or ad
        // statistics are produced.
        if (isFront) {
            // Priority 1 is set on the dialog before display, as in both sign-in dialogs.
            MyOwnDialog mDialog = DialogManager.showDialog(mContext, "注册成功", "300积分", adimgurl, pichref, desc, deschref, picid, admasterclickurl, ptype, MyOwnDialog.TYPE_CREDIT);
            mDialog.setPriority(1);
            mDialog.display();
            LogDebug.i("Dialog", "注册成功送积分");
            LogDebug.i("AdDialogManagement", "注册成功弹窗送积分");
            AdDialogManagement.getInstance().statistics(mContext,picid,pichref,ptype,portalid);
        }
    }

    /**
     * Automatic sign-in after a login broadcast: picks a type-1 ad, requests points under rule
     * "16", shows the reward dialog if the page is still in front, then repaints.
     */
    private void showCreditDialog() {
        LogDebug.i(TAG, "登录成功");
        String portalid = "";
        // The portal id falls back to the default resource when XinxipageManager returns an empty
        // one.
        if (XinxipageManager.getInstance(mContext).getPortalid().length() == 0) {
            portalid = getString(R.string.xx_default_portalid);
        } else {
            portalid = XinxipageManager.getInstance(mContext).getPortalid();
        }

        // The local list hides the mItems field; empty or null results clear the ad fields and set
        // ptype to 1.
        List<PointsAdvResultContentMsg> mItems = XinxipageManager.getInstance(mContext).GetPointAdvMsg(portalid, 1);

        if (mItems != null && mItems.size() > 0) {
            // The index is 0 to size-1; for size 4 and a random value of 0.5 it is 2.
            int k_index = (int) ((Math.random() * mItems.size()));
            LogDebug.i(TAG, "取得类型为1的积分弹窗广告为:" + mItems.get(k_index).getSavepath());
            if (mItems.get(k_index) != null) {
                adimgurl = mItems.get(k_index).getSavepath();
                ptype = mItems.get(k_index).getPtype();
                picid = mItems.get(k_index).getPicid();
                pichref = mItems.get(k_index).getPichref();
                desc = mItems.get(k_index).getDesc();
                deschref = mItems.get(k_index).getDeschref();
                admasterviewurl = mItems.get(k_index).getAdmasterviewurl();
                admasterclickurl = mItems.get(k_index).getAdmasterclickurl();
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
        // The final copy lets the anonymous callback read the portal id after the method returns.
        final String portalid4loading = portalid;
        // Unlike the button flow, the sign button is not locked here; setData in both callbacks
        // repaints it.
        CreditManagement.getInstance().AddPoints(mContext, "16", new CreditMainActivity.IOnCreditSignInListener() {
            @Override
            public void onSuccess(PointsInfo pointChangeMsg) {

                String text = pointChangeMsg.getChangeValue();
                // The last two characters of the change value make the dialog text, so "+30"
                // becomes "30积分".
                String szPoints = text.substring(text.length() - 2, text.length()) + "积分";
                // isFront is checked again when the answer arrives, since the page may have been
                // paused while the request ran.
                if (isFront) {
                    MyOwnDialog mDialog = DialogManager.showDialog(getContext(), "签到成功", szPoints, adimgurl, pichref, desc, deschref, picid, admasterclickurl, ptype, MyOwnDialog.TYPE_CREDIT);
                    mDialog.setPriority(1);
                    mDialog.display();
                    LogDebug.i(TAG, "myactivity广播登录送积分11");
                    AdDialogManagement.getInstance().statistics(mContext,picid,pichref,ptype,portalid4loading);
                }
                // Repaints after success whether or not the dialog was shown, which also asks for
                // the new sign state.
                setData();

            }

            @Override
            public void onFail() {
                // A failed sign-in still repaints the page so it matches the login that triggered
                // it.
                setData();
            }
        });
    }

    /**
     * 未登录提示，确认后跳转登录页
     */
    private void showDialog() {
        // Shown when the sign button is tapped while offline; confirming opens the login screen,
        // cancelling does nothing.
        MyDialog.showOK_Cancel(getContext(), getString(R.string.tips), getString(R.string.passport_offline_for_webview), new MyDialog.OnDialogBtnClickCallback() {
                    @Override
                    public void onCallback() {
                        // The login screen is started from the fragment with mContext as the
                        // component context.
                        Intent i = new Intent(mContext, PassportLoginActivity.class);
                        startActivity(i);
                    }
                },
                new MyDialog.OnDialogBtnClickCallback() {
                    @Override
                    public void onCallback() {
                        //do nothing
                    }
                });
    }

}
