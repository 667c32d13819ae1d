/*
 * Reports the portal id held in GlobalVariables as an MTA event.
 */
package com.quanovex.duodianbase.MTA;

import android.content.Context;

import com.quanovex.duodianbase.Global.GlobalVariables;
import com.tencent.stat.StatService;

import java.util.Properties;

public class MTAEventPortalid extends MTAEventSuper {

	private Context mContext;
	
	public MTAEventPortalid(Context c) {
		mContext = c;
	}

	@Override
	public void Summit() {
		// Read at submit time, so the event carries whatever value was last stored globally.
		String portalid = GlobalVariables.Portalid_ID;
		Properties prop = new Properties();
		prop.setProperty(MTAKeys.PARAM_PORTALID, portalid);
		StatService.trackCustomKVEvent(mContext,
				MTAKeys.EVENTKEY_PORTALID, prop);
	}

}
