/*
 * Builds and submits two statistics events, offline and incorrect-login, through STASheetFactory.
 * Each event gathers the current SSID and BSSID, the portal id from the global auth info, the
 * account of the last user stored for this SSID, the current time in seconds and the global
 * latitude and longitude. Each value is added as a named string parameter before Summit is called.
 * When no user is stored, the account is sent as an empty string, and so is the login time in the
 * offline event. Null coordinates are sent as empty strings too.
 */
package com.lib.DrCOMWS.Tool.STA;

import android.content.Context;

import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.Statistics.STAsheet.STASheetEventSuper;
import com.quanovex.duodianbase.Statistics.STAsheet.STASheetFactory;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.Login.LoginManagement;
import com.lib.DrCOMWS.Tool.WiFiRange.WifiToolManagement;
import com.lib.DrCOMWS.obj.UserInfo;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.String.NullUtils;

public class StaManager {
    public static void staOfflineEvent(Context mContext)
    {
        STASheetEventSuper sta = STASheetFactory.CreatEvent(STASheetFactory.Type.EVENT_OFFLINE);

        // A null result is tolerated below: login_ts and portalaccount then stay empty.
        UserInfo info = LoginManagement.getLastUserinfoBySSID(WifiToolManagement.getSSID(mContext));
        String portalaccount = "";
        String login_ts = "";
        if(info != null)
        {
            // Converts the login time from milliseconds to whole seconds by integer division, so
            // 12345 ms gives "12".
            login_ts = info.getLoginTime().getTime()/1000 + "";
            portalaccount = info.getUserName();
        }

        String  portalid = DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalid;
        // Uses the same millisecond-to-second truncation as login_ts, so both timestamps share one
        // unit.
        long current_ts = System.currentTimeMillis()/1000;

        sta.addParam("login_ts", login_ts); //注意：10位
        sta.addParam("portalid", portalid);
        sta.addParam("ts", current_ts + "");
        sta.addParam("portalaccount", portalaccount); //pom登陆的账号
        sta.addParam("ssid", WifiToolManagement.getSSID(mContext));
        sta.addParam("bssid", WifiToolManagement.getBSSID(mContext));
        // Falls back to an empty string so the parameter is never null when the global coordinate
        // has not been set.
        sta.addParam("latitude", !NullUtils.isNull(GlobalVariables.latitude)?GlobalVariables.latitude:""); //统一在全局变量单位
        sta.addParam("longitude", !NullUtils.isNull(GlobalVariables.longitude)?GlobalVariables.longitude:"");
        LogDebug.i("UnusualOffLineChecker", "Summit pre");
        sta.Summit();
    }

    public static void staIncorrectEvent(Context mContext, String errorUsername)
    {
        STASheetEventSuper sta = STASheetFactory.CreatEvent(STASheetFactory.Type.EVENT_INCORRECT);

        long current_ts = System.currentTimeMillis()/1000;
        sta.addParam("ts", current_ts + "");

        String  portalid = DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalid;
        sta.addParam("portalid", portalid);

        UserInfo info = LoginManagement.getLastUserinfoBySSID(WifiToolManagement.getSSID(mContext));
        String portalaccount = "";
        if(info != null)
        {
            portalaccount = info.getUserName();
        }
        sta.addParam("portalaccount", portalaccount); //pom登陆的账号

        //用户名输入
        sta.addParam("errorportalaccount", errorUsername);

        sta.addParam("ssid", WifiToolManagement.getSSID(mContext));
        sta.addParam("bssid", WifiToolManagement.getBSSID(mContext));
        sta.addParam("latitude", !NullUtils.isNull(GlobalVariables.latitude)?GlobalVariables.latitude:""); //统一在全局变量单位
        sta.addParam("longitude", !NullUtils.isNull(GlobalVariables.longitude)?GlobalVariables.longitude:"");

        // Only the incorrect-login event adds the device MAC and IP address.
        sta.addParam("mac", WifiToolManagement.getMacAddr());
        sta.addParam("ip", WifiToolManagement.getIpAddress(mContext));

        sta.Summit();
    }

}
