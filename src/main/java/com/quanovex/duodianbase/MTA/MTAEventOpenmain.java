/*
 * Sends the device's push token id as the single property of the Main_Token_Id MTA event, once per
 * Summit call.
 */
package com.quanovex.duodianbase.MTA;

import android.content.Context;

import com.lib.Tool.DeviceManagement;
import com.tencent.stat.StatService;

import java.util.Properties;

public class MTAEventOpenmain extends MTAEventSuper {

	private Context mContext;
	
	public MTAEventOpenmain(Context c) {
		mContext = c;
	}

	@Override
	public void Summit() {
		Properties prop = new Properties();
		prop.setProperty(MTAKeys.PARAM_TOKENID, DeviceManagement.getInstance(mContext).getPushTokenId());
		StatService.trackCustomKVEvent(mContext,
				MTAKeys.EVENTKEY_Main_Token_Id, prop);
	}

}
