/*
 * Asks the SSO server to unbind the email or phone given by type, and reports the result to a
 * caller-supplied Handler: arg1 101 for success, 102 for failure and 301 for an invalid token. On
 * success the matching field of the cached PassportInfo is cleared and written back through
 * updateInfoWithoutNotify. mHandler and mConfirmCode are overwritten by each sendUnBind call, so
 * responses are always matched against the most recent call's values.
 */
package com.quanovex.duodianbase.Tool.Passport;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Application;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SSO;
import com.quanovex.duodianbase.obj.HttpResultMsg;
import com.quanovex.duodianbase.obj.PassportInfo;
import com.quanovex.duodianbase.obj.ResultMsg;
import com.lib.Tool.Log.Log2FileTool;
import com.lib.Tool.Log.LogDebug;

import java.text.SimpleDateFormat;
import java.util.Date;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PassportBindingConfirmManagement {


    private Context mContext;
    /**
     * Holds the type from the latest sendUnBind and is read in onNext to decide which field to
     * clear; a second call made before the first response arrives changes which field that first
     * response clears.
     */
    private String mConfirmCode = "";
    /**
     * Set on each call; a null handler makes every sendMessage below throw NullPointerException.
     */
    private Handler mHandler;

    public PassportBindingConfirmManagement(Context context) {
        mContext = context;

    }


    public void sendUnBind(String type, Handler handler) {
        mHandler = handler;
        mConfirmCode = type;

         // The same type string is sent to the server and kept locally in mConfirmCode.
         RetrofitUtils4SSO.getInstance().PassportUnBind(
            PassportManagement.getInstance().getUserName(),
            PassportManagement.getInstance().getAccessToken(),
                type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResultMsg>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogDebug.i("retrofit", e.toString());

                Message message = new Message();
                // Transport errors become a 102 failure with the generic unbind-failed text.
                message.arg1 = 102;
                message.obj = mContext.getResources().getString(R.string.passport_bind_unbind_failed);
                mHandler.sendMessage(message);

                e.printStackTrace();
            }

            @Override
            public void onNext(HttpResultMsg httpResultMsg) {
                // A null response is also reported as 102 with the generic text.
                if (httpResultMsg != null) {
                    ResultMsg result = httpResultMsg.getResultMsg();

                    Message message = new Message();

                    if (result != null && result.getMsg() != null && result.getCode().equals("0")) {
                        message.arg1 = 101;
                        message.obj = mContext.getResources().getString(R.string.passport_bind_unbind_success);
                        // Example: type "email" leads to setEmail(""); a type other than "email"
                        // or "phone" leaves the info unchanged, but it is still written back.
                        PassportInfo passportInfo = PassportManagement.getInstance().getPassportInfo();
                        if(mConfirmCode.equals("email")){
                            passportInfo.setEmail("");
                        }else if(mConfirmCode.equals("phone")){
                            passportInfo.setPhone("");
                        }

                        PassportManagement.getInstance().updateInfoWithoutNotify(passportInfo);
                    } else if (result != null && result.getMsg() != null && result.getCode().equals("99-01")) {
                        message.arg1 = 301;
                        message.obj = mContext.getString(R.string.access_token_invalid);
                        // An invalid token sets the passport offline and appends a dated debug
                        // line before the 301 message is sent.
                        PassportManagement.getInstance().setOffline();
                        Log2FileTool.save2File4Debug(Application.IsRelease, new SimpleDateFormat("yyyy-MM-dd").format(new Date())
                            + "-ssoLog", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())+ "     PassportBindingConfirmManagement-PassportUnBind-setOffline" + "\n");

                    }else {
                        message.arg1 = 102;

                        // A non-empty server message is preferred over the generic unbind-failed
                        // string.
                        if (result != null && result.getMsg() != null && !result.getMsg().equals("")) {
                            message.obj = result.getMsg();
                        } else {
                            message.obj = mContext.getResources().getString(R.string.passport_bind_unbind_failed);
                        }
                    }

                    // Exactly one message is sent for each non-null response.
                    mHandler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.arg1 = 102;
                    message.obj = mContext.getResources().getString(R.string.passport_bind_unbind_failed);
                    mHandler.sendMessage(message);
                }
            }

        });

    }
}
