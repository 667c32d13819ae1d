/*
 * Holds app-wide static state shared across screens: the application context, login and user info,
 * flags for how the app was launched, update and push state, single sign-on profile strings and
 * shared bitmaps. Any class reads and writes the fields directly, and init must run before
 * anything uses mContext.
 */
package com.lib.DrCOMWS;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.quadafen.quanovex.objs.PushUpgradeAppItem;
import com.lib.DrCOMWS.Service.FluxTimeService;
import com.quanovex.duodianbase.obj.ShareToFriendItem;
import com.lib.DrCOMWS.obj.UserInfo;
import com.lib.drcomws.dial.Obj.AuthProtocolInfo;
import com.lib.drcomws.dial.Obj.OnlineInfo;

import java.util.List;

public class DrcomwsApplicationManager {

    public static Context mContext;
    //用户登录Drcomws后，存放服务端信息
    public static OnlineInfo onlineInfo = new OnlineInfo();
    public static UserInfo mUserInfo;

    /**
     * Set by BaseActivity.onResume to whichever screen resumed last.
     */
    public static Activity mCurrentActivity;

    //是否由第3方程序调用的标记
    public static final int TYPE_FromOtherApp_no = -1;
    public static final int TYPE_FromOtherApp_yes = 0;
    public static final int TYPE_FromOtherApp_yeshasusername = 1;
    /**
     * Holds one of the three TYPE_FromOtherApp values and starts at -1, the "not from another app"
     * value.
     */
    public static int isFromOtherApp = TYPE_FromOtherApp_no;

    public static String KEY_PW_DES = "Dr.COM14";
    //检查升级记录，表明是否需要检查，默认为true
    public static Boolean mIsUpdateNotify = true;
    //表示，判别是否是从通知栏中启动
    public static Boolean mIsFromPush = false;
    //存放通知栏中启动的item
    public static PushUpgradeAppItem mPushUpdateItem = null;
    //是否写JNI日志的开关
    public static boolean IsWriteJniLog = false;

    public static String mSSOUsername = "";
    public static String mSSONickName = "";
    public static String mSSOPerIcon = "";

    // 判断当前登录版本是否测试版本
    public static boolean mIsTestVersion = false;

    //固定的一些资源图片
    public static Bitmap no_pic, null_pic, wrong_pic;

    public static AuthProtocolInfo gAuthProtocolInfo = new AuthProtocolInfo();
    // 状态检查计时
    public static int GET_STATUS_TIMESTAMP = 30 * 1000;

    //可以用于设置活动页分享出去的信息
    public static List<com.quanovex.duodianbase.obj.ShareToFriendItem> shareList;

    public void init(Context context) {
        // Stores the application context rather than the context passed in, so a passed activity
        // is not held by the static field.
        mContext = context.getApplicationContext();
    }

    private void StartFluxTimeService() {
        //启动计算流量的后台服务
        Intent service = new Intent();
        // Uses the static mContext, so this fails unless init has run first.
        service.setClass(DrcomwsApplicationManager.mContext, FluxTimeService.class);
        mContext.startService(service);
    }
}
