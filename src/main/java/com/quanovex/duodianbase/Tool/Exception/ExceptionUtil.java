/*
 * Renders a throwable's printStackTrace output, including its cause chain, into a String; null
 * gives an empty string.
 */
package com.quanovex.duodianbase.Tool.Exception;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 异常信息工具: 取得异常的完整堆栈文字, 用于写日志
 */
public class ExceptionUtil {

    public static String getTraceInfo(Throwable e) {
        if (e == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
