/*
 * Wraps okhttp's HttpLoggingInterceptor behind a two-value level, so callers need not reference
 * okhttp's logging enum. Logging starts switched off, and setLevel can turn BODY logging on or off
 * later without rebuilding the client.
 */
package com.quanovex.duodianbase.Tool.HTTP.untils;

import com.lib.Tool.Log.LogDebug;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * function:请求日志拦截器, NONE 不记录, BODY 记录请求与响应的全部内容; 日志交由 okhttp 的
 * HttpLoggingInterceptor 生成, 写入 LogDebug(标签 "retrofit")
 */
public class MyLogInterceptor implements Interceptor {

    public enum Level {
        NONE,
        BODY
    }

    private final HttpLoggingInterceptor mLogger = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            LogDebug.i("retrofit", message);
        }
    });

    public MyLogInterceptor() {
        setLevel(Level.NONE);
    }

    public void setLevel(Level level) {
        // Any level other than BODY, including null, maps to NONE.
        mLogger.setLevel(level == Level.BODY ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Full delegation: the wrapped logger itself calls chain.proceed, so this class adds no
        // request of its own.
        return mLogger.intercept(chain);
    }
}
