/*
 * Runs a one-time batch of background requests once the device is known to be online. GO treats a
 * validated active network on API 23+ as online; otherwise it pings, and success calls
 * startAutoRequest, which picks the WiFi or 4G batch by network type. The receiver registered in
 * the constructor also starts the WiFi batch on three online or auth broadcasts, but only while
 * isNetWork is false. isNetWork is shared by these paths, and Destory unregisters the receiver, so
 * each instance needs exactly one Destory call.
 */
package com.quanovex.duodianbase.Tool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Looper;
import android.widget.Toast;

import com.quanovex.duodianbase.Activity.main.MainManager;
import com.quanovex.duodianbase.Tool.Passport.PassportLoginManagement;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;
import com.quanovex.duodianbase.Update.CheckversionFactory;
import com.quanovex.duodianbase.obj.PassportInfo;
import com.lib.DrCOMWS.Tool.Login.SimpermitManagement;
import com.lib.DrCOMWS.Tool.Security.NetworkDiagnoseManagement;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.Net.NetStatusTool;
import com.lib.Tool.Net.NetWorkUtil;
import com.lib.Tool.Net.onPingListener;
import com.lib.Tool.SPUtils;

public class AutoRequestManager {
    private String TAG = "AutoRequestManager";
    /**
     * These codes choose which batch request runs: 1 for the 4G batch, 2 for the WiFi batch.
     */
    private final static int REQUEST_4G = 1;
    private final static int REQUEST_WIFI = 2;

    private Context mContext;
    private GroupReceiver mGroupReceiver;
    /**
     * Set true when a batch starts and false on ping failure or Destory; the receiver checks it
     * before starting the WiFi batch.
     */
    private boolean isNetWork = false;

    private MainManager mMainManager;
    private NetworkDiagnoseManagement networkDiagnoseManagement;

    /**
     * Registers the receiver immediately, so every instance must later be balanced by Destory.
     */
    public AutoRequestManager(Context context) {
        mContext = context;
        initReceiver();
        mMainManager = new MainManager(mContext);
        networkDiagnoseManagement = new NetworkDiagnoseManagement(mContext);
    }

    public void GO() {
        // A VALIDATED capability means the system has confirmed internet access, so the ping is
        // skipped. Below API 23, or with no capabilities, no validation or any Throwable, control
        // falls through to the ping.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(
                        Context.CONNECTIVITY_SERVICE);
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    startAutoRequest();
                    return;
                }
            } catch (Throwable e) {
            }
        }
        pingNet();
    }

    private void pingNet() {
        // On failure the flag is cleared and the network type is only logged; nothing retries, so
        // a later GO or broadcast must restart the batch.
        NetStatusTool.ping(new onPingListener() {
            @Override
            public void onSuccess() {
                startAutoRequest();
            }

            @Override
            public void onFail(String ip) {
                isNetWork = false;
                if (NetWorkUtil.getCurrentNetworkType(mContext) == NetWorkUtil.NetworkType.WiFi) {
                    LogDebug.i(TAG, "wifi但不能上网（有验证页面之类）");
                } else if (NetWorkUtil.getCurrentNetworkType(mContext) == NetWorkUtil.NetworkType.NotNet) {
                    LogDebug.i(TAG, "什么网络都没打开");
                } else {
                    LogDebug.i(TAG, "其它情况");
                }
            }
        });
    }


    /**
     * Prepares a looper if the thread has none; Looper.loop() then does not return until that
     * looper quits, so the calling thread stays blocked after the toast.
     */
    private void showToastInIoThread(String message) {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        Looper.loop();
    }

    /**
     * Only WiFi selects the WiFi batch; Mobile and every other type, including an unknown one, get
     * the 4G batch.
     */
    private void startAutoRequest() {
        isNetWork = true;

        if (NetWorkUtil.getCurrentNetworkType(mContext) == NetWorkUtil.NetworkType.WiFi) {
            LogDebug.i(TAG, "wifi并且能上网");
            request(REQUEST_WIFI);
        } else if (NetWorkUtil.getCurrentNetworkType(mContext) == NetWorkUtil.NetworkType.Mobile) {
            LogDebug.i(TAG, "4G并且能上网");
            request(REQUEST_4G);
        } else {
            request(REQUEST_4G);
        }
    }

    public void Destory() {
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered, so a second call on the same instance fails.
        mContext.unregisterReceiver(mGroupReceiver);
        isNetWork = false;
    }

    private void initReceiver() {
        mGroupReceiver = new GroupReceiver();
        // All three actions are handled the same way in GroupReceiver: each starts the WiFi batch
        // once.
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction("lib.broadcastactions.DUODIAN_AUTH_SUCCESSFUL");
        filter2.addAction("lib.broadcastactions.BH_WIFIONLINE");
        filter2.addAction("lib.broadcastactions.ON_AUTH_RESULT_ONLINE");
        mContext.registerReceiver(mGroupReceiver, filter2);
    }

    /**
     * 连接网络后去请求接口
     */
    private void request(final int type) {
        LogDebug.i(TAG, "request type:" + type);
        // The token check runs on the caller's thread before the worker thread starts.
        checkAccessToken();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The first request waits 3 s after the thread starts; an interrupt only
                    // prints the trace and the batch goes on.
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                switch (type) {
                    // The 4G batch runs seven calls spaced 2 s apart, with other-platform tips
                    // last; the last call starts after about 3 + 6 × 2 = 15 s plus the time of the
                    // earlier calls.
                    case REQUEST_4G:
                        CheckversionFactory.CreatCheckversion(mContext, 3).getNewVersion();
                        delay();
                        mMainManager.getQR();
                        delay();
                        mMainManager.getPersonCenterList();
                        delay();
                        mMainManager.getFeedbackReplyList();

                        delay();
                        SimpermitManagement tmpSimpermitManagement = SimpermitManagement.getSingleSimpermitManagement(mContext);
                        tmpSimpermitManagement.getSimpermit();

                        delay();
                        networkDiagnoseManagement.SendNetworkLogs();

                        delay();
                        mMainManager.getOtherPlatformTips();
                        break;
                    // The WiFi batch puts other-platform tips first and spaces the rest 1 s apart;
                    // network logs start after about 3 + 6 × 1 = 9 s plus call time.
                    case REQUEST_WIFI:
                        mMainManager.getOtherPlatformTips();

                        delay1s();
                        // The version check uses type 2 here and type 3 in the 4G batch.
                        CheckversionFactory.CreatCheckversion(mContext, 2).getNewVersion();
                        delay1s();
                        mMainManager.getQR();
                        delay1s();
                        mMainManager.getPersonCenterList();
                        delay1s();
                        mMainManager.getFeedbackReplyList();

                        delay1s();
                        SimpermitManagement.getSingleSimpermitManagement(mContext).getSimpermit();

                        delay1s();
                        networkDiagnoseManagement.SendNetworkLogs();
                        break;
                }
            }
        }).start();

    }

    private void checkAccessToken() {
        LogDebug.i("Passport", "AutoRequestManager-->checkAccessToken()");
        // The online callback decides whether to auto-login. The stored token time defaults to 0
        // when absent, and since an absolute difference is never negative, the time test always
        // passes, so autoLogin runs whenever isAutoLogin() is true.
        PassportManagement.getInstance().checkStatus(new PassportManagement.PassportOnlineObserver() {
            @Override
            public void online(PassportInfo passportInfo) {
                LogDebug.i("Passport", "AutoRequestManager-->checkAccessToken():isAutoLogin: " + passportInfo.isAutoLogin());
                long historyTime = (Long) SPUtils.get(mContext, "SP_KEY_AUTO_TOKEN_TIME", 0L);
                if (passportInfo.isAutoLogin() && Math.abs(System.currentTimeMillis() - historyTime) >= 0L) {
                    LogDebug.i("Passport", "时间超过4小时，请求 ");
                    new PassportLoginManagement(mContext).autoLogin();
                } else {
                    LogDebug.i("Passport", "时间未超过4小时，不请求 ");
                }
            }
        });
    }

    /**
     * An interrupt is logged and swallowed, so the batch continues with the next call without the
     * full pause.
     */
    private void delay() {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            LogDebug.e(TAG, e.toString());
        }
    }


    private void delay1s() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            LogDebug.e(TAG, e.toString());
        }
    }

    private class GroupReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("lib.broadcastactions.DUODIAN_AUTH_SUCCESSFUL")) {
                LogDebug.i(TAG, "拨号认证成功");
                // The check-then-set lets only the first of these broadcasts start a batch until
                // the flag is cleared again by a ping failure or Destory.
                if (!isNetWork) {
                    isNetWork = true;
                    request(REQUEST_WIFI);
                }
            } else if (action.equals("lib.broadcastactions.ON_AUTH_RESULT_ONLINE")) {
                LogDebug.i(TAG, "取协议成功，在线");
                if (!isNetWork) {
                    isNetWork = true;
                    request(REQUEST_WIFI);
                }
            } else if (action.equals("lib.broadcastactions.BH_WIFIONLINE")) {
                LogDebug.i(TAG, "WIFI可以上网");
                if (!isNetWork) {
                    isNetWork = true;
                    request(REQUEST_WIFI);
                }
            }
        }

    }
}
