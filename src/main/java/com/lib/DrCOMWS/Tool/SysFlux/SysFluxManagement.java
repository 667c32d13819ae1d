/*
 * Singleton that samples the device-wide received-byte counter once per second on a
 * java.util.Timer thread and posts a formatted speed to one Handler. StartCountingRxFlux takes a
 * baseline and replaces any running timer; StopCountingRxFlux cancels it. Messages are sent from
 * the timer thread and handled on the Handler's own looper.
 */
package com.lib.DrCOMWS.Tool.SysFlux;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 每秒读取一次本机收到的字节总数（android.net.TrafficStats），把这一秒的下行速度
 * 以 "12.3KB/s" 这样的文本放在 msg.obj 里发给调用者的 Handler。
 */
public class SysFluxManagement {

    private static final long INTERVAL = 1000;
    private static SysFluxManagement mInstance = null;
    private Timer mTimer;
    /**
     * Starts at -1, the same value as TrafficStats.UNSUPPORTED, and keeps UNSUPPORTED whenever the
     * last reading was unsupported.
     */
    private long mLastRxBytes = -1;
    private final DecimalFormat mFormat = new DecimalFormat("0.0");

    public static synchronized SysFluxManagement getInstance() {
        if (mInstance == null) {
            mInstance = new SysFluxManagement();
        }
        return mInstance;
    }

    /**
     * 重复调用时先停掉上一次的计数。设备不支持统计时（返回 UNSUPPORTED）不发送消息。
     */
    public synchronized void StartCountingRxFlux(final Handler handler) {
        StopCountingRxFlux();
        // The baseline is taken now, so the first tick, one second later, measures only that
        // second.
        mLastRxBytes = TrafficStats.getTotalRxBytes();
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                long now = TrafficStats.getTotalRxBytes();
                // Either reading unsupported: the new reading is stored and the tick is skipped,
                // so a speed is only computed between two supported readings.
                if (now == TrafficStats.UNSUPPORTED || mLastRxBytes == TrafficStats.UNSUPPORTED) {
                    mLastRxBytes = now;
                    return;
                }
                // Clamped at zero, so a counter that went down never yields a negative speed.
                long bytes = Math.max(0, now - mLastRxBytes);
                mLastRxBytes = now;
                Message msg = Message.obtain();
                // Bytes over a 1000 ms interval: 153600 bytes gives 153600 B/s, shown as
                // "150.0KB/s".
                msg.obj = formatSpeed(bytes * 1000 / INTERVAL);
                handler.sendMessage(msg);
            }
        }, INTERVAL, INTERVAL);
    }

    public synchronized void StopCountingRxFlux() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private String formatSpeed(long bytesPerSecond) {
        // Example: 1572864 B/s gives "1.5MB/s"; anything below 1 MiB stays in KB/s, so 512 gives
        // "0.5KB/s".
        if (bytesPerSecond >= 1024 * 1024) {
            return mFormat.format(bytesPerSecond / (1024f * 1024f)) + "MB/s";
        }
        return mFormat.format(bytesPerSecond / 1024f) + "KB/s";
    }
}
