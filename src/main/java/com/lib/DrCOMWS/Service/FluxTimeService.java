/*
 * Android service that asks the dial SDK singleton to re-fetch all network status, either on each
 * start command or on demand through its local binder. It produces no result of its own.
 */
package com.lib.DrCOMWS.Service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.lib.drcomws.dial.manager.InternalToolsDial;

/**
 * 刷新上网时长和流量的后台服务：启动或绑定后通过拨号 SDK 重新获取在线状态，
 * 结果由 SDK 的状态回调和广播送达界面。
 */
public class FluxTimeService extends Service {

    private final MyBinder mBinder = new MyBinder();

    /**
     * Local binder that hands bound clients the service instance, so they can call RefreshStatus
     * directly.
     */
    public class MyBinder extends Binder {
        public FluxTimeService getService() {
            return FluxTimeService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        RefreshStatus();
        // With START_NOT_STICKY, the system does not recreate the service after its process is
        // killed just to refresh again.
        return START_NOT_STICKY;
    }

    //重新获取在线状态（时长、流量）
    public void RefreshStatus() {
        InternalToolsDial.getInstance(this).getAllNetworkStatus();
    }
}
