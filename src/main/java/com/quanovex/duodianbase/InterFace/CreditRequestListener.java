/*
 * Two callbacks; onObtainedData gets an untyped Object that the handler must cast.
 */
package com.quanovex.duodianbase.InterFace;

/**
 * Outcome of a credit request: the parsed reply, or the request's error.
 */
public interface CreditRequestListener {
    void onObtainedData(Object obj);

    void onError(Throwable e);
}
