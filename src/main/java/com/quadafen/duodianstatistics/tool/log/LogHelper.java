/*
 * Static helpers that write statistics log lines to logcat under one tag and append them to a file
 * named by the day through Log2FileTool, each gated by Global.IsDebug.
 */
package com.quadafen.duodianstatistics.tool.log;

import android.util.Log;

import com.quadafen.duodianstatistics.Global;
import com.lib.Tool.Log.Log2FileTool;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Logging of the statistics module: logcat and a daily log file, both only in debug mode.
 */
public class LogHelper {

    private static final String TAG = "Statistics";

    public static void logcatD(String msg) {
        if (Global.IsDebug) {
            Log.d(TAG, msg);
        }
    }

    public static void logcatI(String msg) {
        if (Global.IsDebug) {
            Log.i(TAG, msg);
        }
    }

    /**
     * 输出到日志文件 Global.getDirName()/yyyy_MM_dd_statistics.log
     */
    public static void outputLogFile(String title, String data) {
        if (!Global.IsDebug) {
            return;
        }
        // One Date feeds both the file name and the time stamp, so a line written around midnight
        // goes to the file of its own day; the formatters are built per call rather than shared.
        Date now = new Date();
        String fileName = new SimpleDateFormat("yyyy_MM_dd").format(now) + "_statistics.log";
        String time = new SimpleDateFormat("HH:mm:ss").format(now);
        Log2FileTool.save2File(Global.getDirName(), fileName, time + " " + title + "\n" + data + "\n");
    }
}
