/*
 * Update checker that starts a server check through VersionController with only the second of its
 * three flags set, while each sibling class sets a different flag or none.
 */
package com.quanovex.duodianbase.Update;

import android.content.Context;

/**
 * 有新版本时只在状态栏提示, 点击通知打开应用
 */
public class CheckversionAndShowNotify extends CheckversionSuper {

	private Context mContext;

	public CheckversionAndShowNotify(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public void getNewVersion() {
		new VersionController(mContext).CheckVersion(false, true, false);
	}

	/** 版本信息总是向服务器重新查询 */
	@Override
	public void getNewVersion(Object info) {
		getNewVersion();
	}
}
