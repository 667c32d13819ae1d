/*
 * Checks whether a package is installed by asking PackageManager for its info; a
 * NameNotFoundException counts as absent, and a null or empty name is reported absent without any
 * lookup.
 */
package com.lib.Tool.System;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether another app is installed.
 */
public class PackageUtils {

	public static boolean checkPackage(Context context, String packageName) {
		if (packageName == null || packageName.length() == 0) {
			return false;
		}
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
