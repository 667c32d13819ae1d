/*
 * Sends the push token and the global portal id in one MTA event, with the parts joined two ways:
 * by colons and by slashes.
 */
package com.quanovex.duodianbase.MTA;

import android.content.Context;

import com.quanovex.duodianbase.Global.GlobalVariables;
import com.lib.Tool.DeviceManagement;
import com.tencent.stat.StatService;

import java.util.Properties;

public class MTAEventPortalidAndTokenid extends MTAEventSuper {

	private Context mContext;
	
	public MTAEventPortalidAndTokenid(Context c) {
		mContext = c;
	}

	@Override
	public void Summit() {
		String schoolId = "";
		String username = "";
		String portalid = GlobalVariables.Portalid_ID;
		String tokenid = DeviceManagement.getInstance(mContext).getPushTokenId();
		Properties prop = new Properties();
		prop.setProperty(MTAKeys.PARAM_PORTALID_TOKENID_maohao,
				tokenid + ":" + portalid + ":"+ schoolId + ":" + username);
		prop.setProperty(MTAKeys.PARAM_PORTALID_TOKENID_fanxiegang,
				tokenid + "/" + portalid + "/"+ schoolId + "/" + username);
		StatService.trackCustomKVEvent(mContext,
				MTAKeys.EVENTKEY_PORTALID_TOKENID, prop);
	}

}
