/*
 * Holds app-wide state as public static fields: the current activity, first-startup and
 * new-message flags, portal, user and location strings, ad ids and the WeChat login result. It
 * also holds constants for ad types, sign-in advert types, request result codes, time intervals,
 * protocol versions and title-bar button sizes. Any class reads and writes these fields directly,
 * and no locking guards them. The values last for the lifetime of the process and start again from
 * these initializers when the process restarts. GeneralReceiver, for example, reads
 * mCurrentActivity to decide which screen to refresh.
 */
package com.quanovex.duodianbase.Global;

import android.app.Activity;

import com.quanovex.duodianbase.obj.ExternalMsg;
import com.quanovex.duodianbase.obj.WechatAuthSuccessResult;
import com.lib.drcomws.dial.Obj.AuthProtocolInfo;

import org.json.JSONArray;

/**
 * APP全局变量
 *
 */
public class GlobalVariables {
    /**
     * 应用程序是否是首次启动,主要供启动程序使用即可
     */
    public static boolean isFirstStartup = true;

    /**
     * 保存当前的Activity,单实例保存,可以随意使用
     */
    public static Activity mCurrentActivity;

    /**
     * 外部Activity跳转到主Activity(拨号界面)
     */
    public static ExternalMsg gExternalMsg = new ExternalMsg();

    public static JSONArray items;

    /**
     * 保存所要拨号的设备AC地址
     */
    public static String netIp;

    /**
     * The two values of the ad-type field are distinct, so the type can be compared with ==.
     */
    public static final int AD_TYPE_DUODIAN = 1;	//表示dr的广告
    public static final int AD_TYPE_JIEYUN = 2;	//表示第三方广告

    /**
     * Being static fields, adsenseid starts at 0 and advid starts at null until they are assigned.
     */
    public static int adsenseid;	//广告id  0表示无意义
    public static String advid;	//广告advid  0表示无意义
    public static int AdMax = 3;

    /**
     * 校园代理通道号
     */
    public static String CJ_INFO = "12345";

    /**
     * 校园相关
     */
    public static String DefaultPortalid_ID = "0";
    /**
     * An empty Portalid_ID is a different value from DefaultPortalid_ID, which is "0".
     */
    public static String Portalid_ID = "";

    /**
     * 同步U币相关变量
     */
    public static String U_ID = "";
    /**
     * This field stays null until some code assigns a carrier.
     */
    public static AuthProtocolInfo.Carrier carrier;

    public static boolean hasNewversion = false;

    public static final long TIME2REQUESTAUTOTOKEN = 0L;
    public static final String SP_KEY_AUTO_TOKEN_TIME = "SP_KEY_AUTO_TOKEN_TIME";

    /**
     * All of these intervals are in milliseconds: 1000 * 30 is 30 seconds, and 1000 * 60 * 60 is
     * 3,600,000 ms, or one hour.
     */
    public static final long TIME2STASTARTUP = 1000 * 30;
    public static final long TIME2SHOWLOADING = 1000 * 60 * 60;
    public static final long TIME2REQUESTSIGN = 1000 * 60 * 60;
    public static boolean isAdLoadFinished = false;
    public static boolean isShowZMAD = false;

    public static boolean gIsBossDemo = false;
    //是否有新的消息
    public static boolean hasNewCenterMsg = false;
    public static boolean hasNewFeedbackReply = false;
    public static boolean hasNewActiveMsg = false;
    //签到相关
    public static final int POINTSADV_TYPE_SIGNIN = 1;//签到广告
    public static final int POINTSADV_TYPE_LOGGIN = 2;//登录广告
    public static final int POINTSADV_TYPE_SIGNUP = 3;//注册广告
    /*签到相关*/
    public static long lastRequestSignTime = 0L;
    //错误事件统计
    public static Boolean isNeedUploadIncorrectEvent = true;

    public static Boolean isSetAutoLogout = false;   //24小时后是否重新登录过

    public static String APPLICATION_ID = "YOUR_APPLICATION_ID";

    public static final String API_VERSION = "2.7";
    public static final String AUTH_SOCKET_PROTOCOL_VERSION = "1.0";

    /**
     * 1000 * 15 gives 15000 ms, which is 15 seconds.
     */
    public static final long TIME2SHOWLOADING_TEST = 1000 * 15;

    public static boolean isMtaServiceStoped = false;
    public static boolean isHasNewversion = false;

    public static String longitude = "";
    public static String latitude = "";
    public static String locationProvider = "";


    /**
     * The constants are compile-time constants, so they are read as
     * GlobalVariables.ReqResult.SUCCESS without any instance of this inner class.
     */
    public class ReqResult {
        public static final int SUCCESS = 200;
        public static final int ACCESS_TOKEN_INVALID = 302;
        public static final int NO_DATA = 301;
        public static final int NET_WORK_FAIL = 490;
    }

    // 头部按钮默认的标准
    /**
     * 按钮默认高度
     */
    public static int btnHeight_Titlebar = 24;
    /**
     * 按钮字体默认大小
     */
    public static int btnTxtsize_Titlebar = 16;
    /**
     * 按钮默认宽度
     */
    public static int btnWidth_Titlebar = 24;

    /**
     * This field stays null until a WeChat authorization result is stored in it.
     */
    public static WechatAuthSuccessResult wechatInfo = null;
}
