/*
 * Stores and reads single values in the SharedPreferences file named by
 * UserSettingManagement.KEY_SETTING. The typed setter or getter is chosen from the runtime class
 * of the value or of the default. put uses commit, so a get right after it sees the value. A value
 * stored as one type must be read back with a default of the same type.
 */
package com.lib.Tool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store for small app flags. It uses the same "setting" file as
 * UserSettingManagement, so the app keeps one settings file. The type of the value (String,
 * Integer, Boolean, Float, Long) decides how it is stored and read back.
 */
public class SPUtils {

	public static final String FILE_NAME = UserSettingManagement.KEY_SETTING;

	public static void put(Context context, String key, Object object) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		if (object instanceof String) {
			editor.putString(key, (String) object);
		} else if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		} else {
			// Other types, and null, are stored as their string form, e.g. a Double 1.5 becomes
			// "1.5" and null becomes "null".
			editor.putString(key, String.valueOf(object));
		}
		// commit writes synchronously and returns only after the file is saved.
		editor.commit();
	}

	/**
	 * Reads key with the type of defaultObject, or returns defaultObject when the key is unset.
	 */
	public static Object get(Context context, String key, Object defaultObject) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		if (defaultObject instanceof String) {
			// Reading a key stored under another type makes SharedPreferences throw
			// ClassCastException.
			return sp.getString(key, (String) defaultObject);
		} else if (defaultObject instanceof Integer) {
			return sp.getInt(key, (Integer) defaultObject);
		} else if (defaultObject instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Float) {
			return sp.getFloat(key, (Float) defaultObject);
		} else if (defaultObject instanceof Long) {
			return sp.getLong(key, (Long) defaultObject);
		}
		// A null or other-typed default returns whatever object is stored, uncast, or the default
		// when the key is absent.
		return sp.contains(key) ? sp.getAll().get(key) : defaultObject;
	}
}
