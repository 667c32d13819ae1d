/*
 * Single callback with an untyped result, which receivers must cast to the type the sender
 * documents.
 */
package com.lib.DrCOMWS.Interface;

/**
 * Receives the outcome of a request, e.g. Integer 1 sent, 2 no network, 3 timed out for a log
 * upload.
 */
public interface IOnRequestListener {
    void onObtainedData(Object result);
}
