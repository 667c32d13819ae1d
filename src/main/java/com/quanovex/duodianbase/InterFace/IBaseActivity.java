/*
 * Four hooks with no default bodies, so every implementing activity must define each one.
 */
package com.quanovex.duodianbase.InterFace;

/**
 * The steps of an activity's start that BaseActivity and its screens fill in.
 */
public interface IBaseActivity {
    void onGetIntent();

    void onInitUI();

    void onInitData();

    void onReflashUI();
}
