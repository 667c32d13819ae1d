package com.lib.drcomws.dial;

import com.lib.drcomws.dial.callback.JniGetAuthProtocolCallback;
import com.lib.drcomws.dial.callback.JniGetStatusCallback;
import com.lib.drcomws.dial.callback.JniLoginCallback;
import com.lib.drcomws.dial.callback.JniLogoutCallback;
import com.lib.drcomws.dial.callback.JniSaveConfigCallBack;
import com.lib.drcomws.dial.callback.JniStopGetStatusCallback;

import java.io.FileWriter;

/**
 * STAND-IN for the vendor's native dial library, which can't be had. Plain Java, no
 * System.loadLibrary. NativeInit, the library's own check of the app's signature, always
 * refuses. Past it, it answers as that library would on a network without a campus
 * authentication gateway: protocol detection and status queries call back with failure codes,
 * DrLogin calls back with a failure whose reason getLoginErr gives, DrLogout succeeds, and
 * getOnlineInfo / DSgetAPInfo give offline / ordinary-AP JSON. Callbacks come from a worker
 * thread, as the library's do. Only the wrapper com.lib.DrCOMWS.Tool.dial.DialManager calls it.
 */
public class Jni {

    /** The library's success code for its callbacks. */
    private static final int RET_OK = 5;
    /** Failure code: no campus gateway answered. */
    private static final int RET_NO_GATEWAY = 9;
    /** Status code the wrapper maps to "unknown" whatever the protocol type. */
    private static final int STATUS_NO_GATEWAY = -37;

    private String mLogPath;
    private boolean mWriteLog;

    /**
     * The library verifies the app's signature here (verify.encodestr, an MD5 over the signature
     * hash and verify.timestamp). That verification is a licence check and can't be had: the
     * stand-in always refuses, so the dial SDK stays unavailable, whatever the wrapper's own
     * signature check found.
     */
    public boolean NativeInit(String json) {
        log("NativeInit refused");
        return false;
    }

    public String getAuthVersion() {
        return "stand-in";
    }

    public void setWriteLog(String path, boolean write) {
        mLogPath = path;
        mWriteLog = write;
    }

    public void setSaveConfigCallback(JniSaveConfigCallBack callback) {
        // No gateway sends a configuration, so the callback is never called.
    }

    public int getAuthProtocol(String param, final JniGetAuthProtocolCallback callback) {
        log("getAuthProtocol " + param);
        callBack(new Runnable() {
            public void run() {
                callback.onGetAuthProtocolCallBack(RET_NO_GATEWAY);
            }
        });
        return 0;
    }

    /** No protocol was detected, so there is none to give. */
    public String getAuthProtocolInfo() {
        return null;
    }

    public void getHttpStatus(String param, final JniGetStatusCallback callback) {
        callBack(new Runnable() {
            public void run() {
                callback.onGetHttpStatusCallBack(STATUS_NO_GATEWAY);
            }
        });
    }

    public void stopHttpStatus(final JniStopGetStatusCallback callback) {
        callBack(new Runnable() {
            public void run() {
                callback.onStopGetHttpStatusCallBack(RET_OK);
            }
        });
    }

    public String getOnlineInfo() {
        return "{\"statusType\":0,\"isOnline\":false,\"loginAccount\":\"\",\"carrier\":\"\","
                + "\"time\":\"0\",\"flow\":\"0\",\"netstatus\":0}";
    }

    public String getLoginErr(int type) {
        return "未检测到校园网认证网关，无法登录";
    }

    /** Returns the id of the login thread, as the library does. */
    public long DrLogin(String param, final JniLoginCallback callback) {
        log("DrLogin");
        return callBack(new Runnable() {
            public void run() {
                callback.onLoginCallBack(RET_NO_GATEWAY);
            }
        });
    }

    public void DrLogout(String param, final JniLogoutCallback callback) {
        log("DrLogout");
        callBack(new Runnable() {
            public void run() {
                callback.onLogoutCallBack(RET_OK);
            }
        });
    }

    /** An ordinary AP: "4", no campus feature or portal. */
    public String DSgetAPInfo() {
        return "{\"apFlag\":\"4\",\"drFeature\":\"\",\"portalname\":\"\"}";
    }

    private long callBack(Runnable r) {
        Thread t = new Thread(r, "Jni-callback");
        t.start();
        return t.getId();
    }

    private synchronized void log(String line) {
        if (!mWriteLog || mLogPath == null) {
            return;
        }
        try (FileWriter w = new FileWriter(mLogPath, true)) {
            w.write(line + "\n");
        } catch (Exception e) {
            // logging is best effort
        }
    }
}
