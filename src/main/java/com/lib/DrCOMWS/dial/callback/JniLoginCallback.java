/*
 * Carries only the return code; no error text is passed here.
 */
package com.lib.drcomws.dial.callback;

/**
 * Jni.DrLogin 的结果回调：5 表示登录成功，否则用 Jni.getLoginErr 取原因。
 */
public interface JniLoginCallback {
    void onLoginCallBack(int ret);
}
