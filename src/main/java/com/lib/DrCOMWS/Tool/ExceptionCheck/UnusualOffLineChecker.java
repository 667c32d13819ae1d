/*
 * Keeps the app's last known online state in SharedPreferences through SPUtils and compares it
 * with a fresh status report, to flag disconnections the app did not cause.
 * saveCurrentOnlineStatus must run after each login, logout or report, so that the check compares
 * against the current baseline.
 */
package com.lib.DrCOMWS.Tool.ExceptionCheck;

import android.content.Context;

import com.lib.Tool.SPUtils;
import com.lib.drcomws.dial.Obj.OnlineInfo;

/**
 * 检查异常下线：本应用记下的最后状态是在线（登录成功后保存），而认证服务器返回的状态
 * 却是离线，说明用户不是通过本应用注销而掉线了。用户注销或已上报后保存为离线，不会重复判定。
 */
public class UnusualOffLineChecker {

    private static final String KEY_ONLINE = "IS_QUADAFEN_ONLINE";
    //DialFragment 用它判断当前 portal 是否就是保存状态时的 portal
    private static final String KEY_PORTALID = "IS_QUADAFEN_ONLINE_PORTALID";
    private static final String KEY_BY_APP = "IS_QUADAFEN_ONLINE_BY_APP";

    /**
     * 640 未登录、1024 第三方离线，两者都是认证服务器报告的离线状态；无网络、数据网络等不算。
     */
    public static boolean checkUnusualOffLine(Context context, OnlineInfo onlineInfo) {
        // A null report, or one that says online, can never be an unexpected disconnect.
        if (onlineInfo == null || onlineInfo.isOnline) {
            return false;
        }
        boolean savedOnline = (Boolean) SPUtils.get(context, KEY_ONLINE, false);
        // Example: a saved true with statusType 640 gives true; a saved true with any other
        // offline type gives false.
        return savedOnline && (onlineInfo.statusType == 640 || onlineInfo.statusType == 1024);
    }

    /**
     * @param isOnline 当前是否在线
     * @param portalid 当前认证的 portalid
     * @param isByApp  状态是否由本应用的登录、注销或检测得出
     */
    public static void saveCurrentOnlineStatus(Context context, boolean isOnline, String portalid, boolean isByApp) {
        SPUtils.put(context, KEY_ONLINE, isOnline);
        SPUtils.put(context, KEY_PORTALID, portalid == null ? "" : portalid);
        SPUtils.put(context, KEY_BY_APP, isByApp);
    }
}
