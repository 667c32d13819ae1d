/*
 * One POST to the relative path ad; the caller builds the RequestBody, including its content type,
 * and the reply is parsed into PubRightAdResult.
 */
package com.quanovex.duodianbase.Tool.HTTP.interfaceDefine;

import com.quanovex.duodianbase.obj.PubRightAdResult;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * description: 第三方(biddingx)广告接口, JSON请求体
 */

public interface ThirdService {

    @POST("ad")
    Observable<PubRightAdResult> getPubRightAD(@Body RequestBody body);
}
