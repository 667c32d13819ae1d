package com.lib.drcomws.dial.interfaces;

import com.lib.drcomws.dial.Obj.DiagnoseResult;

/**
 * 网络诊断回调（主线程）。诊断依次检查：Wi-Fi、IP地址、网关、DNS、外网。
 */
public interface onNerworkDiagnoseListener {
    /**
     * 每一步开始时 stepResult 为 0（正在检测），结束时为 1（正常）或 -1（异常）。
     *
     * @param stepResult         本步结果
     * @param panOneStepDetails  本步的说明文字
     */
    void onStep(int stepResult, String panOneStepDetails);

    /**
     * 诊断结束（被 stopNetworkDiagnose 停止时不再回调）。
     */
    void onResult(DiagnoseResult result);
}
