/*
 * Builds, once, a Retrofit client for one fixed third-party ad endpoint and offers a single call
 * that posts a caller-built JSON string and returns the parsed PubRightAdResult as an RxJava
 * Observable. getInstance creates the instance lazily on first use. The constructor wires
 * body-level logging, a 60-second connect timeout, Gson conversion and the RxJava call adapter,
 * then creates the ThirdService proxy that getPubRightAD delegates to.
 */
package com.quanovex.duodianbase.Tool.HTTP.untils;

import com.quanovex.duodianbase.Tool.HTTP.interfaceDefine.ThirdService;
import com.quanovex.duodianbase.obj.PubRightAdResult;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

/**
 * function:第三方广告请求
 */
public class Retrofit4Third {
    /**
     * Created on the first getInstance call and reused afterwards; nothing here resets it.
     */
    private static Retrofit4Third mInstance;
    private ThirdService thirdService;

    public static Retrofit4Third getInstance() {
        if (mInstance == null) {
            mInstance = new Retrofit4Third();
        }
        return mInstance;
    }

    private Retrofit4Third() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor ();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Logging stays at BODY level whatever the build type, unlike the clients that switch on
        // Application.IsRelease.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder ().connectTimeout(60, TimeUnit.SECONDS).addInterceptor(loggingInterceptor);

        Retrofit retrofit = new Retrofit.Builder ()
                .baseUrl(com.lib.Tool.HTTPGlobal.toServer("http://i-mbv.biddingx.com/api/v1/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient.build())
                .build ();
        thirdService = retrofit.create (ThirdService.class);
    }

    /**
     * @param str JSON格式的请求参数
     */
    public Observable<PubRightAdResult> getPubRightAD(String str) {
        // The raw string is wrapped as an application/json body, so Retrofit sends it as given
        // instead of passing it through the Gson converter; its content is not checked here.
        MediaType textType = MediaType.parse ("application/json");
        RequestBody paramsRequest = RequestBody.create (textType, str);
        return thirdService.getPubRightAD (paramsRequest);
    }


}
