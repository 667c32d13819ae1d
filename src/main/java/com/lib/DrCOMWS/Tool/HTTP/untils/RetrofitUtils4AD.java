/*
 * Fetches update data from the address returned by HTTPGlobal.getADServiceURL, using Retrofit and
 * RxJava. getInstance lazily creates one object whose shared OkHttpClient builder sets a 30 second
 * connect timeout and full body logging. Each request builds a fresh Retrofit and client from that
 * builder. getUpateMsg parses a JSON file into an ADUpdateMsg, and getUpateFile returns a zip
 * file's raw bytes; both go through ADService.getMsgFile.
 */
package com.lib.DrCOMWS.Tool.HTTP.untils;

import android.content.Context;

import com.google.gson.Gson;
import com.lib.DrCOMWS.Tool.HTTP.interfaceDefine.ADService;
import com.lib.DrCOMWS.obj.ADUpdateMsg;
import com.lib.Tool.HTTPGlobal;
import com.lib.Tool.Log.LogDebug;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.functions.Func1;

public class RetrofitUtils4AD {
    private OkHttpClient.Builder okHttpClient;

    private static Context mContext;
    private static RetrofitUtils4AD mInstance = null;
    /**
     * Stores the context only on the first call; later calls return the same object and keep that
     * first context.
     */
    public static RetrofitUtils4AD getInstance(Context context){
        if(mInstance == null){
            mInstance = new RetrofitUtils4AD();
            mContext = context;
        }
        return mInstance;
    }

    private RetrofitUtils4AD(){
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)//设置 请求超时时间
                .addInterceptor(logInterceptor);
    }

    public Observable<ADUpdateMsg> getUpateMsg(String value){
        String serviceurl = HTTPGlobal.getADServiceURL();
        // A null or empty value yields an Observable that emits a single null and makes no
        // request.
        if(value==null||value.equals(""))
            return Observable.just("")
                    .map(new Func1<String, ADUpdateMsg>() {
                        @Override
                        public ADUpdateMsg call(String content) {
                            return null;
                        }
                    });
        // The path is the value followed by _UPDATE and a query holding the current time in
        // milliseconds, e.g. abc gives abc_UPDATE?<millis>, so consecutive calls use different
        // URLs.
        String filename = ""+value+"_UPDATE?"+System.currentTimeMillis();

        // Retrofit and the OkHttpClient are built anew on every call from the shared builder, so
        // the base URL read above applies to this request.
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(serviceurl)//设置域名
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())//使用rxJavaAdapter 使其同时支持Observable 和Call
                .client(okHttpClient.build())//可以设置OKHttpClient
                .build();
        ADService data=retrofit.create(ADService.class);
        return data.getMsgFile(filename)
                .map(new Func1<ResponseBody, ADUpdateMsg>() {
                    @Override
                    public ADUpdateMsg call(ResponseBody dataBody) {
                        try {
                            // The body is decoded with the platform default charset and parsed by
                            // Gson. A read failure emits null, while malformed JSON throws from
                            // fromJson and reaches subscribers as an error.
                            byte[]  b=dataBody.bytes() ;
                            String str = new String(b) ; //不含包头、body内容
                            ADUpdateMsg adUpdateMsg = new Gson().fromJson(str, ADUpdateMsg.class);
                            return adUpdateMsg;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                });
    }


    public Observable<byte[]> getUpateFile(String appname,String versionname,String channel){
        String serviceurl = HTTPGlobal.getADServiceURL();
        // Same empty-input rule as getUpateMsg: a null or empty appname emits a single null array
        // and makes no request.
        if(appname==null||appname.equals(""))
            return Observable.just("")
                    .map(new Func1<String, byte[]>() {
                        @Override
                        public byte[] call(String content) {
                            return null;
                        }
                    });
        // For example, app, 1.0 and main give app_1.0_main.zip; a null versionname or channel
        // becomes the text null.
        String filename = ""+appname+"_"+versionname+"_"+channel+".zip";
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(serviceurl)//设置域名
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())//使用rxJavaAdapter 使其同时支持Observable 和Call
                .client(okHttpClient.build())//可以设置OKHttpClient
                .build();

        LogDebug.i("adlog","serviceurl:" + serviceurl + filename);

        ADService data=retrofit.create(ADService.class);
        return data.getMsgFile(filename)
                .map(new Func1<ResponseBody, byte[]>() {
                    @Override
                    public byte[] call(ResponseBody dataBody) {
                        try {
                            // The whole body is read into memory at once, and an IOException emits
                            // null.
                            byte[]  b=dataBody.bytes() ;
                            return b;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                });
    }




}
