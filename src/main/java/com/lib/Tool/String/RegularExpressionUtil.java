/*
 * Checks text against precompiled patterns, and every check returns false for null.
 */
package com.lib.Tool.String;

import java.util.regex.Pattern;

/**
 * Input checks for phone numbers, e-mail addresses and names.
 */
public class RegularExpressionUtil {

	/**
	 * The pattern is 1, then 3 to 9, then nine more digits. 13812345678 matches; 12812345678 and
	 * 138123456789 do not.
	 */
	private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
	/**
	 * After the @ it requires a dot and a final part of at least two letters.
	 */
	private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
	// 中文、字母、数字以外的字符都算符号
	private static final Pattern SYMBOL = Pattern.compile("[^\\u4e00-\\u9fa5A-Za-z0-9]");

	/** 11-digit mainland mobile number */
	public static boolean isPhoneNum(String str) {
		return str != null && PHONE.matcher(str).matches();
	}

	public static boolean isEmail(String str) {
		return str != null && EMAIL.matcher(str).matches();
	}

	/** true when the text holds any character other than Chinese, letters and digits */
	public static boolean isHaveSymbol(String str) {
		// Uses find rather than matches, so one symbol anywhere is enough; spaces count as
		// symbols.
		return str != null && SYMBOL.matcher(str).find();
	}
}
