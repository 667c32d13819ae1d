// Stand-in for Tencent MTA's StatService (analytics, not rebuilt): events are accepted and sent
// nowhere.
package com.tencent.stat;

import android.content.Context;

import java.util.Properties;

public class StatService {

    private StatService() {
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
    }
}
