/*
 * Uploads stored report events when certain broadcasts arrive, at most once per configured
 * interval. process maps boot, network change and the two online actions to an immediate
 * submitData, and date change to a run after a random delay of 1 to 900 seconds. submitData checks
 * the time since the last confirmed upload before asking Statistics to submit the FORM strategy;
 * FormEventProcessor stores that time in SharedPreferences.
 */
package com.quadafen.duodianstatistics.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.quadafen.duodianstatistics.Global;
import com.quadafen.duodianstatistics.StatConfig;
import com.quadafen.duodianstatistics.Statistics;
import com.quadafen.duodianstatistics.tool.log.LogHelper;
import com.lib.Tool.SPUtils;

import java.util.Random;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SubmitBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogHelper.logcatD("Statistics-----SubmitBroadcastReceiver--->onReceive:" + intent.getAction());
        process(intent.getAction());
    }

    private void process(String action) {
        switch (action) {
            case "android.intent.action.BOOT_COMPLETED":
                doNow();
                break;
            case "android.intent.action.DATE_CHANGED":
                doDelay();
                break;
            case ConnectivityManager.CONNECTIVITY_ACTION:
                doNow();
                break;
            case "lib.broadcastactions.BH_OFFLINE2ONLINE":
                //手机盒子从离线到在线
                doNow();
                break;
            case "lib.broadcastactions.REFRESH_STATE_ONLINE"://刷新状态为在线
                LogHelper.logcatD("Statistics-----SubmitBroadcastReceiver----刷新状态在线提交统计数据");
                doNow();
                break;
            default:
                break;
        }
    }

    private void doNow() {
        LogHelper.logcatD("Statistics-----SubmitBroadcastReceiver--->doNow()");
        submitData();
    }

    /**
     * 延时执行
     */
    private void doDelay() {
        LogHelper.logcatD("Statistics-----SubmitBroadcastReceiver--->doDelay()");
        // The delay is in whole seconds and is converted to milliseconds below, e.g. 600 becomes
        // 600000.
        int delay_15minutes = getRandomNum();
        try {
            ScheduledExecutorService scheduledExecutor = Executors.newScheduledThreadPool(1);
            // The task runs once after the random delay; the executor then ends its thread.
            scheduledExecutor.schedule(mTask, delay_15minutes * 1000, TimeUnit.MILLISECONDS);
            scheduledExecutor.shutdown();
        }catch (Exception e){

        }
    }

    /**
     * Shared by every delayed run of this receiver instance; here it is used only as a Runnable.
     */
    TimerTask mTask = new TimerTask() {
        public void run() {
            LogHelper.logcatD("Statistics-----SubmitBroadcastReceiver--->mTask run");
            submitData();
        }
    };

    private int getRandomNum(){
        int maxRandom;
        if(Global.IsTestVersion){
            maxRandom = 3;
        }else{
            maxRandom = 900;
        }
        Random rand = new Random();
        int returnNum = rand.nextInt(maxRandom);
        // nextInt gives 0 to maxRandom-1, the modulo leaves that unchanged, and adding 1 gives 1
        // to maxRandom, e.g. 1 to 900 outside the test version.
        returnNum = returnNum % maxRandom + 1;

        return returnNum;
    }


    private void submitData() {
        if(!Global.IS_ENABLE_STATISTICS)
            return;
        // Without a context the stored values below cannot be read, so nothing is sent.
        if(Statistics.getContext() == null)
            return ;
        // 提交
        long preStaSubmitTime = (long)SPUtils.get(Statistics.getContext(),
                "staFormSubmitTime",0l);
        long timeInterval = System.currentTimeMillis() - preStaSubmitTime;


        LogHelper.logcatD("Statistics-----SubmitBroadcastReceiver----preStaSubmitTime="+preStaSubmitTime);
        LogHelper.logcatD("Statistics-----SubmitBroadcastReceiver----interval="+timeInterval);

        long prestaReportInterval = (int)SPUtils.get(Statistics.getContext(),
                "SP_KEY_REPORT_INTERVAL",86400);
        prestaReportInterval *= 1000;
        // Example: the default of 86400 seconds becomes 86400000 ms, so an upload 10 hours
        // (36000000 ms) ago sends nothing, while one 25 hours ago lets the FORM upload start.
        if (preStaSubmitTime == 0 || timeInterval > prestaReportInterval) {

            LogHelper.logcatD("Statistics-----SubmitBroadcastReceiver----submitData()");
            Statistics.getInstance().submitDb(StatConfig.Strategy.FORM);
        }else {
            LogHelper.logcatD("Statistics-----SubmitBroadcastReceiver----间隔时间内不重复提交");
        }
    }
}
