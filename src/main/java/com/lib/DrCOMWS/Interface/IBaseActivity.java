/*
 * Each hook takes no arguments and returns nothing, so any state they share lives in the
 * implementing screen.
 */
package com.lib.DrCOMWS.Interface;

/**
 * The steps of a lib screen that BaseActivity runs: build the views, load the data, refresh them.
 */
public interface IBaseActivity {
    void onInitUI();

    void onInitData();

    void onReflashUI();
}
