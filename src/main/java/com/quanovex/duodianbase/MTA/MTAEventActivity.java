/*
 * Sends one MTA start event describing this device: app version, device model, and a combined
 * push-token, model and network-type string.
 */
package com.quanovex.duodianbase.MTA;

import android.content.Context;
import android.os.Build;

import com.quadafen.quanovex.Tool.PushManager;
import com.lib.Tool.DeviceManagement;
import com.lib.Tool.Net.NetStatusTool;
import com.tencent.stat.StatService;

import java.util.Properties;

public class MTAEventActivity extends MTAEventSuper {

	private Context mContext;
	
	public MTAEventActivity(Context c) {
		mContext = c;
	}

	@Override
	public void Summit() {
		Properties prop = new Properties();
		prop.setProperty(MTAKeys.PARAM_VERSION, DeviceManagement.getInstance(mContext).getVersion());
		prop.setProperty(MTAKeys.PARAM_MODEL, Build.MODEL);
		// Joined with underscores as token_model_nettype, so a single value identifies the device,
		// its model and how it is connected.
		prop.setProperty(MTAKeys.PARAM_TOKEN_MODEL, PushManager.getTokenid(mContext, mContext.getPackageName()) + "_" + Build.MODEL + "_" + NetStatusTool.getNetType(mContext));
		StatService.trackCustomKVEvent(mContext, MTAKeys.EVENTKEY_MTASERVICE_START, prop);
	}

}
