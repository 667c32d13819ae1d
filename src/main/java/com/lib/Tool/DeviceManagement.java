/*
 * Singleton that answers device and app questions for requests and statistics. getInstance keeps
 * one instance per application context. The UUID factory is created on first use, and reading the
 * UUID also seeds the DeviceInfo table once. The other getters read the package manager, the SIM
 * info, Build and the display metrics on every call, with "" or 0 when a value is unknown.
 */
package com.lib.Tool;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.lib.Tool.Obj.DeviceInfo;
import com.lib.Tool.siminfo.SIMCardInfo;
import com.quadafen.quanovex.objs.DeviceUuidFactory;

import org.litepal.crud.DataSupport;

/**
 * Device and app facts sent with requests and statistics: app version, device UUID and push
 * token ids (both from DeviceUuidFactory, which keeps the UUID in SharedPreferences), SIM operator
 * type, channel, model and OS version, screen size.
 */
public class DeviceManagement {

	/**
	 * Shared instance. It is replaced when a caller's application context differs from the stored
	 * one.
	 */
	private static DeviceManagement mInstance;
	private Context mContext;
	private DeviceUuidFactory mUuidFactory;

	private DeviceManagement(Context context) {
		// Holding the application context, not an activity, keeps the singleton from holding on to
		// a screen.
		mContext = context.getApplicationContext();
	}

	public static synchronized DeviceManagement getInstance(Context context) {
		// Compared by identity. A new application context, as in a new process, gets a fresh
		// instance.
		if (mInstance == null || mInstance.mContext != context.getApplicationContext()) {
			mInstance = new DeviceManagement(context);
		}
		return mInstance;
	}

	/**
	 * Created lazily and synchronized, so only one factory exists even when called from several
	 * threads.
	 */
	private synchronized DeviceUuidFactory getUuidFactory() {
		if (mUuidFactory == null) {
			mUuidFactory = new DeviceUuidFactory(mContext);
		}
		return mUuidFactory;
	}

	/** versionName of this app, "" if unknown */
	public String getVersion() {
		try {
			// A null versionName becomes "", so callers never get null.
			String versionName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
			return versionName == null ? "" : versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/** versionCode of this app, 0 if unknown */
	public int getVersionBuild() {
		try {
			// 0 means unknown, since a real versionCode is positive.
			return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * The persistent device UUID. The first call also stores it as the DeviceInfo row that the
	 * statistics fall back on.
	 */
	public String getUuId() {
		String uuid = getUuidFactory().getDeviceUuid().toString();
		// Only the first call with an empty table saves a row. Later calls leave the stored UUID
		// as it is, even if the factory's value differs.
		if (DataSupport.findFirst(DeviceInfo.class) == null) {
			DeviceInfo info = new DeviceInfo();
			info.setUuid(uuid);
			info.save();
		}
		return uuid;
	}

	/** push token id of this app */
	public String getPushTokenId() {
		return getAppPushTokenId(mContext.getPackageName());
	}

	/** push token id of the app packageName on this device */
	public String getAppPushTokenId(String packageName) {
		// Asks the shared factory, so every package's token comes from the same store.
		return getUuidFactory().getTokenid(packageName);
	}

	/** versionName of the installed app packageName, or "" if it is not installed */
	public String isAppAvilible(String packageName) {
		try {
			PackageInfo info = mContext.getPackageManager().getPackageInfo(packageName, 0);
			// A non-empty version means installed. "" covers both a missing package and one
			// without a versionName.
			return info.versionName == null ? "" : info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** SIM operator: "1" China Mobile, "2" China Unicom, "3" China Telecom, "4" other or none (sp_1..sp_4) */
	public String getSpType() {
		// Read fresh on every call, so a SIM swap shows up without restarting the app.
		String type = new SIMCardInfo(mContext).getProvidersName();
		if (SIMCardInfo.TYPE_GSM.equals(type)) {
			return "1";
		} else if (SIMCardInfo.TYPE_WCDMA.equals(type)) {
			return "2";
		} else if (SIMCardInfo.TYPE_CDMA.equals(type)) {
			return "3";
		}
		// Anything the three types do not match, including no SIM, falls through to "4".
		return "4";
	}

	/** distribution channel: this build's package name */
	public String getChannel() {
		// The package name stands in as the channel, so each build flavour with its own package
		// reports its own channel.
		return mContext.getPackageName();
	}

	/** device model */
	public String getMoelno() {
		return Build.MODEL;
	}

	/** Android release, e.g. "14" */
	public String getOSVersion() {
		return Build.VERSION.RELEASE;
	}

	public int getScreenWidth() {
		// Pixel size from the current display metrics.
		return mContext.getResources().getDisplayMetrics().widthPixels;
	}

	public int getScreenHeight() {
		return mContext.getResources().getDisplayMetrics().heightPixels;
	}
}
