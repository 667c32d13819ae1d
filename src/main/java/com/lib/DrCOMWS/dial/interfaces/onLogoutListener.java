/*
 * On success, BaseDial has already marked its cached state offline before it calls onSuccess.
 */
package com.lib.drcomws.dial.interfaces;

/**
 * 注销结果回调（主线程）。
 */
public interface onLogoutListener {
    void onSuccess();

    /**
     * @param errorCode 原生库的注销返回码，SDK 不可用时为 -1
     */
    void onFail(int errorCode);
}
