/*
 * Listens for system connectivity changes and passes the Wi-Fi network's detailed state on as an
 * app-level broadcast carrying one marker extra. On connect and disconnect it also refreshes the
 * status-bar notification through NotifyManagement. Two other app-defined actions are only logged.
 */
package com.lib.DrCOMWS.BroadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lib.DrCOMWS.Service.FluxTimeService;
import com.lib.DrCOMWS.View.NotifyManagement;
import com.lib.Tool.Log.LogDebug;

public class GeneralReceiver extends BroadcastReceiver {

    private FluxTimeService mMyService = null;
    private boolean isConnected = false;
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the Wi-Fi network's state is read here, even when the change came from another
        // network type.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            ConnectivityManager mConnectivityManager;
            mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            LogDebug.i("CONNECTIVITY_ACTION", "lib1.3.900 GeneralReceiver DetailedState:" + netInfo.getDetailedState().name());
            // Receivers of this action tell the state apart by which extra key is present; each
            // key carries its own name as the value.
            Intent intentc=new Intent("lib.broadcastactions.CONNECTIVITY_ACTION");

            // States other than these three still send the broadcast below, but with no extra
            // attached.
            if (netInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
                LogDebug.i("CONNECTIVITY_ACTION", "lib1.3.900 GeneralReceiver 广播：wifi连接上并取到IP");
                intentc.putExtra("CONNECTED","CONNECTED");
                NotifyManagement.getInstance(context).showToStatusbarSSIDOnly();

            } else if (netInfo.getDetailedState() == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
                LogDebug.i("CONNECTIVITY_ACTION", "lib1.3.900 GeneralReceiver 广播：wifi连接上 正在获取IP");
                intentc.putExtra("CONNECTING","CONNECTING");

            } else if (netInfo.getDetailedState() == NetworkInfo.DetailedState.DISCONNECTED) {
                LogDebug.i("CONNECTIVITY_ACTION", "lib1.3.900 GeneralReceiver 广播：wifi断开/4G断开/4G打开");
                intentc.putExtra("DISCONNECTED","DISCONNECTED");
                NotifyManagement.getInstance(context).showToStatusbarSSIDOnly();
            }
            context.sendBroadcast(intentc);
        } else if ("com.quadafen.Android.DrCOMWS.MTAServiceKilled".equals(intent.getAction())) {
            LogDebug.i("jjj", "服务被杀....");
        } else if ("com.quadafen.Android.DuoDian.STARTAPP".equals(intent.getAction())) {
            LogDebug.i("jjj", "程序启动....");
        }

    }


    /**
     * Starts FluxTimeService through an explicit intent that names its class.
     */
    private void StartFluxTimeService(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, FluxTimeService.class);
        context.startService(intent);
    }
}
