/*
 * Sets up app-wide flags and third-party services for the process. InitInstance runs its
 * resource-flag reads and the DrcomwsApplicationManager setup on every call, but builds the
 * singleton and runs InitApp only while instance is null. InitApp starts StatService, Fresco, the
 * crash handler, update management, push registration, statistics, Bugly, passport and the
 * status-bar icon, then publishes the device UU id into two global fields. setInstaceNull clears
 * the singleton, so the next InitInstance runs InitApp again.
 */
package com.quanovex.duodianbase.Tool;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.baidu.mobstat.StatService;
import com.quadafen.DuoDian.R;
import com.quadafen.duodianstatistics.Statistics;
import com.quadafen.duodianstatistics.obj.MobileInfo;
import com.quanovex.duodianbase.Application;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.Tool.ErrorLog.CrashHandler;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;
import com.quanovex.duodianbase.Update.AppUpdateManagement;
import com.quanovex.duodianbase.push.PushServiceResgister;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.View.NotifyManagement;
import com.lib.Tool.DeviceManagement;
import com.lib.Tool.FileGlobal;
import com.lib.Tool.GlobalVariables4Tool;
import com.lib.Tool.HTTPGlobal;
import com.lib.Tool.Log.LogDebug;
import com.tencent.bugly.crashreport.CrashReport;

public class AppInitManager {
    private Context mContext;
    private static AppInitManager instance = null;

    private AppInitManager(Context context) {
        // Keeps only the application context, so the long-lived singleton does not hold the
        // caller's activity.
        mContext = context.getApplicationContext();
    }

    /**
     * 初始化和app相关的数据，一次性
     */
    public static void InitInstance(Context context) {
        // Each flag is true only when the resource text equals "true" exactly; "True" or "1" gives
        // false.
        Application.IsTestVersion = context.getResources().getString(R.string.istestversion).equals("true");
        Application.IsRelease = context.getResources().getString(R.string.isrelease).equals("true");

        // Absolute paths go into shared static fields that other code reads for file and image
        // storage.
        FileGlobal.externalFilesDir = context.getExternalFilesDir("").getAbsolutePath();
        FileGlobal.externalFilesDirImage = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();

        // Runs on every InitInstance call, unlike InitApp, which runs once per singleton.
        DrcomwsApplicationManager tmpDrcomwsApplicationManager = new DrcomwsApplicationManager();
        tmpDrcomwsApplicationManager.init(context);
        DrcomwsApplicationManager.IsWriteJniLog = context.getResources().getString(R.string.iswritejnilog).equals("true");
        DrcomwsApplicationManager.mIsTestVersion = context.getResources().getString(R.string.istestversion).equals("true");
        HTTPGlobal.IsTestVersion = context.getResources().getString(R.string.istestversion).equals("true");

        // Only the first call, or the first after setInstaceNull, creates the instance and runs
        // InitApp.
        if (instance == null) {
            instance = new AppInitManager(context);
            instance.InitApp();
        }
    }

    /**
     * After this, the next InitInstance builds a new instance and repeats every InitApp step.
     */
    public static void setInstaceNull(){
        instance = null;
    }

    /**
     * 初始化app中的数据
     */
    private void InitApp() {
        // 百度统计  start
        StatService.setAuthorizedState(mContext.getApplicationContext(), false);
        // MAC collection is turned off before start, so the setting already holds when the service
        // begins.
        StatService.enableDeviceMac(mContext, false);
        StatService.start(mContext.getApplicationContext());
        // 百度统计  end

        LogDebug.i("StartupActivity", "InitApp");

        Fresco.initialize(mContext);
        CrashHandler.getInstance().init(mContext);
        AppUpdateManagement.getInstance(mContext).Init();

        // Any exception from push registration is swallowed, so the remaining init steps still
        // run.
        try{
            PushServiceResgister tmpPushServiceResgister = new PushServiceResgister(
                    mContext);
            tmpPushServiceResgister.init();
        }catch (Exception e) {
        }

        initStatistics();

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(mContext);
        strategy.setDeviceModel(Build.MODEL);
        // 初始化Bugly
        CrashReport.initCrashReport(mContext, "YOUR_BUGLY_APP_ID", false, strategy);

        PassportManagement.getInstance().init();

        // The status-bar icon is shown only on SDK 31 and below; newer devices skip it.
        if (Build.VERSION.SDK_INT <= 31) {
            NotifyManagement.getInstance(mContext).showIconToStatusbar();
        }

        //设置U_ID
        GlobalVariables.U_ID = DeviceManagement.getInstance(mContext).getUuId();
        // Copies the id into the tool library's global and clears isFirstInitApp, marking the
        // first init as done.
        GlobalVariables4Tool.U_ID = GlobalVariables.U_ID;
        GlobalVariables4Tool.isFirstInitApp = false;
    }

    private void StartDAService() {
    }

    /**
     * Gathers the device UU id, push token, app version, carrier name and channel into a
     * MobileInfo, initializes Statistics with it, then starts or stops collection according to a
     * resource flag.
     */
    private void initStatistics() {
        LogDebug.i("Statistics.getInstance().start(this)");
        String guid = DeviceManagement.getInstance(mContext).getUuId();
        String deviceid = DeviceManagement.getInstance(mContext).getAppPushTokenId(mContext.getPackageName());

        String av = "2.7.1";
        LogDebug.i("DuoDian", "initStatistics() av = " + av);

        String spname = getSpName(DeviceManagement.getInstance(mContext).getSpType());
        String package_name = DeviceManagement.getInstance(mContext).getChannel();
        MobileInfo mobileInfo = new MobileInfo(guid, deviceid, "", av, spname, package_name);
        // The version here is "2.7", while av above is "2.7.1"; the last argument is the inverse
        // of IsRelease.
        Statistics.init(mContext, "2.7", mobileInfo, Application.IsTestVersion, !Application.IsRelease);

        // 是否开启应用启动数据统计
        String isSTAwork = mContext.getResources().getString(R.string.isSTAwork);//must be "false" or "true"
        // Only the exact text "true" starts collection; any other value stops it.
        if (isSTAwork.equals("true")) {
            Statistics.getInstance().start();
        } else {
            Statistics.getInstance().stop();
        }
    }

    /**
     * Maps the carrier type code to a display name, falling back to sp_4: "2" gives sp_2, while
     * "7" gives sp_4. A null sptype throws NullPointerException in the String switch.
     */
    private String getSpName(String sptype) {
        String SpName = null;
        switch (sptype) {
            case "1":
                SpName = mContext.getString(R.string.sp_1);
                break;
            case "2":
                SpName = mContext.getString(R.string.sp_2);
                break;
            case "3":
                SpName = mContext.getString(R.string.sp_3);
                break;
            case "4":
                SpName = mContext.getString(R.string.sp_4);
                break;
            default:
                SpName = mContext.getString(R.string.sp_4);
        }
        return SpName;
    }

}
