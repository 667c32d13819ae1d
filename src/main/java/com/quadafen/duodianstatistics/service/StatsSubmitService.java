/*
 * The receiver is registered in onCreate and unregistered in onDestroy, so it lives exactly as
 * long as the service. Start commands add nothing. START_NOT_STICKY means the system does not
 * recreate the service after killing it.
 */
package com.quadafen.duodianstatistics.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.quadafen.duodianstatistics.broadcast.SubmitBroadcastReceiver;

/**
 * Runs while statistics are on (Statistics.start/stop) and keeps a SubmitBroadcastReceiver
 * registered, so the stored events are uploaded on date change, connectivity change and when
 * the app comes online.
 */
public class StatsSubmitService extends Service {

    private SubmitBroadcastReceiver mReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        mReceiver = new SubmitBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("lib.broadcastactions.BH_OFFLINE2ONLINE");
        filter.addAction("lib.broadcastactions.REFRESH_STATE_ONLINE");
        // RECEIVER_NOT_EXPORTED blocks broadcasts sent by other apps. The app's own actions and
        // the system's date and connectivity broadcasts still arrive.
        ContextCompat.registerReceiver(this, mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
