/*
 * Refreshes network and login status on a background thread and spreads the result through the
 * app: it updates the shared onlineInfo, sends STATUS_TYPE broadcasts, refreshes the status-bar
 * icon and calls, then clears, the registered status listeners. falshStatus starts the worker. On
 * usable Wi-Fi the worker asks DialManager for status and the answer arrives later in
 * mHandlerState; otherwise the worker itself decides between no network and mobile data. The lock,
 * listener list, SSID and context are static and shared by worker and handler, so getInstance must
 * have run before the handler receives a message.
 */
package com.lib.DrCOMWS.Tool;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;

import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Interface.onGetStatusListener;
import com.lib.DrCOMWS.Tool.Login.LoginManagement;
import com.lib.DrCOMWS.Tool.dial.DialManager;
import com.lib.DrCOMWS.Tool.dial.onStopgetstatusListener;
import com.lib.DrCOMWS.View.NotifyManagement;
import com.lib.drcomws.dial.Obj.OnlineInfo;
import com.lib.DrCOMWS.obj.Portalmsg;
import com.lib.Tool.Log.Log2FileTool;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.Net.NetStatusTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Status状态管理类
 * 1.负责试图层注册进来的回调事件
 * 2.负责向内核获取状态
 *
 */
public class StatusManagement {

    /**
     * 当前连接的SSID信息
     */
    public static String SSID = "";

    /**
     * Zero-length array used only as a monitor, so worker runs execute one after another.
     */
    private static byte[] mLock = new byte[0];
    /**
     * Each listener is called once and then removed, after a non-Wi-Fi refresh or after a handler
     * result.
     */
    private static List<onGetStatusListener> mGetStatusListenerList = new ArrayList<onGetStatusListener>(); // 状态回调监听

    private static StatusManagement mInstance = null;
    /**
     * Static because the static handler uses it to save and look up the logged-in user.
     */
    private static LoginManagement mloginLoginManagement;

    private Portalmsg mPortalmsg;
    private WifiManager mWifi;
    private Log2FileTool mLogTool;

    private static Context mContext;


    /**
     * Stores the context statically and creates the log tool and login manager; reached only
     * through getInstance.
     */
    private StatusManagement(Context context){
        mContext = context;
        mWifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        mLogTool = new Log2FileTool(mContext);
        mloginLoginManagement = new LoginManagement(mContext);
    }

    /**
     * Creates the single instance on the first call; later context arguments are ignored.
     */
    public static StatusManagement getInstance(Context c) {
        if (mInstance == null) {
            mInstance = new StatusManagement(c);
        }
        return mInstance;
    }


    /**
     * 刷新状态
     */
    private boolean isThreadFalshStatus = false;
    /**
     * Returns at once while the flag shows a worker in its locked section; the flag is set only
     * inside the worker, so two quick calls can both start threads, which then run in turn on
     * mLock.
     */
    public void falshStatus() {
        LogDebug.i("hzy", "StatusManagement--falshStatus()");
        if (isThreadFalshStatus)
            return;
        LogDebug.i("StatusManagement", "falshStatus()");
        Thread t = new Thread(mThreadFalshStatus);// 单开一个线程，防止主线程阻塞
        t.start();
    }

    /**
     * 停止取状态
     */
    public void stopGetStatus(){
        // Asks DialManager to stop taking status; the listener only logs that it stopped.
        DialManager.getInstance(mContext).stopGetStatus(new onStopgetstatusListener() {
            @Override
            public void onSuccess(int code) {
                LogDebug.i("StatusManagement","终止了取状态");
            }
        });
    }

    /**
     * Starts at -1 and becomes 1 on a mobile-data refresh, keeping that value, so a later
     * no-network broadcast also carries 1.
     */
    private int getstatus_ret = -1;// 底层返回参数
    public static final String TIME= "time"; // 取状态返回参数中的时间
    public static final String FLUX= "flux"; // 取状态返回参数中的流量

    /**
     * Values for the DUODIAN_NETWORK_STATUS extra; the handler sends Data_NetWork + 1, which
     * equals Wifi_NetWork.
     */
    public static final int No_NetWork = -1;
    public static final int Data_NetWork = 0;

    public static final int Wifi_NetWork = 1;

    Runnable mThreadFalshStatus = new Runnable() {
        @Override
        public void run() {
            synchronized (mLock) {
                isThreadFalshStatus = true;
                Intent intent = new Intent();
                String ssid = NetStatusTool.getSSID(mContext); //获取SSID
                LogDebug.i("StatusManagement --falshStatus()-- SSID:"+ssid);
                // Wi-Fi counts as connected only when enabled, in a known state, and the SSID is
                // non-empty and holds neither "null" nor "0x".
                if (mWifi.isWifiEnabled()  && mWifi.getWifiState() != WifiManager.WIFI_STATE_UNKNOWN &&  ssid != null
                && !ssid.contains("null") && !ssid.contains("0x") && !"".equals(ssid) ) { //开启wifi并链接上了热点
                    LogDebug.i("StatusType", "WifiEnabled");
                    // Both branches call getStatus the same way; the else only records the new
                    // SSID first.
                    if (SSID.equals(ssid)) {
                        LogDebug.i("StatusManagement", "getStatus 不需要取协议:" + SSID + "," + ssid);
                        DialManager.getInstance(mContext).getStatus(mHandlerState);
                    } else {
                        LogDebug.i("StatusManagement", "getStatus 需要取协议:" + SSID + "," + ssid);
                        SSID = ssid;
                        DialManager.getInstance(mContext).getStatus(mHandlerState);
                    }
                } else { //Wifi未开启或未链接上热点
                    LogDebug.i("StatusType", "WifiUnabled");
                    if (!NetStatusTool.isNetworkConnected(mContext)) {
                        LogDebug.i("StatusType", "未连接任何网络");
                        // -100 and -99 are set by this worker for no network and mobile data,
                        // apart from the codes the handler receives.
                        DrcomwsApplicationManager.onlineInfo.statusType= -100;
                        DrcomwsApplicationManager.onlineInfo.isOnline = false;

                        intent.setAction("com.quadafen.Android.DrCOMWS.STATUS_TYPE");
                        intent.putExtra("DUODIAN_GETSTATUS_RET", getstatus_ret );
                        intent.putExtra("DUODIAN_NETWORK_STATUS", No_NetWork );
                        mContext.sendBroadcast(intent);
                    } else {
                        LogDebug.i("StatusType", "2G/3G/4G网络");
                        DrcomwsApplicationManager.onlineInfo.statusType= -99;
                        DrcomwsApplicationManager.onlineInfo.isOnline = true;
                        getstatus_ret = 1;

                        intent.setAction("com.quadafen.Android.DrCOMWS.STATUS_TYPE");
                        intent.putExtra("DUODIAN_GETSTATUS_RET", getstatus_ret );
                        intent.putExtra("DUODIAN_NETWORK_STATUS", Data_NetWork  );
                        mContext.sendBroadcast(intent);
                    }
                    // Listeners are notified here only on the non-Wi-Fi path; on Wi-Fi they wait
                    // for mHandlerState.
                    for (int k = 0; k < mGetStatusListenerList.size(); k++)  // 通知视图层网络状态
                        mGetStatusListenerList.get(k).callback();

                    mGetStatusListenerList.clear(); // 清空回调
                }
                // Runs on both paths, so on Wi-Fi the icon is refreshed before the handler result
                // arrives and again after it.
                NotifyManagement.getInstance(mContext).showIconToStatusbar(); // 更新 StatusBar
                 isThreadFalshStatus = false;
            }
        }
    };

    /**
     * A no-argument Handler binds to the looper of the thread that first loads this class, and
     * handleMessage runs there.
     */
    private static Handler mHandlerState = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
                LogDebug.i("StatusType", "msg.what:"+msg.what);
                // Starts from a fresh OnlineInfo carrying only the status code; a code matched by
                // no branch below publishes this bare object.
                OnlineInfo info = new OnlineInfo();
                info.statusType = msg.what;
                // 1 and -7 take full info from DialManager, save the login and look up the user
                // for the current SSID; only 1 also broadcasts time and flow.
                if (msg.what == 1){ // 在线
                    LogDebug.i("StatusType", "哆点在线");
                     info = DialManager.getInstance(mContext).getOnlineInfo();
                    info.statusType = msg.what;
                    info.isOnline = true;
                    mloginLoginManagement.SaveLoginedNotInDB();
                    DrcomwsApplicationManager.mUserInfo = mloginLoginManagement.getLoginedUserInfo(StatusManagement.getInstance(mContext).SSID);
                    final Intent ft_intent = new Intent();
                    ft_intent.setAction("com.quadafen.Android.DrCOMWS.flux_time");
                    ft_intent.putExtra(TIME, info.time);
                    ft_intent.putExtra(FLUX, info.flow);
                    mContext.sendBroadcast(ft_intent);
                } else if (msg.what == -1){ // 哆点离线
                    LogDebug.i("StatusType", "哆点离线");
                    info.isOnline = false;
                }else if (msg.what == -4){ // 第三方在线
                    LogDebug.i("StatusType", "第三方在线");
                    info.isOnline = true;
                } else if (msg.what == -5){ // 第三方离线
                    LogDebug.i("StatusType", "第三方离线");
                    info.isOnline = false;
                }else if (msg.what == -6){ // 未知网络状态
                    LogDebug.i("StatusType", "未知网络状态");
                    // -6 reuses and changes the existing shared onlineInfo object rather than a
                    // new one.
                    info = DrcomwsApplicationManager.onlineInfo;
                    info.statusType = msg.what;
                    info.isOnline = false;
                } else if (msg.what == -7) { // 哆点在线 无流量
                    LogDebug.i("StatusType", "哆点没流量在线");
                    info = DialManager.getInstance(mContext).getOnlineInfo();
                    info.statusType = msg.what;
                    info.isOnline = true;
                    mloginLoginManagement.SaveLoginedNotInDB();
                    DrcomwsApplicationManager.mUserInfo = mloginLoginManagement.getLoginedUserInfo(StatusManagement.getInstance(mContext).SSID);
                }else if (msg.what == -8) { // 其他方式登录
                    LogDebug.i("StatusType", "直通、专线、其他方式登录");
                    info = DialManager.getInstance(mContext).getOnlineInfo();
                    info.statusType = msg.what;
                    info.isOnline = true;
                }
                // Every code, matched or not, replaces the shared onlineInfo and is broadcast with
                // msg.arg1 as the status value.
                DrcomwsApplicationManager.onlineInfo = info;
                Intent status_intent = new Intent();
                status_intent.putExtra("DUODIAN_GETSTATUS_RET", msg.arg1); // 当前状态值
                status_intent.putExtra("DUODIAN_NETWORK_STATUS", Data_NetWork +1); // wifi网络
                status_intent.setAction("com.quadafen.Android.DrCOMWS.STATUS_TYPE");
                mContext.sendBroadcast(status_intent);
                NotifyManagement.getInstance(mContext).showIconToStatusbar(); // 更新 StatusBar
                // Listeners run after the broadcast and icon update, then the list is emptied so
                // each is called only once.
                for (int k = 0; k < mGetStatusListenerList.size(); k++) // 通知视图层取状态的结果
                    mGetStatusListenerList.get(k).callback();
                mGetStatusListenerList.clear(); // 清空回调
        }
    };
}
