/*
 * BaseDial.login passes an anonymous implementation that parses the success JSON with Gson and
 * hands failure text on unchanged.
 */
package com.lib.DrCOMWS.Tool.dial;

/**
 * Result of DialManager.Login: the online info JSON on success, the native error text on failure.
 */
public interface onLoginListener {
    void onSuccess(String json);

    void onFail(String error);
}
