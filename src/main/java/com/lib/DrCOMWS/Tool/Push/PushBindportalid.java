/*
 * Sends a bind request carrying the current portal account and the school's portal id through the
 * Retrofit client. The request runs off the main thread, and the outcome is only logged. The
 * constructor creates a LoginManagement from the given context, and Register reads the account
 * from it. The last saved account is preferred; otherwise the logged-in user for the current SSID
 * is used. If neither exists, an empty account string is sent.
 */
package com.lib.DrCOMWS.Tool.Push;

import android.content.Context;

import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SAPI;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.Login.LoginManagement;
import com.lib.DrCOMWS.Tool.WiFiRange.WifiToolManagement;
import com.lib.DrCOMWS.obj.AccountInfo;
import com.lib.DrCOMWS.obj.HttpOpret;
import com.lib.DrCOMWS.obj.UserInfo;
import com.lib.Tool.Log.LogDebug;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description 推送绑定portalid的绑定类
 */
public class PushBindportalid {

    private Context mContext;
    private LoginManagement mLoginManagement;

    public PushBindportalid(Context context) {
        this.mContext = context;
        mLoginManagement = new LoginManagement(mContext);
    }

    public void Register() {
        String portalaccount = "";
        AccountInfo accountInfo = mLoginManagement.getLastUserAccountInfo();
        if (accountInfo != null) {
            portalaccount = accountInfo.getAccount();
        } else {
            UserInfo portalinfo = mLoginManagement.getLoginedUserInfo(WifiToolManagement.getSSID(mContext));
            if (portalinfo != null) {
                portalaccount = portalinfo.getUserName();
            }
        }

        // Dereferences the global auth info directly, so gAuthProtocolInfo and its schoolinfo must
        // already be set, or a NullPointerException is thrown.
        String portalid = DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalid;

        Observable<HttpOpret> mObservable = RetrofitUtils4SAPI.getInstance(mContext).
                Bindportalid(portalaccount, portalid);
        // The request runs on an IO scheduler, and its callbacks arrive on the Android main
        // thread. Register returns before the request finishes, and nothing is reported back to
        // the caller.
        mObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpOpret>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //打印出异常内容
                        LogDebug.i("retrofit", "Bindportalid错误:" + e.toString());
                    }

                    @Override
                    public void onNext(HttpOpret result) {
                        LogDebug.i("retrofit", "Bindportalid成功");
                    }
                });

    }

}
