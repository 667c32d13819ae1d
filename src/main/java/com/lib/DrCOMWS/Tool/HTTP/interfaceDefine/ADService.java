/*
 * Declares a Retrofit GET whose path is supplied per call, emitting the raw response body.
 */
package com.lib.DrCOMWS.Tool.HTTP.interfaceDefine;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

import rx.Observable;

public interface ADService {

    @GET
    Observable<ResponseBody> getMsgFile(@Url String url);

}
