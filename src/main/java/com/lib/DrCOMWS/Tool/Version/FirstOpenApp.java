/*
 * For each guide key, remembers in its own SharedPreferences file the app version name at which
 * the guide was last reported as new. Each check both tests and records, so true is returned at
 * most once per version per key.
 */
package com.lib.DrCOMWS.Tool.Version;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * 判断当前版本是否第一次打开某个引导：第一次调用返回 true 并记下当前版本号，
 * 同一版本之后再调用返回 false，升级后又返回一次 true。
 */
public class FirstOpenApp {

    private static final String SP_NAME = "first_open_app";
    private static final String KEY_AUTH = "auth_guiding_version";
    private static final String KEY_CONNECT = "connect_guiding_version";

    //认证功能引导
    public static boolean isFirstAuthWriteNewVersion(Context context) {
        return isFirstWriteNewVersion(context, KEY_AUTH);
    }

    //连接功能引导
    public static boolean isFirstConnectWriteNewVersion(Context context) {
        return isFirstWriteNewVersion(context, KEY_CONNECT);
    }

    /**
     * Static synchronized takes the class lock, so two callers cannot both see a new version and
     * both get true.
     */
    private static synchronized boolean isFirstWriteNewVersion(Context context, String key) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (version == null) {
            version = "";
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // contains() is checked so that an empty version name still yields true on the very first
        // call.
        if (sp.contains(key) && version.equals(sp.getString(key, ""))) {
            return false;
        }
        // apply() writes to disk asynchronously, but the in-memory value changes at once, so the
        // next call in this process already sees it.
        sp.edit().putString(key, version).apply();
        return true;
    }
}
