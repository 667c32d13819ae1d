/*
 * Returns the raw ResponseBody rather than a parsed object, so the caller reads and closes the
 * charge JSON itself.
 */
package com.quanovex.duodianbase.Tool.HTTP.interfaceDefine;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * description: 支付接口, JSON请求体换回 Ping++ charge 的JSON
 */

public interface WebViewService {

    @POST("charge")
    Observable<ResponseBody> FetchCharge(@Body RequestBody body);
}
