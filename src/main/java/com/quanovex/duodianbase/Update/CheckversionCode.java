/*
 * Update checker whose check passes false for all three VersionController flags, the one variant
 * that sets none; the Object overload ignores its argument and checks again.
 */
package com.quanovex.duodianbase.Update;

import android.content.Context;

/**
 * 只按服务器返回码广播检测结果(新版本或错误码), 不弹出任何提示
 */
public class CheckversionCode extends CheckversionSuper {

	private Context mContext;

	public CheckversionCode(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public void getNewVersion() {
		new VersionController(mContext).CheckVersion(false, false, false);
	}

	/** 版本信息总是向服务器重新查询 */
	@Override
	public void getNewVersion(Object info) {
		getNewVersion();
	}
}
