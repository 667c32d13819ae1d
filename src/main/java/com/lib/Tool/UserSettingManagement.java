/*
 * Reads and writes boolean user settings in the single SharedPreferences file named by
 * KEY_SETTING. Each setter writes one key with commit, which saves synchronously, and each getter
 * first checks whether the key exists so that an unset key yields that setting's default. Defaults
 * are false except for the resident notification, which depends on the Android version, and the
 * campus ad, whose default the caller passes.
 */
package com.lib.Tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class UserSettingManagement {
	public static final String KEY_SETTING = "setting";
	public static final String KEY_RESIDENT_NOTIFICATION = "resident_notification";//常驻通知
	public static final String KEY_SHOW_ORGANIZATION_IN_MAIN_PAGE = "show_organization_in_main_page";//学校地址显示在首页
	public static final String KEY_SKIP_REGISTER = "skip_register";//跳过注册
	public static final String KEY_SHOW_CAMPUS_AD = "show_campus_ad";//校园广告
	public static final String KEY_NETCONFIG_ISUPDATE = "netconfi_isupdate";//网络配置是否已更新
	
	/**
	 * Stores the given flag under KEY_RESIDENT_NOTIFICATION; the boolean returned by commit is
	 * ignored.
	 */
	public static void setResidentNotification(Context context, boolean isAutoLogin) {
		SharedPreferences preferences = context.getSharedPreferences(KEY_SETTING, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(KEY_RESIDENT_NOTIFICATION, isAutoLogin).commit();
	}
	
	public static boolean getResidentNotification(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(KEY_SETTING, Context.MODE_PRIVATE);
		// True on API level S (31) or lower, false on newer; e.g. with nothing stored an API 33
		// device gets false and an API 30 device gets true.
		boolean defaultValue = Build.VERSION.SDK_INT <= Build.VERSION_CODES.S ? true : false;
		boolean result = defaultValue;
		// Once any value is stored, it wins over the SDK-based default.
		if(preferences.contains(KEY_RESIDENT_NOTIFICATION))
			result = preferences.getBoolean(KEY_RESIDENT_NOTIFICATION, result);
		return result;
	}
	public static void setShowOrgInMainPage(Context context, boolean isAutoLogin){
		SharedPreferences preferences = context.getSharedPreferences(KEY_SETTING, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(KEY_SHOW_ORGANIZATION_IN_MAIN_PAGE, isAutoLogin).commit();
	}
	/**
	 * Returns false while KEY_SHOW_ORGANIZATION_IN_MAIN_PAGE is absent.
	 */
	public static boolean getShowOrgInMainPage(Context context){
		SharedPreferences preferences = context.getSharedPreferences(KEY_SETTING, Context.MODE_PRIVATE);
		boolean defaultValue = false;
		boolean result = defaultValue;
		if(preferences.contains(KEY_SHOW_ORGANIZATION_IN_MAIN_PAGE))
			result = preferences.getBoolean(KEY_SHOW_ORGANIZATION_IN_MAIN_PAGE, result);
		return result;
	}
	public static void setSkipRegister(Context context, boolean isAutoLogin){
		SharedPreferences preferences = context.getSharedPreferences(KEY_SETTING, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(KEY_SKIP_REGISTER, isAutoLogin).commit();
	}
	/**
	 * Returns false until setSkipRegister has stored true.
	 */
	public static boolean getSkipRegister(Context context){
		SharedPreferences preferences = context.getSharedPreferences(KEY_SETTING, Context.MODE_PRIVATE);
		boolean defaultValue = false;//默认不跳过注册
		boolean result = defaultValue;
		if(preferences.contains(KEY_SKIP_REGISTER)) {
			result = preferences.getBoolean(KEY_SKIP_REGISTER, result);
		}
		return result;
	}
	public static void setShowCampusAd(Context context, boolean isAutoLogin){
		SharedPreferences preferences = context.getSharedPreferences(KEY_SETTING, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(KEY_SHOW_CAMPUS_AD, isAutoLogin).commit();
	}
	/**
	 * Unlike the other getters, the default comes from the caller and is returned whenever the key
	 * is absent.
	 */
	public static boolean getShowCampusAd(Context context, boolean defaultValue){
		boolean result = defaultValue;
		SharedPreferences preferences = context.getSharedPreferences(KEY_SETTING, Context.MODE_PRIVATE);
		if(preferences.contains(KEY_SHOW_CAMPUS_AD)) {
			result = preferences.getBoolean(KEY_SHOW_CAMPUS_AD, result);
		}
		return result;
	}
    /**
     * After removal, getShowCampusAd falls back to whatever default its caller passes, as if the
     * setting had never been stored.
     */
    public static void clearShowCampusAdKey(Context context){
        SharedPreferences preferences = context.getSharedPreferences(KEY_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.remove(KEY_SHOW_CAMPUS_AD);
        edit.commit();
    }
	/**
	 * Writes the flag read back by getNetConfigIsupdate, which returns false until this has stored
	 * true.
	 */
	public static void setNetConfigIsupdate(Context context, boolean isupdate) {
		SharedPreferences preferences = context.getSharedPreferences(KEY_SETTING, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(KEY_NETCONFIG_ISUPDATE, isupdate).commit();
	}
	public static boolean getNetConfigIsupdate(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(KEY_SETTING, Context.MODE_PRIVATE);
		boolean defaultValue = false;
		boolean result = defaultValue;
		if(preferences.contains(KEY_NETCONFIG_ISUPDATE)) {
			result = preferences.getBoolean(KEY_NETCONFIG_ISUPDATE, result);
		}
		return result;
	}
}
