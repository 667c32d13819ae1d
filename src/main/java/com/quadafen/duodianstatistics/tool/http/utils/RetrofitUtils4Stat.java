/*
 * Sends statistics JSON to the server through Retrofit on top of OkHttp. One shared instance
 * builds a single client and service proxy. Each submit method wraps the caller's JSON text in a
 * request body and returns an Observable of the parsed HttpResult. Nothing is sent until the
 * caller subscribes, and the caller chooses the thread that observes the result.
 */
package com.quadafen.duodianstatistics.tool.http.utils;

import com.quadafen.duodianstatistics.Global;
import com.quadafen.duodianstatistics.obj.HttpResult;
import com.lib.Tool.HTTPGlobal;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * function:统计数据上传网络封装. The json is posted as the request body under
 * HTTPGlobal.getDataStatisticsURL(); requests run on the io scheduler.
 */
public class RetrofitUtils4Stat {
    /**
     * Proxy created by Retrofit; its calls are resolved against the base URL, so "formevent" and
     * "basic" are appended to it.
     */
    private StatService mStatService;
    private static RetrofitUtils4Stat mInstance;

    /**
     * 统计接口
     */
    interface StatService {
        //报表事件
        @POST("formevent")
        Observable<HttpResult> submitFormEvent(@Body RequestBody json);

        //公共参数
        @POST("basic")
        Observable<HttpResult> submitBasic(@Body RequestBody json);
    }

    /**
     * Created on the first call, which reads the base URL once.
     */
    public static synchronized RetrofitUtils4Stat getInstance() {
        if (mInstance == null) {
            mInstance = new RetrofitUtils4Stat();
        }
        return mInstance;
    }

    private RetrofitUtils4Stat() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Body-level logging prints every request and reply in full, so it is switched on only
        // when Global.IsDebug is set.
        loggingInterceptor.setLevel(Global.IsDebug ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .build();

        // Gson turns the reply JSON into HttpResult, and the RxJava adapter makes the service
        // methods return Observables.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HTTPGlobal.getDataStatisticsURL())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient)
                .build();
        mStatService = retrofit.create(StatService.class);
    }

    public Observable<HttpResult> submitFormEvent(String json) {
        return mStatService.submitFormEvent(toBody(json)).subscribeOn(Schedulers.io());
    }

    public Observable<HttpResult> submitBasic(String json) {
        return mStatService.submitBasic(toBody(json)).subscribeOn(Schedulers.io());
    }

    private RequestBody toBody(String json) {
        // The charset in the media type makes OkHttp encode the text as UTF-8.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
}
