/*
 * Maps the current configuration locale to the language code used in web page URLs.
 */
package com.lib.Tool;

import android.content.Context;

import java.util.Locale;

/**
 * The system language as the web pages expect it in a "lang" parameter.
 */
public class LanguageManagement {

	/** "zh_hans" (simplified Chinese), "zh_hant" (traditional Chinese) or "en" */
	public static String getSysLanguageUrlStr(Context context) {
		Locale locale = context.getResources().getConfiguration().locale;
		// Any language other than Chinese falls back to en.
		if (!"zh".equals(locale.getLanguage())) {
			return "en";
		}
		String country = locale.getCountry();
		// Chinese with region TW, HK or MO counts as traditional, and any other region or no
		// region gives simplified.
		if ("TW".equals(country) || "HK".equals(country) || "MO".equals(country)) {
			return "zh_hant";
		}
		return "zh_hans";
	}
}
