/*
 * Posts push messages to the status bar through one lazily created singleton, capping visible
 * notifications at ten by recycling ids and cancelling the oldest. Each showNotification call
 * builds a PendingIntent from the caller's intent and ensures the channel exists on Android 8.0+.
 * It then posts the notification and broadcasts the item's badge count.
 */
package com.quanovex.duodianbase.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import com.quadafen.DuoDian.R;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * 管理状态栏提示消息
 *
 */
public class PushNotification {
	private final static int BASE_NOTIFICATION_ID = 10000;
	private final static int MAX_NOTIFICATION_COUNT = 10;
	private static PushNotification mInstance;
	private Context mContext;
	/**
	 * Holds posted ids in posting order. Its capacity equals MAX_NOTIFICATION_COUNT, so it is
	 * drained before add when full.
	 */
	private ArrayBlockingQueue<Integer> mQueue = new ArrayBlockingQueue<Integer>(
			MAX_NOTIFICATION_COUNT);
	public static NotificationManager mNotification;
	private static int mCurNotificationId = BASE_NOTIFICATION_ID;

	private PushNotification(Context context) {
		this.mContext = context;
		mNotification = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * The first caller's context is kept for every later call, because later context arguments are
	 * ignored once mInstance exists.
	 */
	public static PushNotification getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new PushNotification(context);
		}
		return mInstance;
	}

	/**
	 * 显示通知
	 * 
	 * @param iconId
	 * @param item
	 * @param intent
	 */
	public void showNotification(int iconId, MyPushMessageItem item,
			Intent intent) {
		// check if exceed the limit count, if then cancel the opest
		// notification
		if (mQueue.size() >= MAX_NOTIFICATION_COUNT) {
			// Removes the oldest posted id and cancels that notification, freeing a slot so the
			// add below cannot exceed capacity.
			Integer id = mQueue.poll();
			mNotification.cancel(id);
		}

		// get a notification id
		++mCurNotificationId;
		// Ids cycle through 10000–10009. From 10000, ++ gives 10001, % 10 gives 1, and adding the
		// base gives 10001. From 10009, ++ gives 10010, % 10 gives 0, which yields 10000.
		mCurNotificationId %= MAX_NOTIFICATION_COUNT;
		mCurNotificationId += BASE_NOTIFICATION_ID;

		// create an notification builder and set the required content
		Context appContext = mContext.getApplicationContext();
		// With request code 0 and FLAG_UPDATE_CURRENT, an existing matching PendingIntent has its
		// extras replaced by this intent's.
		PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification.Builder builder = new Notification.Builder(mContext);
		// 适配8.0通道
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			String channelId = "duodian_channel_03";
			String mChannelName = "推送通知";
			String mChannelDescription = "消息推送";
			NotificationChannel channel = new NotificationChannel(channelId,
					mChannelName, NotificationManager.IMPORTANCE_DEFAULT);
			channel.setDescription(mChannelDescription);
			channel.enableLights(false);// 设置提示灯
			channel.enableVibration(false);// 设置震动
			channel.setShowBadge(false);
			// 创建通道，之后不怎可以修改行为/
			mNotification.createNotificationChannel(channel);
			builder.setChannelId(channelId);
		}

		// The icon resource must be a BitmapDrawable, or this cast throws ClassCastException.
		Bitmap bitmap = ((BitmapDrawable) mContext.getResources().getDrawable(
				iconId)).getBitmap();
		Notification notify;
		if (Build.VERSION.SDK_INT >= 17) {
			notify = builder
					.setContentTitle(
							mContext.getString(org.litepal.R.string.app_name))
					.setContentText(item.alert)
					.setSmallIcon(R.drawable.notify_small_icon)
					.setLargeIcon(bitmap).setAutoCancel(true)
					.setContentIntent(pendingIntent).build();
		} else {
			notify = new Notification();
			notify.icon = R.drawable.ic_launcher;
		}

		notify.flags = Notification.FLAG_AUTO_CANCEL;

		if (item.equals("1")) {
			notify.defaults |= Notification.DEFAULT_VIBRATE;
			notify.vibrate = new long[] { 0, 100, 200, 300 };
		}

		// sound must be non-null, and only strings longer than one character turn on the default
		// sound.
		if (item.sound.length() > 1) {
			notify.defaults |= Notification.DEFAULT_SOUND;
		}

		mNotification.notify(mCurNotificationId, notify);
		mQueue.add(mCurNotificationId);

		// Both the action and the extra key are prefixed with the package name, and the badge
		// count is sent as a string.
		Intent broadcastIntent = new Intent(
				mContext.getPackageName() + "ungetcount_action");
		broadcastIntent.putExtra(mContext.getPackageName() + "ungetcount",
				String.valueOf(item.badge));
		appContext.sendBroadcast(broadcastIntent);
	}

	/**
	 * 清除所有已创建的通知
	 */
	public void removeAllNotify() {
		mNotification.cancelAll();
	}
}
