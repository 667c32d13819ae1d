/*
 * @Url replaces the request path and is resolved against the Retrofit base URL. @Streaming hands
 * the body back unbuffered, so large files are not read into memory before the caller consumes
 * them.
 */
package com.quanovex.duodianbase.Tool.HTTP.interfaceDefine;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * description: 网络文件下载, 文件名相对于调用方给出的目录地址(baseUrl)
 */

public interface FileService {

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileName);
}
