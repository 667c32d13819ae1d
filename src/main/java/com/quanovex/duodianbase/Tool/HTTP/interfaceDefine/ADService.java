/*
 * Retrofit interface for the ad server. Each method returns an RxJava Observable that performs the
 * GET when subscribed, and each annotated argument becomes a query pair; Retrofit leaves a query
 * out when its String argument is null. The test variants call the same paths as the normal ones
 * with one extra testkey pair. getActive is overloaded so that ip is sent only by the
 * four-argument form.
 */
package com.quanovex.duodianbase.Tool.HTTP.interfaceDefine;

import com.quanovex.duodianbase.obj.ActiveResult;
import com.quanovex.duodianbase.obj.CustomAdvResult;
import com.quanovex.duodianbase.obj.OtherPlatResult;
import com.quanovex.duodianbase.obj.PointsAdvResult;
import com.lib.DrCOMWS.obj.AD.ADPicInfo;
import com.lib.DrCOMWS.obj.AD.ADPkgInfo;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * description: 广告服务(ADS drmserver)接口, 由RetrofitUtils4AD调用
 */

public interface ADService {

    //广告图片
    @GET("getadvpic?")
    Observable<ADPicInfo> getADvPic(
            @Query("width") int width,
            @Query("height") int height,
            @Query("placement") int placement,
            @Query("adid") String adId,
            @Query("os") int os,
            @Query("userid") String userId,
            @Query("token") String token
    );

    /**
     * Same request and ADPicInfo result as getADvPic, with testkey appended as the last query
     * pair.
     */
    @GET("getadvpic?")
    Observable<ADPicInfo> getTestADvPic(
            @Query("width") int width,
            @Query("height") int height,
            @Query("placement") int placement,
            @Query("adid") String adId,
            @Query("os") int os,
            @Query("userid") String userId,
            @Query("token") String token,
            @Query("testkey") String testKey
    );

    //广告安装包
    @GET("getadpkginfo?")
    Observable<ADPkgInfo> getADPkginfo(
            @Query("adid") String adId,
            @Query("placement") int placement,
            @Query("os") int os,
            @Query("userid") String userId,
            @Query("token") String token
    );

    /**
     * Test counterpart of getADPkginfo: same path and ADPkgInfo result, differing only by the
     * testkey query.
     */
    @GET("getadpkginfo?")
    Observable<ADPkgInfo> getTestADPkginfo(
            @Query("adid") String adId,
            @Query("placement") int placement,
            @Query("os") int os,
            @Query("userid") String userId,
            @Query("token") String token,
            @Query("testkey") String testKey
    );

    //热门活动, 调用方依次传入门户id, 纬度, 经度(测试时再加IP)
    @GET("getactive?")
    Observable<ActiveResult> getActive(
            @Query("portalid") String portalId,
            @Query("latitude") String latitude,
            @Query("longitude") String longitude
    );

    /**
     * Retrofit picks the method by signature, so a four-argument call sends ip and the
     * three-argument call omits it entirely.
     */
    @GET("getactive?")
    Observable<ActiveResult> getActive(
            @Query("portalid") String portalId,
            @Query("latitude") String latitude,
            @Query("longitude") String longitude,
            @Query("ip") String ip
    );

    //积分弹窗广告
    @GET("getpointsadv?")
    Observable<PointsAdvResult> getPointsAdv(
            @Query("userid") String userId,
            @Query("os") int os,
            @Query("token") String token,
            @Query("nettype") String networkType
    );

    //自定义弹窗广告
    @GET("getcustomadv?")
    Observable<CustomAdvResult> getCustomAdv(
            @Query("userid") String userId,
            @Query("os") int os,
            @Query("token") String token,
            @Query("nettype") String networkType
    );

    //其它平台的提示
    @GET("getotherplatformtips?")
    Observable<OtherPlatResult> getOtherPlatformTips();
}
