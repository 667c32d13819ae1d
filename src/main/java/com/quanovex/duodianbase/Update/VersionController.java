/*
 * Asks the server for the latest app version and announces a newer one through in-app broadcasts
 * and, optionally, a tray notification. CheckVersion first registers a passport observer that may
 * fill schoolId, then picks a portal id from the online status. It runs the version request on a
 * new thread and handles the result on the main thread. A newer version becomes a
 * PushUpgradeAppItem sent to the new-version action and, depending on the flags, to the dialog or
 * background-download action. A non-empty result code, or no newer version, is reported on the
 * error-code action instead.
 */
package com.quanovex.duodianbase.Update;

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
import com.quadafen.quanovex.objs.PushUpgradeAppItem;
import com.quadafen.duodianstatistics.Global;
import com.quanovex.duodianbase.Activity.Startup.StartupActivity;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SAPI;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;
import com.quanovex.duodianbase.Tool.StringUtils;
import com.quanovex.duodianbase.obj.PassportInfo;
import com.google.gson.Gson;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.obj.VersionInfoResult;
import com.lib.Tool.Log.LogDebug;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VersionController {
	/**
	 * A fixed id means each new update notification replaces the previous one rather than
	 * stacking.
	 */
	private static final int BASE_NOTIFICATION_ID=10001;
	private Context mContext;
	private  NotificationManager mNotification;

	/**
	 * Starts empty and is set only by the passport observer; the request below uses whatever value
	 * it holds when GetAppversion is called.
	 */
	private String schoolId = "";
	public VersionController(Context context) {
		mContext = context;
	}

	public void CheckVersion(final boolean showmsgbox, final boolean shownotify, final boolean aotudownload) {

		// If online() runs only after the request below is built, this call's request goes out
		// with the previous schoolId.
		PassportManagement.getInstance().checkStatus(new PassportManagement.PassportOnlineObserver() {

			@Override
			public void online(PassportInfo info) {
				schoolId = info.getPortalid();
			}

		});

		String portalId = "";

		// The portal id is sent only for status 584; for every other status an empty string goes
		// out.
		if (DrcomwsApplicationManager.onlineInfo.statusType == 584) {

			portalId = GlobalVariables.Portalid_ID;

		}


		// Network work runs on a fresh thread and callbacks run on the main thread, so onNext can
		// send broadcasts and post the notification directly.
		RetrofitUtils4SAPI.getInstance(mContext)
				.GetAppversion(schoolId,portalId)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<VersionInfoResult>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						// Failures are only logged, so listeners receive no broadcast on a network
						// error.
						LogDebug.i("GetAppversion",e.toString());
					}

					@Override
					public void onNext(VersionInfoResult versionInfoResult) {

					if (versionInfoResult == null) {
						return;
					} else {
						if (versionInfoResult.getOpret() == null) {
							return;
						}

						String code = versionInfoResult.getOpret().getCode();
						LogDebug.i("AppUpdate","VersionController 版本信息获取返回code:"+code);
						// An empty code counts as success; any other code skips the version check
						// and is forwarded in the error-code broadcast.
						if (code.equals("")) {
							Gson gson = new Gson();
							// Requires verinfo to be present, a non-empty version and a strictly
							// higher version than the installed one. An equal version falls to the
							// error-code branch, which then carries the empty code.
							if (versionInfoResult.getVerinfo() != null && !versionInfoResult.getVerinfo().getVersion().equals("")&&
									StringUtils.compareVersion(versionInfoResult.getVerinfo().getVersion(),Global.appVersion)>0) {
								PushUpgradeAppItem pushupdate= new PushUpgradeAppItem();
								pushupdate.des = versionInfoResult.getVerinfo().getContent();
								// getNeedupgrade must hold a plain integer string; otherwise
								// Integer.valueOf throws NumberFormatException inside onNext.
								pushupdate.isMustUpgrade = Integer.valueOf(versionInfoResult.getNeedupgrade());
								pushupdate.url = versionInfoResult.getVerinfo().getUrl();
								pushupdate.version = versionInfoResult.getVerinfo().getVersion();

								// The new-version broadcast always goes out. The dialog and
								// background-download broadcasts below are exclusive, and
								// showmsgbox wins when both flags are set.
								Intent intent = new Intent("base.Android.DrCOMWS.NEWVERSION");
								intent.setPackage(mContext.getPackageName());
								intent.putExtra("push_upgrade", pushupdate);
								mContext.sendBroadcast(intent);
								if (showmsgbox) {
									Intent intent2 = new Intent("base.NEWVERSION_DIALOG");
									intent2.setPackage(mContext.getPackageName());
									intent2.putExtra("push_upgrade", pushupdate);
									mContext.sendBroadcast(intent2);
								} else if (aotudownload) {
									// 启动一个后台自动下载apk
									Intent intent2 = new Intent("base.NEWVERSION_DOWNLOADINBACKGROUND");
									intent2.setPackage(mContext.getPackageName());
									intent2.putExtra("push_upgrade", pushupdate);
									mContext.sendBroadcast(intent2);
								}
								if (shownotify) {
									//同时在托盘显示一个版本更新提示条
									showNotification(pushupdate);
								}
							}else {
								// Unlike the other broadcasts here, this one has no package set on
								// the intent.
								Intent intentcode = new Intent("base.Android.DrCOMWS.NEWVERSION_ERROECOED");
								intentcode.putExtra("KEY_ERRORCOED", code);
								mContext.sendBroadcast(intentcode);
							}
						}else {
							Intent intentcode = new Intent("base.Android.DrCOMWS.NEWVERSION_ERROECOED");
							intentcode.putExtra("KEY_ERRORCOED", code);
							mContext.sendBroadcast(intentcode);
						}



					}
					}
				});

	}


	/**
	 * Posts the update notification: its text is the item's description, and tapping it opens
	 * StartupActivity in a new task.
	 */
	private void showNotification(PushUpgradeAppItem push) {
		//创建一个NotificationManager的引用
		mNotification = (NotificationManager)mContext.getSystemService(mContext.NOTIFICATION_SERVICE);

		//获得一个图片
		Bitmap  head = ((BitmapDrawable) mContext.getResources().getDrawable(R.drawable.ic_launcher))
				.getBitmap();
		Notification notification=null;
		Notification.Builder builder = new Notification.Builder(mContext);

		// From Android O a channel is required; creating one again with the same id on later calls
		// is permitted by NotificationManager.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
			String channelId = "duodian_channel_08";
			String channelName = "更新通知";
			int importance = NotificationManager.IMPORTANCE_HIGH;
			NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
			channel.setDescription("升级通知");
			channel.enableLights(false);
			channel.enableVibration(false);
			channel.setShowBadge(false);
			mNotification.createNotificationChannel(channel);
			builder.setChannelId(channelId);

		}

		// On API 17 and above the builder supplies title, text and icons; below that, a bare
		// Notification with only an icon is used.
		if (android.os.Build.VERSION.SDK_INT >= 17){
			notification = builder
					.setContentTitle(mContext.getString(R.string.app_name))
					.setContentText(push.des)
					.setSmallIcon(R.drawable.notify_small_icon)
					.setLargeIcon(head)
					.build();
		}
		else{
			notification = new Notification();
			notification.icon = R.drawable.ic_launcher;//图标
		}

		// Flags and defaults are set on the built object so that the second build below can copy
		// defaults and vibrate back into the builder.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		//震动
		if (push.equals("1")) {
			notification.defaults |= Notification.DEFAULT_VIBRATE;
			notification.vibrate = new long[] { 0, 100, 200, 300 };
		}
		notification.defaults |= Notification.DEFAULT_SOUND;//声音

		Intent intent = new Intent(mContext, StartupActivity.class);
		// 数据业务消息打开主界面
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pendingIntent = PendingIntent.getActivity(
				mContext.getApplicationContext(), 0, intent, 0);
		// On API 17 and above the notification is rebuilt from the same builder, adding the tap
		// intent and auto-cancel and keeping the defaults set above. Earlier versions keep the
		// bare notification, which has no content intent.
		if (android.os.Build.VERSION.SDK_INT >= 17){
			notification = builder
					.setContentTitle(mContext.getString(R.string.app_name))
					.setContentText(push.des)
					.setContentIntent(pendingIntent)
					.setDefaults(notification.defaults)
					.setVibrate(notification.vibrate)
					.setAutoCancel(true).build();
		}

		mNotification.notify(BASE_NOTIFICATION_ID, notification);
	}
}
