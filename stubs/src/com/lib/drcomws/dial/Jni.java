package com.lib.drcomws.dial;

import com.lib.drcomws.dial.callback.JniGetAuthProtocolCallback;
import com.lib.drcomws.dial.callback.JniGetStatusCallback;
import com.lib.drcomws.dial.callback.JniLoginCallback;
import com.lib.drcomws.dial.callback.JniLogoutCallback;
import com.lib.drcomws.dial.callback.JniSaveConfigCallBack;
import com.lib.drcomws.dial.callback.JniStopGetStatusCallback;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * STAND-IN for the vendor's native dial library, which can't be had. Plain Java, no
 * System.loadLibrary. NativeInit, the library's own check of the app's signature, always
 * refuses. Past it, it does the library's work against the campus authentication gateway on the
 * stand-in server (stubs/server, gateway.campusnet.example under the duodian.server setting):
 * protocol detection hands on the gateway's protocol info and its dial strategy (through the
 * save-config callback), status, login and logout are the gateway's, the device being its WiFi
 * IP. With duodian.server unset no gateway answers: detection and status fail and DrLogin fails
 * with a reason. Callbacks come from a worker thread, as the library's do. Only the wrapper
 * com.lib.DrCOMWS.Tool.dial.DialManager calls it.
 */
public class Jni {

    /** The library's success code for its callbacks. */
    private static final int RET_OK = 5;
    /** Failure code: no campus gateway answered, or it refused. */
    private static final int RET_FAIL = 9;
    /** Status code the wrapper maps to "unknown" whatever the protocol type. */
    private static final int STATUS_NO_GATEWAY = -37;
    private static final String OFFLINE = "{\"isOnline\":false,\"loginAccount\":\"\",\"carrier\":\"\","
            + "\"time\":\"0\",\"flow\":\"0\",\"netstatus\":-1}";

    private String mLogPath;
    private boolean mWriteLog;
    private JniSaveConfigCallBack mSaveConfigCallback;
    /** This device's WiFi IP, as protocol detection was given it. */
    private volatile String mIp = "";
    private volatile String mProtocolInfo;
    private volatile String mOnlineInfo = OFFLINE;
    private volatile String mLoginErr = "";
    /** An ordinary AP ("4") until a gateway names its own. */
    private volatile String mAPInfo = "{\"apFlag\":\"4\",\"drFeature\":\"\",\"portalname\":\"\"}";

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
        mSaveConfigCallback = callback;
    }

    /** param: AuthProtocolParam JSON (strSSID, strBSSID, strWiFiIP, strDNSIP). */
    public int getAuthProtocol(final String param, final JniGetAuthProtocolCallback callback) {
        log("getAuthProtocol " + param);
        callBack(new Runnable() {
            public void run() {
                JSONObject reply = null;
                try {
                    JSONObject p = new JSONObject(param);
                    mIp = p.optString("strWiFiIP");
                    reply = call("protocol?ssid=" + enc(p.optString("strSSID")) + "&bssid=" + enc(p.optString("strBSSID"))
                            + "&dns=" + enc(p.optString("strDNSIP")), null);
                } catch (Exception e) {
                    log("getAuthProtocol: " + e);
                }
                if (reply == null || !reply.has("type")) {
                    callback.onGetAuthProtocolCallBack(RET_FAIL);
                    return;
                }
                JSONObject strategy = (JSONObject) reply.remove("strategy");
                JSONObject ap = (JSONObject) reply.remove("apinfo");
                if (ap != null) {
                    mAPInfo = ap.toString();
                }
                mOnlineInfo = reply.optJSONObject("OnlineInfo").toString();
                mProtocolInfo = reply.toString();
                if (strategy != null && mSaveConfigCallback != null) {
                    mSaveConfigCallback.onSaveConfigCallBack(strategy.toString().getBytes());
                }
                callback.onGetAuthProtocolCallBack(RET_OK);
            }
        });
        return 0;
    }

    /** The gateway's answer to the last protocol detection, null before one succeeded. */
    public String getAuthProtocolInfo() {
        return mProtocolInfo;
    }

    /** Calls back 1 when this device is logged in at the gateway, -1 when not. */
    public void getHttpStatus(String param, final JniGetStatusCallback callback) {
        callBack(new Runnable() {
            public void run() {
                JSONObject reply = call("status?", null);
                if (reply == null || !reply.has("status")) {
                    callback.onGetHttpStatusCallBack(STATUS_NO_GATEWAY);
                    return;
                }
                mOnlineInfo = reply.optJSONObject("OnlineInfo").toString();
                callback.onGetHttpStatusCallBack(reply.optInt("status"));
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
        return mOnlineInfo;
    }

    public String getLoginErr(int type) {
        return mLoginErr;
    }

    /** param: LoginParam JSON. Returns the id of the login thread, as the library does. */
    public long DrLogin(final String param, final JniLoginCallback callback) {
        log("DrLogin");
        return callBack(new Runnable() {
            public void run() {
                JSONObject reply = call("login?", param);
                if (reply != null && "ok".equals(reply.optString("result"))) {
                    mOnlineInfo = reply.optJSONObject("OnlineInfo").toString();
                    callback.onLoginCallBack(RET_OK);
                } else {
                    mLoginErr = reply != null ? reply.optString("msg") : "未检测到校园网认证网关，无法登录";
                    callback.onLoginCallBack(RET_FAIL);
                }
            }
        });
    }

    public void DrLogout(String param, final JniLogoutCallback callback) {
        log("DrLogout");
        callBack(new Runnable() {
            public void run() {
                JSONObject reply = call("logout?", null);
                boolean ok = reply != null && "ok".equals(reply.optString("result"));
                if (ok) {
                    mOnlineInfo = OFFLINE;
                }
                callback.onLogoutCallBack(ok ? RET_OK : RET_FAIL);
            }
        });
    }

    /** The AP info the gateway gave at protocol detection. */
    public String DSgetAPInfo() {
        return mAPInfo;
    }

    /**
     * One call to the gateway for this device (ip added), with a JSON body when one is given;
     * null when no gateway answers.
     */
    private JSONObject call(String path, String body) {
        String server = System.getProperty("duodian.server");
        if (server == null || server.length() == 0) {
            return null;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(server + "/gateway.campusnet.example/" + path
                    + (path.endsWith("?") ? "" : "&") + "ip=" + enc(mIp)).openConnection();
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(5000);
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            in.close();
            log(path + " -> " + bytes.toString("UTF-8"));
            return new JSONObject(bytes.toString("UTF-8"));
        } catch (Exception e) {
            log(path + ": " + e);
            return null;
        }
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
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
