/*
 * Registers this device's push token with the SAPI service, together with a function name and the
 * user's account. Results are only written to the debug log, so callers get no feedback.
 */
package com.quanovex.duodianbase.Tool.Passport;

import android.content.Context;

import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SAPI;
import com.quanovex.duodianbase.obj.HttpOpret;
import com.lib.DrCOMWS.Tool.Login.LoginManagement;
import com.lib.DrCOMWS.Tool.WiFiRange.WifiToolManagement;
import com.lib.DrCOMWS.obj.AccountInfo;
import com.lib.DrCOMWS.obj.UserInfo;
import com.lib.Tool.DeviceManagement;
import com.lib.Tool.Log.LogDebug;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PushRegister {

    private Context mContext;

    private LoginManagement mLoginManagement;

    public PushRegister(Context context) {
        this.mContext = context;
        mLoginManagement = new LoginManagement(context);
    }

    /**
     * The account comes from the last saved account info. Failing that, it comes from the user
     * logged in on the current Wi-Fi SSID. With neither, an empty account is sent.
     */
    public void Register(final String functionName) {

        String account = "";
        AccountInfo accountInfo = mLoginManagement.getLastUserAccountInfo();
        if (null != accountInfo) {
            account = accountInfo.getAccount();
        } else {
            String ssid = WifiToolManagement.getSSID(mContext);
            UserInfo userInfo = mLoginManagement.getLoginedUserInfo(ssid);
            if (null != userInfo) {
                account = userInfo.getUserName();
            }
        }

        String pushId = DeviceManagement.getInstance(mContext).getPushTokenId();

        // The request runs on the io scheduler, with callbacks on the main thread; success and
        // errors are only logged.
        RetrofitUtils4SAPI.getInstance(mContext).Registpush(account, functionName, pushId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpOpret>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogDebug.i("retrofit", "注册PUSH错误:" + e.toString());
                    }

                    @Override
                    public void onNext(HttpOpret httpOpret) {
                        LogDebug.i("retrofit", "注册PUSH成功");
                    }
                });


    }

}
