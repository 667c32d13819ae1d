/*
 * One GET to native whose eight string query values are passed through unchanged. Nothing here
 * derives sign or timestramp, so the caller must compute them before calling, and the reply is
 * parsed into JieYunNativeAdResult.
 */
package com.quanovex.duodianbase.Tool.HTTP.interfaceDefine;

import com.quanovex.duodianbase.obj.JieYunNativeAdResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * description: 第三方(kejet)信息流广告接口
 */

public interface ThirdService2JieYun {

    @GET("native?")
    Observable<JieYunNativeAdResult> getJieYunNativeAD(
            @Query("adspaceid") String adspaceid,
            @Query("nqty") String nqty,
            @Query("mobileinfo") String mobileinfo,
            @Query("apptypekey") String apptypekey,
            @Query("channelid") String channelid,
            @Query("sversion") String sversion,
            @Query("timestramp") String timestramp,
            @Query("sign") String sign
    );
}
