/*
 * Single-method callback that passes one untyped Object, which receivers must cast themselves.
 */
package com.quanovex.duodianbase.Widget.Share.myinterface;

public interface UICallBack {
	public void callBack(Object obj);
}
