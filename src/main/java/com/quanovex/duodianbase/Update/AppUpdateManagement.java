/*
 * Process-wide singleton that, after Init registers a receiver for the two actions, turns each
 * broadcast carrying a push_upgrade item into either a confirmation dialog on the current activity
 * or an immediate download. Downloads go through the system DownloadManager into the app's
 * external Downloads directory. The version of the last successful enqueue is remembered, so a
 * repeated broadcast or button press for that version is ignored. Broadcasts sent before Init are
 * not received.
 */
package com.quanovex.duodianbase.Update;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.DialogU.MyDialog;
import com.quadafen.quanovex.objs.PushUpgradeAppItem;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.lib.Tool.Log.LogDebug;

/**
 * 应用升级: 接收 VersionController/CheckversionFromPush 发出的 base.NEWVERSION_DIALOG
 * (在当前界面弹出升级确认框, 强制升级时不能取消)和 base.NEWVERSION_DOWNLOADINBACKGROUND
 * (直接后台下载), 安装包由系统下载管理器下载, 完成后在通知栏点击安装
 */
public class AppUpdateManagement {
	public static final String ACTION_NEWVERSION_DIALOG = "base.NEWVERSION_DIALOG";
	public static final String ACTION_NEWVERSION_DOWNLOADINBACKGROUND = "base.NEWVERSION_DOWNLOADINBACKGROUND";

	private static AppUpdateManagement mInstance;
	/**
	 * Application context only, so holding it in a static singleton does not keep an activity
	 * alive.
	 */
	private Context mContext;
	private boolean mIsInit = false;
	/** 正在下载的版本, 同一版本只下载一次 */
	private String mDownloadingVersion = "";

	private AppUpdateManagement(Context context) {
		mContext = context.getApplicationContext();
	}

	/**
	 * The context argument is used only on the first call; later calls return the existing
	 * instance.
	 */
	public static synchronized AppUpdateManagement getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new AppUpdateManagement(context);
		}
		return mInstance;
	}

	public void Init() {
		// Repeat calls return early, so the receiver is registered only once.
		if (mIsInit) {
			return;
		}
		mIsInit = true;
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_NEWVERSION_DIALOG);
		filter.addAction(ACTION_NEWVERSION_DOWNLOADINBACKGROUND);
		// RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app.
		ContextCompat.registerReceiver(mContext, new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				PushUpgradeAppItem item = intent.getParcelableExtra("push_upgrade");
				if (item == null) {
					return;
				}
				if (ACTION_NEWVERSION_DIALOG.equals(intent.getAction())) {
					showUpdateDialog(item);
				} else {
					// The only other registered action is the background one, which downloads
					// without asking.
					download(item);
				}
			}
		}, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
	}

	private void showUpdateDialog(final PushUpgradeAppItem item) {
		Activity activity = GlobalVariables.mCurrentActivity;
		// Without a live current activity the dialog is skipped, and nothing is downloaded for
		// this broadcast.
		if (activity == null || activity.isFinishing()) {
			return;
		}
		String title = "发现新版本 " + item.version;
		MyDialog.OnDialogBtnClickCallback okCallback = new MyDialog.OnDialogBtnClickCallback() {
			@Override
			public void onCallback() {
				download(item);
			}
		};
		// isMustUpgrade equal to 1 offers only an OK button; any other value offers update and
		// cancel, and cancel does nothing.
		if (item.isMustUpgrade == 1) {
			MyDialog.showOK(activity, title, item.des, okCallback, false);
		} else {
			MyDialog.showOK_Cancel2(activity, title, item.des, mContext.getString(R.string.update),
					mContext.getString(R.string.cancel), okCallback, null);
		}
	}

	private void download(PushUpgradeAppItem item) {
		// Precondition: item.version is non-null, since equals is called on it. Empty URLs and the
		// version already enqueued are skipped.
		if (item.url == null || item.url.equals("") || item.version.equals(mDownloadingVersion)) {
			return;
		}
		try {
			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(item.url));
			request.setTitle(mContext.getString(R.string.app_name) + " " + item.version);
			request.setMimeType("application/vnd.android.package-archive");
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			// The file name carries the version, so version 3.2 is saved as DuoDian_3.2.apk.
			request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS,
					"DuoDian_" + item.version + ".apk");
			DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
			manager.enqueue(request);
			// Recorded only after enqueue succeeds, so a failed attempt can be retried for the
			// same version.
			mDownloadingVersion = item.version;
		} catch (RuntimeException e) {
			// Failures are only logged; for example, DownloadManager.Request rejects a URL that is
			// not http or https.
			LogDebug.e("AppUpdate", "下载安装包失败:" + e.toString());
		}
	}
}
