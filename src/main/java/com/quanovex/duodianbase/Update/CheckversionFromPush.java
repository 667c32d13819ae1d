/*
 * Turns a push-delivered upgrade item into in-app broadcasts. When its version string is non-empty
 * and compares higher than Global.appVersion, the same item goes first to the dialog action and
 * then to the new-version action, both limited to this app's package. The no-argument
 * getNewVersion does nothing, so only the Object overload has any effect.
 */
package com.quanovex.duodianbase.Update;

import android.content.Context;
import android.content.Intent;

import com.quadafen.quanovex.objs.PushUpgradeAppItem;
import com.quadafen.duodianstatistics.Global;
import com.quanovex.duodianbase.Tool.StringUtils;

/**
 * 通过push获取最新版本
 * 
 */
public class CheckversionFromPush extends CheckversionSuper {

	private Context mContext;

	public CheckversionFromPush(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public void getNewVersion() {

	}

	@Override
	public void getNewVersion(Object info) {
		// The cast requires the caller to pass a PushUpgradeAppItem; any other type throws
		// ClassCastException before anything is sent.
		PushUpgradeAppItem mPushUpgradeAppItem = (PushUpgradeAppItem) info;
		if (!(mPushUpgradeAppItem.version).equals("")) {
			if (StringUtils.compareVersion(mPushUpgradeAppItem.version, Global.appVersion) > 0) {
				Intent intent2 = new Intent("base.NEWVERSION_DIALOG");
				intent2.setPackage(mContext.getPackageName());
				intent2.putExtra("push_upgrade", mPushUpgradeAppItem);
				mContext.sendBroadcast(intent2);
				Intent intent = new Intent("base.Android.DrCOMWS.NEWVERSION");
				intent.setPackage(mContext.getPackageName());
				intent.putExtra("push_upgrade", mPushUpgradeAppItem);
				mContext.sendBroadcast(intent);
			}
		}
	}
}
