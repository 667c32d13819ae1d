/*
 * BaseDial.networkCheck calls onResult when the handler message is 5 and onFail with the message
 * code otherwise.
 */
package com.lib.drcomws.dial.interfaces;

import com.lib.drcomws.dial.Obj.APInfo;

/**
 * 网络安全检测（识别AP）结果回调（主线程）。
 */
public interface networkCheckCallback {
    void onResult(APInfo info);

    /**
     * @param errorCode SDK 不可用时为 -1，取不到AP信息时为 9
     */
    void onFail(int errorCode);
}
