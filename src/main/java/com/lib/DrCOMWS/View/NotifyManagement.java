/*
 * Keeps one ongoing status notification under a fixed id that reports the current network state
 * and, when tapped, sends a broadcast to GeneralReceiver. Both show methods first check the user's
 * resident-notification setting and remove the notification when that setting is off. They then
 * create the shared low-importance channel on Android 8 and later, pick a title and message, and
 * post under NOTIFICATION_ID_ICON, so each call replaces the previous entry. showIconToStatusbar
 * reads the status code held in DrcomwsApplicationManager.onlineInfo, while
 * showToStatusbarSSIDOnly asks NetWorkUtil for the current network type.
 */
package com.lib.DrCOMWS.View;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import com.quanovex.duodianbase.BroadcastReceiver.GeneralReceiver;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.WiFiRange.WifiToolManagement;
import com.lib.Tool.Net.NetWorkUtil;
import com.lib.Tool.UserSettingManagement;

import org.litepal.R;

/**
 * 通知栏管理
 */
public class NotifyManagement {
    private Context mContext;

    /**
     * Both show methods and deleteIconToStatusbar use this one id, so this class has at most one
     * status notification listed at a time.
     */
    private final int NOTIFICATION_ID_ICON = 2166;//桌面通知顶的ID号

    private static NotifyManagement mInstance = null;

    /**
     * A lazily created singleton: the first caller's context is kept, and contexts passed on later
     * calls are ignored.
     */
    public static NotifyManagement getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new NotifyManagement(context);
        }
        return mInstance;

    }

    private NotifyManagement(Context context) {
        this.mContext = context;
    }

    /**
     * 显示图标到状态栏
     */
    public void showIconToStatusbar() {
        // When the user has turned the resident notification off, any notification already shown
        // is cancelled instead of updated.
        if (!UserSettingManagement.getResidentNotification(this.mContext)) {
            deleteIconToStatusbar();
            return;
        }

        //设置通知被电击的效果
        Intent intent = new Intent(this.mContext, GeneralReceiver.class);//点或滑动图标到状态栏后发送Intent
        intent.setAction("lib.broadcastactions.BASE_STARTAPP_FROM_NOTY");
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same pending broadcast on every call
        // instead of creating a new one.
        PendingIntent pi = PendingIntent.getBroadcast(this.mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        //资源
        String quitApp = this.mContext.getString(R.string.app_name);//通知栏的应用名字
        //系统加载：获取notify管理器
        NotificationManager notificationManager = (NotificationManager) this.mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        //兼容安卓8.0配置：
        Notification.Builder builder = new Notification.Builder(this.mContext);
        // Both show methods register this same channel id. Creating a channel that already exists
        // leaves one channel, whose name and description take the values from the latest call.
        String channelID = "duodian_channel_01";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance shows the entry without sound or a heads-up popup, and lights,
            // vibration and the badge are turned off as well.
            int importance = NotificationManager.IMPORTANCE_LOW;
            //创建渠道通道
            NotificationChannel channel = new NotificationChannel(channelID, "状态通知", importance);
            channel.setDescription("网络状态");//描述信息
            channel.enableLights(false);//是否显示灯
            channel.enableVibration(false);//是否抖动
            channel.setShowBadge(false);//是否显示角标
            notificationManager.createNotificationChannel(channel);

            //设置渠道
            builder.setChannelId(channelID);
        }

        Notification notification;
        BitmapDrawable bitmapDrawable = (BitmapDrawable) mContext.getResources().getDrawable(com.quadafen.DuoDian.R.drawable.ic_launcher);
        Bitmap largeIcon = bitmapDrawable.getBitmap();

        // The status code is read from shared application state, so that state must be filled in
        // before this method runs. Codes not listed in the switch fall to the default case, which
        // shows the SSID with the app name.
        int statusType = DrcomwsApplicationManager.onlineInfo.statusType;
        String contentTitle = "";
        String contentMessage = "";
        switch (statusType) {
            case 3712:
                //没有打开 Wi-Fi
                contentTitle = mContext.getString(com.quadafen.DuoDian.R.string.no_wifi);
                break;
            case 1024:
                //连接上学校网，而学校网是断开的
                contentTitle = mContext.getString(com.quadafen.DuoDian.R.string.conn) + WifiToolManagement.getSSID(mContext);
                contentMessage = mContext.getString(com.quadafen.DuoDian.R.string.Network_Noconn_aut);
                break;
            case 1032:
                //有认证信息，和学校网正常，但是互联网不通
                contentTitle = mContext.getString(com.quadafen.DuoDian.R.string.conn) + WifiToolManagement.getSSID(mContext);
                contentMessage = mContext.getString(com.quadafen.DuoDian.R.string.Network_connectivity);//网络连接
                break;
            case 584:
                //在线
                contentTitle = mContext.getString(com.quadafen.DuoDian.R.string.conn) + WifiToolManagement.getSSID(mContext);
                // The online message also needs gAuthProtocolInfo.schoolinfo to be filled in,
                // since its portal name is joined into the text with commas.
                contentMessage = mContext.getString(com.quadafen.DuoDian.R.string.welcomto_shool) + DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalname + "," + mContext.getString(com.quadafen.DuoDian.R.string.login_tips) + "," + mContext.getString(com.quadafen.DuoDian.R.string.Network_connectivity);//欢迎连接，登录、网络连接
                break;
            case 640:
                //没有连接
                contentTitle = mContext.getString(com.quadafen.DuoDian.R.string.conn) + WifiToolManagement.getSSID(mContext);
                contentMessage = mContext.getString(com.quadafen.DuoDian.R.string.quadafen_offline_msg);//离线
                break;
            case 2632:
                //数据网络
                contentTitle = mContext.getString(com.quadafen.DuoDian.R.string.data_network);//使用移动网络，移动设备时
                break;
            default:
                contentTitle = mContext.getString(com.quadafen.DuoDian.R.string.conn) + WifiToolManagement.getSSID(mContext);
                contentMessage = mContext.getString(R.string.app_name);
                break;
        }

        if (Build.VERSION.SDK_INT >= 16) {
            notification = builder
                    .setContentTitle(contentTitle)
                    .setContentText(contentMessage)
                    .setSmallIcon(com.quadafen.DuoDian.R.drawable.notify_small_icon)
                    .setLargeIcon(largeIcon)
                    .setContentIntent(pi)
                    .build();

            // Calling notify with an id that is already posted updates that entry in place rather
            // than adding a second one.
            notificationManager.notify(NOTIFICATION_ID_ICON, notification);
        } else {
            notification = builder
                    .setContentTitle(contentTitle)
                    .setContentText(contentMessage)
                    .setSmallIcon(com.quadafen.DuoDian.R.drawable.notify_small_icon)
                    .setLargeIcon(largeIcon)
                    .setContentIntent(pi)
                    .getNotification();
        }
    }

    /**
     * 显示图标到状态栏(只有网络状态，和通知提醒)
     */
    public void showToStatusbarSSIDOnly() {
        if (!UserSettingManagement.getResidentNotification(this.mContext)) {
            deleteIconToStatusbar();
            return;
        }

        //设置通知被电击的效果
        Intent intent = new Intent(this.mContext, GeneralReceiver.class);//点或滑动图标到状态栏后发送Intent
        intent.setAction("lib.broadcastactions.BASE_STARTAPP_FROM_NOTY");
        PendingIntent pi = PendingIntent.getBroadcast(this.mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        //资源
        String quitApp = this.mContext.getString(R.string.app_name);//通知栏第一行的应用名字
        //系统加载：获取notify管理器
        NotificationManager notificationManager = (NotificationManager) this.mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        //兼容安卓8.0配置：
        Notification.Builder builder = new Notification.Builder(this.mContext);
        String channelID = "duodian_channel_01";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW;
            //创建渠道通道
            NotificationChannel channel = new NotificationChannel(channelID, "消息通知", importance);
            channel.setDescription("暂无");//描述信息
            channel.enableLights(false);//是否显示灯
            channel.enableVibration(false);//是否抖动
            channel.setShowBadge(false);//是否显示角标
            notificationManager.createNotificationChannel(channel);

            //设置渠道
            builder.setChannelId(channelID);
        }

        Notification notification = null;
        BitmapDrawable bitmapDrawable = (BitmapDrawable) mContext.getResources().getDrawable(com.quadafen.DuoDian.R.drawable.ic_launcher);
        Bitmap largeIcon = bitmapDrawable.getBitmap();

        // The title starts as the app name, so a network type that matches none of the four
        // branches keeps the app name as the title with an empty message.
        String contentTitle = quitApp;
        String contentMessage = "";

        //网络状态
        NetWorkUtil.NetworkType networkType = NetWorkUtil.getCurrentNetworkType(mContext);
        // For Wi-Fi the SSID comes from NetWorkUtil here, while showIconToStatusbar uses
        // WifiToolManagement. No network and an unknown network share the no_wifi title.
        if (networkType == NetWorkUtil.NetworkType.WiFi){
            //Wi-Fi
            contentTitle = mContext.getString(com.quadafen.DuoDian.R.string.conn) + NetWorkUtil.getWifiSsid(mContext);
            contentMessage = mContext.getString(R.string.app_name);
        } else if (networkType == NetWorkUtil.NetworkType.Mobile) {
            //移动网
            contentTitle = mContext.getString(com.quadafen.DuoDian.R.string.data_network);//使用移动网络，移动设备时
            contentMessage = mContext.getString(R.string.app_name);
        }else if (networkType == NetWorkUtil.NetworkType.NotNet) {
            //没有网络连接
            contentTitle = mContext.getString(com.quadafen.DuoDian.R.string.no_wifi);
            contentMessage = mContext.getString(R.string.app_name);
        } else if (networkType == NetWorkUtil.NetworkType.UnKnown) {
            //未知网络
            contentTitle = mContext.getString(com.quadafen.DuoDian.R.string.no_wifi);
            contentMessage = mContext.getString(R.string.app_name);
        }

        //actually show the notification
        //兼容安卓4.2配置：
        if (Build.VERSION.SDK_INT >= 17) {
            notification = builder
                    .setContentTitle(contentTitle)
                    .setContentText(contentMessage)
                    .setSmallIcon(com.quadafen.DuoDian.R.drawable.notify_small_icon)
                    .setLargeIcon(largeIcon)
                    .setContentIntent(pi)
                    .build();

            notificationManager.notify(NOTIFICATION_ID_ICON, notification);
        }
    }

    /**
     * 从状态栏删除显示图标。
     */
    public void deleteIconToStatusbar() {
        NotificationManager mNotification = (NotificationManager) this.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling when nothing is posted under this id has no effect, so this can be called at
        // any time.
        mNotification.cancel(NOTIFICATION_ID_ICON);
    }

    /**
     * 获取通知是开启的。
     * 只是纯粹的获取。
     *
     * @return 是否
     */
    public boolean areNotificationsEnabled() {
        boolean isOpened = false;
        // Any Throwable from the lookup or the call, for example on platforms that lack
        // areNotificationsEnabled, is swallowed and reported as false.
        try {
            NotificationManager mNotification = (NotificationManager) this.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            isOpened = mNotification.areNotificationsEnabled();
        } catch (Throwable e) {
        }
        return isOpened;
    }
}
