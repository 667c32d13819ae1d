/*
 * The callback carries no data, so the fetched status itself has to be read elsewhere after it
 * fires.
 */
package com.lib.DrCOMWS.Interface;

/**
 * Called once when StatusManagement has fetched the online status.
 */
public interface onGetStatusListener {
    void callback();
}
