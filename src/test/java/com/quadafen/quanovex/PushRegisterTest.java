package com.quadafen.quanovex;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.quanovex.duodianbase.push.PushServiceResgister;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Push registration at start: with no push server to reach, the failure is reported (logged) and
 * the start goes on, without registering the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushRegisterTest {

    @Test
    public void registrationReportsUnreachablePushServer() {
        new PushServiceResgister(RuntimeEnvironment.getApplication()).init();

        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            reported |= item.msg.startsWith("push初始化错误:") && item.msg.contains("no push server");
        }
        assertTrue(reported);
    }
}
