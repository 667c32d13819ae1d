// Stand-in for the QQ connect SDK's IUiListener (QQ sign-in/sharing, not rebuilt): the outcome of
// a QQ request.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    /** Not every listener takes warnings (ShareIntentHelper's do not). */
    default void onWarning(int code) {
    }
}
