/*
 * There is no failure method, so every stop outcome arrives through onSuccess, whatever its code.
 */
package com.lib.DrCOMWS.Tool.dial;

/**
 * Called when the native status polling has stopped, with its return code.
 */
public interface onStopgetstatusListener {
    void onSuccess(int code);
}
