/*
 * Builds a second singleton Retrofit client for the same base URL and the same SAPIService
 * interface as RetrofitUtils4SAPI, but with a 10-second connect timeout. It exposes only
 * getAllBusinessInfo. The first getInstance call stores the application context, the app version
 * from Global.appVersion, the app name and the package name.
 */
package com.quanovex.duodianbase.Tool.HTTP.untils;

import android.content.Context;
import android.os.Build;

import com.quadafen.duodianstatistics.Global;
import com.quanovex.duodianbase.Application;
import com.quanovex.duodianbase.Tool.HTTP.interfaceDefine.SAPIService;

import com.quanovex.duodianbase.obj.AllBusinessInfoResult;
import com.lib.Tool.HTTPGlobal;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.litepal.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class RetrofitUtils4SAPI2 {
    public static String mMobilekey;
    public static String mAppver;
    public static String mAppname;
    public static String mPkgname;

    private static RetrofitUtils4SAPI2 mInstance;
    public static String mApiver = "2.7"; //app接口版本号

    private static Context mContext;
    private SAPIService mSAPIService;

    /**
     * Only the first call's context is used, and it must not be null; later calls return the
     * cached instance unchanged.
     */
    public static RetrofitUtils4SAPI2 getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new RetrofitUtils4SAPI2();

            mContext = context.getApplicationContext();
            // Copied once, so a later change to Global.appVersion does not reach this field.
            mAppver = Global.appVersion;
            mAppname = mContext.getString(R.string.app_name);
            mPkgname = mContext.getPackageName();
        }
        return mInstance;
    }

    private RetrofitUtils4SAPI2() {
        MyLogInterceptor logInterceptor = new MyLogInterceptor();
        if(Application.IsRelease == true) {
            logInterceptor.setLevel(MyLogInterceptor.Level.NONE);
        } else {
            logInterceptor.setLevel(MyLogInterceptor.Level.BODY);
        }

        OkHttpClient.Builder builder = null;

        // Both branches build the same client, with a 10-second connect timeout and the log
        // interceptor.
        if(Build.VERSION.SDK_INT <= 19) {
            builder = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(logInterceptor);
        } else {
            builder = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(logInterceptor);
        }

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HTTPGlobal.getServiceURL())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(builder.build())
                .build();

        mSAPIService = retrofit.create(SAPIService.class);
    }

    //获取所有类型的应用信息
    public Observable<AllBusinessInfoResult> getAllBusinessInfo(String portalId) {
        return mSAPIService.getAllBusinessInfo(portalId);
    }

}
