/*
 * Runs the credit screen: it loads the mission list and point totals, shows each mission as a row,
 * and sends a tap to the matching activity, share popup or point request. getMissionList fetches
 * the missions, fills the shared mList, then onReflashUI sorts that list, stores it, and redraws
 * the totals and login area. The sign-in row, the rule-28 row, the login broadcast and the
 * first-login broadcast each pick a random ad for a portal and type. They write it into the shared
 * ad fields, which the point callbacks then read to build the reward dialog. Share results,
 * passport logins and first logins arrive as broadcasts while the activity lives, and WeChat login
 * results arrive through onObtainedData and a Handler.
 */
package com.quanovex.duodianbase.Activity.Credit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Activity.Passport.BindingconfirmActivity;
import com.quanovex.duodianbase.Activity.Passport.GettingPassportActivity;
import com.quanovex.duodianbase.Activity.Passport.InvitationCodeActivity;
import com.quanovex.duodianbase.Activity.Passport.PassportInfoActivity;
import com.quanovex.duodianbase.Activity.Passport.PassportLoginActivity;
import com.quanovex.duodianbase.Activity.ShareMaster.ShareMasterActivity;
import com.quanovex.duodianbase.Activity.webview.WebviewOptActivity;
import com.quanovex.duodianbase.Adapter.CreditRecyclerAdapter;
import com.quanovex.duodianbase.InterFace.CreditRequestListener;
import com.quanovex.duodianbase.InterFace.IOnRequestListener;
import com.quanovex.duodianbase.InterFace.RecyclerOnItemclickListener;
import com.quanovex.duodianbase.Tool.AdDialog.AdDialogManagement;
import com.quanovex.duodianbase.Tool.AdDialog.common.DialogManager;
import com.quanovex.duodianbase.Tool.AdDialog.widget.MyOwnDialog;
import com.quanovex.duodianbase.Tool.Credit.CreditManagement;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;
import com.quanovex.duodianbase.Tool.Passport.WechatLoginManagement;
import com.quanovex.duodianbase.Tool.WechatAuth.WechatAuthHelper;
import com.quanovex.duodianbase.Widget.Share.Core.ShareToQqFriendsBase;
import com.quanovex.duodianbase.Widget.Share.ShareHelper;
import com.quanovex.duodianbase.obj.CreditMissionItem;
import com.quanovex.duodianbase.obj.CreditMissionResult;
import com.quanovex.duodianbase.obj.NewShareInfo;
import com.quanovex.duodianbase.obj.PassportInfo;
import com.quanovex.duodianbase.obj.PointsAdvResultContentMsg;
import com.quanovex.duodianbase.obj.PointsInfo;
import com.quanovex.duodianbase.obj.Shareinfo;
import com.quanovex.duodianbase.obj.Sharemsg;
import com.lib.DrCOMWS.Activity.Login.LoginActivity;
import com.lib.DrCOMWS.Activity.SpeedTest.SpeedTestActivity_;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.XinxiPage.XinxipageManager;
import com.lib.Tool.HTTPGlobal;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.Net.NetWorkUtil;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 积分
 */
 public class CreditMainActivity extends BaseActivity implements IOnRequestListener,
         WechatAuthHelper.WechatAuthResultCallback, View.OnClickListener{
   /**
    * Shown when PassportManagement.checkStatus reports online; layoutLogin takes its place when
    * offline.
    */
   LinearLayout layoutDetail;
   RelativeLayout layoutLogin;
   TextView tvTotalPoint;
   TextView tvUseablePoint;
   /**
    * Shown in place of the list when the mission request fails; tapping it hides it and retries
    * the request.
    */
   RelativeLayout layoutNoNet;
    TextView tvComsumePoint;
    private Button button;
    private RecyclerView mRecyclerView;
    private CreditRecyclerAdapter mAdapter;
    /**
     * Last mission response, kept even when its code is not "0"; onReflashUI reads totals from it
     * and shows zeros while it is still null.
     */
    private CreditMissionResult result;
    /**
     * Stays false in the shown code; passed through as the second argument of loginByWechatId.
     */
    private boolean isGoToFeedback = false;
    private WechatLoginManagement mWechatLoginManagement;
    /**
     * One Intent shared by every navigation branch; each branch changes its target class, and
     * extras put by an earlier branch (such as confirmType) stay on it for later ones.
     */
    private Intent intent = new Intent();
    /**
     * The same list instance is given to the adapter, so updates clear and refill it in place
     * rather than replacing it, and notifyDataSetChanged then shows the new rows.
     */
    private List<CreditMissionItem> mList = new ArrayList<>();
    private String app ="CreditMainActivity";

    private LayoutInflater mInflater;
    private PopupWindow mPopupWindow;
    private String defaultJson;
    /**
     * True between onResume and onPause; the reward dialogs and the login broadcast check it so
     * nothing is shown while the screen is in the background.
     */
    private boolean isFront;
    private int[] vipLevelRes={R.drawable.icon_vip1,R.drawable.icon_vip2,R.drawable.icon_vip3,
            R.drawable.icon_vip4,R.drawable.icon_vip5,R.drawable.icon_vip6,R.drawable.icon_vip7,
            R.drawable.icon_vip8,R.drawable.icon_vip9};
    /**
     * Fields of the ad that was last picked for a reward dialog. Every pick writes all of them,
     * and the point callbacks read them when they run, so the most recent pick supplies the
     * dialog.
     */
    private String adimgurl="";
    private int ptype=1;
    private String picid="";
    private String pichref="";
    private String desc="";
    private String deschref="";
    private String admasterviewurl="";
    private String admasterclickurl="";
    /**
     * Opens the point detail screen through the shared intent.
     */
    void onclickLayoutDetail(){
        intent.setClass(this,CreditDetailActivity_.class);
        this.startActivity(intent);
    }
    void onclickLayoutStragery(){
        stragery();
    }
    void onclickBtnLogin(){
        goToWXEntryActivity();
    }

    /**
     * Hides the error layout first; if the retry fails too, the error handler shows it again.
     */
    void onClickNoNet(){
        layoutNoNet.setVisibility(View.GONE);
        getMissionList(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setToContentViewId(R.layout.base_activity_creditmain);
        super.onCreate(savedInstanceState);
    }
    private void goToWXEntryActivity() {
        // Passes this activity as the result callback, so the outcome arrives in
        // onWechatAuthSuccess or onWechatAuthFailure.
        WechatAuthHelper.getInstance().goToWechatAuth(this, this);
    }

  @Override
  public void onInitUI() {
      boolean isOnline=DrcomwsApplicationManager.onlineInfo.isOnline;

      //加载标题栏
      setTitleText(getResources().getString(R.string.credit_title));

      // The error layout stays hidden until a mission request fails.
      layoutNoNet.setVisibility(View.GONE);
      //加载recycleview
      mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
      mRecyclerView.setHasFixedSize(true);
      mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
      // The adapter gets two callbacks: the position version handles taps on mission rows, and the
      // view version handles the sign-in button.
      mAdapter=new CreditRecyclerAdapter(this,mList, new RecyclerOnItemclickListener() {
          @Override
          public void onItemClick(View view,int position ) {
              intent.setClass(CreditMainActivity.this,PassportLoginActivity.class);
              // Only missions whose ruleState is "1" react, and only when the position is still
              // inside mList; any other tap does nothing.
              if (mList.size()>position&&mList.get(position).getRuleState().equals("1")){
                  Integer.getInteger(mList.get(position).getRuleId(),0);
                      // Rule ids not listed here fall through without any action. getRuleId must
                      // hold digits, otherwise parseInt throws.
                      switch (Integer.parseInt(mList.get(position).getRuleId())) {
                          case 1:
                              intent.setClass(CreditMainActivity.this, GettingPassportActivity.class);
                              startActivity(intent);
                              break;
                          case 3:
                              // Rule 3 opens the share popup instead of a new screen; points are
                              // granted later in addPoints after a successful share.
                              popup();
                              break;
                          case 4:
                              intent.setClass(CreditMainActivity.this, ShareMasterActivity.class);
                              startActivity(intent);
                              break;
                          case 6:
                              // Rules 6 and 7 open the same confirm screen and differ only in the
                              // confirmType extra, 103 or 104.
                              intent.putExtra("confirmType", 103);
                              intent.setClass(CreditMainActivity.this, BindingconfirmActivity.class);
                              startActivity(intent);
                              break;
                          case 7:
                              intent.putExtra("confirmType", 104);
                              intent.setClass(CreditMainActivity.this, BindingconfirmActivity.class);
                              startActivity(intent);
                              break;
                          case 23:
                              intent.setClass(CreditMainActivity.this, InvitationCodeActivity.class);
                              startActivity(intent);
                              break;
                          case 24:
                              intent.setClass(CreditMainActivity.this, WebviewOptActivity.class);
                              intent.putExtra(WebviewOptActivity.KEY_TITLE_TEXT, "邀请好友");
                              intent.putExtra(WebviewOptActivity.KEY_URL, HTTPGlobal.getInviteFriendsURL());
                              startActivity(intent);
                              break;
                          case 26:
                              // The speed test opens only on a WiFi connection; on any other
                              // network type only a long toast is shown.
                              if (NetWorkUtil.getCurrentNetworkType(mContext) != NetWorkUtil.NetworkType.WiFi) {
                                  ToastUtil.makeText(mContext, getString(R.string.speed_test_tips), Toast.LENGTH_LONG).show();
                              } else {
                                  intent.setClass(CreditMainActivity.this, SpeedTestActivity_.class);
                                  startActivity(intent);
                              }
                              break;
                          case 28:
                              String portalid;
                              NetWorkUtil.getCurrentNetworkType(mContext);
                              // Branches on the current online status type: 584 grants the rule-28
                              // reward, 640 opens the login screen, and any other value shows an
                              // unknown-network toast.
                              if (DrcomwsApplicationManager.onlineInfo.statusType == 584) {
                                  // An empty stored portal id falls back to the default portal id
                                  // string resource.
                                  if (XinxipageManager.getInstance(mContext).getPortalid().length() == 0) {
                                      portalid = getString(R.string.xx_default_portalid);
                                  } else {
                                      portalid = XinxipageManager.getInstance(mContext).getPortalid();
                                  }

                                  // Asks for ads of type 2 for this portal; the sign-in paths use
                                  // type 1 and the registration dialog uses type 3.
                                  List<PointsAdvResultContentMsg> pointsAdvResultContentMsgs = XinxipageManager.getInstance(mContext).GetPointAdvMsg(portalid, 2);

                                  if (pointsAdvResultContentMsgs != null) {
                                      // Picks a random index below the list size: with 3 ads,
                                      // Math.random() of 0.7 gives (int)2.1, which is 2.
                                      int randomNum = (int)(Math.random()*pointsAdvResultContentMsgs.size());
                                      LogDebug.i("AdDialogManagement","取得类型为2的积分弹窗广告为:"+pointsAdvResultContentMsgs.get(randomNum).getSavepath());
                                      if (pointsAdvResultContentMsgs.get(randomNum) != null) {
                                          adimgurl = pointsAdvResultContentMsgs.get(randomNum).getSavepath();
                                          ptype = pointsAdvResultContentMsgs.get(randomNum).getPtype();
                                          picid = pointsAdvResultContentMsgs.get(randomNum).getPicid();
                                          pichref = pointsAdvResultContentMsgs.get(randomNum).getPichref();
                                          desc = pointsAdvResultContentMsgs.get(randomNum).getDesc();
                                          deschref = pointsAdvResultContentMsgs.get(randomNum).getDeschref();
                                          admasterviewurl = pointsAdvResultContentMsgs.get(randomNum).getAdmasterviewurl();
                                          admasterclickurl = pointsAdvResultContentMsgs.get(randomNum).getAdmasterclickurl();
                                      } else {
                                          // With no usable ad, every field is reset to empty and
                                          // ptype is set to this path's type, so values left by an
                                          // earlier pick are not reused.
                                          adimgurl = "";

                                          ptype = 2;
                                          picid = "";
                                          pichref = "";
                                          desc = "";
                                          deschref = "";
                                          admasterviewurl = "";
                                          admasterclickurl = "";
                                      }
                                  } else {
                                      adimgurl = "";

                                      ptype = 2;
                                      picid = "";
                                      pichref = "";
                                      desc = "";
                                      deschref = "";
                                      admasterviewurl = "";
                                      admasterclickurl = "";
                                  }

                                  // Copied into a final local so the anonymous listener can pass
                                  // it on to the statistics call.
                                  final String finalPortalid = portalid;
                                  CreditManagement.getInstance().AddPoints(mContext, "28", new IOnCreditSignInListener() {

                                      @Override
                                      public void onSuccess(PointsInfo pointsInfo) {
                                          String changleValue=pointsInfo.getChangeValue();
                                          // Keeps the last two characters of the change value and
                                          // adds the unit, so a change value of "+20" gives
                                          // "20积分".
                                          String jifen=changleValue.substring(changleValue.length()-2,changleValue.length())+"积分";
                                          MyOwnDialog dialog = DialogManager.showDialog(CreditMainActivity.this, "上网成功",jifen, adimgurl, pichref, desc, deschref, picid, admasterclickurl, ptype, MyOwnDialog.TYPE_CREDIT);
                                          // The dialog is given priority 1 before display is
                                          // called.
                                          dialog.setPriority(1);
                                          dialog.display();
                                          LogDebug.i("Dialog", "手动认证上网送积分");
                                          // Records the shown ad with the same picid, link, type
                                          // and portal id that were used to build the dialog.
                                          AdDialogManagement.getInstance().statistics(mContext, picid, pichref, ptype, finalPortalid);
                                      }

                                      @Override
                                      public void onFail() {

                                      }
                                  });
                              } else if (DrcomwsApplicationManager.onlineInfo.statusType == 640) {
                                  intent.setClass(CreditMainActivity.this, LoginActivity.class);
                                  startActivity(intent);
                              } else {
                                  ToastUtil.makeText(mContext, getString(R.string.dialog_NetType_Unknow), Toast.LENGTH_SHORT).show();
                              }
                              break;
                          case 30:

                              intent.setClass(CreditMainActivity.this, PassportInfoActivity.class);
                              startActivity(intent);

                              break;
                      }
          }


          }

          @Override
          public void onItemClick(View view) {


      // Stops before any change to the button when no network is available, so the button stays
      // clickable.
      if (!NetWorkUtil.IsNetWorkEnable(CreditMainActivity.this)){
          ToastUtil.makeText(CreditMainActivity.this,"签到失败,无法连接到互联网！",Toast.LENGTH_SHORT).show();
          return;
      }
              button=(Button)view;

          // Disables the button while the request runs so a second tap cannot send another
          // sign-in.
          button.setText("签到中...");
          button.setClickable(false);

          String portalid;
          if (XinxipageManager.getInstance(mContext).getPortalid().length() == 0) {
              portalid = getString(R.string.xx_default_portalid);
          } else {
              portalid = XinxipageManager.getInstance(mContext).getPortalid();
          }

          // Type-1 ads are drawn for the sign-in reward dialog.
          List<PointsAdvResultContentMsg> pointsAdvResultContentMsgs = XinxipageManager.getInstance(mContext).GetPointAdvMsg(portalid,1);
          if (pointsAdvResultContentMsgs!=null) {
              int randomNum = (int)(Math.random()*pointsAdvResultContentMsgs.size());
              LogDebug.i("AdDialogManagement","取得类型为1的积分弹窗广告为:"+pointsAdvResultContentMsgs.get(randomNum).getSavepath());
              if (pointsAdvResultContentMsgs.get(randomNum) != null) {
                  adimgurl = pointsAdvResultContentMsgs.get(randomNum).getSavepath();
                  ptype = pointsAdvResultContentMsgs.get(randomNum).getPtype();
                  picid = pointsAdvResultContentMsgs.get(randomNum).getPicid();
                  pichref = pointsAdvResultContentMsgs.get(randomNum).getPichref();

                  desc = pointsAdvResultContentMsgs.get(randomNum).getDesc();
                  deschref = pointsAdvResultContentMsgs.get(randomNum).getDeschref();
                  admasterviewurl = pointsAdvResultContentMsgs.get(randomNum).getAdmasterviewurl();
                  admasterclickurl = pointsAdvResultContentMsgs.get(randomNum).getAdmasterclickurl();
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
          }else{
              adimgurl = "";

              ptype = 1;
              picid = "";
              pichref = "";
              desc = "";
              deschref = "";
              admasterviewurl = "";
              admasterclickurl = "";}

          final String finalPortalid = portalid;
          // Rule "16" is the sign-in rule; the login broadcast path in showCreditDialog sends the
          // same rule.
          CreditManagement.getInstance().AddPoints(mContext, "16", new IOnCreditSignInListener() {

              @Override
              public void onSuccess(PointsInfo pointsInfo) {
                  // Reloads the missions so the list and totals show the new points, then marks
                  // the button as signed in and leaves it disabled.
                  getMissionList(true);
                          button.setText("已签到");
                         button.setClickable(false);
                   String changleValue=pointsInfo.getChangeValue();
                  String jifen=changleValue.substring(changleValue.length()-2,changleValue.length())+"积分";
                  MyOwnDialog dialog = DialogManager.showDialog(CreditMainActivity.this, "签到成功",jifen, adimgurl, pichref, desc, deschref, picid, admasterclickurl, ptype, MyOwnDialog.TYPE_CREDIT);

                  dialog.setPriority(1);
                  dialog.display();
                  LogDebug.i("Dialog", "按钮——手动签到送积分");
                  AdDialogManagement.getInstance().statistics(mContext, picid, pichref, ptype, finalPortalid);

              }

              @Override
              public void onFail() {
                  // On failure the button text is restored and it is made clickable again, so the
                  // user can retry.
                  ToastUtil.makeText(CreditMainActivity.this,"签到失败，请求超时！",Toast.LENGTH_SHORT).show();
                  button.setText("立即签到");
                          button.setClickable(true);
                      }

              });
          }
      });
      mRecyclerView.setAdapter(mAdapter);
  }

    /**
     * Builds a web-page share for the chosen channel from the stored share data, using its
     * simplified Chinese text. Both outcomes send SHARED_CLOSED_ACTION, which the receiver below
     * turns into closing the popup; only a success goes on to addPoints.
     */
    private void share(final ShareHelper.Channel channel) {
        Shareinfo shareinfo = getShareInfo();
        NewShareInfo shareInfo = new NewShareInfo();
        shareInfo.setChannel(channel);
        shareInfo.setType(ShareHelper.Type.WEB_PAGE);
        shareInfo.setImageUrl(shareinfo.getSharelogourl());
        shareInfo.setTitle(shareinfo.getSharetitle());
        shareInfo.setContentText(shareinfo.getSharemsg().getZh_hans());
        shareInfo.setUrl(shareinfo.getShareurl());
        ShareHelper.getInstance().goShare(this, shareInfo, new ShareHelper.ShareResultCallback() {
            @Override
            public void onShareSuccess(NewShareInfo shareInfo) {
                addPoints(shareInfo);
                sendBroadcast(new Intent("SHARED_CLOSED_ACTION"));

            }

            @Override
            public void onShareFailure(NewShareInfo shareInfo ) {
                sendBroadcast(new Intent("SHARED_CLOSED_ACTION"));
            }
        });
    }
    /**
     * Uses the first Shareinfo row stored through LitePal. If none exists it builds one from
     * string resources, with the same text for all three languages. In both cases the logo bitmap
     * and title are then set from resources.
     */
    private Shareinfo getShareInfo(){
        Shareinfo tempsharebean=null;
        tempsharebean= DataSupport.findFirst(Shareinfo.class);
        if (tempsharebean==null){
            tempsharebean=new Shareinfo();
            tempsharebean.setSharelogourl(getResources().getString(R.string.sharelogo));
            tempsharebean.setShareurl(getResources().getString(R.string.sharelink));
            String detail=getResources().getString(R.string.sharedetail)+getResources().getString(R.string.shareurl);
            Sharemsg msg=new Sharemsg();
            msg.setEn(detail);
            msg.setZh_hans(detail);
            msg.setZh_hant(detail);
            tempsharebean.setSharemsg(msg);
        }else {
            // A stored row keeps its message in a separate database field, so it is copied into
            // sharemsg, which share() reads.
            tempsharebean.setSharemsg(tempsharebean.getSharemsgDB());
        }
        // Done for both the stored and the built object, so title and logo always come from
        // resources and never from the database.
        tempsharebean.setSharelogo(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
        tempsharebean.setSharetitle(getResources().getString(R.string.sharetitle));

        return tempsharebean;
    }
  @Override
  public void onInitData() {
      // Registers the receiver for share closing and the two passport login actions; onDestroy
      // unregisters it, so the two calls stay paired.
      IntentFilter filter = new IntentFilter();
      filter.addAction("SHARED_CLOSED_ACTION");
      filter.addAction("lib.broadcastactions.BASE_PASSPORT_LOGIN_SUCCEED");
      filter.addAction("lib.broadcastactions.BASE_PASSPORT_FIRST_LOGIN_SUCCEED");
      registerReceiver(broadcastReceiver, filter);

  }
    //注册成功积分弹窗
    private void showRegisteDialog(){
        // Fixed text for the registration reward; unlike the sign-in dialogs it is not taken from
        // a PointsInfo.
        String dialogMessage="300积分";
        String portalid;
        if (XinxipageManager.getInstance(mContext).getPortalid().length() == 0) {
            portalid = mContext.getString(R.string.xx_default_portalid);
        } else {
            portalid = XinxipageManager.getInstance(mContext).getPortalid();
        }
        List<PointsAdvResultContentMsg> pointsAdvResultContentMsgs = XinxipageManager.getInstance(mContext).GetPointAdvMsg(portalid, 3);

        // This path also checks for an empty list, so a random index is drawn only when at least
        // one ad exists.
        if (pointsAdvResultContentMsgs != null && pointsAdvResultContentMsgs.size()>0) {
            int randomNum = (int)(Math.random()*pointsAdvResultContentMsgs.size());
            LogDebug.i("AdDialogManagement", "注册成功弹窗");
            if (pointsAdvResultContentMsgs.get(randomNum) != null) {
                adimgurl = pointsAdvResultContentMsgs.get(randomNum).getSavepath();
                ptype = pointsAdvResultContentMsgs.get(randomNum).getPtype();
                picid = pointsAdvResultContentMsgs.get(randomNum).getPicid();
                pichref = pointsAdvResultContentMsgs.get(randomNum).getPichref();
                desc = pointsAdvResultContentMsgs.get(randomNum).getDesc();
                deschref = pointsAdvResultContentMsgs.get(randomNum).getDeschref();
                admasterviewurl = pointsAdvResultContentMsgs.get(randomNum).getAdmasterviewurl();
                admasterclickurl = pointsAdvResultContentMsgs.get(randomNum).getAdmasterclickurl();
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
        LogDebug.i("AdDialogManagement", "取得类型为3的积分弹窗广告图片url为:"+adimgurl);

        // The ad fields are picked even in the background, but the dialog and its statistics call
        // happen only while the screen is in front.
        if (isFront){
        MyOwnDialog dialog = DialogManager.showDialog(mContext, "注册成功", dialogMessage, adimgurl, pichref, desc, deschref, picid, admasterclickurl, ptype, MyOwnDialog.TYPE_CREDIT);
        dialog.setPriority(1);
        dialog.display();
            LogDebug.i("Dialog", "注册成功送积分");
            LogDebug.i("AdDialogManagement", "注册成功弹窗送积分");
        AdDialogManagement.getInstance().statistics(mContext, picid, pichref, ptype, portalid);
        }
    }

 /**
  * Marks the screen as in front and reloads the missions with the loading dialog on each resume,
  * including the first start and the return from any screen opened here.
  */
 @Override
  protected void onResume() {
      super.onResume();
      isFront = true;
      //请求积分策略列表
      getMissionList(true);
  }

   @Override
   protected void onPause() {
       super.onPause();
       isFront=false;
   }
    /**
     * Fetches the missions and totals through CreditManagement; isShowLoading controls whether the
     * loading dialog is shown and hidden around the request. Callers from broadcast paths pass
     * false.
     */
    public void getMissionList(final boolean isShowLoading) {
      if (isShowLoading){
            ShowLoadingDialog();}
        CreditManagement.getInstance().GetCreditMission(new CreditRequestListener() {
            @Override
            public void onObtainedData(Object obj) {
                if (isShowLoading)
                HideLoadingDialog();
                // The response object is assumed to be a CreditMissionResult; it is stored before
                // the code check so totals refresh even on a non-zero code.
                result = (CreditMissionResult) obj;
                if (result.getResultMsg().getCode().equals("0")) {
                    mList.clear();
                    // Built-in missions come first and active missions after them; onReflashUI
                    // then sorts the combined list.
                    mList.addAll(result.getBuiltinlist());
                    mList.addAll(result.getActivelist());
                    for (int i=0;i<mList.size();i++){
                        LogDebug.i(app,mList.get(i).getRuleName());
                        LogDebug.i(app,mList.get(i).getRuleId());
                        LogDebug.i(app,mList.get(i).getRuleState());
                    }
                    // Gives CreditManagement the same list, which addPoints later consults through
                    // checkMission.
                    CreditManagement.getInstance().setCreditMissionList(mList);
                }else {
                    Toast.makeText(CreditMainActivity.this,result.getResultMsg().getMsg(),Toast.LENGTH_SHORT).show();
                }
                // The list becomes visible and the error layout is hidden on every response,
                // including one with a non-zero code.
                mRecyclerView.setVisibility(View.VISIBLE);
                layoutNoNet.setVisibility(View.GONE);
                onReflashUI();
            }

            @Override
            public void onError(Throwable throwable) {
                if (isShowLoading)
                HideLoadingDialog();
                mRecyclerView.setVisibility(View.GONE);
                layoutNoNet.setVisibility(View.VISIBLE);
                LogDebug.i("zhr","积分列表网络请求失败："+throwable.getMessage());
                Toast.makeText(CreditMainActivity.this, R.string.passport_logout_timeout, Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void onReflashUI() {

        PassportManagement.getInstance().checkStatus(new PassportManagement.PassportStatusObserver() {
            @Override
            public void online(PassportInfo passportInfo) {
                layoutLogin.setVisibility(View.GONE);
                layoutDetail.setVisibility(View.VISIBLE);
            }

            @Override
            public void offline(PassportInfo passportInfo) {
                layoutLogin.setVisibility(View.VISIBLE);
                layoutDetail.setVisibility(View.GONE);
            }

        });
        // Totals and usable points must be integer strings, because they are parsed to compute the
        // consumed points.
        if (result!=null) {
            tvTotalPoint.setText(result.getTotalscore());
            tvUseablePoint.setText(result.getPoints());
            int totalPoints=Integer.valueOf(result.getTotalscore());
            int usePoints=Integer.valueOf(result.getPoints());
            // Consumed points are total minus usable: a total of "500" with "320" usable shows
            // "180".
            tvComsumePoint.setText(""+(totalPoints-usePoints));
        }else {
            tvTotalPoint.setText("0");
            tvUseablePoint.setText("0");
            tvComsumePoint.setText("0");
        }
      if (mList != null) {
            // Sorts by ruleState in descending string order, then by numeric sortId in ascending
            // order. For example, (state "0", sort 2), (state "1", sort 5) and (state "1", sort 3)
            // become (1,3), (1,5), (0,2), so active missions come first.
            Collections.sort(mList, new Comparator<CreditMissionItem>() {

                @Override
                public int compare(CreditMissionItem l, CreditMissionItem r)  {
                    if (!TextUtils.equals(l.getRuleState(), r.getRuleState())){
                        return r.getRuleState().compareTo(l.getRuleState());
                    }else {
                        return Integer.valueOf(l.getSortId()).compareTo(Integer.valueOf(r.getSortId()));
                    }
                }
            });
          // Replaces every stored CreditMissionItem row with the sorted list, so the database
          // holds only the latest set.
          DataSupport.deleteAll(CreditMissionItem.class);
            DataSupport.saveAll(mList);
          for (int i=0;i<mList.size();i++){
              LogDebug.i(app,mList.get(i).getRuleName());
              LogDebug.i(app,mList.get(i).getRuleId());
              LogDebug.i(app,mList.get(i).getSortId());
              LogDebug.i(app,mList.get(i).getRuleState());
          }
        }
      // Runs after the sort, so the rows appear in the sorted order.
      mAdapter.notifyDataSetChanged();
    }

    private void stragery(){
        // Opens the credit strategy page in the in-app web view, using a URL and title from string
        // resources.
        Intent intentstrage=new Intent(mContext, WebviewOptActivity.class);
        intentstrage.putExtra("KEY_URL", getString(R.string.link_jfgl));
        intentstrage.putExtra("KEY_TITLE_TEXT", getString(R.string.credit_strategy));
        startActivity(intentstrage);
    }

    @Override
    public void onWechatAuthSuccess(String code) {
        // The loading dialog opened here is closed in the login Handler once the login result
        // message arrives.
        ShowLoadingDialog();
        mWechatLoginManagement = new WechatLoginManagement(this, this);
            mWechatLoginManagement.loginByWechatId(code, isGoToFeedback, false);
    }

    @Override
    public void onWechatAuthFailure() {

    }

    @Override
    public void onObtainedData(Object resultMsg) {
        mWechatLoginHandler.sendMessage(((Message) resultMsg));
        onReflashUI();
        getMissionList(true);
    }
    /**
     * Closes the loading dialog for every message. On code 101 it shows msg.obj, or a retry string
     * when that is null or blank, and finishes the activity.
     */
    private Handler mWechatLoginHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String ss="";
            HideLoadingDialog();
            // 101: 微信登录失败
            if (msg.what == 101) {
                if (msg.obj == null || ((String) msg.obj).trim().equals("")) {
                    ss = getString(R.string.passport_login_retry);
                } else {
                    ss = (String) msg.obj;
                }
                ToastUtil.makeText(CreditMainActivity.this, ss, Toast.LENGTH_SHORT).show();
                CreditMainActivity.this.finish();
            }
            // Returning false lets the Handler go on to its own handleMessage after this callback.
            return false;
        }
    });
    /**
     * Shows a share sheet at the bottom of the body layout. Every channel entry and the cancel
     * button route to onClick in this activity.
     */
    private void popup(){
        LogDebug.i("SpeedShareActivity","popup窗口");
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View view = mInflater.inflate(R.layout.base_share_popup_view, null);

        // The last argument makes the popup focusable, so it takes input while it is open.
        mPopupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
        // Combined with the background drawable, this lets a touch outside the popup close it.
        mPopupWindow.setOutsideTouchable(true);
        //设置window界面的背景色，避免产生黑色边框
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.white));
        mPopupWindow.setBackgroundDrawable(dw);

        view.findViewById(R.id.base_share_popup_llyt_qq_friend).setOnClickListener(this);
        view.findViewById(R.id.base_share_popup_llyt_wechat_friend).setOnClickListener(this);
        view.findViewById(R.id.base_share_popup_llyt_wechat_timeline).setOnClickListener(this);
        view.findViewById(R.id.base_share_popup_llyt_qq_qzone).setOnClickListener(this);
        view.findViewById(R.id.base_share_popup_llyt_email).setOnClickListener(this);
        view.findViewById(R.id.base_share_popup_llyt_sms).setOnClickListener(this);
        view.findViewById(R.id.base_share_popup_btn_cancel).setOnClickListener(this);
        mPopupWindow.showAtLocation(mLayout_body, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_share_popup_llyt_qq_friend:
                share(ShareHelper.Channel.QQ_FRIEND);
                break;
            case R.id.base_share_popup_llyt_wechat_friend:
                share(ShareHelper.Channel.WECHAT_FRIEND);
                break;
            case R.id.base_share_popup_llyt_wechat_timeline:
                share(ShareHelper.Channel.WECHAT_TIMELINE);
                break;
            case R.id.base_share_popup_llyt_qq_qzone:
                share(ShareHelper.Channel.QQ_ZONE);
                break;
            case R.id.base_share_popup_llyt_email:
                share(ShareHelper.Channel.EMAIL);
                break;
            case R.id.base_share_popup_llyt_sms:
                share(ShareHelper.Channel.SMS);
                break;
            case R.id.base_share_popup_btn_cancel:
                mPopupWindow.dismiss();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareToQqFriendsBase listener = new ShareToQqFriendsBase();
        Tencent.onActivityResultData(requestCode, resultCode, data, listener);
        // For request code 10100 with one of the three listed result codes, the data is also
        // handed to handleResultData.
        if (requestCode == 10100) {
            if (resultCode == 10103 ||
                    resultCode == 10104 ||
                    resultCode == 11103) {
                Tencent.handleResultData(data, listener);
            }
        }
    }
    /**
     * Handles the three registered actions: a share close dismisses the popup if one was created,
     * a login shows the sign-in reward only while in front, and a first login runs the
     * registration reward.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("SHARED_CLOSED_ACTION")) {

                if (mPopupWindow != null)
                    mPopupWindow.dismiss();
            } else if (intent.getAction().equals("lib.broadcastactions.BASE_PASSPORT_LOGIN_SUCCEED")) {
                // A login that arrives while the screen is in the background is ignored here;
                // onResume reloads the missions when the screen returns.
                if (isFront){
                    LogDebug.i("AdDialogManagement", "BASE_PASSPORT_LOGIN_SUCCEED");
                if (isFront)
                showCreditDialog();
                else
                getMissionList(false);
            }
            }else if (intent.getAction().equals("lib.broadcastactions.BASE_PASSPORT_FIRST_LOGIN_SUCCEED")){
                // There is no isFront check here; showRegisteDialog checks it itself before it
                // shows anything.
                LogDebug.i("AdDialogManagement", "BASE_PASSPORT_FIRST_LOGIN_SUCCEED");
                showRegisteDialog();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removes the receiver that onInitData registered, so no broadcast reaches the destroyed
        // activity.
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }
     /**
      * Grants share points only when CreditManagement's checkMission(3) passes and the share has a
      * channel. Each channel maps to its own rule id: WeChat friend 8, WeChat timeline 9, QQ
      * friend 10, QZone 11, email 12, SMS 13.
      */
     public void addPoints(NewShareInfo shareInfo){
         if (!CreditManagement.getInstance().checkMission(3)){ return; }
         if (shareInfo==null)return;
         ShareHelper.Channel channel = shareInfo.getChannel();
         if (channel==null)return;
         // The starting value of 8 stays in place for any channel that the switch does not list.
         int ruleid=8;
         switch (channel) {
             case WECHAT_FRIEND:
                 ruleid=8;
                 break;
             case WECHAT_TIMELINE:
                 ruleid=9;
                 break;
             case QQ_FRIEND:
                 ruleid=10;
                 break;
             case QQ_ZONE:
                 ruleid=11;
                 break;
             case EMAIL:
                 ruleid=12;
                 break;
             case SMS:
                 ruleid=13;
                 break;
         }
         // Sent without a listener, so this path shows no dialog and does not reload the list.
         CreditManagement.getInstance().AddPoints(mContext,ruleid+"");
     };

    //登录成功后签到积分弹窗
    private void showCreditDialog(){
        // Sign-in reward for a login broadcast. It draws a type-1 ad like the sign-in button,
        // sends rule "16", and shows the dialog only while the screen is in front.
        LogDebug.i("passport", "登录成功");

        String portalid;
        if (XinxipageManager.getInstance(mContext).getPortalid().length() == 0) {
            portalid = getString(R.string.xx_default_portalid);
        } else {
            portalid = XinxipageManager.getInstance(mContext).getPortalid();
        }
        List<PointsAdvResultContentMsg> pointsAdvResultContentMsgs = XinxipageManager.getInstance(mContext).GetPointAdvMsg(portalid, 1);
        if (pointsAdvResultContentMsgs!=null) {
            int randomNum = (int)(Math.random()*pointsAdvResultContentMsgs.size());
            LogDebug.i("AdDialogManagement","取得类型为1的积分弹窗广告为:"+pointsAdvResultContentMsgs.get(randomNum).getSavepath());
            if (pointsAdvResultContentMsgs.get(randomNum) != null) {
                adimgurl = pointsAdvResultContentMsgs.get(randomNum).getSavepath();
                ptype = pointsAdvResultContentMsgs.get(randomNum).getPtype();
                picid = pointsAdvResultContentMsgs.get(randomNum).getPicid();
                pichref = pointsAdvResultContentMsgs.get(randomNum).getPichref();
                desc = pointsAdvResultContentMsgs.get(randomNum).getDesc();
                deschref = pointsAdvResultContentMsgs.get(randomNum).getDeschref();
                admasterviewurl = pointsAdvResultContentMsgs.get(randomNum).getAdmasterviewurl();
                admasterclickurl = pointsAdvResultContentMsgs.get(randomNum).getAdmasterclickurl();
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

        final String finalPortalid = portalid;
        // Both outcomes reload the missions without the loading dialog; only a success also shows
        // the dialog, and only while isFront is true.
        CreditManagement.getInstance().AddPoints(mContext, "16", new IOnCreditSignInListener() {

            @Override
            public void onSuccess(PointsInfo pointsInfo) {
                LogDebug.i("AdDialogManagement", "签到成功");
                String changleValue=pointsInfo.getChangeValue();
                String jifen=changleValue.substring(changleValue.length()-2,changleValue.length())+"积分";
                if (isFront){
                    getMissionList(false);
                    LogDebug.i("AdDialogManagement", "广播登录送积分11");
                    MyOwnDialog dialog = DialogManager.showDialog(CreditMainActivity.this, "签到成功",jifen, adimgurl, pichref, desc, deschref, picid, admasterclickurl, ptype, MyOwnDialog.TYPE_CREDIT);
                    dialog.setPriority(1);
                    dialog.display();
                    AdDialogManagement.getInstance().statistics(mContext, picid, pichref, ptype, finalPortalid);
               }
            }

               @Override
        public void onFail() {
                    LogDebug.i("AdDialogManagement", "广播登录onFail");
                    getMissionList(false);
                }});

    }
    /**
     * Callback for point requests that need the outcome: onSuccess carries the PointsInfo with the
     * change value shown in the reward dialog, and onFail carries nothing.
     */
    public interface IOnCreditSignInListener {
        public void onSuccess(PointsInfo pointsInfo);
        public void onFail();
    }
}
