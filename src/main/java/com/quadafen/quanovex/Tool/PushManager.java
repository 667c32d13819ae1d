/*
 * Keeps the push client's process-wide state in static fields. init must run first: it stores the
 * application context and starts an asynchronous connect. Register reaches the native RegisterApp
 * call only after init's success callback has set mIsConnected. Every step is recorded through
 * DrServiceLog, whose file output follows init's isDebug flag.
 */
package com.quadafen.quanovex.Tool;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.quadafen.quanovex.Tool.service.ConnectPushCallback;
import com.quadafen.quanovex.Tool.service.DrPushServiceJni;
import com.quadafen.quanovex.Tool.service.DrServiceLog;
import com.quadafen.quanovex.Tool.service.QuanoVexPushService;
import com.quadafen.quanovex.objs.DeviceUuidFactory;

/**
 * App side of the push client: connects to the push server through the native push library,
 * registers the app once connected, and gives the device's push token.
 */
public class PushManager {

	private static Context mContext;
	private static DrPushServiceJni mServiceJni = new DrPushServiceJni();
	/**
	 * Set true only by a successful connect and false by a failed one; Register checks it before
	 * it touches mContext.
	 */
	private static boolean mIsConnected = false;

	/**
	 * Connects to the push server; the result comes back through callback. Once connected,
	 * QuanoVexPushService keeps the connection.
	 *
	 * @param isDebug also write the push log to a file
	 */
	public static void init(Context context, boolean isDebug, final ConnectPushCallback callback) {
		// The application context is kept instead of the caller's, so the static field does not
		// keep an Activity alive.
		mContext = context.getApplicationContext();
		final DrServiceLog log = DrServiceLog.getInstance(mContext);
		log.setWriteFile(isDebug);
		String packageName = mContext.getPackageName();
		String tokenId = getTokenid(mContext, packageName);
		log.write("connect, tokenid " + tokenId);
		mServiceJni.Connect(packageName, tokenId, new ConnectPushCallback() {
			@Override
			public void onSuccess() {
				mIsConnected = true;
				log.write("connected");
				// The service starts only after a successful connect, so a failed connect leaves
				// nothing running.
				mContext.startService(new Intent(mContext, QuanoVexPushService.class));
				callback.onSuccess();
			}

			@Override
			public void onError(String error) {
				mIsConnected = false;
				log.write("connect failed: " + error);
				callback.onError(error);
			}
		});
	}

	/**
	 * Registers this app with the push server under appId/appKey.
	 *
	 * @throws RemoteException when the push service is not connected
	 */
	public static void Register(String appId, String appKey) throws RemoteException {
		if (!mIsConnected) {
			throw new RemoteException("push service not connected");
		}
		// The native result code goes only to the log; the method returns normally whatever its
		// value.
		int result = mServiceJni.RegisterApp(mContext.getPackageName(), appId, appKey);
		DrServiceLog.getInstance(mContext).write("register " + appId + " result " + result);
	}

	/**
	 * The push token of this device for packageName.
	 */
	public static String getTokenid(Context context, String packageName) {
		return new DeviceUuidFactory(context).getTokenid(packageName);
	}
}
