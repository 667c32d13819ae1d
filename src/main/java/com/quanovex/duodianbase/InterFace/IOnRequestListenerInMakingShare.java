/*
 * Adds invalid-URL and invalid-token failures beside the inherited network and data failures.
 */
package com.quanovex.duodianbase.InterFace;

/**
 * Outcome of making a share link: the link, or why it failed.
 */
public interface IOnRequestListenerInMakingShare extends IOnRequestListenerWithBaseError {
    void onUrlInvaild(String msg);

    void onAccessTokenInvaild(String msg);
}
