/*
 * Maps an average download speed in KB/s to a percentage. It finds the first breakpoint at or
 * above the speed and interpolates linearly between that breakpoint and the one before it.
 */
package com.lib.DrCOMWS.Activity.SpeedTest;

/**
 * 由平均下载速度（KB/s）估算超过了百分之多少的用户，在分级点之间线性插值。
 */
public class SpeedLevelUtil {

    //速度分级点（KB/s）及对应的百分比
    private static final long[] SPEEDS = {0, 50, 128, 256, 512, 1024, 2048, 5120, 10240};
    private static final float[] PERCENTS = {0, 10, 30, 50, 70, 85, 93, 98, 99};

    /**
     * 0 KB/s 得 0，192 KB/s 得 40，超过最高分级点得 99。
     */
    public static float getSpeedPercent(long speed) {
        if (speed <= 0) {
            return 0;
        }
        for (int i = 1; i < SPEEDS.length; i++) {
            if (speed <= SPEEDS[i]) {
                // Example: 768 lies in (512, 1024], so the ratio is 256/512 = 0.5 and the result
                // is 70 + 0.5 × 15 = 77.5.
                float ratio = (float) (speed - SPEEDS[i - 1]) / (SPEEDS[i] - SPEEDS[i - 1]);
                return PERCENTS[i - 1] + ratio * (PERCENTS[i] - PERCENTS[i - 1]);
            }
        }
        return PERCENTS[PERCENTS.length - 1];
    }
}
