/*
 * Fetches organization info from the org service through a lazily created singleton. The
 * constructor builds an OkHttp client with conditional logging and a 30-second connect timeout,
 * points Retrofit at HTTPGlobal.getOrgServiceURL() and creates the OrgService proxy.
 * GetOrganizationInfo then sends the fixed "portalinfo" argument, the given id and the current
 * mApiver.
 */
package com.quanovex.duodianbase.Tool.HTTP.untils;

import android.os.Build;

import com.quanovex.duodianbase.Application;
import com.quanovex.duodianbase.Tool.HTTP.interfaceDefine.OrgService;
import com.quanovex.duodianbase.obj.OrganizationInfoResult;
import com.lib.Tool.HTTPGlobal;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

/**
 * function:机构网络请求封装
 */
public class RetrofitUtils4Org {
    private OrgService mOrgService;
    private static RetrofitUtils4Org mInstance;
    /**
     * Public and mutable, and GetOrganizationInfo reads it on every call, so changing it affects
     * later requests without rebuilding the client.
     */
    public static String mApiver = "2.7";

    public static RetrofitUtils4Org getInstance() {
        if (mInstance == null) {
            mInstance = new RetrofitUtils4Org ();
        }
        return mInstance;
    }

    private RetrofitUtils4Org() {
        MyLogInterceptor loggingInterceptor = new MyLogInterceptor ();
        if (Application.IsRelease) {
            loggingInterceptor.setLevel(MyLogInterceptor.Level.NONE);
        } else {
            loggingInterceptor.setLevel(MyLogInterceptor.Level.BODY);
        }

        OkHttpClient.Builder httpClient;
        // Both branches build the same client, and unlike RetrofitUtils4AD no MyIntercepter is
        // added here.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
            //  4.4以上需要验证证书
            httpClient = new OkHttpClient.Builder ().connectTimeout(30, TimeUnit.SECONDS).addInterceptor(loggingInterceptor);
        }else {
            // 4.4以下同样使用系统默认校验
            httpClient = new OkHttpClient.Builder ().connectTimeout(30, TimeUnit.SECONDS).addInterceptor(loggingInterceptor);
        }
        Retrofit retrofit = new Retrofit.Builder ()
                .baseUrl(HTTPGlobal.getOrgServiceURL())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient.build())
                .build ();
        mOrgService = retrofit.create (OrgService.class);
    }

    /**
     * The id is forwarded unchanged; the first argument is always the constant "portalinfo".
     */
    public Observable<OrganizationInfoResult> GetOrganizationInfo(String OrganizationId) {
        return this.mOrgService.GetOrganizationInfo("portalinfo", OrganizationId, mApiver);
    }

}
