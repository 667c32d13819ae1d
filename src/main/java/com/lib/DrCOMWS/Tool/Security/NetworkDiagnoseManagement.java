/*
 * Backs the network diagnosis screen. It turns step results into list rows and merges them so that
 * at most one in-progress row sits at the end, and it reads LogPath records from LitePal. It also
 * uploads logs through the RxJava networklog request. SendNetworkLog uploads one log and reports
 * 1, 2 or 3 to the listener set with setListener. SendNetworkLogs quietly retries every
 * auto-commit log that is not yet committed. Both mark a log committed in the database, with the
 * server's msgid, only when the reply's opflag is "1".
 */
package com.lib.DrCOMWS.Tool.Security;

import android.content.ContentValues;
import android.content.Context;

import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SAPI;
import com.lib.DrCOMWS.Interface.IOnRequestListener;
import com.lib.DrCOMWS.obj.DiagnoseInfo;
import com.lib.DrCOMWS.obj.DiagnoseOpret;
import com.lib.DrCOMWS.obj.LogPath;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.Net.NetStatusTool;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 网络诊断的数据部分：把诊断步骤转成列表项，读取保存的诊断日志记录，
 * 并通过 networklog 接口上传日志（成功后记下已提交和服务端返回的 msgid）。
 */
public class NetworkDiagnoseManagement {
    private static final String TAG = "NetworkDiagnoseManagement";

    //上传结果：1 提交成功，2 无网络，3 提交失败或超时
    private static final int RESULT_SUCCESS = 1;
    private static final int RESULT_NONET = 2;
    private static final int RESULT_FAIL = 3;

    private Context mContext;
    /**
     * Only SendNetworkLog reports to this listener; with none set, results are dropped.
     */
    private IOnRequestListener mListener;

    public NetworkDiagnoseManagement(Context context) {
        this.mContext = context;
    }

    public void setListener(IOnRequestListener listener) {
        this.mListener = listener;
    }

    /**
     * 诊断步骤结果 0 表示正在检测，1 正常、-1 异常都表示该步已完成。
     */
    public DiagnoseInfo getDiagnoseInfo(int stepResult, String details) {
        DiagnoseInfo info = new DiagnoseInfo();
        info.setDetail(details);
        // Any non-zero result counts as finished, so a status of false marks a row that is still
        // in progress.
        info.setStatus(stepResult != 0);
        return info;
    }

    /**
     * 列表最后一项仍在检测中时由新的一项替换，否则追加到末尾。
     */
    public List<DiagnoseInfo> updataList(List<DiagnoseInfo> list, DiagnoseInfo info) {
        // A null list is replaced by a new one, so callers must use the returned list.
        if (list == null) {
            list = new ArrayList<DiagnoseInfo>();
        }
        // Example: [done, checking] plus a new row gives [done, new], while [done, done] grows to
        // three rows; a step thus updates its own in-progress row instead of adding another.
        if (list.size() > 0 && !list.get(list.size() - 1).isStatus()) {
            list.set(list.size() - 1, info);
        } else {
            list.add(info);
        }
        return list;
    }

    public LogPath findLogById(int id) {
        List<LogPath> logs = DataSupport.where("id = ?", String.valueOf(id)).find(LogPath.class);
        // No match yields null rather than an exception.
        return (logs == null || logs.size() == 0) ? null : logs.get(0);
    }

    //全部诊断记录，新的在前
    public List<LogPath> findAllLogPath() {
        List<LogPath> logs = DataSupport.order("id desc").find(LogPath.class);
        // Never returns null, so SendNetworkLogs can iterate over it directly.
        return logs == null ? new ArrayList<LogPath>() : logs;
    }

    /**
     * 上传一条诊断日志，结果（1/2/3）在主线程交给 setListener 设置的监听器。
     */
    public void SendNetworkLog(final LogPath log) {
        // Returns result 2 at once, without building a request, when there is no connection.
        if (!NetStatusTool.isNetworkConnected(mContext)) {
            notifyResult(RESULT_NONET);
            return;
        }
        // The request runs on an IO thread and results come back on the main thread, so the
        // listener may touch views.
        RetrofitUtils4SAPI.getInstance(mContext)
                .NetworkLog(log)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DiagnoseOpret>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogDebug.i(TAG, "onError:" + e.toString());
                        // Connectivity is checked again, so a failure caused by a dropped network
                        // is reported as 2 rather than 3.
                        notifyResult(NetStatusTool.isNetworkConnected(mContext) ? RESULT_FAIL : RESULT_NONET);
                    }

                    @Override
                    public void onNext(DiagnoseOpret opret) {
                        // Only opflag "1" counts as accepted; a null reply or a missing opret is
                        // treated as failure.
                        if (opret != null && opret.getOpret() != null && "1".equals(opret.getOpret().getOpflag())) {
                            // The record is marked committed before the listener hears of success.
                            markCommitted(log, opret.getMsgid());
                            notifyResult(RESULT_SUCCESS);
                        } else {
                            notifyResult(RESULT_FAIL);
                        }
                    }
                });
    }

    /**
     * 后台补传：上传所有用户选择了自动提交、且尚未提交成功的诊断日志，不通知监听器。
     */
    public void SendNetworkLogs() {
        if (!NetStatusTool.isNetworkConnected(mContext)) {
            return;
        }
        for (final LogPath log : findAllLogPath()) {
            // Skips logs not set to auto-commit and logs already committed; null flags count as
            // false.
            if (!Boolean.TRUE.equals(log.getAutoCommit()) || Boolean.TRUE.equals(log.getCommit())) {
                continue;
            }
            // One request per log, all started at once with no ordering between them.
            RetrofitUtils4SAPI.getInstance(mContext)
                    .NetworkLog(log)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<DiagnoseOpret>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogDebug.i(TAG, "SendNetworkLogs onError:" + e.toString());
                        }

                        @Override
                        public void onNext(DiagnoseOpret opret) {
                            if (opret != null && opret.getOpret() != null && "1".equals(opret.getOpret().getOpflag())) {
                                markCommitted(log, opret.getMsgid());
                            }
                        }
                    });
        }
    }

    private void markCommitted(LogPath log, int msgid) {
        ContentValues values = new ContentValues();
        // These keys name columns of the stored LogPath table, so they must match the column names
        // LitePal uses for that model.
        values.put("isCommit", true);
        values.put("msgid", msgid);
        // Updates by row id, so the log must have come from the database with its id assigned.
        DataSupport.update(LogPath.class, values, log.getId());
    }

    private void notifyResult(int result) {
        if (mListener != null) {
            // The result is boxed as an Integer for the untyped listener.
            mListener.onObtainedData(Integer.valueOf(result));
        }
    }
}
