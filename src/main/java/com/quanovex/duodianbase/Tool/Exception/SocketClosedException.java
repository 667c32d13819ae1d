/*
 * Extends IOException, so existing IOException handlers also catch a closed-socket failure.
 */
package com.quanovex.duodianbase.Tool.Exception;

import java.io.IOException;

/**
 * socket 已断开(对方关闭或写入失败)时由 SocketCore 抛出
 */
public class SocketClosedException extends IOException {

    public SocketClosedException(String message) {
        super(message);
    }
}
