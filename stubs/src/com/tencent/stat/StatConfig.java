// Stand-in for Tencent MTA's StatConfig (analytics, not rebuilt): settings are accepted and change
// nothing.
package com.tencent.stat;

public class StatConfig {

    private StatConfig() {
    }

    public static void setDebugEnable(boolean enable) {
    }

    public static void setAutoExceptionCaught(boolean enable) {
    }

    public static void setStatSendStrategy(StatReportStrategy strategy) {
    }

    public static void setMaxSendRetryCount(int count) {
    }
}
