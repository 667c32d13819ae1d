/*
 * Formats a minute count as days, hours and minutes, dropping leading zero units.
 */
package com.lib.DrCOMWS.Tool;

/**
 * 把以分钟计的上网时长换算成“X天X小时X分钟”显示。
 */
public class DateTimeUtil {

    /**
     * "1500" 得到 "1天1小时0分钟"，"59" 得到 "59分钟"；空值得到 ""，
     * 不是数字的文本（如服务器已写好的 "不限"）原样返回。
     */
    public static String minConvertDayHourMin(String min) {
        if (min == null) {
            return "";
        }
        long total;
        try {
            // Parsing as a double accepts values like "90.0"; the cast truncates fractions, so
            // 90.9 becomes 90 minutes.
            total = (long) Double.parseDouble(min.trim());
        } catch (NumberFormatException e) {
            return min;
        }
        // Negative durations are shown as zero minutes.
        if (total < 0) {
            total = 0;
        }
        // Example: 3725 gives 2 days (2880), remainder 845 gives 14 hours, and 3725 % 60 gives 5
        // minutes.
        long day = total / (24 * 60);
        long hour = (total % (24 * 60)) / 60;
        long minute = total % 60;
        if (day > 0) {
            return day + "天" + hour + "小时" + minute + "分钟";
        }
        if (hour > 0) {
            return hour + "小时" + minute + "分钟";
        }
        return minute + "分钟";
    }
}
