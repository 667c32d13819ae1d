/*
 * Keeps one shared instance and swaps in the application context of the latest caller on every
 * getInstance call, so no activity is held. lacksPermissions stops at the first permission not
 * granted and returns false when given none.
 */
package com.lib.Tool.System.Permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Tells whether runtime permissions are still missing.
 */
public class PermissionsChecker {

	private static PermissionsChecker mInstance;
	private Context mContext;

	public static synchronized PermissionsChecker getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new PermissionsChecker();
		}
		mInstance.mContext = context.getApplicationContext();
		return mInstance;
	}

	/** true if any of the permissions is not granted */
	public boolean lacksPermissions(String... permissions) {
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
				return true;
			}
		}
		return false;
	}
}
