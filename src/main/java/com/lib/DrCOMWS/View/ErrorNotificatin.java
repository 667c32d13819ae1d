/*
 * Shows a short error alert through the system notification manager. showErrorNotification
 * supplies the message as the text and the app name string as the title, and turns vibration and
 * sound on. showNotification builds the notification with lights, vibration and sound defaults and
 * a tap intent, then posts it and cancels it at once under the same id.
 */
package com.lib.DrCOMWS.View;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import com.quadafen.DuoDian.R;
import org.litepal.LitePalApplication;

public class ErrorNotificatin {
    private Context mContext = null;
    private NotificationManager mNotification;
    /**
     * One fixed id is used for each post and cancel here, so a new error takes the place of the
     * previous one.
     */
    public static final int NOTIFICATION_ID = 123456;

    public ErrorNotificatin(Context context) {
        mContext = context;
        mNotification = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);//获取notify管理器
    }

    private void showNotification(int icon, String notifyMessage,
                                  String contentTitle, String contentMessage, boolean bVibrate,
                                  boolean bPlaySound, boolean bLight, int nId) {
        // The large icon comes from the launcher drawable, and that drawable must be a
        // BitmapDrawable for this cast to succeed.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) mContext.getResources().getDrawable(R.drawable.ic_launcher);
        Bitmap largeIcon = bitmapDrawable.getBitmap();

        //actually show the notification
        Notification notification;
        Notification.Builder builder = new Notification.Builder(mContext);
        // On API 17 and up the builder sets the title, text and both icons; older versions get a
        // bare Notification that carries only an icon.
        if (Build.VERSION.SDK_INT >= 17) {
            notification = builder
                    .setContentTitle(contentTitle)
                    .setContentText(contentMessage)
                    .setSmallIcon(R.drawable.notify_small_icon)
                    .setLargeIcon(largeIcon)
                    .build();
        } else {
            notification = new Notification();
            notification.icon = R.drawable.ic_launcher;
        }
        //set the way it notify
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        if (bVibrate) {
            //vibrate mode
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            // The pattern is in milliseconds: start at once, vibrate for 100, pause for 200, then
            // vibrate for 300.
            long[] vibrate = {0, 100, 200, 300};
            notification.vibrate = vibrate;
        }

        if (bPlaySound) {
            //sound mode
            notification.defaults |= Notification.DEFAULT_SOUND;
        }

        // The tap target is the class of the context given to the constructor, launched through
        // getActivity. FLAG_ONE_SHOT lets the pending intent be sent only once.
        Intent intent = new Intent(mContext, mContext.getClass());
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext,
                0, intent, PendingIntent.FLAG_ONE_SHOT);
        // The builder still holds the title, text and icons from the first build. This adds the
        // tap action, carries the vibration and sound over and builds a new Notification object.
        if (Build.VERSION.SDK_INT >= 17) {
            notification = builder
                    .setContentTitle(contentTitle)
                    .setContentText(contentMessage)
                    .setContentIntent(pendingIntent)
                    .setDefaults(notification.defaults)
                    .setVibrate(notification.vibrate)
                    .build();
        }

        //show the notification
        mNotification.notify(nId, notification);
        // Cancelling right after notify removes the entry under nId, so the notification does not
        // stay in the notification list.
        mNotification.cancel(nId);
    }

    public void showErrorNotification(final String message) {
        // The title is the app_name string from LitePal's resource class, read through LitePal's
        // application context rather than mContext.
        showNotification(R.drawable.ic_launcher,
                message,
                LitePalApplication.getContext().getString(org.litepal.R.string.app_name),
                message, true, true, true, NOTIFICATION_ID);
    }
}
