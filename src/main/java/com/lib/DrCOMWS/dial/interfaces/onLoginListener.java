package com.lib.drcomws.dial.interfaces;

import com.lib.drcomws.dial.Obj.OnlineInfo;

/**
 * 登录结果回调（主线程）。
 */
public interface onLoginListener {
    /**
     * @param onlineInfo 登录后原生库给出的在线信息
     */
    void onSuccess(OnlineInfo onlineInfo);

    /**
     * @param errorMsg 失败原因
     */
    void onFail(String errorMsg);
}
