/*
 * Runs AppInitManager from a fresh instance, with or without BackendServer, and checks two things:
 * the DrServiceLog lines ShadowLog captured, and the service intents the application started. Each
 * test clears the singleton with setInstaceNull before InitInstance, so initialisation runs again.
 * It then waits up to 8000 ms for the relevant log line to appear.
 */
package com.quadafen.quanovex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lib.DrCOMWS.Activity.WifiTestSupport;
import com.quadafen.quanovex.Tool.service.QuanoVexPushService;
import com.quanovex.duodianbase.Tool.AppInitManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import standin.BackendServer;

/**
 * Push registration at the app's start (AppInitManager): connected to the push server with the
 * device's token, the app starts its push service and registers; with no push server answering,
 * the failure is logged, the start goes on and no push service starts.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRegisterTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** The services that the app started, by class name. */
    private String startedServices() {
        StringBuilder names = new StringBuilder();
        // Draining consumes the queue, so a later call returns only services started after this
        // one.
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            names.append(service.getComponent().getClassName()).append('\n');
        }
        return names.toString();
    }

    private static String pushLog() {
        StringBuilder log = new StringBuilder();
        // Messages are joined with a newline after each one, so the result ends with a trailing
        // newline that the pattern below expects.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DrServiceLog")) {
            log.append(item.msg).append('\n');
        }
        return log.toString();
    }

    @Test
    public void theStartRegistersTheAppForPush() throws Exception {
        BackendServer.start(0);
        AppInitManager.setInstaceNull();
        AppInitManager.InitInstance(app);
        WifiTestSupport.idleUntil(() -> pushLog().contains("register "), 8000);

        // matches requires the whole log: exactly these three lines in this order, the token as 32
        // lowercase hex digits, and a register result of 0.
        assertTrue(pushLog(), pushLog().matches("(?s)connect, tokenid [0-9a-f]{32}\nconnected\nregister YOUR_PUSH_APP_ID result 0\n"));
        assertTrue(startedServices().contains(QuanoVexPushService.class.getName()));
    }

    @Test
    public void withNoPushServerTheStartGoesOnUnregistered() throws Exception {
        // Stopping even when nothing runs makes sure no push server answers.
        BackendServer.stop();
        AppInitManager.setInstaceNull();
        AppInitManager.InitInstance(app);
        WifiTestSupport.idleUntil(() -> pushLog().contains("connect failed: no push server can be reached"), 8000);

        assertTrue(pushLog(), pushLog().contains("connect failed: no push server can be reached"));
        // A failed registration starts no push service, so the class name must be absent from the
        // drained queue.
        assertFalse(startedServices().contains(QuanoVexPushService.class.getName()));
    }
}
