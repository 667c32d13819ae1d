/*
 * Builds the launch intent for an ordinary push notification. The push's etype selects at most one
 * StartupActivity flag extra, and the shared PushNotification singleton then posts the
 * notification with the launcher icon.
 */
package com.quanovex.duodianbase.push;

import android.content.Context;
import android.content.Intent;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Activity.Startup.StartupActivity;
import com.lib.Tool.Log.LogDebug;

public class NotiNormal extends NotiSuper {
    private Context mContext;
    public NotiNormal(Context context) {
        mContext = context;
    }

    @Override
    public void showNoti(MyPushMessageItem item) {
        Intent startupActivityIntent = new Intent(mContext, StartupActivity.class);
        LogDebug.i("StartupActivity", "----------etype--------"+item.etype);
		// etype is compared with equals, so it must be non-null. Values other than "3", "4" and
		// "5" add no extra, and the intent simply opens StartupActivity.
		if (item.etype.equals("3")) {
            startupActivityIntent.putExtra(
					StartupActivity.Extra_ISPUSH_FEEDBACK, true);
        }else if (item.etype.equals("4")) {
        	startupActivityIntent.putExtra(
					StartupActivity.Extra_ISPUSH_NET_DIAGNOSE, true);
		}else if (item.etype.equals("5")) {
			startupActivityIntent.putExtra(
					StartupActivity.Extra_ISPUSHMSGCENTER, true);
		}
        PushNotification.getInstance(mContext).showNotification(
                R.drawable.ic_launcher, item, startupActivityIntent);
    }
}
