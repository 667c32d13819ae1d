/*
 * Retrofit declarations for three GET endpoints, each answered as an RxJava Observable. Every
 * argument becomes a query parameter on a path resolved against the client's base URL, and a null
 * String argument is left out of the URL.
 */
package com.quanovex.duodianbase.Tool.HTTP.interfaceDefine;

import com.quanovex.duodianbase.obj.AccountDetailResult;
import com.lib.DrCOMWS.obj.AD.AD4mResult;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * description: 自定义的urladd
 */

public interface CustomUrlService {
    /**
     * The int and long arguments are sent as their decimal text; for example, an isp of 42 becomes
     * isp=42.
     */
    @GET("app?")
    Observable<AD4mResult> get4mSta(
            @Query("ad_id") String ad_id,
            @Query("type") int accountType,
            @Query("imei") String imei,
            @Query("network_status") int networkType,
            @Query("isp") long ispType,
            @Query("time_stamp") long current_time,
            @Query("phone_model") String phone,
            @Query("phone_brands") String phone_brands,
            @Query("resolution") String resolution
    );

    /**
     * Six String query parameters, each omitted from the URL when null.
     */
    @GET("QuadafenSrv/QuadafenService?")
    Observable<AccountDetailResult> getAllBusinessDetail(
            @Query("iusername") String userName,
            @Query("business") String business,
            @Query("sign") String sign,
            @Query("apiver") String apiver,
            @Query("mobilekey") String mobilekey,
            @Query("packetname") String packetname
    );

    //loading计数接口
    @GET("index.html?")
    Observable<ResponseBody> loadingADCount(
            @Query("id") String id
    );
}
