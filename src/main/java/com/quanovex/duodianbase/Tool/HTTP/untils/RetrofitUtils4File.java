/*
 * Downloads files, or just their sizes, from arbitrary URLs. Each call splits the URL at its last
 * slash into a Retrofit base URL and a file name, then builds a fresh Retrofit over a shared
 * OkHttpClient.Builder with a 30-second connect timeout, conditional logging and no converter. It
 * asks FileService.downloadFile for the raw body. getImgBytes and getFile map that body to a byte
 * array, and getFileLength maps it to the reported length; empty input instead emits null or 0
 * without a request. getInstance needs a Context because getImgBytes can fall back to a string
 * resource.
 */
package com.quanovex.duodianbase.Tool.HTTP.untils;

import android.content.Context;
import android.os.Build;

import com.quanovex.duodianbase.Application;
import com.quanovex.duodianbase.Tool.HTTP.interfaceDefine.FileService;
import com.lib.Tool.Log.LogDebug;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.functions.Func1;

/**
 * function:网络文件下载
 */
public class RetrofitUtils4File {
    private static RetrofitUtils4File mInstance;
    /**
     * The application context from the first getInstance call, used only for the share-image
     * fallback in getImgBytes.
     */
    private static Context mContext = null;
    private OkHttpClient.Builder okHttpClient;

    public static RetrofitUtils4File getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new RetrofitUtils4File ();
            mContext = context.getApplicationContext();
        }
        return mInstance;
    }

    private RetrofitUtils4File() {
        MyLogInterceptor loggingInterceptor = new MyLogInterceptor ();
        if (Application.IsRelease) {
            loggingInterceptor.setLevel(MyLogInterceptor.Level.NONE);
        } else {
            loggingInterceptor.setLevel(MyLogInterceptor.Level.BODY);
        }
        // Both branches build the same client, so the SDK level does not change its settings.
        if (Build.VERSION.SDK_INT > 19) {
            //  4.4以上需要验证证书
            okHttpClient = new OkHttpClient.Builder ().connectTimeout(30, TimeUnit.SECONDS).addInterceptor(loggingInterceptor);
        } else {
            // 4.4以下同样使用系统默认校验
            okHttpClient = new OkHttpClient.Builder ().connectTimeout(30, TimeUnit.SECONDS).addInterceptor(loggingInterceptor);
        }
    }

    public Observable<byte[]> getImgBytes(String httpurl) {
        if(httpurl!=null&&!httpurl.equals("")){//防止url为空引发崩溃问题
            String baseUrl = "";
            String fileName = "";
            try {
                baseUrl = httpurl.substring (0, httpurl.lastIndexOf ("/") + 1);
                fileName = httpurl.substring (httpurl.lastIndexOf ("/") + 1);
            } catch (Exception e) {
                // 解析失败时改用默认分享图地址
                String shareLogo = mContext.getString(com.quadafen.DuoDian.R.string.sharelogo);
                baseUrl = shareLogo.substring (0, shareLogo.lastIndexOf ("/") + 1);
                fileName = shareLogo.substring (shareLogo.lastIndexOf ("/") + 1);
            }
            Retrofit retrofit = new Retrofit.Builder ()
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create ())
                    .client(okHttpClient.build()).build();
            FileService service = retrofit.create (FileService.class);
            return service.downloadFile(fileName).map(new Func1<ResponseBody, byte[]>() {
                // bytes() reads the whole body into memory; an IOException turns the item into
                // null instead of an error.
                @Override public byte[] call(ResponseBody data) {
                    try {
                        return data.bytes();
                    } catch (IOException e) {
                        e.printStackTrace ();
                    }
                    return null;
                }
            });
        }else{
            // Emits exactly one null, so subscribers get an item without any request.
            return Observable.just("").map(new Func1<String, byte[]>() {
                @Override public byte[] call(String data) {
                    return null;
                }
            });
        }
    }

    public Observable<byte[]> getFile(String ex) {
        if(ex!=null&&!ex.equals("")){//防止url为空引发崩溃问题
            String baseUrl = "";
            String fileName = "";
            try {
                baseUrl = ex.substring (0, ex.lastIndexOf ("/") + 1);
                fileName = ex.substring (ex.lastIndexOf ("/") + 1);
            } catch (Exception e) {
                // On a split failure getFile emits null instead of falling back, unlike
                // getImgBytes.
                return Observable.just("").map(new Func1<String, byte[]>() {
                    @Override public byte[] call(String data) {
                        return null;
                    }
                });
            }
            Retrofit retrofit = new Retrofit.Builder ()
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create ())
                    .client(okHttpClient.build()).build();
            FileService service = retrofit.create (FileService.class);
            return service.downloadFile(fileName).map(new Func1<ResponseBody, byte[]>() {
                @Override public byte[] call(ResponseBody data) {
                    try {
                        return data.bytes();
                    } catch (IOException e) {
                        e.printStackTrace ();
                    }
                    return null;
                }
            });
        }else{
            return Observable.just("").map(new Func1<String, byte[]>() {
                @Override public byte[] call(String data) {
                    return null;
                }
            });
        }
    }

    public Observable<Long> getFileLength(String ex) {
        // Declared before the check so that it stays "" when ex has no slash.
        String baseUrl = "";
        if(ex!=null&&!ex.equals("")){//防止url为空引发崩溃问题
            String fileName = "";
            try {
                // With no slash, both baseUrl and fileName stay "".
                if (ex.contains("/")){
                    baseUrl = ex.substring (0, ex.lastIndexOf ("/") + 1);
                    fileName = ex.substring (ex.lastIndexOf ("/") + 1);
                }
            } catch (Exception e) {
                // 解析失败时文件名保持为空
                fileName = "";
            }
            Retrofit retrofit = new Retrofit.Builder ()
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create ())
                    .client(okHttpClient.build()).build();
            FileService service = retrofit.create (FileService.class);
            return service.downloadFile(fileName).map(new Func1<ResponseBody, Long>() {
                @Override public Long call(ResponseBody data) {
                    try {
                        // The length is what the response body reports, or -1 when the server
                        // gives none; an exception becomes 0.
                        long contentLength = data.contentLength();
                        LogDebug.i("zjj","网络文件长度:"+contentLength);
                        return contentLength;
                    } catch (Exception e) {
                        e.printStackTrace ();
                    }
                    return 0L;
                }
            });
        }else{
            return Observable.just("").map(new Func1<String, Long>() {
                @Override public Long call(String data) {
                    return 0L;
                }
            });
        }
    }
}
