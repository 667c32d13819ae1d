/*
 * Date helpers that build a new SimpleDateFormat on every call, in the device's default locale and
 * time zone. Parsing tries patterns from longest to shortest, then a raw millisecond number.
 * Formatting turns milliseconds into minute or day text.
 */
package com.lib.Tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date parsing and formatting for list times and stored login times.
 */
public class DateFormatter {

	/**
	 * Parses "yyyy-MM-dd HH:mm:ss" (or a shorter "yyyy-MM-dd HH:mm" / "yyyy-MM-dd"); a plain
	 * number is taken as milliseconds. Returns null when nothing matches.
	 */
	public static Date getDateDMYHMS(String str) {
		if (str == null) {
			return null;
		}
		str = str.trim();
		// Longest first, because parse reads only a prefix. A "yyyy-MM-dd" try on a full timestamp
		// would succeed and drop the time.
		String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
		for (String pattern : patterns) {
			try {
				return new SimpleDateFormat(pattern).parse(str);
			} catch (ParseException e) {
			}
		}
		try {
			// A string of digits fails every pattern, since each needs a '-' after the year, and
			// so it is read here as milliseconds.
			return new Date(Long.parseLong(str));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** milliseconds -> "yyyy-MM-dd HH:mm" */
	public static String gettDateFromStr(long millis) {
		// Zero-padded and year first, in the same form as WiFiInfo's stored times.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
	}

	/** milliseconds -> "yyyy-MM-dd" */
	public static String gettDateFromStrYMD(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
	}

	/**
	 * Re-formats a date string from one pattern to another; the input is returned unchanged if it
	 * does not parse.
	 */
	public static String dateStringFormat(String date, String fromPattern, String toPattern) {
		// For example, "yyyy-MM-dd" to "MM/dd" keeps only the month and the day. A null date, a
		// bad pattern or text that does not match all land in the catch.
		try {
			Date d = new SimpleDateFormat(fromPattern).parse(date);
			return new SimpleDateFormat(toPattern).format(d);
		} catch (Exception e) {
			return date;
		}
	}
}
