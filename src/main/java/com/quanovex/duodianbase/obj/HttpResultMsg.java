/*
 * Holds just a ResultMsg, for replies whose only content is the result.
 */
package com.quanovex.duodianbase.obj;

/**
 * SSO server reply that carries only its result.
 */
public class HttpResultMsg {
    private ResultMsg resultMsg;

    public ResultMsg getResultMsg() {
        return resultMsg;
    }
}
