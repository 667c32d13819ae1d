// Stand-in for Baidu Mobile Statistics' StatService (analytics, not rebuilt): calls are accepted
// and nothing is collected or sent.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    private StatService() {
    }

    public static void setAuthorizedState(Context context, boolean authorized) {
    }

    public static void enableDeviceMac(Context context, boolean enable) {
    }

    public static void start(Context context) {
    }
}
