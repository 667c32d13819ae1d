/*
 * Plain static fields with no locking. Until Statistics.init runs, readers see the empty strings
 * and false flags set here.
 */
package com.quadafen.duodianstatistics;

/**
 * Settings shared by the statistics module. Statistics.init and start/stop fill them; the
 * processors, the receiver and the app's request classes read them.
 */
public class Global {

    /** 测试版本：延时提交的随机间隔变短 */
    public static boolean IsTestVersion = false;
    /** 调试模式：打印日志并写入日志文件 */
    public static boolean IsDebug = false;
    /** 是否开启统计（start/stop） */
    public static boolean IS_ENABLE_STATISTICS = false;

    /** 设备uuid，为空时由FormEventProcessor从DeviceInfo表读取 */
    public static String uuid = "";
    /** 接口版本号 */
    public static String apiVersion = "";
    /** 系统类型，1为Android（须为数字） */
    public static String systype = "1";
    /** app版本号 */
    public static String appVersion = "";

    /**
     * Folder of the statistics log files, relative to the app's external files folder.
     */
    public static String getDirName() {
        // A fixed relative name with no path separator; callers place it under their own base
        // folder.
        return "DuodianStatistics";
    }
}
