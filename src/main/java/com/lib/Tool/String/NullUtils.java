/*
 * isNull treats text made only of characters at or below space as empty; exNull replaces only null
 * and keeps blank text.
 */
package com.lib.Tool.String;

/**
 * Null / empty string helpers.
 */
public class NullUtils {

	/** null or only blanks */
	public static boolean isNull(String str) {
		return str == null || str.trim().length() == 0;
	}

	/** null becomes "" */
	public static String exNull(String str) {
		return str == null ? "" : str;
	}
}
