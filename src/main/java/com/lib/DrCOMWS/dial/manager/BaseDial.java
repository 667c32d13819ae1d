/*
 * Network broadcasts, timer ticks and explicit calls all feed one status pipeline.
 * getAllNetworkStatus classifies the connection and sends Wi-Fi with an IP to the native wrapper;
 * both the status handler and reportFail replace the cached OnlineInfo and notify copies of the
 * listener lists. mProtocolReported ties the two listener kinds together, so protocol listeners
 * hear OnAuthResult once per network while state listeners hear every update. Diagnosis runs on
 * its own thread and is cancelled by bumping a generation counter that both the worker and the
 * posted callbacks check. Strategy update and rollback keep the pre-update config in private
 * SharedPreferences under one key.
 */
package com.lib.drcomws.dial.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.dial.SettingManager;
import com.lib.Tool.HTTPGlobal;
import com.lib.drcomws.dial.Obj.APInfo;
import com.lib.drcomws.dial.Obj.AuthProtocolInfo;
import com.lib.drcomws.dial.Obj.DiagnoseResult;
import com.lib.drcomws.dial.Obj.LoginInfo;
import com.lib.drcomws.dial.Obj.OnlineInfo;
import com.lib.drcomws.dial.Obj.SecondAuthInfo;
import com.lib.drcomws.dial.Obj.ServiceKindInfo;
import com.lib.drcomws.dial.interfaces.IGetProtalinfoListener;
import com.lib.drcomws.dial.interfaces.IStateChangeListener;
import com.lib.drcomws.dial.interfaces.networkCheckCallback;
import com.lib.drcomws.dial.interfaces.onHasDialServerStrategyLinstener;
import com.lib.drcomws.dial.interfaces.onLoginListener;
import com.lib.drcomws.dial.interfaces.onLogoutListener;
import com.lib.drcomws.dial.interfaces.onNerworkDiagnoseListener;
import com.lib.drcomws.dial.net.DrNetWorkUtil;
import com.lib.drcomws.dial.net.NetstatusListener;
import com.lib.drcomws.dial.wifi.DrWifiToolManagement;

import java.io.File;
import java.io.FileWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拨号SDK的基类（DialManager、InternalToolsDial 继承它）。
 * 原生库只经由 com.lib.DrCOMWS.Tool.dial.DialManager 调用（签名校验、取协议、取状态、登录、注销、AP信息、返回码转换）；
 * 初始化未成功时，所有依赖原生库的接口都通过回调报告失败。
 * 不需要原生库的部分（无网络、数据网络、Wi-Fi无IP、网络诊断）直接读 Android 的网络状态。
 * 所有回调都在主线程。
 */
public class BaseDial {

    private static final String TAG = "BaseDial";

    // 界面用的状态码（OnlineInfo.statusType）
    private static final int STATUS_INVALID_IP = 2;
    private static final int STATUS_ONLINE_ABNORMAL = 576;
    private static final int STATUS_ONLINE = 584;
    private static final int STATUS_ONLINE_NO_QUOTA = 585;
    private static final int STATUS_OFFLINE = 640;
    private static final int STATUS_OTHER_ONLINE = 712;
    private static final int STATUS_THIRD_OFFLINE = 1024;
    private static final int STATUS_THIRD_ONLINE = 1032;
    private static final int STATUS_MOBILE = 2632;
    private static final int STATUS_UNSTABLE = 3584;
    private static final int STATUS_NO_NET = 3712;

    /** 原生库回调的成功码 */
    private static final int RET_OK = 5;
    /**
     * Sent word for word as the login failure text when init did not succeed.
     */
    private static final String ERR_UNAVAILABLE = "拨号SDK初始化未成功，认证功能不可用";
    /** 应用服务器策略前的策略（键 last）所在的配置 */
    private static final String STRATEGY_PREFS = "dial_strategy";

    private final Context mContext;
    /**
     * Every listener callback, the refresh loop and each diagnosis step is posted here, so
     * listener code runs on the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();

    /**
     * Every native-backed method checks this gate. Destory resets it, so calls after that fail
     * through their callbacks until initDial succeeds again.
     */
    private boolean mInitOk = false;
    /**
     * Refresh period: one minute until initDial gets a positive interval; for example, 5 gives
     * 300000 ms.
     */
    private long mIntervalMs = 60 * 1000L;
    /**
     * The refresh runnable checks this flag, so a run that is already posted stops rescheduling
     * once refresh is turned off.
     */
    private boolean mReflashStatusInBackground = false;
    /**
     * Prevents the same receiver from being registered twice when initDial is called again.
     */
    private boolean mReceiverRegistered = false;
    /** 当前网络上是否已经回调过 OnAuthResult */
    private boolean mProtocolReported = false;

    private final List<IStateChangeListener> mStateListeners = new ArrayList<IStateChangeListener>();
    private final List<IGetProtalinfoListener> mProtalinfoListeners = new ArrayList<IGetProtalinfoListener>();

    /**
     * Never null. It is replaced as a whole on each status, login or failure, and status and
     * failure updates carry its loginType over into the replacement.
     */
    private OnlineInfo mOnlineInfo = new OnlineInfo();
    /**
     * Set when login succeeds and cleared when logout succeeds.
     */
    private SecondAuthInfo mSecondAuthInfo;
    /** hasUpdateServerStrategy 找到、尚未应用的较新策略 */
    private JSONObject mServerStrategy;

    private String mDialLogPath;
    private String mDiagnoseLogPath;
    private String mProtocolLogPath;

    /** 每次诊断加 1，stopNetworkDiagnose 也加 1，旧的诊断线程据此停止 */
    private volatile int mDiagnoseId = 0;

    /**
     * The application context is kept so the long-lived receiver and handlers do not hold an
     * Activity; the argument itself is used only when it has no application context.
     */
    public BaseDial(Context mac) {
        Context app = mac.getApplicationContext();
        mContext = app != null ? app : mac;
    }

    /** 原生库的封装类；Destory 之后再取会得到新实例 */
    private com.lib.DrCOMWS.Tool.dial.DialManager dial() {
        // Looked up on every call instead of being stored in a field.
        return com.lib.DrCOMWS.Tool.dial.DialManager.getInstance(mContext);
    }

    /**
     * 初始化原生库（经签名校验）并开始监听网络变化。
     *
     * @param interval    后台刷新状态的间隔（分钟）
     * @param longTermCon 是否长连接（原生库参数，这里不用）
     * @param statusSum   状态数（原生库参数，这里不用）
     */
    public void initDial(int interval, boolean longTermCon, int statusSum) {
        try {
            // Only a true return enables the native-backed calls.
            mInitOk = dial().initDialJni();
        } catch (RuntimeException e) {
            // 取不到应用签名等情况按初始化失败处理
            Log.e(TAG, "initDialJni: " + e);
            mInitOk = false;
        }
        writeLog(mDialLogPath, "initDial: " + mInitOk);
        if (interval > 0) {
            // Converts minutes to milliseconds in long arithmetic; zero or a negative value keeps
            // the previous period.
            mIntervalMs = interval * 60 * 1000L;
        }
        // The receiver is registered even when native init failed, so no-network and mobile states
        // are still reported.
        if (!mReceiverRegistered) {
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            // From API 33 an export flag can be given; NOT_EXPORTED still lets the system
            // connectivity broadcast through.
            if (Build.VERSION.SDK_INT >= 33) {
                mContext.registerReceiver(mNetworkReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mContext.registerReceiver(mNetworkReceiver, filter);
            }
            mReceiverRegistered = true;
        }
    }

    public String getVersion() {
        // Returns an empty string, not null, when init failed.
        return mInitOk ? dial().getVersion() : "";
    }

    public void writeDialLog(String logPath) {
        // Log paths are only stored here. Each writeLog call opens the file again, and a null or
        // empty path turns that log off.
        mDialLogPath = logPath;
    }

    public void writeNetworkDiagnoseLog(String logPath) {
        mDiagnoseLogPath = logPath;
    }

    public void writeProtocolCollectLog(String logPath) {
        mProtocolLogPath = logPath;
    }

    public void login(LoginInfo loginInfo, final onLoginListener listener) {
        if (!mInitOk) {
            writeLog(mDialLogPath, "login: " + ERR_UNAVAILABLE);
            post(new Runnable() {
                public void run() {
                    listener.onFail(ERR_UNAVAILABLE);
                }
            });
            return;
        }
        // Both branches post to the main thread before touching fields or the listener, whichever
        // thread the wrapper calls back on.
        dial().Login(loginInfo.loginID, loginInfo.loginPass, loginInfo.carrier, loginInfo.param,
                new com.lib.DrCOMWS.Tool.dial.onLoginListener() {
                    @Override
                    public void onSuccess(String json) {
                        OnlineInfo info = null;
                        SecondAuthInfo second = null;
                        try {
                            // The same JSON is parsed twice, once for each target class, to pick
                            // out both the online keys and the second-auth keys.
                            info = mGson.fromJson(json, OnlineInfo.class);
                            second = mGson.fromJson(json, SecondAuthInfo.class);
                        } catch (Exception e) {
                            Log.e(TAG, "online info: " + e);
                        }
                        // Unparseable JSON still counts as a successful login, with a default
                        // OnlineInfo.
                        final OnlineInfo onlineInfo = info != null ? info : new OnlineInfo();
                        // 没有 authflag 时视为没有二次认证信息
                        final SecondAuthInfo secondAuthInfo = second != null && second.authflag != null ? second : null;
                        post(new Runnable() {
                            public void run() {
                                writeLog(mDialLogPath, "login ok: " + onlineInfo.loginAccount);
                                // Set to true regardless of the JSON, since the wrapper reported
                                // success.
                                onlineInfo.isOnline = true;
                                mOnlineInfo = onlineInfo;
                                mSecondAuthInfo = secondAuthInfo;
                                listener.onSuccess(onlineInfo);
                            }
                        });
                    }

                    @Override
                    public void onFail(final String errorMsg) {
                        post(new Runnable() {
                            public void run() {
                                writeLog(mDialLogPath, "login fail: " + errorMsg);
                                listener.onFail(errorMsg);
                            }
                        });
                    }
                });
    }

    public void logout(final onLogoutListener listener) {
        if (!mInitOk) {
            writeLog(mDialLogPath, "logout: " + ERR_UNAVAILABLE);
            post(new Runnable() {
                public void run() {
                    listener.onFail(-1);
                }
            });
            return;
        }
        // The handler runs on the main looper, so the callback and the state reset below run on
        // the main thread; msg.what is the native logout code.
        dial().logout(new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                writeLog(mDialLogPath, "logout: " + msg.what);
                if (msg.what == RET_OK) {
                    // Only the cached copy changes; state-change listeners are not told here.
                    mOnlineInfo.isOnline = false;
                    mOnlineInfo.statusType = STATUS_OFFLINE;
                    mSecondAuthInfo = null;
                    listener.onSuccess();
                } else {
                    listener.onFail(msg.what);
                }
                return true;
            }
        }));
    }

    /**
     * 取当前网络的状态：无网络、数据网络、Wi-Fi无IP由本类直接判断，Wi-Fi有IP时经原生库取协议和认证状态。
     */
    public void getAllNetworkStatus() {
        // The network type is read once, on the calling thread, but every outcome is delivered
        // later through the main looper, never inline.
        DrNetWorkUtil.NetworkType type = DrNetWorkUtil.getCurrentNetworkType(mContext);
        if (type == DrNetWorkUtil.NetworkType.Mobile) {
            postFail(STATUS_MOBILE);
        } else if (type != DrNetWorkUtil.NetworkType.WiFi) {
            postFail(STATUS_NO_NET);
        } else {
            // 类型 1：按 Wi-Fi 处理，等待取到IP（最多约10秒）
            DrWifiToolManagement.getInstance(mContext).checkNetStatus(1, new NetstatusListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onWifiStatusCallBack(final boolean hasIp) {
                    post(new Runnable() {
                        public void run() {
                            // hasIp false means Wi-Fi without an address, which is reported as
                            // code 2.
                            if (hasIp) {
                                getAuthStatus();
                            } else {
                                reportFail(STATUS_INVALID_IP);
                            }
                        }
                    });
                }

                @Override
                public void onMobilenetStatusCallBack(boolean isMobileOk) {
                    // This listener result maps to the mobile code whatever isMobileOk says.
                    postFail(STATUS_MOBILE);
                }

                @Override
                public void onNonet() {
                    postFail(STATUS_NO_NET);
                }
            });
        }
    }

    private void getAuthStatus() {
        if (!mInitOk) {
            // 原生库不可用，无法判断这个 Wi-Fi 的认证状态
            reportFail(STATUS_UNSTABLE);
            return;
        }
        // The wrapper delivers the converted type to mStatusHandler, which does the rest of the
        // work.
        dial().getStatus(mStatusHandler);
    }

    /** 封装类送来的状态：what 为转换后的状态类型（1 在线、-1 离线、-4/-5 第三方、-6 未知……） */
    private final Handler mStatusHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // For example, what 1 becomes 584 and continues, while an unknown value such as -6
            // becomes 3584 and is sent to reportFail.
            int statusType = toStatusType(msg.what);
            if (statusType == STATUS_UNSTABLE) {
                reportFail(STATUS_UNSTABLE);
                return;
            }
            // Every type except the two offline codes counts as online, including the no-quota,
            // other-device and abnormal states.
            boolean online = statusType != STATUS_OFFLINE && statusType != STATUS_THIRD_OFFLINE;
            // Online details are fetched only when online; a null answer falls back to an empty
            // OnlineInfo.
            OnlineInfo info = online ? dial().getOnlineInfo() : null;
            if (info == null) {
                info = new OnlineInfo();
            }
            // Global protocol: its netstatus is copied into the new info, and then its OnlineInfo
            // is replaced, so the next update reads this value back.
            AuthProtocolInfo protocol = DrcomwsApplicationManager.gAuthProtocolInfo;
            if (protocol.OnlineInfo != null) {
                info.netstatus = protocol.OnlineInfo.netstatus;
            }
            info.statusType = statusType;
            info.isOnline = online;
            // loginType comes from the previous cache and overrides whatever getOnlineInfo
            // returned.
            info.loginType = mOnlineInfo.loginType;
            mOnlineInfo = info;
            protocol.OnlineInfo = info;
            writeLog(mDialLogPath, "status: " + statusType + " (" + msg.what + ")");
            // The first success on a network logs the protocol JSON and notifies protocol
            // listeners. Later refreshes skip both until a network change or a failure clears the
            // flag.
            if (!mProtocolReported) {
                mProtocolReported = true;
                writeLog(mProtocolLogPath, mGson.toJson(protocol));
                // Iterating over a copy lets a listener register or clear listeners during its
                // callback without a ConcurrentModificationException.
                for (IGetProtalinfoListener l : new ArrayList<IGetProtalinfoListener>(mProtalinfoListeners)) {
                    l.OnAuthResult(protocol);
                }
            }
            for (IStateChangeListener l : new ArrayList<IStateChangeListener>(mStateListeners)) {
                l.OnStateChange(info);
            }
        }
    };

    /** 封装类的状态类型转换为界面用的状态码；未知的为 3584 */
    private static int toStatusType(int what) {
        // Switches on the wrapper's type; for example -7 gives 585, -8 gives 712, and 0 or -6 fall
        // through to 3584.
        switch (what) {
            case 1:
                return STATUS_ONLINE;
            case -1:
                return STATUS_OFFLINE;
            case -4:
                return STATUS_THIRD_ONLINE;
            case -5:
                return STATUS_THIRD_OFFLINE;
            case -7:
                return STATUS_ONLINE_NO_QUOTA;
            case -8:
                return STATUS_OTHER_ONLINE;
            case -9:
                return STATUS_ONLINE_ABNORMAL;
            default:
                return STATUS_UNSTABLE;
        }
    }

    /**
     * Posts reportFail so that state and protocol listeners are called from the main looper.
     */
    private void postFail(final int statusType) {
        post(new Runnable() {
            public void run() {
                reportFail(statusType);
            }
        });
    }

    /** 取协议失败：协议监听收到 OnFail，状态监听收到该状态码 */
    private void reportFail(int statusType) {
        OnlineInfo info = new OnlineInfo();
        info.statusType = statusType;
        // Only the mobile-data code is marked online; every other failure code, including 3584, is
        // offline.
        info.isOnline = statusType == STATUS_MOBILE;
        info.loginType = mOnlineInfo.loginType;
        mOnlineInfo = info;
        // Clearing the flag means the next successful status on this network reports OnAuthResult
        // again.
        mProtocolReported = false;
        writeLog(mDialLogPath, "status: " + statusType);
        writeLog(mProtocolLogPath, "protocol fail: " + statusType);
        for (IGetProtalinfoListener l : new ArrayList<IGetProtalinfoListener>(mProtalinfoListeners)) {
            l.OnFail(statusType);
        }
        for (IStateChangeListener l : new ArrayList<IStateChangeListener>(mStateListeners)) {
            l.OnStateChange(info);
        }
    }

    private final BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Registering for CONNECTIVITY_ACTION replays the last sticky broadcast at once;
            // skipping it avoids a status query at registration time.
            if (isInitialStickyBroadcast()) {
                return;
            }
            for (IStateChangeListener l : new ArrayList<IStateChangeListener>(mStateListeners)) {
                l.OnNetworkChangeStart();
            }
            // 换了网络，重新取协议
            mProtocolReported = false;
            // The wrapper's own flag is reset only when init succeeded, so a wrapper whose init
            // failed is left untouched.
            if (mInitOk) {
                dial().isGetAuthProtocol = false;
            }
            DrNetWorkUtil.NetworkType type = DrNetWorkUtil.getCurrentNetworkType(mContext);
            writeLog(mDialLogPath, "network: " + type);
            for (IStateChangeListener l : new ArrayList<IStateChangeListener>(mStateListeners)) {
                l.OnNetworkChangeEnd(type);
            }
            // The query starts after the change end is announced; its result arrives later through
            // OnStateChange and the protocol callbacks.
            getAllNetworkStatus();
        }
    };

    public void setStateChangeListener(IStateChangeListener stateListener) {
        // Null and duplicate registrations are ignored; duplicates are detected with equals.
        if (stateListener != null && !mStateListeners.contains(stateListener)) {
            mStateListeners.add(stateListener);
        }
    }

    public void setProtalinfoListener(IGetProtalinfoListener protalinfoListener) {
        if (protalinfoListener != null && !mProtalinfoListeners.contains(protalinfoListener)) {
            mProtalinfoListeners.add(protalinfoListener);
        }
    }

    /**
     * 注销所有状态和协议监听
     */
    public void unRegistListener(Context mac) {
        // Clears every listener at once; this class offers no way to remove a single listener.
        mStateListeners.clear();
        mProtalinfoListeners.clear();
    }

    /**
     * 识别当前AP（网络安全检测）
     */
    public void networkCheck(final networkCheckCallback callback) {
        if (!mInitOk) {
            post(new Runnable() {
                public void run() {
                    callback.onFail(-1);
                }
            });
            return;
        }
        // Main-looper handler: what 5 carries the APInfo in msg.obj, and any other what is
        // reported as the failure code.
        Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == RET_OK) {
                    callback.onResult((APInfo) msg.obj);
                } else {
                    callback.onFail(msg.what);
                }
                return true;
            }
        });
        dial().getIdentifyAPInfo(handler);
        // If no message 5 is queued when getIdentifyAPInfo returns, message 9 is queued, which the
        // callback reports as onFail(9).
        if (!handler.hasMessages(RET_OK)) {
            handler.sendEmptyMessage(9);
        }
    }

    /**
     * 网络诊断：在后台线程依次检查 Wi-Fi、IP、网关、DNS、外网，步骤写入 writeNetworkDiagnoseLog 给的文件。
     */
    public void networkDiagnose(final onNerworkDiagnoseListener listener) {
        // The pre-increment gives this run a new generation; any earlier run sees the mismatch at
        // its next step and stops.
        final int id = ++mDiagnoseId;
        new Thread(new Runnable() {
            public void run() {
                diagnose(id, listener);
            }
        }, "networkDiagnose").start();
    }

    public void stopNetworkDiagnose() {
        // Only invalidates the current generation; the worker thread keeps running until its next
        // step check, finishing any blocking network call first.
        mDiagnoseId++;
    }

    private void diagnose(int id, onNerworkDiagnoseListener listener) {
        writeLog(mDiagnoseLogPath, "diagnose start");

        // Each check posts a 0 step first and then its result; only the result step's return value
        // decides whether to continue.
        step(id, listener, 0, "正在检测Wi-Fi连接");
        boolean wifi = DrNetWorkUtil.getCurrentNetworkType(mContext) == DrNetWorkUtil.NetworkType.WiFi;
        if (!step(id, listener, wifi ? 1 : -1, wifi ? "Wi-Fi已连接：" + DrWifiToolManagement.getCurrentSSID(mContext) : "Wi-Fi未连接")) {
            return;
        }

        // Without Wi-Fi the IP step is skipped and hasIp stays false, so the result is netstatus
        // 0, uploadFlag 0.
        String ip = wifi ? DrWifiToolManagement.getIpAddress(mContext) : "";
        boolean hasIp = !"".equals(ip) && !"0.0.0.0".equals(ip);
        if (wifi) {
            step(id, listener, 0, "正在检测IP地址");
            if (!step(id, listener, hasIp ? 1 : -1, hasIp ? "IP地址：" + ip : "未取到IP地址")) {
                return;
            }
        }

        boolean internet = false;
        // The gateway, DNS and internet checks run only with an IP. A failed check is still
        // reported, and the next check still runs.
        if (hasIp) {
            String gateway = DrWifiToolManagement.getGateway(mContext);
            step(id, listener, 0, "正在检测网关");
            boolean gatewayOk = false;
            try {
                // isReachable waits up to 2000 ms; any exception, such as an unparsable gateway
                // string, counts as unreachable.
                gatewayOk = !"0.0.0.0".equals(gateway) && InetAddress.getByName(gateway).isReachable(2000);
            } catch (Exception e) {
                Log.i(TAG, "gateway: " + e);
            }
            if (!step(id, listener, gatewayOk ? 1 : -1, (gatewayOk ? "网关可达：" : "网关不可达：") + gateway)) {
                return;
            }

            String host = "";
            boolean dns = false;
            step(id, listener, 0, "正在检测DNS");
            try {
                // The DNS target is the host of HTTPGlobal's server URL; if the URL fails to
                // parse, host stays empty in the step text.
                host = new URL(HTTPGlobal.getHostPort()).getHost();
                dns = InetAddress.getByName(host).getHostAddress() != null;
            } catch (Exception e) {
                Log.i(TAG, "dns: " + e);
            }
            if (!step(id, listener, dns ? 1 : -1, (dns ? "DNS解析正常：" : "DNS解析失败：") + host)) {
                return;
            }

            step(id, listener, 0, "正在检测外网连接");
            // The HTTP probe runs only when DNS resolved; otherwise internet stays false.
            if (dns) {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(HTTPGlobal.getHostPort()).openConnection();
                    conn.setConnectTimeout(3000);
                    conn.setReadTimeout(3000);
                    // Any HTTP status, even an error page, counts as connected; only a timeout, an
                    // IO failure or an invalid response counts as offline.
                    internet = conn.getResponseCode() > 0;
                    conn.disconnect();
                } catch (Exception e) {
                    Log.i(TAG, "internet: " + e);
                }
            }
            if (!step(id, listener, internet ? 1 : -1, internet ? "外网连接正常" : "无法连接外网")) {
                return;
            }
        }

        // 连上 Wi-Fi 且有IP却上不了外网时，建议上传诊断日志
        final DiagnoseResult result = new DiagnoseResult(internet ? 1 : 0, hasIp && !internet ? 1 : 0);
        writeLog(mDiagnoseLogPath, "diagnose result: netstatus=" + result.getNetstatus() + " uploadFlag=" + result.getUploadFlag());
        // Posted with the generation check, so a run stopped after its last step delivers no
        // result.
        post(id, new Runnable() {
            public void run() {
                listener.onResult(result);
            }
        });
    }

    /** 报告一步（写入诊断日志）；诊断已被停止时返回 false */
    private boolean step(int id, final onNerworkDiagnoseListener listener, final int stepResult, final String details) {
        // Checked on the worker thread before logging; the volatile field makes a stop issued on
        // the main thread visible here.
        if (id != mDiagnoseId) {
            return false;
        }
        writeLog(mDiagnoseLogPath, "step " + stepResult + ": " + details);
        post(id, new Runnable() {
            public void run() {
                listener.onStep(stepResult, details);
            }
        });
        return true;
    }

    /** 仅当诊断 id 仍是当前的才在主线程执行 */
    private void post(final int id, final Runnable r) {
        // This second check, on the main thread, drops steps that were queued before a stop but
        // had not yet run.
        post(new Runnable() {
            public void run() {
                if (id == mDiagnoseId) {
                    r.run();
                }
            }
        });
    }

    public ServiceKindInfo getSKIBySuffix(String suffix) {
        return findServiceKind(suffix, true);
    }

    public ServiceKindInfo getSKIById(String id) {
        return findServiceKind(id, false);
    }

    /** 在当前协议的运营商列表中按后缀或 id 查找 */
    private ServiceKindInfo findServiceKind(String key, boolean bySuffix) {
        // Reads whatever protocol is stored in the global at call time.
        AuthProtocolInfo.Carrier carrier = DrcomwsApplicationManager.gAuthProtocolInfo.carrier;
        if (key == null || carrier == null || carrier.data == null) {
            return null;
        }
        for (AuthProtocolInfo.Item item : carrier.data) {
            // The first match wins; when searching by suffix, an item with a null suffix never
            // matches, because key is not null.
            if (key.equals(bySuffix ? item.suffix : item.id)) {
                // A fresh copy is returned each time, so changing it does not touch the protocol.
                ServiceKindInfo info = new ServiceKindInfo();
                info.setId(item.id);
                info.setName(item.name);
                info.setSuffix(item.suffix);
                info.setSelected(item.id != null && item.id.equals(carrier.defaultID));
                return info;
            }
        }
        return null;
    }

    /**
     * 网络服务剩余量；原生库的在线信息里没有这一项，-1 表示未知
     */
    public double getRemainingSum() {
        return -1;
    }

    /**
     * 最近一次登录成功时的二次认证信息，没有时为 null
     */
    public SecondAuthInfo getSecondAuthInfo() {
        return mSecondAuthInfo;
    }

    /**
     * 停止后台刷新、网络监听和诊断，注销监听，释放原生库封装类
     */
    protected void Destory() {
        // Stopping refresh first means the runnable removed below cannot reschedule itself.
        setReflashStatusInBackground(false);
        stopNetworkDiagnose();
        unRegistListener(mContext);
        mMainHandler.removeCallbacksAndMessages(null);
        // Pending status messages are removed before the release, because handling one calls
        // dial(), which would create a fresh wrapper.
        mStatusHandler.removeCallbacksAndMessages(null);
        if (mReceiverRegistered) {
            try {
                mContext.unregisterReceiver(mNetworkReceiver);
            } catch (IllegalArgumentException e) {
                Log.i(TAG, "unregisterReceiver: " + e);
            }
            mReceiverRegistered = false;
        }
        dial().Destory();
        mInitOk = false;
    }

    /**
     * 打开时立即取一次状态，之后按 initDial 给的间隔刷新
     */
    public void setReflashStatusInBackground(boolean reflash) {
        mReflashStatusInBackground = reflash;
        // Removing the runnable first keeps exactly one loop pending when this is called with true
        // more than once.
        mMainHandler.removeCallbacks(mReflashRunnable);
        if (reflash) {
            mMainHandler.post(mReflashRunnable);
        }
    }

    private final Runnable mReflashRunnable = new Runnable() {
        @Override
        public void run() {
            if (mReflashStatusInBackground) {
                getAllNetworkStatus();
                // Rescheduled right after the query starts, so the period counts from the start of
                // each query, not from its result.
                mMainHandler.postDelayed(this, mIntervalMs);
            }
        }
    };

    /**
     * 向当前协议给出的认证网关（authenv.gateway）查询本门户的拨号策略，版本（ver）比当前策略（SettingManager 保存的配置）
     * 新时回调 onHasUpdate 并留待 setServerStrategy(true) 应用，否则 onNoUpdate(网关策略版本，取不到时 -1)
     */
    public int hasUpdateServerStrategy(String portalid, final onHasDialServerStrategyLinstener listener) {
        // Built on the calling thread from the global protocol's authenv, so a protocol with
        // authenv must already be stored.
        final String url = DrcomwsApplicationManager.gAuthProtocolInfo.authenv.gateway + "/strategy?portalid=" + portalid;
        new Thread(new Runnable() {
            public void run() {
                JSONObject strategy = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(3000);
                    conn.setReadTimeout(3000);
                    // The \\A delimiter makes next() return the whole body as one token; any
                    // network, read or JSON error leaves strategy null.
                    Scanner in = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
                    strategy = new JSONObject(in.next());
                    in.close();
                } catch (Exception e) {
                    Log.i(TAG, "strategy: " + e);
                }
                final JSONObject server = strategy;
                post(new Runnable() {
                    public void run() {
                        // Versions are compared as doubles read from ver, with a missing ver
                        // counting as 0; for example, server 1.2 against saved 1.1 is newer, but
                        // equal versions are not.
                        boolean newer = server != null && version(server) > version(new SettingManager().getConfigJsonobj());
                        // An answer that is not newer clears any strategy found earlier, so
                        // setServerStrategy(true) then returns false.
                        mServerStrategy = newer ? server : null;
                        if (newer) {
                            listener.onHasUpdate();
                        } else {
                            listener.onNoUpdate(server != null ? (int) version(server) : -1);
                        }
                    }
                });
            }
        }, "strategy").start();
        // Always 0; the outcome arrives only through the listener.
        return 0;
    }

    /**
     * true：应用 hasUpdateServerStrategy 找到的较新策略，当前策略留作恢复；false：恢复应用前的策略。
     * 没有可应用或可恢复的策略时返回 false
     */
    public boolean setServerStrategy(boolean boolValue) {
        SharedPreferences prefs = mContext.getSharedPreferences(STRATEGY_PREFS, Context.MODE_PRIVATE);
        SettingManager setting = new SettingManager();
        // apply starts out as the backup, which the restore branch uses.
        String apply = prefs.getString("last", null);
        if (boolValue && mServerStrategy != null) {
            // The current config is backed up before it is overwritten, replacing any earlier
            // backup, so only one step of rollback exists.
            prefs.edit().putString("last", setting.getConfigJsonobj().toString()).apply();
            apply = mServerStrategy.toString();
            // The pending strategy is used up; a second call with true returns false until
            // hasUpdateServerStrategy finds another one.
            mServerStrategy = null;
        } else if (!boolValue && apply != null) {
            // Restoring removes the backup, so a second call with false returns false.
            prefs.edit().remove("last").apply();
        } else {
            return false;
        }
        setting.saveConfig2(apply);
        return true;
    }

    /**
     * 保存的拨号配置（SettingManager）中的版本号
     */
    public String getCurrentStrategyVersion() {
        return new SettingManager().getConfigJsonobj().optString("ver", "");
    }

    /**
     * 应用服务器策略前的策略版本号；没有留作恢复的策略时与当前的相同
     */
    public String getLastStrategyVersion() {
        String last = mContext.getSharedPreferences(STRATEGY_PREFS, Context.MODE_PRIVATE).getString("last", null);
        // A corrupt backup falls back to the current version instead of failing.
        try {
            return last == null ? getCurrentStrategyVersion() : new JSONObject(last).optString("ver", "");
        } catch (JSONException e) {
            return getCurrentStrategyVersion();
        }
    }

    private static double version(JSONObject config) {
        // ver may be a number or a numeric string; optDouble handles both, and anything else gives
        // 0.
        return config.optDouble("ver", 0);
    }

    private void post(Runnable r) {
        mMainHandler.post(r);
    }

    /**
     * SimpleDateFormat is not thread-safe, so it is used only inside the synchronized writeLog.
     */
    private static final SimpleDateFormat LOG_TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /** 追加一行到 write*Log 给的日志文件，没有设置路径时不写 */
    private static synchronized void writeLog(String path, String line) {
        if (path == null || "".equals(path)) {
            return;
        }
        try {
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            // The file is opened in append mode and closed after each line, so every line reaches
            // the file as soon as it is written.
            FileWriter writer = new FileWriter(file, true);
            writer.write(LOG_TIME.format(new Date()) + " " + line + "\n");
            writer.close();
        } catch (Exception e) {
            // Logging failures are swallowed, so writing a log never interrupts a dial operation.
            Log.i(TAG, "writeLog: " + e);
        }
    }
}
