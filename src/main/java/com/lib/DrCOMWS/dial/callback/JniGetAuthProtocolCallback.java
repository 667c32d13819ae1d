/*
 * Single-method interface; the result code is the only data passed back.
 */
package com.lib.drcomws.dial.callback;

/**
 * Jni.getAuthProtocol 的结果回调：5 表示取到协议，其他值为失败码。
 */
public interface JniGetAuthProtocolCallback {
    void onGetAuthProtocolCallBack(int ret);
}
