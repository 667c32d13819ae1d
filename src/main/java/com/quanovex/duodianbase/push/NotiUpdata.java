/*
 * Turns an upgrade push into a notification that opens StartupActivity with the upgrade details
 * attached, but only when the pushed version compares above the running Global.appVersion.
 */
package com.quanovex.duodianbase.push;

import android.content.Context;
import android.content.Intent;

import com.quadafen.DuoDian.R;
import com.quadafen.quanovex.objs.PushUpgradeAppItem;
import com.quadafen.duodianstatistics.Global;
import com.quanovex.duodianbase.Activity.Startup.StartupActivity;
import com.quanovex.duodianbase.Tool.StringUtils;

import java.io.Serializable;

public class NotiUpdata extends NotiSuper {
    private Context mContext;
    public NotiUpdata(Context context) {
        mContext = context;
    }

    @Override
    public void showNoti(MyPushMessageItem item) {
        if (StringUtils.compareVersion(item.version,Global.appVersion)<=0) {
            return;//不是更新的版本则不提示
        }
        Intent startupActivityIntent = new Intent(mContext, StartupActivity.class);
		// Version, download URL and alert text are packed into a PushUpgradeAppItem and attached
		// as a Serializable extra under "push_upgrade", beside the update flag, for
		// StartupActivity to read back.
		PushUpgradeAppItem mPushUpdateItem=new PushUpgradeAppItem(item.version,item.url,item.alert);
		startupActivityIntent.putExtra(
				StartupActivity.Extra_ISPUSHUPDATE, true);
		startupActivityIntent.putExtra("push_upgrade",
				(Serializable) mPushUpdateItem);
		PushNotification.getInstance(mContext).showNotification(
				R.drawable.ic_launcher, item, startupActivityIntent);
    }
}
