package com.quanovex.duodianbase.Tool.HTTP.untils;

import com.quanovex.duodianbase.Tool.HTTP.interfaceDefine.ThirdService2JieYun;
import com.quanovex.duodianbase.obj.JieYunNativeAdResult;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

/**
 * function:第三方广告请求
 */
public class Retrofit4Third2JIEYUN {
    private static Retrofit4Third2JIEYUN mInstance;
    private ThirdService2JieYun thirdService;

    public static Retrofit4Third2JIEYUN getInstance() {
        if (mInstance == null) {
            mInstance = new Retrofit4Third2JIEYUN();
        }
        return mInstance;
    }

    private Retrofit4Third2JIEYUN() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor ();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder ().connectTimeout(60, TimeUnit.SECONDS).addInterceptor(loggingInterceptor);

        // The base URL goes through HTTPGlobal.toServer before use, so the host actually contacted
        // depends on that mapping.
        Retrofit retrofit = new Retrofit.Builder ()
                .baseUrl(com.lib.Tool.HTTPGlobal.toServer("http://cmarket.kejet.net/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient.build())
                .build ();
        thirdService = retrofit.create (ThirdService2JieYun.class);
    }

    /***
     * 获取信息流广告
     */
    public Observable<JieYunNativeAdResult> getJieYunNativeAD(String adspaceid, String nqty, String mobileinfo
            , String apptypekey, String channelid, String sversion, String timestramp, String sign) {
        // The argument order must match ThirdService2JieYun's declaration exactly: every parameter
        // is a String, so a swap would still compile.
        return thirdService.getJieYunNativeAD (adspaceid, nqty, mobileinfo, apptypekey
                , channelid, sversion, timestramp, sign);
    }

}
