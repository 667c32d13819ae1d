/*
 * Records whether the user chose to update: the flag fixed at construction picks the property key,
 * update or cancel, and the push token is its value.
 */
package com.quanovex.duodianbase.MTA;

import android.content.Context;

import com.lib.Tool.DeviceManagement;
import com.tencent.stat.StatService;

import java.util.Properties;

public class MTAEventUpdateSelected extends MTAEventSuper {

	private Context mContext;
	private boolean isUpdate = false;
	
	public MTAEventUpdateSelected(Context c, boolean selected) {
		mContext = c;
		isUpdate = selected;
	}

	@Override
	public void Summit() {
		Properties prop = new Properties();
		if (isUpdate) {
			prop.setProperty(MTAKeys.PARAM_UPDATE, DeviceManagement.getInstance(mContext).getPushTokenId());
		}
		else {
			prop.setProperty(MTAKeys.PARAM_CANCEL, DeviceManagement.getInstance(mContext).getPushTokenId());
		}
		StatService.trackCustomKVEvent(mContext, MTAKeys.EVENTKEY_UPDATE_SELECTED, prop);
	}

}
