/*
 * Exactly one method is called per hasUpdateServerStrategy request, after its HTTP fetch finishes.
 */
package com.lib.drcomws.dial.interfaces;

/**
 * 检查服务器拨号策略是否有更新的回调（主线程）。
 */
public interface onHasDialServerStrategyLinstener {
    void onHasUpdate();

    /**
     * @param newestVersion 最新版本号，不可用时为 -1
     */
    void onNoUpdate(int newestVersion);
}
