/*
 * Signals completion only; the APInfo itself is not part of this callback.
 */
package com.lib.drcomws.dial.callback;

/**
 * 识别AP的结果回调：5 表示成功，随后用 Jni.DSgetAPInfo 取结果。
 */
public interface JniIdentifyAPCallback {
    void onIdentifyAPCallBack(int ret);
}
