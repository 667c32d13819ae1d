/*
 * The single argument is an untyped Object, so handlers must cast it.
 */
package com.quanovex.duodianbase.InterFace;

/**
 * Gets the outcome of a request, mostly an android.os.Message whose what tells success or failure.
 */
public interface IOnRequestListener {
    void onObtainedData(Object obj);
}
