/*
 * Thin facade that re-exports the statistics module's request-error classifier and its
 * network-error constant, so callers here need not import that module.
 */
package com.quanovex.duodianbase.Tool.Exception;

/**
 * 网络请求错误分类: 490 表示连不上服务器(网络错误), 服务器返回错误时为其HTTP状态码, 其它为491.
 * 分类规则与统计模块相同, 交由它完成; null 按其它错误处理.
 */
public class RequestExceptionUtil {

    /** 网络链接出错 */
    public static final int ERROR_NETWORK = com.quadafen.duodianstatistics.tool.exception.RequestExceptionUtil.ERROR_NETWORK;

    public static int getRequestExceptionType(Throwable e) {
        return com.quadafen.duodianstatistics.tool.exception.RequestExceptionUtil.getRequestExceptionType(e);
    }
}
