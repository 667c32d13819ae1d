/*
 * Process-wide singleton that init installs as the default uncaught-exception handler, so crashes
 * are captured only after init has run. On a crash it builds one report string, logs it, saves it
 * to a file, and then passes the crash to the handler that was installed before it, so the earlier
 * handling still runs.
 */
package com.quanovex.duodianbase.Tool.ErrorLog;

import android.content.Context;
import android.os.Build;

import com.quadafen.duodianstatistics.Global;
import com.quanovex.duodianbase.Tool.Exception.ExceptionUtil;
import com.lib.Tool.Log.Log2FileTool;
import com.lib.Tool.Log.LogDebug;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常处理: 把崩溃信息(时间, 机型, 系统, app版本, 堆栈)写入日志目录 debuglog 下的
 * crash_时间.txt(日志界面可查看), 再交给系统原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler mInstance;
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (mInstance == null) {
            mInstance = new CrashHandler();
        }
        return mInstance;
    }

    public void init(Context context) {
        // The application context is kept rather than the caller's, so the static singleton never
        // holds on to an activity.
        mContext = context.getApplicationContext();
        // 重复初始化时不把自己当作原处理器
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // One timestamp serves both the time field of the report and the file name, so each crash
        // file matches the time recorded inside it.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        String info = "time=" + time + "\nthread=" + thread.getName()
                + "\nmodel=" + Build.MODEL + "\nos=Android " + Build.VERSION.RELEASE
                + "\nappver=" + Global.appVersion + "\n\n" + ExceptionUtil.getTraceInfo(ex);
        LogDebug.e("CrashHandler", info);
        Log2FileTool.save2File("debuglog", "crash_" + time + ".txt", info);
        // Null when no handler was installed before init; the crash is then recorded and nothing
        // is chained.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
