/*
 * Update checker that starts a VersionController check with only the first flag set; the Context
 * it holds is passed unchanged into each new controller.
 */
package com.quanovex.duodianbase.Update;

import android.content.Context;

/**
 * 有新版本时弹出升级确认对话框
 */
public class CheckversionShowdialog extends CheckversionSuper {

	private Context mContext;

	public CheckversionShowdialog(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public void getNewVersion() {
		new VersionController(mContext).CheckVersion(true, false, false);
	}

	/** 版本信息总是向服务器重新查询 */
	@Override
	public void getNewVersion(Object info) {
		getNewVersion();
	}
}
