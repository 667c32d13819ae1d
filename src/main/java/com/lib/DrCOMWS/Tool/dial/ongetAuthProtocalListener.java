/*
 * Neither method carries data, so an implementation learns only whether the fetch succeeded.
 */
package com.lib.DrCOMWS.Tool.dial;

/**
 * Result of fetching the auth protocol in DialManager.
 */
public interface ongetAuthProtocalListener {
    void onSuccess();

    void onFail();
}
