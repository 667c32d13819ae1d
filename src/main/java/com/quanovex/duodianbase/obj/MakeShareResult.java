/*
 * Pairs the result with the link to share; both start null and neither has a setter.
 */
package com.quanovex.duodianbase.obj;

/**
 * Reply of making a share: the short link to share.
 */
public class MakeShareResult {
    private ResultMsg resultMsg;
    private String shareUrl;

    public ResultMsg getResultMsg() {
        return resultMsg;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
