/*
 * Reads the stored sign-out hour and minute, plus the r8time minute count, through SPUtils. From
 * them it derives the minutes left until the next sign-out and a formatted time r8time minutes
 * ahead. Every getter reads storage afresh, so the instance holds no state; getInstance creates
 * the single shared object lazily under a class lock.
 */
package com.quanovex.duodianbase.Tool.TimerSignOut;

import android.content.Context;

import com.quanovex.duodianbase.View.TimeUtils;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.SPUtils;

public class TimerSignOutManager {
    private static TimerSignOutManager timerSignOutManager;
    private static String TAG = "TimerSignOutManager";

    public static TimerSignOutManager getInstance() {
        if (timerSignOutManager == null) {
            synchronized (TimerSignOutManager.class) {
                if (timerSignOutManager == null) {
                    timerSignOutManager = new TimerSignOutManager();
                }
            }
        }
        return timerSignOutManager;
    }


    /**
     * 获取时间小时,与字段名称名称无关
     *
     * @param context
     * @return
     */
    public long gethour_tolong(Context context) {
        // Missing keys read as 0. The cast unboxes through Long, so a value stored as another type
        // throws ClassCastException.
        long signout_time_hour = (long) SPUtils.get(context, "signout_time_hour", 0L);
        LogDebug.i(TAG, "gethour_tolong:" + signout_time_hour);
        return signout_time_hour;
    }

    /**
     * 获取时间分钟，与字段命名无关
     *
     * @param context
     * @return
     */
    public long getminute_tolong(Context context) {
        long signout_time_minute = (long) SPUtils.get(context, "signout_time_minute", 0L);
        LogDebug.i(TAG, "getminute_tolong:" + signout_time_minute);
        return signout_time_minute;
    }

    /**
     * 获取时间小时，String转型
     *
     * @param context
     * @return
     */
    public String gethour_tostring(Context context) {
        long signout_time_hour = (long) SPUtils.get(context, "signout_time_hour", 0L);
        LogDebug.i(TAG, "gethour_tostring:" + signout_time_hour);
        return String.valueOf(signout_time_hour);
    }

    /**
     * 获取时间分钟，String转型
     *
     * @param context
     * @return
     */
    public String getminute_tostring(Context context) {
        long signout_time_minute = (long) SPUtils.get(context, "signout_time_minute", 0L);
        LogDebug.i(TAG, "getminute_tostring:" + signout_time_minute);
        // Only zero is padded: minute 0 gives "00", but minute 5 gives "5".
        return signout_time_minute == 0 ? "00" : String.valueOf(signout_time_minute);
    }

    /**
     * 转时间
     *
     * @param context
     */
    public long gettime(Context context) {
        long signout_time_hour = (long) SPUtils.get(context, "signout_time_hour", 0L);
        long signout_time_minute = (long) SPUtils.get(context, "signout_time_minute", 0L);
        LogDebug.i(TAG, "gettime signout_time_hour:" + signout_time_hour);
        LogDebug.i(TAG, "gettime signout_time_minute:" + signout_time_minute);
        String curhour = TimeUtils.getTimeShort2hour();
        String curminute = TimeUtils.getTimeShort2minute();
        // The TimeUtils hour and minute strings are combined as hour × 60 + minute; for example,
        // 17 and 00 give 1020.
        long curtime = (long) Integer.parseInt(curhour) * 60 + (long) Integer.parseInt(curminute);
        LogDebug.i(TAG, "curtime:" + curtime);

        long time = signout_time_hour * 60 + signout_time_minute;
        LogDebug.i(TAG, "选择time:" + time);
        long signout_time;

        // Example with sign-out at 18:30 (1110): at 17:00 the result is 90, and at 19:00 (1140) it
        // is 1110 − 1140 + 1440 = 1410. Equal times fall into the else branch and give 1440, so
        // valid inputs yield 1 to 1440.
        if (time > curtime) { //当前时间小于定时签退时间,用定时签退时间减去当前时间
            signout_time = time - curtime;
            LogDebug.i(TAG, "signout_time_1 :" + signout_time);
        } else {  //当前时间大于等于定时签退时间，用定时签退时间+1440减去当前时间
            signout_time = time - curtime + 1440;
            LogDebug.i(TAG, "signout_time_2 :" + signout_time);
        }
        return signout_time;//时间数
    }

    /**
     * @return
     * @fuction 获取当前时间加上r8time分钟后的时间,r8time为0时返回空字符串
     */
    public String getDay(Context context) {
        String lasttime;
        long lasttimes;
        Long oldtime;
        //获取当前的时间戳
        long curTimes = System.currentTimeMillis();
        LogDebug.d(TAG, "获取当前时间戳:" + curTimes);
        String curtimes = TimeUtils.stampToDate(curTimes);
        LogDebug.d(TAG, curtimes);
        // The base is the current time formatted by stampToDate and read back with a minute-level
        // pattern.
        Long curtimestamp = TimeUtils.getTimeStamp(curtimes, "yyyy-MM-dd HH:mm");
        LogDebug.d(TAG, "获取当前时间戳hhmm:" + curtimestamp);
        long r8_time = (long) SPUtils.get(context, "r8time", 0L);
        LogDebug.d(TAG, "r8time:" + r8_time);
        // An r8time of 0, which is also the default when the key is unset, returns an empty
        // string.
        if (r8_time != 0) {
            // Converts minutes to milliseconds: an r8time of 30 adds 30 × 60 × 1000 = 1800000 ms.
            oldtime = r8_time * 60 * 1000;
            // 获取多少分钟后的时间戳
            lasttimes = curtimestamp + oldtime;
            LogDebug.d(TAG, "最后的时间戳a:" + String.valueOf(lasttimes));
            lasttime = TimeUtils.timet(lasttimes);
            LogDebug.d(TAG, "最后的时间a:" + lasttime);
        } else {
            lasttime = "";
        }
        return lasttime;
    }
}
