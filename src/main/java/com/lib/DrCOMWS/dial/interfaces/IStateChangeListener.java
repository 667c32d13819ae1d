package com.lib.drcomws.dial.interfaces;

import com.lib.drcomws.dial.Obj.OnlineInfo;
import com.lib.drcomws.dial.net.DrNetWorkUtil;

/**
 * 网络切换与认证状态变化的监听（主线程）。
 */
public interface IStateChangeListener {
    /**
     * 网络开始切换
     */
    void OnNetworkChangeStart();

    /**
     * 网络切换结束
     *
     * @param networkType 切换后的网络类型
     */
    void OnNetworkChangeEnd(DrNetWorkUtil.NetworkType networkType);

    /**
     * 取到新状态，onlineInfo.statusType 为状态码（584 在线、640 离线、2632 数据网络、3712 无网络等）
     */
    void OnStateChange(OnlineInfo onlineInfo);
}
