package com.lib.DrCOMWS.Tool;

/**
 * 把以分钟计的上网时长换算成“X天X小时X分钟”显示。
 */
public class DateTimeUtil {

    /**
     * 空值或无法解析的文本按 0 分钟处理，例如 "1500" 得到 "1天1小时0分钟"，"59" 得到 "59分钟"。
     */
    public static String minConvertDayHourMin(String min) {
        long total = 0;
        try {
            total = (long) Double.parseDouble(min.trim());
        } catch (Exception e) {
        }
        if (total < 0) {
            total = 0;
        }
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
