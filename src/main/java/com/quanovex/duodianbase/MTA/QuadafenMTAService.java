/*
 * Background service that submits MTA statistics once the device can reach the internet. onCreate
 * registers a receiver and schedules daily alarms; onStart clears mIsSummited and starts a thread
 * that every 30 seconds checks connectivity and a ping, broadcasting base.MTA_SUMMIT when both
 * pass. The receiver answers that broadcast by configuring StatService and submitting three
 * events, then sets mIsSummited, which ends polling; a base.MTAAlarm broadcast starts another
 * poll. onDestroy unregisters the receiver and announces the shutdown.
 */
package com.quanovex.duodianbase.MTA;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.Net.NetStatusTool;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;

public class QuadafenMTAService extends Service {
	/**
	 * Shared between the poll thread and the receiver; once true, polling stops until onStart
	 * clears it.
	 */
	private boolean mIsSummited = false;
	
	private Runnable ThreadStatus = new Runnable() {
		@Override
		public synchronized void run() {
			while(!mIsSummited) {
				if (NetStatusTool.isNetworkConnected(QuadafenMTAService.this)) {
					LogDebug.i("jjj",  "base MTAService 有网络");
					if (NetStatusTool.ping()) {
						LogDebug.i("jjj",  "base MTAService 能上外网");
						sendInitMTABroadcast();
					}
				}
				try {
					// The flag is rechecked only after this pause, so a submit broadcast sent at
					// second 0 ends the loop at about second 30.
					Thread.sleep(30000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	};
	
	private BroadcastReceiver mAlarmReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if("base.MTAAlarm".equals(intent.getAction())) {
				LogDebug.v("jjj", "MTAService 收到闹钟提交MTA数据");
				Thread t= new Thread(ThreadStatus);
				t.start();
			}
			if("base.MTA_SUMMIT".equals(intent.getAction())) {
				// initMTA always returns true, so every handled submit broadcast marks the data as
				// sent.
				if(initMTA()) {
					LogDebug.i("jjj", "MTAService 提交MTA数据成功");
					mIsSummited = true;
				}
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		LogDebug.i("jjj", "base MTAService onStart()");
		mIsSummited = false;
		Thread t= new Thread(ThreadStatus);
		t.start();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The base implementation calls onStart, which is where polling begins.
		return super.onStartCommand(intent, START_STICKY, startId);
	}
	
	@Override
	public void onDestroy() {
		LogDebug.i("jjj", "base MTAService 被结束...");
		UnRegisterReceiver();
		sendKilledBroadcast();
		super.onDestroy();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		RegisterReceiver();
		MTAAlarm alarm = new MTAAlarm(this);
		alarm.setAlarm();
		LogDebug.i("jjj", "base MTAService 开启");
	}
	
	private boolean initMTA() {
		// These settings are applied before any event is submitted, so the three events below are
		// sent under them.
		StatConfig.setDebugEnable(false);
		//自动捕获错误
		StatConfig.setAutoExceptionCaught(true);
		//设置数据上报策略
		StatConfig.setStatSendStrategy(StatReportStrategy.INSTANT);
		//失败的重试次数
		StatConfig.setMaxSendRetryCount(1);
		
		// Order: start event, then the install check (which saves the version), then the DrCOMWS
		// check that reports only once.
		MTAEventSuper eventActivity = MTAEventFactory.CreatEvent(this, MTAEventFactory.TYPE_Activity);
		eventActivity.Summit();
		
		MTAEventSuper eventInstall = MTAEventFactory.CreatEvent(this, MTAEventFactory.TYPE_Installsum);
		eventInstall.Summit();
		
		MTAEventSuper eventDrcomws = MTAEventFactory.CreatEvent(this, MTAEventFactory.TYPE_CheckDrcomwsMsg);
		eventDrcomws.Summit();
		
		return true;
	}
	
	private void StopService() {
		Intent intent=new Intent();
		intent.setClass(this, QuadafenMTAService.class);
		stopService(intent);
	}
	
	private void sendKilledBroadcast()
	{
		LogDebug.d("jjj", toString() + "!!我被强杀了!!");
		Intent i = new Intent("base.MTAServiceKilled");
		// FLAG_INCLUDE_STOPPED_PACKAGES, available from API 12, lets the broadcast reach receivers
		// in apps that are in the stopped state.
		if (Build.VERSION.SDK_INT >= 12) {
	        i.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);//针对3.1之后系统
	    }
		sendBroadcast(i);
	}
	
	private void sendInitMTABroadcast()
	{
		Intent i = new Intent("base.MTA_SUMMIT");
		sendBroadcast(i);
	}
	
	private void RegisterReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("base.MTAAlarm");
		filter.addAction("base.MTA_SUMMIT");
		// Registered in onCreate and removed in onDestroy; the one receiver handles both the alarm
		// and the submit actions.
		registerReceiver(mAlarmReceiver, filter);
	}
	
	private void UnRegisterReceiver() {
		unregisterReceiver(mAlarmReceiver);
	}

}
