/*
 * Schedules three daily repeating wake-up broadcasts, at 9, 15 and 21 o'clock, each keyed by its
 * hour so they coexist; setAlarm is the only entry point and uses the Context given to the
 * constructor.
 */
package com.quanovex.duodianbase.MTA;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class MTAAlarm {
	private Context mContext = null;

	public MTAAlarm(Context c) {
		mContext = c;
	}

	public void setAlarm() {
		addAlarm(9);// 九点开始
		addAlarm(15);// 下午三点开始
		addAlarm(21);// 晚上九点开始
	}

	/** 添加闹钟 */
	private void addAlarm(int hour) {
		// With FLAG_CANCEL_CURRENT, calling setAlarm again cancels the earlier PendingIntent for
		// the same hour and installs a fresh one.
		Intent intent = new Intent("com.quadafen.Android.DrCOMWS.MTAAlarm");
		// 每个时间点使用不同的requestCode，避免互相覆盖
		PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, hour, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		Calendar calendar = Calendar.getInstance();// 指定计划开始时间
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, 1);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
		// Trigger is today at hour:01:00 plus 10 seconds, e.g. hour 15 gives 15:01:10; if that
		// moment has passed, AlarmManager fires promptly and then repeats every day.
		am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + 10000,
				AlarmManager.INTERVAL_DAY, pendingIntent);// 每天循环
	}

}
