/*
 * Builds one lazily created Retrofit client for the payment base URL from HTTPGlobal.getPayURL().
 * It posts a caller-supplied JSON string and returns the raw response text as an Observable. The
 * client registers no converter factory, so the request and response stay as OkHttp RequestBody
 * and ResponseBody, and the conversion to a String happens in FetchCharge.
 */
package com.quanovex.duodianbase.Tool.HTTP.untils;

import android.os.Build;

import com.quanovex.duodianbase.Application;
import com.quanovex.duodianbase.Tool.HTTP.interfaceDefine.WebViewService;

import com.lib.Tool.HTTPGlobal;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.functions.Func1;

public class RetrofitUtils4WebView {
    private static RetrofitUtils4WebView mInstance;

    private WebViewService mService;

    public static RetrofitUtils4WebView getInstance() {
        if (mInstance == null) {
            mInstance = new RetrofitUtils4WebView();
        }
        return mInstance;
    }

    private RetrofitUtils4WebView() {
        MyLogInterceptor logInterceptor = new MyLogInterceptor();
        if(Application.IsRelease == true) {
            logInterceptor.setLevel(MyLogInterceptor.Level.NONE);
        } else {
            logInterceptor.setLevel(MyLogInterceptor.Level.BODY);
        }

        OkHttpClient.Builder builder = null;
        if(Build.VERSION.SDK_INT <= 19) {
            builder = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(logInterceptor);
        } else {
            builder = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(logInterceptor);

        }
        // No Gson converter is added, so WebViewService methods can use only the body types that
        // Retrofit handles natively, such as ResponseBody.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HTTPGlobal.getPayURL())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(builder.build())
                .build();
        mService = retrofit.create(WebViewService.class);
    }

    /**
     * The JSON string is sent unchanged as an application/json body, and the map step turns each
     * response into its full text.
     */
    public Observable<String> FetchCharge(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);

        return mService.FetchCharge(body)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody response) {
                        String string = "";
                        // ResponseBody.string() reads the whole body and closes it. If the read
                        // fails, the stack trace is printed and the Observable emits an empty
                        // string rather than an error.
                        try {
                            string = response.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return string;
                    }
                });
    }

}
