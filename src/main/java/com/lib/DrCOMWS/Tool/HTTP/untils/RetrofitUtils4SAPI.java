/*
 * Lazily builds one shared Retrofit client for SAPIService and fills static app and device fields
 * from the first context passed in. getInstance must run before the wrapper methods, because they
 * read mContext and mAppver. Each wrapper adds the fixed or device-derived values the interface
 * needs and returns the Observable without subscribing it.
 */
package com.lib.DrCOMWS.Tool.HTTP.untils;

import android.content.Context;
import android.os.Build;

import com.quadafen.duodianlib.R;
import com.lib.DrCOMWS.Tool.DA.BindMobiManagement;
import com.lib.DrCOMWS.Tool.HTTP.interfaceDefine.SAPIService;
import com.lib.DrCOMWS.obj.HttpOpret;
import com.lib.DrCOMWS.obj.dial.IsBlacklistResult;
import com.lib.Tool.DeviceManagement;
import com.lib.Tool.HTTPGlobal;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class RetrofitUtils4SAPI {

    private static RetrofitUtils4SAPI mInstance;
    private SAPIService mSAPIService;
    private static Context mContext;

    /**
     * Sent as apiver with both POST endpoints.
     */
    public static String mApiver = "2.1";
    public static String mAppver ;
    public static String mMobilekey ;
    public static String mAppname ;
    public static String mPkgname ;

    /**
     * Only the first call builds the instance and reads version, mobile key, app name and package
     * name; context arguments of later calls are ignored.
     */
    public static RetrofitUtils4SAPI getInstance(Context c) {
        if (mInstance == null) {
            mInstance = new RetrofitUtils4SAPI();
            mContext = c;
            mAppver =  DeviceManagement.getInstance(mContext).getVersion();
            mMobilekey = new BindMobiManagement(mContext).getMobilekey();
            mAppname  = mContext.getString(R.string.app_name);
            mPkgname = mContext.getPackageName();
        }
        return mInstance;
    }

    private RetrofitUtils4SAPI() {
        // BODY level logs headers and full request and response bodies of every call.
        HttpLoggingInterceptor interceptorLog = new HttpLoggingInterceptor();
            interceptorLog.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(interceptorLog);

            // The base URL is read once here, so later changes to HTTPGlobal's URL don't reach
            // this client.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(HTTPGlobal.getServiceURL())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient.build())
                    .build();

            mSAPIService = retrofit.create(SAPIService.class);

    }

    /**
     * Adds mApiver, so callers pass only key and info.
     */
    public Observable<HttpOpret> Bindmobileinfokey(String mobilekey,
                                                   String mobileinfo
    ){
        return   mSAPIService.Bindmobileinfokey(
                mobilekey,
                mobileinfo,
                mApiver
        );
    }

    public Observable<HttpOpret> Bindportalid(String account,
                                              String portalid
    ){
        // Push token and model are read from DeviceManagement on each call; devicetype is fixed to
        // "1" and tokentype to "3". os joins SDK and release, e.g. SDK "28" and release "9" give
        // "Android28_9".
        return   mSAPIService.Bindportalid(
                account ,
                portalid,
                DeviceManagement.getInstance(mContext).getPushTokenId(),
                1+"",
                "Android"+android.os.Build.VERSION.SDK+"_"+android.os.Build.VERSION.RELEASE,
                DeviceManagement.getInstance(mContext).getMoelno(),
                3+"",
                mAppver,
                mApiver

        );
    }

    /**
     * Passes the portal id straight to the GET endpoint.
     */
    public Observable<IsBlacklistResult> Isbacklist(String portalid){
        return   mSAPIService.Isblacklist(portalid);
    }

}
