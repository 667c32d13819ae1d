/*
 * pushEvent ignores its arguments: it makes sure a single marker row exists, then tries an upload
 * at once. checkDbSubmit wraps the current basic-info JSON as {"basic": ...} and removes the
 * marker only on an opflag "1" reply. A failed or rejected upload therefore leaves the marker for
 * the next checkDbSubmit. The JSON is taken from Statistics when sending, not stored in the row.
 */
package com.quadafen.duodianstatistics.processor;

import com.quadafen.duodianstatistics.Statistics;
import com.quadafen.duodianstatistics.obj.DataBaseBasic;
import com.quadafen.duodianstatistics.obj.HttpResult;
import com.quadafen.duodianstatistics.tool.exception.RequestExceptionUtil;
import com.quadafen.duodianstatistics.tool.http.utils.RetrofitUtils4Stat;
import com.quadafen.duodianstatistics.tool.log.LogHelper;

import org.litepal.crud.DataSupport;

import rx.Subscriber;

/**
 * 公共参数事件: a row in the DataBaseBasic table marks that the device and app details given to
 * Statistics.init are to be sent; the row is removed once the server has taken them.
 */
public class BasicEventProcessor extends EventProcessor {

    @Override
    public <T> void pushEvent(String eventType, T fields) {
        submit();
        checkDbSubmit();
    }

    @Override
    protected boolean submit() {
        // 只保留一条待上报记录
        if (!isBasicDbEmpty()) return true;
        return new DataBaseBasic().save();
    }

    @Override
    public boolean checkDbSubmit() {
        // false means nothing was pending; true only means a request was started, not that it
        // succeeded.
        if (isBasicDbEmpty()) return false;
        final String json = "{\"basic\":" + Statistics.getInstance().getBasicInfo() + "}";
        LogHelper.logcatD("Statistics-----BasicEventProcessor-->submitToServer-->" + json);
        RetrofitUtils4Stat.getInstance().submitBasic(json)
                .subscribe(new Subscriber<HttpResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is logged with its RequestExceptionUtil code, for example 490
                        // when the server could not be reached, and the marker row stays.
                        LogHelper.outputLogFile("公共参数:提交失败 " + RequestExceptionUtil.getRequestExceptionType(e), json);
                    }

                    @Override
                    public void onNext(HttpResult result) {
                        if (result != null && result.getOpret() != null
                                && "1".equals(result.getOpret().getOpflag())) {
                            // Removing every marker row ends the pending state until the next
                            // pushEvent saves a new one.
                            DataSupport.deleteAll(DataBaseBasic.class);
                            LogHelper.outputLogFile("公共参数:提交成功", json);
                        } else {
                            LogHelper.outputLogFile("公共参数:服务器返回错误", json);
                        }
                    }
                });
        return true;
    }
}
