/*
 * Adds onLoadMore and an invalid-token callback to the inherited success, network and data
 * callbacks.
 */
package com.quanovex.duodianbase.InterFace;

/**
 * Outcome of the share list request: the first page, a further page, or a failure.
 */
public interface IOnRequestListenerInShareMaster extends IOnRequestListenerWithBaseError {
    void onLoadMore(Object obj);

    void onAccessTokenInvaild(String msg);
}
