/*
 * Shows an error alert as a system notification. showErrorNotification passes the message, the app
 * name as title, vibration and sound on, and the fixed NOTIFICATION_ID to showNotification. That
 * method builds the notification with Notification.Builder on API 17 and up, or as a bare
 * Notification on older versions. It then adds default light, vibration and sound flags, posts the
 * notification and cancels the same id straight away.
 */
package com.quanovex.duodianbase.Widget;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import com.quadafen.DuoDian.R;

/**
 * 类描述：错误提醒
 *
 */
public class ErrorNotificatin {
    /**
     * 通知ID
     **/
    public static final int NOTIFICATION_ID = 123456;

    /**
     * Context
     **/
    private Context mContext = null;

    /**
     * NotificationManager
     **/
    private NotificationManager mNotification;

    public ErrorNotificatin(Context paramContext) {
        mContext = paramContext;
        // 获取NotificationManager实例
        mNotification = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void showNotification(int paramInt, String paramStrNotiText,
                                  String paramStrTitle, String paramStrContent, boolean paramVibrate,
                                  boolean paramVoice, boolean paramLight, int paramInt2) {

        //创建一个bitmap对象
        Bitmap largeIcon = ((BitmapDrawable) mContext.getResources().getDrawable(R.drawable.ic_launcher)).getBitmap();

        // On API 17 and up this builder is built twice; the second build adds the tap intent and
        // copies the defaults and vibrate pattern collected on the first result.
        Notification.Builder builder = new Notification.Builder(mContext);

        Notification notify = null;
        //判断版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //设置通知的主题,内容,小图图标,大图图标
            notify = builder.setContentTitle(paramStrTitle)
                    .setContentText(paramStrContent)
                    .setSmallIcon(R.drawable.notify_small_icon)
                    .setLargeIcon(largeIcon)
                    .build();
        }else{
            // Before API 17 only the icon and the flags below are set, and no tap intent is
            // attached.
            notify = new Notification();
            notify.icon = R.drawable.ic_launcher;
        }
        //使用默认灯光
        notify.defaults |= Notification.DEFAULT_LIGHTS;

        if (paramVibrate) {
            notify.defaults |= Notification.DEFAULT_VIBRATE;
            // Android vibrate pattern: wait 0 ms, vibrate 100 ms, pause 200 ms, then vibrate 300
            // ms.
            notify.vibrate = new long[]{0, 100, 200, 300};
        }

        if (paramVoice) {
            notify.defaults |= Notification.DEFAULT_SOUND;
        }

        // A tap targets the runtime class of the supplied context, and FLAG_ONE_SHOT lets the
        // PendingIntent fire only once.
        Intent notificationIntent = new Intent(mContext, mContext.getClass());
        PendingIntent notificationPendingIntent = PendingIntent.getActivity(mContext, 0,
                notificationIntent, PendingIntent.FLAG_ONE_SHOT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //设置通知的主题,内容,跳转操作,
            notify = builder.setContentTitle(paramStrTitle)
                    .setContentText(paramStrContent)
                    .setContentIntent(notificationPendingIntent)
                    .setDefaults(notify.defaults)
                    .setVibrate(notify.vibrate)
                    .build();
        }
        //发一条通知
        mNotification.notify(paramInt2, notify);
        //发出后立即取消该通知
        mNotification.cancel(paramInt2);
    }

    public void showErrorNotification(String paramStrInfo) {
        showNotification(R.drawable.ic_launcher, paramStrInfo, mContext.getString(org.litepal.R.string.app_name),
                paramStrInfo, true, true, true, NOTIFICATION_ID);
    }

}
