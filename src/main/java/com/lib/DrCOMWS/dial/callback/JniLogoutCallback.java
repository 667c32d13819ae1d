/*
 * Carries only the logout return code, with no message.
 */
package com.lib.drcomws.dial.callback;

/**
 * Jni.DrLogout 的结果回调：5 表示注销成功。
 */
public interface JniLogoutCallback {
    void onLogoutCallBack(int ret);
}
