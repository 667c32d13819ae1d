/*
 * Base of the other request listeners here, which add their own callbacks on top.
 */
package com.quanovex.duodianbase.InterFace;

/**
 * Request outcome with the network and data failures reported apart.
 */
public interface IOnRequestListenerWithBaseError {
    void onObtainedData(Object obj);

    void onNetWorkFail(String msg);

    void onDataFail(String msg);
}
