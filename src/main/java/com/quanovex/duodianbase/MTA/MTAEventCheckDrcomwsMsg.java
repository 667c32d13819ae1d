/*
 * On each Summit, checks whether a DrCOMWS version is already saved in private preferences; if
 * not, asks DeviceManagement for the installed version and, when one comes back, saves it and
 * reports it to MTA and to the STA sheet. The saved value is never cleared here, so once a version
 * is stored later calls do nothing.
 */
package com.quanovex.duodianbase.MTA;

import android.content.Context;
import android.content.SharedPreferences;

import com.quadafen.duodianstatistics.obj.KeyValueMap;
import com.quanovex.duodianbase.Statistics.STAsheet.STASheetEventSuper;
import com.quanovex.duodianbase.Statistics.STAsheet.STASheetFactory;
import com.lib.Tool.DeviceManagement;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

/**
 * Reports the installed version of com.quadafen.Android.DrCOMWS once, to both MTA and the STA sheet.
 */
public class MTAEventCheckDrcomwsMsg extends MTAEventSuper {

	private Context mContext;
	private static final String DB_KEY_DRCOMWS_VERSION = "key_drcomws_version";
	private static final String DB_DRCOMWS_MSG = "db_drcomws_msg";

	public MTAEventCheckDrcomwsMsg(Context c) {
		mContext = c;
	}

	@Override
	public void Summit() {
		SharedPreferences sp = mContext.getSharedPreferences(DB_DRCOMWS_MSG, Context.MODE_PRIVATE);
		String str_oldversion = sp.getString(DB_KEY_DRCOMWS_VERSION, "");
		
		// Only an empty stored value, meaning nothing saved yet, leads to a check; any saved
		// version skips the rest.
		if(str_oldversion.equals("")) {
			String str_drcomwsversion = DeviceManagement.getInstance(mContext).isAppAvilible("com.quadafen.Android.DrCOMWS");
			// An empty result means no version was found, so nothing is saved and the check runs
			// again on the next call.
			if (!str_drcomwsversion.equals("")) {
				SharedPreferences.Editor editor = sp.edit();
				editor.putString(DB_KEY_DRCOMWS_VERSION, str_drcomwsversion);
				editor.commit();
				
				Properties prop = new Properties();
				// The version string itself is the property key, with the package's push token as
				// its value.
				prop.setProperty(str_drcomwsversion, DeviceManagement.getInstance(mContext).getAppPushTokenId("com.quadafen.Android.DrCOMWS"));
				StatService.trackCustomKVEvent(mContext, MTAKeys.EVENTKEY_DRCOMWS_MSG, prop);
				
				List<KeyValueMap> map = new ArrayList<KeyValueMap>();
				KeyValueMap p1 = new KeyValueMap("version", str_drcomwsversion);
				// Seconds since the epoch, e.g. 12345678 ms becomes 12345.
				KeyValueMap p2 = new KeyValueMap("ts", String.valueOf(new Date().getTime() / 1000));	
				map.add(p1);
				map.add(p2);
				STASheetEventSuper es = STASheetFactory.CreatEvent(STASheetFactory.Type.EVENT_DRCOMWS_MSG);
				es.Summit(map);
			}
		}
	}

}
