/*
 * One shared instance holds the basic-info JSON and one processor per strategy. init must run
 * first: it sets the static context that start, stop, submit and submitDb use, and writes the
 * Global settings. submit and submitDb are synchronized, so they run one at a time on the
 * instance.
 */
package com.quadafen.duodianstatistics;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quadafen.duodianstatistics.obj.KeyValueMap;
import com.quadafen.duodianstatistics.obj.MobileInfo;
import com.quadafen.duodianstatistics.processor.BasicEventProcessor;
import com.quadafen.duodianstatistics.processor.EventProcessor;
import com.quadafen.duodianstatistics.processor.FormEventProcessor;
import com.quadafen.duodianstatistics.service.StatsSubmitService;
import com.quadafen.duodianstatistics.tool.log.LogHelper;

import java.util.List;

/**
 * Entry of the statistics module: events are stored in the local database by their processor
 * (BASIC: device and app details, FORM: report events) and uploaded in batches later.
 */
public class Statistics {

    private static Statistics mInstance;
    /**
     * Holds the application context so no activity is kept; it stays null until init runs.
     */
    private static Context mContext;

    /** 公共参数（设备与app信息）的json，BASIC上报时发送 */
    private JsonObject mBasicInfo = new JsonObject();
    private EventProcessor mBasicProcessor = new BasicEventProcessor();
    private EventProcessor mFormProcessor = new FormEventProcessor();

    private Statistics() {
    }

    public static synchronized Statistics getInstance() {
        if (mInstance == null) {
            mInstance = new Statistics();
        }
        return mInstance;
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * @param apiVersion 接口版本号
     * @param isTest     测试版本
     * @param isDebug    打印日志并写日志文件
     */
    public static void init(Context context, String apiVersion, MobileInfo mobileInfo, boolean isTest, boolean isDebug) {
        mContext = context.getApplicationContext();
        Global.apiVersion = apiVersion;
        Global.IsTestVersion = isTest;
        Global.IsDebug = isDebug;

        // Gson names the JSON keys after the MobileInfo fields. A null field is left out by Gson's
        // default, so get returns null and the matching Global value stays as it was.
        JsonObject info = new Gson().toJsonTree(mobileInfo).getAsJsonObject();
        JsonElement uuid = info.get("uuid");
        if (uuid != null) {
            Global.uuid = uuid.getAsString();
        }
        JsonElement appVersion = info.get("appversion");
        if (appVersion != null) {
            Global.appVersion = appVersion.getAsString();
        }
        // The basic JSON holds the MobileInfo fields plus apiversion and a numeric systype; for
        // example, systype "1" becomes 1.
        info.addProperty("apiversion", apiVersion);
        info.addProperty("systype", Integer.parseInt(Global.systype));
        // getInstance creates the instance if init comes before any other call;
        // BasicEventProcessor reads this JSON through getBasicInfo.
        getInstance().mBasicInfo = info;
        LogHelper.logcatD("Statistics-----init-->" + info);
    }

    /**
     * 开启统计：接收事件，并由StatsSubmitService定时提交
     */
    public void start() {
        Global.IS_ENABLE_STATISTICS = true;
        // start and stop use mContext, so both need init to have run first.
        mContext.startService(new Intent(mContext, StatsSubmitService.class));
    }

    /**
     * 关闭统计：不再接收和提交事件
     */
    public void stop() {
        Global.IS_ENABLE_STATISTICS = false;
        mContext.stopService(new Intent(mContext, StatsSubmitService.class));
    }

    /**
     * 录入事件，params 为事件专属字段（BASIC 可为 null）
     */
    public synchronized void submit(String eventType, List<KeyValueMap> params, StatConfig.Strategy strategy) {
        // Events that arrive before start or after stop are dropped, not stored.
        if (!Global.IS_ENABLE_STATISTICS || mContext == null) return;
        LogHelper.logcatD("Statistics-----submit-->" + eventType + " " + strategy);
        getProcessor(strategy).pushEvent(eventType, params);
    }

    /**
     * 提交数据库中对应策略的数据
     */
    public synchronized void submitDb(StatConfig.Strategy strategy) {
        // Unlike submit, this does not check IS_ENABLE_STATISTICS, so stored data can still be
        // uploaded while statistics are stopped.
        if (mContext == null) return;
        getProcessor(strategy).checkDbSubmit();
    }

    public String getBasicInfo() {
        return mBasicInfo.toString();
    }

    private EventProcessor getProcessor(StatConfig.Strategy strategy) {
        // Any strategy other than BASIC, null included, goes to the form processor.
        return strategy == StatConfig.Strategy.BASIC ? mBasicProcessor : mFormProcessor;
    }
}
