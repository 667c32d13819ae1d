/*
 * Carries only the stop result code, with no success or failure split.
 */
package com.lib.drcomws.dial.callback;

/**
 * Jni.stopHttpStatus 的结果回调。
 */
public interface JniStopGetStatusCallback {
    void onStopGetHttpStatusCallBack(int ret);
}
