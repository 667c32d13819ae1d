/*
 * Lets startup ads of different classes be told apart by the int that getADType returns.
 */
package com.quanovex.duodianbase.obj;

/**
 * A startup (loading screen) ad: type 1 is the app's own picture ad, type 2 a JieYun native ad.
 */
public interface IStartupAD {
    int getADType();
}
