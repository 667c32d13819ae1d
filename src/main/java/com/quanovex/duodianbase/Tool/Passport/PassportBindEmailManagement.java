/*
 * Sends a bind-email request through RetrofitUtils4SSO with the current user name and access
 * token. The outcome is delivered as an android Message to IOnRequestListener.onObtainedData: arg1
 * 200 for success, 301 for an invalid token (after which the passport is set offline), and 300 for
 * any other failure, with the server message or a fallback string in obj. The request runs on the
 * io scheduler and callbacks arrive on the main thread.
 */
package com.quanovex.duodianbase.Tool.Passport;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Application;
import com.quanovex.duodianbase.InterFace.IOnRequestListener;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SSO;
import com.quanovex.duodianbase.obj.HttpResultMsg;
import com.quanovex.duodianbase.obj.ResultMsg;
import com.lib.Tool.Log.Log2FileTool;

import java.text.SimpleDateFormat;
import java.util.Date;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PassportBindEmailManagement {
    private Context mContext;

    private IOnRequestListener mOnRequestListener;

    /**
     * 绑定邮箱
     */
    public PassportBindEmailManagement(Context context, IOnRequestListener onRequestListener) {
        mContext = context;
        mOnRequestListener = onRequestListener;
    }

    public void bindEmail(String email){
        // The user name and token are read from the PassportManagement singleton at call time.
        RetrofitUtils4SSO.getInstance().BindEmail(
            email,
            PassportManagement.getInstance().getUserName(),
            PassportManagement.getInstance().getAccessToken())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<HttpResultMsg>() {
            @Override
            public void onCompleted() {
                Log.d("retrofit", "BindEmail onCompleted()");
            }

            @Override
            public void onError(Throwable e) {
                Log.d("retrofit", "BindEmail onError()"+e.toString());

                // The Message is used only as a container for arg1 and obj and is handed straight
                // to the listener rather than posted to a Handler.
                Message message = new Message();
                message.arg1 = 300;
                // Every transport error is reported with this one timeout string, whatever its
                // cause.
                message.obj = mContext.getString(R.string.passport_logout_timeout);
                mOnRequestListener.onObtainedData(message);
            }

            @Override
            public void onNext(HttpResultMsg httpResultMsg) {
                Log.d("retrofit", "BindEmail onNext()"+ httpResultMsg);

                // The catch turns an unexpected exception, for example a null httpResultMsg or a
                // null code with a non-null msg, into a 300 failure with the send_email_failure
                // text.
                try {
                    ResultMsg result = httpResultMsg.getResultMsg();

                    Message message = new Message();

                    // Success also requires a non-null msg, so code "0" with a null msg is
                    // reported as a 300 failure.
                    if (result != null && result.getMsg() != null && result.getCode().equals("0")) {
                            message.arg1 = 200;
                    } else if (result != null && result.getMsg() != null && result.getCode().equals("99-01")) {
                            message.arg1 = 301;
                            message.obj = mContext.getString(R.string.access_token_invalid);
                            // The offline state is set before the listener is notified, so the
                            // callback already sees the logged-out passport.
                            PassportManagement.getInstance().setOffline();
                        Log2FileTool.save2File4Debug(Application.IsRelease, new SimpleDateFormat("yyyy-MM-dd").format(new Date())
                            + "-ssoLog", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())+ "     PassportBindEmailManagement-BindEmail-setOffline" + "\n");

                        }else {
                            message.arg1 = 300;

                            // A non-empty server message is preferred; otherwise the generic
                            // failure string is used.
                            if (result != null && result.getMsg() != null && !result.getMsg().equals("")) {
                                    message.obj = result.getMsg();
                            } else {
                                    message.obj = mContext.getString(R.string.send_email_failure);
                            }
                    }
                    // Exactly one Message is delivered for each onNext.
                    mOnRequestListener.onObtainedData(message);
                } catch (Exception e){
                    Message message = new Message();
                    message.arg1 = 300;
                    message.obj = mContext.getString(R.string.send_email_failure);
                    mOnRequestListener.onObtainedData(message);
                    e.printStackTrace();
                }
            }
        });

    }
}
