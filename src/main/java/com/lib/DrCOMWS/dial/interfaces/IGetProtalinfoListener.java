/*
 * BaseDial calls OnAuthResult at most once per network until a change or a failure, calls OnFail
 * on every failed query, and never calls OnCacheResult.
 */
package com.lib.drcomws.dial.interfaces;

import com.lib.drcomws.dial.Obj.AuthProtocolInfo;

/**
 * 取认证协议（Portal信息）的结果监听（主线程）。
 */
public interface IGetProtalinfoListener {
    /**
     * 在当前网络上取到协议，OnlineInfo.statusType 为当前状态码
     */
    void OnAuthResult(AuthProtocolInfo authProtocolInfo);

    void OnCacheResult(AuthProtocolInfo authProtocolInfo);

    /**
     * 取协议失败：2 IP异常，2632 数据网络，3712 无网络，3584 网络不稳定（或SDK不可用）
     */
    void OnFail(int errorCode);
}
