/*
 * Static helpers that format the current time or a millisecond timestamp with fixed patterns in
 * the default time zone and locale, and parse text back to milliseconds.
 */
package com.quanovex.duodianbase.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 定时下线用到的时间格式化（本地时区）
 */
public class TimeUtils {

	private static String format(long timeMillis, String pattern) {
		// A new SimpleDateFormat per call means no formatter instance is shared between callers or
		// threads.
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
	}

	/**
	 * 当前时间 "HH:mm"
	 */
	public static String getTimeShort2() {
		return format(System.currentTimeMillis(), "HH:mm");
	}

	/**
	 * 当前小时 "HH"（00-23）
	 */
	public static String getTimeShort2hour() {
		return format(System.currentTimeMillis(), "HH");
	}

	/**
	 * 当前分钟 "mm"（00-59）
	 */
	public static String getTimeShort2minute() {
		return format(System.currentTimeMillis(), "mm");
	}

	/**
	 * 当前小时，同 getTimeShort2hour
	 */
	public static String getHour() {
		return getTimeShort2hour();
	}

	/**
	 * 毫秒时间戳转 "yyyy-MM-dd HH:mm:ss"
	 */
	public static String stampToDate(long timeMillis) {
		return format(timeMillis, "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 按 pattern 解析时间，返回毫秒时间戳；解析失败返回0
	 */
	public static Long getTimeStamp(String time, String pattern) {
		try {
			// Fields missing from the pattern take their epoch defaults, so a time-only pattern
			// such as HH:mm yields milliseconds counted within the epoch day, not today.
			return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			return 0L;
		}
	}

	/**
	 * 毫秒时间戳转 "MM-dd HH:mm"，用于显示定时下线的时间
	 */
	public static String timet(long timeMillis) {
		return format(timeMillis, "MM-dd HH:mm");
	}
}
