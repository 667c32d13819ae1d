/*
 * HttpException is checked first, then the three socket-level exceptions, and everything else
 * falls to ERROR_UNKNOWN.
 */
package com.quadafen.duodianstatistics.tool.exception;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Sorts the errors of an upload request: 490 when the server could not be reached, the HTTP
 * status when it answered with an error, 491 otherwise (e.g. a reply that does not parse).
 */
public class RequestExceptionUtil {

    /** 网络链接出错 */
    public static final int ERROR_NETWORK = 490;
    /** 其它错误 */
    public static final int ERROR_UNKNOWN = 491;

    public static int getRequestExceptionType(Throwable e) {
        if (e instanceof HttpException) {
            // The server's status is returned unchanged; for example, a 500 reply gives 500.
            return ((HttpException) e).code();
        }
        // 连接失败、超时、域名解析失败
        if (e instanceof SocketException || e instanceof SocketTimeoutException
                || e instanceof UnknownHostException) {
            return ERROR_NETWORK;
        }
        return ERROR_UNKNOWN;
    }
}
