/*
 * Declares the Retrofit endpoints of the service API, each returning an RxJava Observable whose
 * reply body is converted into the given result type. Two form-encoded POSTs bind device data: one
 * sends a mobile key with its info, the other an account and portal id with push token and device
 * details. A GET asks whether a portal id is blacklisted.
 */
package com.lib.DrCOMWS.Tool.HTTP.interfaceDefine;

import com.lib.DrCOMWS.obj.HttpOpret;
import com.lib.DrCOMWS.obj.dial.IsBlacklistResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface SAPIService {

    /**
     * Fields are sent form-encoded in the request body, and apiver travels with each POST.
     */
    @FormUrlEncoded
    @POST("bindmobileinfokey?")
    Observable<HttpOpret> Bindmobileinfokey( @Field("mobilekey") String mobilekey,
                                             @Field("mobileinfo") String mobileinfo,
                                             @Field("apiver") String apiver);

    @FormUrlEncoded
    @POST("bindportalid?")
    Observable<HttpOpret> Bindportalid( @Field("account") String account,
                                        @Field("portalid") String portalid,
                                        @Field("devicetoken") String devicetoken,
                                        @Field("devicetype") String devicetype,
                                        @Field("os") String os,
                                        @Field("modelno") String modelno,
                                        @Field("tokentype") String tokentype,
                                        @Field("appver") String appver,
                                        @Field("apiver") String apiver
    );

    /**
     * Unlike the POSTs, the portal id goes as a URL query parameter and no apiver is sent.
     */
    @GET("inblacklist")
    Observable<IsBlacklistResult> Isblacklist(@Query("portalid") String portalid);
}
