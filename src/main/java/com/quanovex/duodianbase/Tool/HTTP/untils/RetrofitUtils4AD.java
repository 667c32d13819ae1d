/*
 * Wraps the main ad service behind one lazily built singleton. The constructor creates an OkHttp
 * client with conditional logging and MyIntercepter, points Retrofit at
 * HTTPGlobal.getADSServiceURL() and creates the ADService proxy. Each public method is a thin
 * adapter that fills in values callers don't pass, such as the screen size from DeviceManagement
 * and a constant 2 in a fixed position. It then returns the service's Observable as is. The test
 * variants mirror the normal calls with an extra testKey argument.
 */
package com.quanovex.duodianbase.Tool.HTTP.untils;

import android.content.Context;
import android.os.Build;

import com.quanovex.duodianbase.Application;
import com.quanovex.duodianbase.Tool.HTTP.interfaceDefine.ADService;
import com.quanovex.duodianbase.Tool.HTTP.untils.apiSign.MyIntercepter;
import com.quanovex.duodianbase.obj.ActiveResult;
import com.quanovex.duodianbase.obj.CustomAdvResult;
import com.quanovex.duodianbase.obj.OtherPlatResult;
import com.quanovex.duodianbase.obj.PointsAdvResult;
import com.lib.DrCOMWS.obj.AD.ADPicInfo;
import com.lib.DrCOMWS.obj.AD.ADPkgInfo;
import com.lib.Tool.DeviceManagement;
import com.lib.Tool.HTTPGlobal;
import com.lib.Tool.Log.LogDebug;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

/**
 * function:广告请求网络封装
 */
public class RetrofitUtils4AD {
    /**
     * The ADService proxy is set once in the constructor and shared by all calls.
     */
    private ADService mADService;
    private static RetrofitUtils4AD mInstance;

    public static RetrofitUtils4AD getInstance() {
        if (mInstance == null) {
            mInstance = new RetrofitUtils4AD ();
        }
        return mInstance;
    }

    private RetrofitUtils4AD() {
        MyLogInterceptor loggingInterceptor = new MyLogInterceptor ();
        // Release builds log nothing; other builds log full request and response bodies through
        // MyLogInterceptor.
        if (Application.IsRelease) {
            loggingInterceptor.setLevel(MyLogInterceptor.Level.NONE);
        } else {
            loggingInterceptor.setLevel(MyLogInterceptor.Level.BODY);
        }
        OkHttpClient.Builder httpClient;
        // Both branches build the same client, with a 30-second connect timeout, the logger and
        // then MyIntercepter; only the log message differs. Because the logger is added first, it
        // sits outside MyIntercepter in the interceptor chain.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
            //  4.4以上需要验证证书
            LogDebug.i("httpscert", "SDK_INT > 19 正常校验证书");
            httpClient = new OkHttpClient.Builder ().connectTimeout(30, TimeUnit.SECONDS).addInterceptor(loggingInterceptor).addInterceptor(new MyIntercepter());
        }else {
            // 4.4以下同样使用系统默认校验
            LogDebug.i("httpscert", "SDK_INT <= 19 正常校验证书");
            httpClient = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).addInterceptor(loggingInterceptor).addInterceptor(new MyIntercepter());
        }

        Retrofit retrofit = new Retrofit.Builder ()
                .baseUrl(HTTPGlobal.getADSServiceURL())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient.build())
                .build ();
        mADService = retrofit.create (ADService.class);
    }

    /**
     * Screen width and height are read from DeviceManagement on every call; the constant 2 goes in
     * the slot after adId.
     */
    public Observable<ADPicInfo> getADPicInfo(Context context, int placement, String adId, String userId, String token) {
        return this.mADService.getADvPic(
                DeviceManagement.getInstance(context).getScreenWidth(),
                DeviceManagement.getInstance(context).getScreenHeight(),
                placement, adId, 2, userId, token);
    }
    /**
     * Same as getADPicInfo, with testKey appended as the last argument to the test endpoint.
     */
    public Observable<ADPicInfo> getTestADPicInfo(Context context, int placement, String adId, String userId, String token,String testKey) {
        return this.mADService.getTestADvPic(
                DeviceManagement.getInstance(context).getScreenWidth(),
                DeviceManagement.getInstance(context).getScreenHeight(),
                placement, adId, 2, userId, token,testKey);
    }


    /**
     * The service takes adId before placement, the reverse of this method's parameter order.
     */
    public Observable<ADPkgInfo> getADPkgInfo(int placement, String adId, String userId, String token) {
        return this.mADService.getADPkginfo(adId, placement, 2, userId, token);
    }

    public Observable<ADPkgInfo> getTestADPkgInfo(int placement, String adId, String userId, String token,String testKey) {
        return this.mADService.getTestADPkginfo(adId, placement, 2, userId, token,testKey);
    }

    public Observable<ActiveResult> getActive(String userId, String token, String telephoneBrand) {
        return this.mADService.getActive(userId, token, telephoneBrand);
    }

    /**
     * This overload forwards testKey to the matching four-argument ADService.getActive.
     */
    public Observable<ActiveResult> getActive(String userId, String token, String telephoneBrand,String testKey) {
        return this.mADService.getActive(userId, token, telephoneBrand,testKey);
    }

    /**
     * The constant 2 goes between userId and token here and in getCustomAdv.
     */
    public Observable<PointsAdvResult> getPointsAdv(String userId, String token, String networkType) {
        return this.mADService.getPointsAdv(userId, 2, token, networkType);
    }

    public Observable<CustomAdvResult> getCustomAdv(String userId, String token, String networkType) {
        return this.mADService.getCustomAdv(userId, 2, token, networkType);
    }

    public Observable<OtherPlatResult> getOtherPlatformTips() {
        return this.mADService.getOtherPlatformTips();
    }

}
