/*
 * Stores one-shot flags in SharedPreferences: each check reads a stored value, writes the new one,
 * and reports whether it differed, so a repeat call with nothing changed returns false.
 * isFirstStart, isFirstloadBarGuiding and setIsStarted share the FirstEnterSetting file, while app
 * and OS versions each use their own file.
 */
package com.lib.Tool;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

public class AppMsgManager {
	
	public static boolean isFirstStart(Activity context, String key) {
		// Prefixing keeps each caller's flag separate, e.g. key "Main" is stored as
		// "isFirstRunMain".
		key = "isFirstRun" + key;
		SharedPreferences preferences = context.getSharedPreferences("FirstEnterSetting", Context.MODE_PRIVATE);
		boolean isFirstLoad = preferences.getBoolean(key, true);
		SharedPreferences.Editor editor = preferences.edit();
		// Writes false only on the first call, so later calls read false and skip the write.
		if (isFirstLoad) {
			editor.putBoolean(key, false);
			editor.commit();
		}
		return isFirstLoad;
	}
	
	public static boolean isFirstloadBarGuiding(Context context){
		SharedPreferences preferences = context.getSharedPreferences("FirstEnterSetting", Context.MODE_PRIVATE);
		boolean isFirstLoad = preferences.getBoolean("isFirstloadBarGuiding", true);
		SharedPreferences.Editor editor = preferences.edit();
		if (isFirstLoad) {
			editor.putBoolean("isFirstloadBarGuiding", false);
			editor.commit();
		}
		return isFirstLoad;
		
	}
	/** app版本是否发生变化 **/
	public static boolean AppVersionChange(Context context){
		SharedPreferences preferences = context.getSharedPreferences("AppVersionChange", Context.MODE_PRIVATE);
		// With nothing stored, "0" is compared, so the first run after install reports a change
		// unless the version name is "0".
		String lastRuningVersion = preferences.getString("appVersion", "0");
		String currentVersion = "0";
		try {
			// If the package lookup fails, the current version stays "0" and is compared and
			// stored as such.
			currentVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		if (!lastRuningVersion.equals(currentVersion)) {
			preferences = context.getSharedPreferences("AppVersionChange", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("appVersion", currentVersion);
			editor.commit();
			return true;
		}
		return false;
	}
	/** OS(操作系统) 版本是否发生变化 **/
	public static boolean OSVersionChange(Context context){
		SharedPreferences preferences = context.getSharedPreferences("OSVersionChange", Context.MODE_PRIVATE);
		String lastRuningOsVersion = preferences.getString("osVersion", "0");
		// The OS version string comes from DeviceManagement, built from the application context.
		String currentOsVersion = DeviceManagement.getInstance(context.getApplicationContext()).getOSVersion();
		if(!lastRuningOsVersion.equals(currentOsVersion)){
			preferences = context.getSharedPreferences("OSVersionChange", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("osVersion", currentOsVersion);
			editor.commit();
			return true;
		}
		return false;
	}
	/** 始终返回 false **/
	public static boolean isAppOnForeground(Context context) {
		return false;
	}
	/**
	 * 设置当前界面已启动，适用于情况： 多次跳转一个界面时只弹一次对话框
	 */
	public static void setIsStarted(Activity activity){
		SharedPreferences preferences = activity.getSharedPreferences("FirstEnterSetting", Context.MODE_PRIVATE);
		// The key is the activity's class name relative to the package, so each activity gets its
		// own entry holding the app version.
		String key = activity.getLocalClassName();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, DeviceManagement.getInstance(activity).getVersion());
		editor.commit();
	}
}
