/*
 * Mutable static settings: a login broadcast action, the portal entry key, and the title bar
 * button size in pixels.
 */
package com.lib.DrCOMWS;

public class GlobalVariables4Drcomws {
    //触发对应广播的
    public static String ACTIVITY_ACTION_LOGIN = "com.lib.DrCOMWS.LoginActivity";

    //首页功能入口
    public static String STA_ADPORTAL_URL = "LoadPortalMainPage";

    //用以控制标题栏按钮大小的像素,可以重新赋值
    public static int btnWidth_Titlebar = 24;
    public static int btnHeight_Titlebar = 24;
}
