/*
 * Update checker that starts a VersionController check with only the third flag set; both
 * overloads build a fresh VersionController from the stored Context on every call.
 */
package com.quanovex.duodianbase.Update;

import android.content.Context;

/**
 * 有新版本时直接在后台下载安装包
 */
public class CheckversionDownloadInBackground extends CheckversionSuper {

	private Context mContext;

	public CheckversionDownloadInBackground(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public void getNewVersion() {
		new VersionController(mContext).CheckVersion(false, false, true);
	}

	/** 版本信息总是向服务器重新查询 */
	@Override
	public void getNewVersion(Object info) {
		getNewVersion();
	}
}
