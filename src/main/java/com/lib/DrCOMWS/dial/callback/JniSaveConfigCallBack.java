/*
 * Receives raw bytes rather than a string; decoding is left to the receiver.
 */
package com.lib.drcomws.dial.callback;

/**
 * 原生库要保存拨号配置时的回调，data 为配置内容（由 SettingManager.saveConfig2 保存）。
 */
public interface JniSaveConfigCallBack {
    void onSaveConfigCallBack(byte[] data);
}
