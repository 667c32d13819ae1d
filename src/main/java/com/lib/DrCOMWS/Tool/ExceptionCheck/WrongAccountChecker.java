/*
 * Compares the account the server reports as online with the last account this device logged in
 * with on the current SSID. Missing data on either side is treated as no mismatch.
 */
package com.lib.DrCOMWS.Tool.ExceptionCheck;

import android.content.Context;

import com.lib.DrCOMWS.Tool.Login.LoginManagement;
import com.lib.DrCOMWS.Tool.WiFiRange.WifiToolManagement;
import com.lib.DrCOMWS.obj.UserInfo;
import com.lib.drcomws.dial.Obj.OnlineInfo;

/**
 * 检查在线账号是否与本机在当前 WiFi 上最后登录的账号不同（例如别人的账号在本机在线）。
 */
public class WrongAccountChecker {

    /**
     * 在线账号等于登录名或登录名加运营商后缀时算同一账号。
     * 本机在该 SSID 没有登录记录，或服务器没有返回在线账号时，不算错误账号。
     */
    public static boolean checkWrongAccount(Context context, OnlineInfo onlineInfo) {
        if (onlineInfo == null || onlineInfo.loginAccount == null || onlineInfo.loginAccount.length() == 0) {
            return false;
        }
        UserInfo last = LoginManagement.getLastUserinfoBySSID(WifiToolManagement.getSSID(context));
        if (last == null || last.getUserName() == null || last.getUserName().length() == 0) {
            return false;
        }
        // Example: user "abc" with suffix "@x" accepts "abc" or "abc@x"; a null suffix makes both
        // forms "abc".
        String withSuffix = last.getUserName() + (last.getServiceSuffix() == null ? "" : last.getServiceSuffix());
        return !onlineInfo.loginAccount.equals(last.getUserName()) && !onlineInfo.loginAccount.equals(withSuffix);
    }
}
