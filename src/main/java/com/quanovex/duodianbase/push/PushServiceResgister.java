/*
 * Starts the push service. init creates the DrServiceLog instance for this context and initializes
 * PushManager; only once the connection callback reports success does it register with the app id
 * and key.
 */
package com.quanovex.duodianbase.push;

import android.content.Context;
import android.os.RemoteException;

import com.quadafen.quanovex.Tool.PushManager;
import com.quadafen.quanovex.Tool.service.ConnectPushCallback;
import com.quadafen.quanovex.Tool.service.DrServiceLog;
import com.lib.Tool.Log.LogDebug;

public class PushServiceResgister {
	private Context mContext;
	
	public PushServiceResgister(Context context) {
		mContext =context;
	}
	
	public void init( ){
	    DrServiceLog.getInstance(mContext);
        PushManager.init(mContext,true, new ConnectPushCallback() {
            @Override
            public void onSuccess() {
                    try {
                        // A RemoteException here is caught and logged, and registration is not
                        // retried.
                        PushManager.Register("YOUR_PUSH_APP_ID", "YOUR_PUSH_APP_KEY");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        LogDebug.v("push初始化错误:"+e.toString());
                    }
            }

            @Override
            public void onError(String error) {
                LogDebug.v("push初始化错误:"+error);
            }
        });
	}
	
	
	
	 
}
