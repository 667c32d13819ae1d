/*
 * A started-only service, since onBind returns null; it logs its start and, when destroyed,
 * disconnects the native push connection.
 */
package com.quadafen.quanovex.Tool.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the app's push connection alive: PushManager starts it once the push server is
 * connected; stopping it (on app exit) closes the connection.
 */
public class QuanoVexPushService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		DrServiceLog.getInstance(this).write("QuanoVexPushService start");
		// START_STICKY asks the system to recreate the service after killing it.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		new DrPushServiceJni().Disconnect();
		DrServiceLog.getInstance(this).write("QuanoVexPushService stop");
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
