/*
 * Speed test sample bean stored with LitePal. The caller fills the byte counts and the millisecond
 * times of each sample and sets the speed it works out. The saved samples of one test are then
 * read back to take the average and the top speed.
 */
package com.lib.DrCOMWS.obj;

import org.litepal.crud.DataSupport;

/**
 * One sample of a speed test: bytes received so far out of the total, the start and sample times
 * (ms) and the speed worked out from them. The samples of a test are saved (LitePal table) to take
 * the average and the top speed.
 */
public class SpeedTestInfo extends DataSupport {
    /**
     * Set by the caller. This class never computes it from the other fields.
     */
    private float speed;
    private long totalBytes;
    /**
     * Bytes received so far. It is never more than totalBytes in a consistent sample.
     */
    private long completeBytes;
    /**
     * Same start time on every sample of one test. Subtracting it from currentTime gives the time
     * elapsed at the sample.
     */
    private long startTime;
    private long currentTime;

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public long getCompleteBytes() {
        return completeBytes;
    }

    public void setCompleteBytes(long completeBytes) {
        this.completeBytes = completeBytes;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }
}
