/*
 * Declares one parameterless notification, so the listener learns only that the row action
 * completed.
 */
package com.lib.DrCOMWS.Interface;

/**
 * Called back by an adapter when an action in one of its rows has finished.
 */
public interface AttentionClickListener {
    void callBack();
}
