/*
 * Delivers one int per status query, with no other payload.
 */
package com.lib.drcomws.dial.callback;

/**
 * Jni.getHttpStatus 的结果回调：原生状态码，由 DialManager.mixStatusType 按协议类型转换。
 */
public interface JniGetStatusCallback {
    void onGetHttpStatusCallBack(int ret);
}
