/*
 * One shared logger for the push code. When the shared mIsWriteFile flag is on, each message is
 * also appended, with a time stamp, to a file under the app's files folder through FileUtils.
 */
package com.quadafen.quanovex.Tool.service;

import android.content.Context;
import android.util.Log;

import com.quadafen.quanovex.Tool.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Log of the push service: every line goes to logcat, and in debug mode (PushManager.init) it is
 * also appended to Mobileinfo/log/drservice.log.
 */
public class DrServiceLog {

	private static final String TAG = "DrServiceLog";
	private static final String DIR = "Mobileinfo/log";
	private static final String FILE_NAME = "drservice.log";

	private static DrServiceLog mInstance;
	private Context mContext;
	private boolean mIsWriteFile = false;

	private DrServiceLog(Context context) {
		// Only the application context is kept, so the static instance does not hold the first
		// caller's Activity or Service.
		mContext = context.getApplicationContext();
	}

	public static synchronized DrServiceLog getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new DrServiceLog(context);
		}
		return mInstance;
	}

	public void setWriteFile(boolean isWriteFile) {
		mIsWriteFile = isWriteFile;
	}

	public void write(String msg) {
		Log.i(TAG, msg);
		if (mIsWriteFile) {
			String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			FileUtils.save2File(mContext, DIR, FILE_NAME, time + " " + msg + "\n", false);
		}
	}
}
