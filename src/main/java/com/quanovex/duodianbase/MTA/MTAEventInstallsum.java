/*
 * Compares the app version with the one saved in private preferences to report a new-install or
 * re-install event, then saves the current version so each version is reported at most once.
 */
package com.quanovex.duodianbase.MTA;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.lib.Tool.DeviceManagement;
import com.tencent.stat.StatService;

import java.util.Properties;

public class MTAEventInstallsum extends MTAEventSuper {

	private Context mContext;
	private static final String DB_NAME = "db_install_sum";
	private static final String DB_KEY_VERSION = "key_version";
	
	public MTAEventInstallsum(Context c) {
		mContext = c;
	}

	@Override
	public void Summit() {
		String str_version = DeviceManagement.getInstance(mContext).getVersion();
		
		SharedPreferences sp = mContext.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
		String str_oldversion = sp.getString(DB_KEY_VERSION, "");
		
		// No saved version means first run: saved empty and current 2.1 sends new install; saved
		// 2.0 and current 2.1 sends re-install; equal versions send nothing.
		if(str_oldversion.equals("")) {
			SendInstall(0, str_version);
		}
		else if (!str_oldversion.equals(str_version)) {
			SendInstall(1, str_version);
		}
		// Written in every case, so the next call compares against the version just seen.
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(DB_KEY_VERSION, str_version);
		editor.commit();
	}
	
	private void SendInstall(int type, String version) {
		Properties prop = new Properties();
		prop.setProperty(MTAKeys.PARAM_SUM, "1");
		prop.setProperty(MTAKeys.PARAM_VERSION, DeviceManagement.getInstance(mContext).getVersion());
		prop.setProperty(MTAKeys.PARAM_MODEL, Build.MODEL);
		// Type 0 and any unexpected value fall to the new-install event; only 1 reports a
		// re-install.
		switch(type) {
		case 0 :
		default:
			StatService.trackCustomKVEvent(mContext, MTAKeys.EVENTKEY_NEWINSTALL, prop);
			break;
		case 1:
			StatService.trackCustomKVEvent(mContext, MTAKeys.EVENTKEY_REINSTALL, prop);
			break;
		}
	}

}
