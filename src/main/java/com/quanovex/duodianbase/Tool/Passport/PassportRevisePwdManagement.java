/*
 * Sends a password change for the current passport user to the SSO service and reports the outcome
 * to an IOnRequestListener. The result is a Message whose arg1 is 101 for success, 102 for failure
 * or 301 for a rejected token, with display text in obj. The user name and token are read from
 * PassportManagement at request time. The network call runs on the io scheduler and the callbacks
 * run on the main thread.
 */
package com.quanovex.duodianbase.Tool.Passport;

import android.content.Context;
import android.os.Message;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Application;
import com.quanovex.duodianbase.InterFace.IOnRequestListener;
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

public class PassportRevisePwdManagement {

    private Context mContext;
    private IOnRequestListener mOnRequestListener;

    public PassportRevisePwdManagement(Context context, IOnRequestListener requestListener) {
        this.mContext = context;
        this.mOnRequestListener = requestListener;

    }

    /**
     * Returns at once; the outcome reaches the listener later, from onError or onNext.
     */
    public void doRevisePassword(String NewPassword, String OldPassoword) {

        String UserName = PassportManagement.getInstance().getUserName();
        String Token = PassportManagement.getInstance().getAccessToken();

        RetrofitUtils4SSO.getInstance().RevisePassword(UserName, NewPassword, OldPassoword, Token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResultMsg>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport or parsing error is reported as a failure, using the
                        // timeout text.
                        LogDebug.i("retrofit","修改密码错误:"+e.toString());
                        Message message = new Message();
                        message.arg1 = 102;
                        message.obj = mContext.getString(R.string.passport_logout_timeout);
                        mOnRequestListener.onObtainedData(message);
                    }

                    @Override
                    public void onNext(HttpResultMsg highResultMsg) {

                        if (highResultMsg != null){
                            ResultMsg resultMsg = highResultMsg.getResultMsg();
                            Message message = new Message();
                            //resultMsg可能为空，先判断以免空指针异常
                            if (resultMsg!=null&&resultMsg.getMsg()!=null&&resultMsg.getCode().equals("0")){
                                message.arg1 =101;
                                message.obj = new String(mContext.getString(R.string.revise_pwd_succeed));
                                PassportInfo info=PassportManagement.getInstance().getPassportInfo().setPassword("");
                                PassportManagement.getInstance().updateInfoWithoutNotify(info);
                            }else if(resultMsg!=null&&resultMsg.getMsg()!=null&&resultMsg.getCode().equals("99-01")){
                                message.arg1 = 301;
                                message.obj = mContext.getString(R.string.access_token_invalid);
                                PassportManagement.getInstance().setOffline();
                                Log2FileTool.save2File4Debug(Application.IsRelease,
                                        new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "-ssoLog",
                                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                                .format(new Date())
                                                +"     PassportRevisePwdManagement-RevisePassword-setOffline"
                                                + "\n");
                            }else {
                                // Any other answer is a failure, shown with the server's message
                                // when it is non-empty and with the generic failure text
                                // otherwise.
                                message.arg1 = 102;
                                if (resultMsg != null && resultMsg.getMsg() != null && !resultMsg.getMsg().equals("")) {
                                    message.obj = resultMsg.getMsg();
                                }else {
                                    message.obj = new String(mContext.getString(R.string.revise_pwd_failure));
                                }
                            }
                            mOnRequestListener.onObtainedData(message);
                        }else {
                            // A null response is reported as a failure with the generic text.
                            Message message = new Message();
                            message.arg1 = 102;
                            message.obj = new String(mContext.getString(R.string.revise_pwd_failure));
                            mOnRequestListener.onObtainedData(message);
                        }
                    }
                });

    }

}
