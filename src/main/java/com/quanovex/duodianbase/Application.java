/*
 * Process-wide application setup: at start it sets a minute-stamped log file name and the default
 * portal ID in GlobalVariables, and it registers MyAppLifeCycleObserver to track foreground and
 * background state. The static flags here are shared state that the observer and other code read
 * and write. MultiDex is installed as the base context is attached.
 */
package com.quanovex.duodianbase;

import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.lib.Tool.Log.LogDebug;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.litepal.LitePalApplication;

/**
 * Description: app的application
*/
public class Application extends LitePalApplication {

    private static final String CRASH_REPORTER_EXTENSION = ".txt";
    public static boolean IsRelease = false;
    public static boolean IsTestVersion = true;
    public static String Log_fileNmae = "";
    /**
     * Starts at class-load time and is reset at each process ON_STOP by MyAppLifeCycleObserver.
     */
    public static long mTime2Background  = System.currentTimeMillis();




    public static final String CONFIG_URL = "";

    public static String portalUrl = "";
    public static String urlxinxipage = "";
    private String TAG = "DDApp";

    /**
     * 网络是否在线
     */
    public static boolean isPassportOnline = false;
    public static boolean isRunNormal = true;
    public static boolean useDefaultWebview = false;
    /**
     * 最近是否从后台转到前台(主页)
     */
    public static boolean isAppFromBackgroundMain = true;
    /**
     * 最近是否从后台转到前台(下拉刷新页面)
     */
    public static boolean isAppFromBackgroundPull = true;
    /**
     * app 是否运行在前台
     */
    public static boolean isAppRunningForeground = false;

    @Override
    public void onCreate() {
        super.onCreate();
        LogDebug.i(TAG, "onCreate");
        Log_fileNmae = getFileName();
        GlobalVariables.DefaultPortalid_ID = getString(R.string.xx_default_portalid);
        // The observer is attached to the whole process, not to a single activity, so it sees
        // app-level start and stop.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new MyAppLifeCycleObserver());

    }

    @Override
    public void onTerminate() {
        LogDebug.i(TAG, "onTerminate");
        super.onTerminate();
    }

    private String getFileName() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");// 设置日期格式
        // The pattern has minute resolution, so two starts within the same minute get the same
        // file name.
        return "Log_" + df.format(new Date()) + CRASH_REPORTER_EXTENSION;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so secondary dex files are loaded before onCreate runs.
        MultiDex.install(this);
    }
}
