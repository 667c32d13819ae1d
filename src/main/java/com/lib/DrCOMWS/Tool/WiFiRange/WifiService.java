/*
 * Runs a background service that compares nearby Wi-Fi scan results with the saved WiFiInfo
 * networks every five seconds and posts notifications. A client binds to get the service through
 * MyBinder and then calls WifiListen. WifiListen fetches the notification and Wi-Fi managers and
 * starts MyThread, so it must come before the loop and showNotification can use them. When a saved
 * SSID appears, one "available" notification is posted and the "disconnected" one is cancelled.
 * When every saved network vanishes after one was seen, the "disconnected" notification is posted
 * and the "available" one is cancelled. onDestroy interrupts the thread, which ends the loop.
 */
package com.lib.DrCOMWS.Tool.WiFiRange;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.quadafen.DuoDian.R;
import com.lib.DrCOMWS.obj.WiFiInfo;
import com.lib.Tool.Log.LogDebug;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/***
 * 此服务类是检索当前wifi信号，并与用户添加的wifi进行对比的服务类。
 * 
 * SSID - 登记的SSID
 */
public class WifiService extends Service {

	/**
	 * Extra key under which the matched SSID is passed to the startup activity from the
	 * "available" notification.
	 */
	public static String DUODIAN_SSID = "DUODIAN_SSID";

	/**
	 * Each ID serves both as the notification id and as the PendingIntent request code, so the two
	 * notifications can be replaced or cancelled independently.
	 */
	private static final int WIFI_NOTIFICATION_ID = 1010;
	private static final int NOWIFI_NOTIFICATION_ID = 1011;

	private NotificationManager mNotificationManager;
	private Notification mNotification;
	private List<ScanResult> mlist = new ArrayList<ScanResult>();
	/**
	 * Stays false after an "available" notification until a scan finds no saved network, so the
	 * same notification is not posted on every pass.
	 */
	private boolean isNotification = true;
	/**
	 * True only when a saved network was found in the latest scan.
	 */
	private boolean isHasCENGCENG = false;
	/**
	 * Arms the "disconnected" notification: set when a match is seen, cleared once that
	 * notification is sent.
	 */
	private boolean isConnectMyWiFi = false;//是否曾经连接周边Wifi

	/**
	 * Static, so it is shared by every instance. The loop never leaves its synchronized block, so
	 * a second detection thread waits until the first one is interrupted.
	 */
	private static Object lock = new Object();;

	private List<WiFiInfo> MyWifiList = new ArrayList<WiFiInfo>();

	private WifiManager mWifiManager;

	/**
	 * Holds the last matched saved SSID, which is put into the "available" notification's intent.
	 */
	private String SSID = "";//当前wifi

	private MyBinder binder = new MyBinder();
	private MyThread mThread;

	public class MyBinder extends Binder {
		public WifiService getService() {
			return WifiService.this;
		}
	}

	@Override
	public IBinder onBind(Intent arg0) {
		// Resets the flags on each bind so that a newly found network notifies again.
		this.isNotification = true;
		this.isHasCENGCENG = false;
		return binder;
	}

	public void WifiListen() {
		// 系统通知服务
		mNotificationManager = (NotificationManager)this.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
		// WIFI服务
		mWifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		mThread=new MyThread();
		mThread.start();
	}

	/*
	 * 检测wifi扫描结果，与我的wifi数据库匹配
	 */
	public class MyThread extends Thread{
		@Override
		public void run() {
				DetectionWiFi();
		}
		
		public void DetectionWiFi() {
			synchronized (lock) {
				try {
					// 每隔5秒检测一次wifi
					while(true)
					{
					Thread.sleep(5000);
					// Reloads the saved networks from the database on each pass, newest
					// lastupdatetime first, so the most recently updated match wins. With no saved
					// networks, the whole pass is skipped.
					mlist = mWifiManager.getScanResults();
					MyWifiList = DataSupport.order("lastupdatetime desc").find(WiFiInfo.class);
					if (mlist != null && MyWifiList.size() != 0) {
						// Counts saved records that had no match. It equals the list size only
						// when none of them was in the scan, for example 3 saved and none seen
						// gives 3.
						int count = 0;// 用于判断是否离开已添加的wifi的数量

						for (int myWifiRecord = 0; myWifiRecord < MyWifiList.size(); myWifiRecord++) {
							Log.i("wifimodle", "wifList--->SSID：" + MyWifiList.get(myWifiRecord).getSsid());
							for (int scanResult = 0; scanResult < mlist.size(); scanResult++) {
								// Compares SSIDs exactly and case-sensitively. A mismatch clears
								// the flag, and a match breaks out with the flag still set.
								if (mlist.get(scanResult).SSID.equals(MyWifiList.get(myWifiRecord).getSsid())) {
									isHasCENGCENG = true;
									SSID = MyWifiList.get(myWifiRecord).getSsid();
									LogDebug.i("wifimodle","-----发现哆点wifi-----"+"SSID:"+MyWifiList.get(myWifiRecord).getSsid());
									break;
								} else {
									isHasCENGCENG = false;
								}
							}
							// 通知,提醒连接wifi
							if (isHasCENGCENG) {// 有网络信息，通知连接，开启activity代表已连接
								LogDebug.i("wifimodle","scanResult.SSID="+SSID);
								isConnectMyWiFi=true;
								break;
							} else {
								count++;
								if(isConnectMyWiFi)
								{
									// Fires only after every saved network was checked without a
									// match and a match had been seen before, then cancels the
									// "available" notification.
									if (count != 0 && count == MyWifiList.size()) {
										isConnectMyWiFi = false;
										LogDebug.i("wifimodle", "发出断开wifi通知");
										showNotification(getApplicationContext().getString(R.string.Reminder)
												, getStrbyId(R.string.disconnwifi),
												false,false,false,
												NOWIFI_NOTIFICATION_ID,getStrbyId(R.string.disconnwifi));
										LogDebug.i("wifimodle", "WiFi已断开连接");
										mNotificationManager.cancel(WIFI_NOTIFICATION_ID);
									}
								}
							}
							// This line is reached only for records without a match, because a
							// match breaks out above. After the loop, the flag is therefore true
							// exactly when some saved network was found.
							isHasCENGCENG=false;
						}
						if (isHasCENGCENG && isNotification) {
							isNotification = false;// 为了避免弹出多个通知
							LogDebug.i("wifimodle", "发出有可用wifi通知");
							showNotification(getApplicationContext().getString(R.string.Reminder),
									getStrbyId(R.string.clickToCengCeng),
									false,
									false,
									false,
									WIFI_NOTIFICATION_ID,
									getStrbyId(R.string.clickToCengCeng));
							//链接上wifi,取消断开连接通知
							mNotificationManager.cancel(NOWIFI_NOTIFICATION_ID);
							
						}
						// A pass without any match re-arms the "available" notification for the
						// next time a saved network appears.
						if(!isHasCENGCENG)
						{
							isNotification=true;
						}
					} else {
						Log.i("wifimodle","wifi: list null");
					}
					}
				} catch (InterruptedException e) {
					// An interrupt from onDestroy wakes the sleep, lands here and ends the loop
					// for good.
					e.printStackTrace();
				}
			}
		}
	}
	/*
	 * 显示Notification通知（点击后自动消失）
	 */
	public void showNotification(String title,String content,boolean Vibrate,boolean sound,boolean flag,int id,String tickerText) {
		Notification notification1 = null;
		Context context = this.getApplicationContext();
		Intent intent = new Intent();
		PendingIntent pendingIntent=null;
		/*** 点击后跳转的Activity ***/
		if( id == WIFI_NOTIFICATION_ID ) {
			intent.setClassName(context, "com.quanovex.duodianbase.Activity.Startup.StartupActivity");
			intent.putExtra(DUODIAN_SSID, SSID);//加数据
			pendingIntent = PendingIntent.getActivity(context,WIFI_NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		}else pendingIntent = PendingIntent.getActivity(context,NOWIFI_NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		/*调度通知发出信息**/
		Notification.Builder builder = new Notification.Builder(this);//获取Builder
		BitmapDrawable bmpDraw = (BitmapDrawable)getResources().getDrawable(R.drawable.ic_launcher);
		Bitmap b = bmpDraw.getBitmap();

			//判断sdk版本
			if( android.os.Build.VERSION.SDK_INT >= 16) {
				notification1 = builder
						.setContentTitle(title)//设置标题
						.setContentText(content)//设置内容
						.setSmallIcon(R.drawable.notify_small_icon)//设置图标
						.setLargeIcon(b)
						.setContentIntent(pendingIntent)
						.setAutoCancel(true)//点击后自动消失
						.build();
			}else{
				notification1 = builder
						.setContentTitle(title)//设置标题
						.setContentText(content)//设置内容
						.setSmallIcon(R.drawable.notify_small_icon)//设置图标
						.setLargeIcon(b)
						.setContentIntent(pendingIntent)
						.setAutoCancel(true)//点击后自动消失
						.getNotification();

			}

		mNotification =  notification1;
		// Also sets the auto-cancel bit directly on the built notification, so a tap dismisses it.
		mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
		if(Vibrate)
		{
			mNotification.defaults |= Notification.DEFAULT_VIBRATE;//设置震动
			// Android reads this pattern as alternating off and on durations in milliseconds: no
			// delay, 100 on, 200 off, 300 on.
			mNotification.vibrate = new long[]{0, 100, 200, 300};
		}
		if(sound)
		{
			mNotification.defaults |= Notification.DEFAULT_SOUND;//设置铃声
		}

		/*** 发出状态条通知 ***/
		mNotificationManager.notify(id, mNotification);
	}

	@Override
	public void onDestroy() {
		// Interrupting wakes the detection thread from its sleep so that its loop can end.
		mThread.interrupt();
		super.onDestroy();
	}
	/**
	 * Looks up a string resource through the application context.
	 */
	private String getStrbyId(int ResourceId)
	{
		return getApplicationContext().getResources().getString(ResourceId);
	}

}
