/*
 * Process-wide singleton holding the speed-test download URL. The setter stores any value as
 * given, and the getter falls back to a fixed path under the ad service base URL whenever the
 * stored value is null or empty.
 */
package com.lib.DrCOMWS.Activity.SpeedTest;

import com.lib.Tool.HTTPGlobal;

/**
 * 保存测速下载文件的地址：服务端下发（MainManager 取二维码信息时设置）则用下发的地址，
 * 否则用 CDN 上的默认测速文件。
 */
public class SpeedTestManager {

    private static SpeedTestManager mInstance = null;
    private String mTestFileURL = null;

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized SpeedTestManager getInstance() {
        if (mInstance == null) {
            mInstance = new SpeedTestManager();
        }
        return mInstance;
    }

    public String getTestFileURL() {
        if (mTestFileURL == null || mTestFileURL.length() == 0) {
            return HTTPGlobal.getADServiceURL() + "speedtest/speedtest.dat";
        }
        return mTestFileURL;
    }

    public void setTestFileURL(String url) {
        mTestFileURL = url;
    }
}
