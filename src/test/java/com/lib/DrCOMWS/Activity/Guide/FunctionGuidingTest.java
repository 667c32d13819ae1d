/*
 * Robolectric test. It builds the main page, then pushes two status values through the shared
 * online info and the refresh broadcast, checking which guide each one starts. Status 640 starts
 * the connect guide the first time and nothing the second time. Status 584 starts the auth guide:
 * its first tap swaps the weather panel for the data panel and its second tap closes it. The
 * @After hook resets the shared online info so the next test starts fresh.
 */
package com.lib.DrCOMWS.Activity.Guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.drcomws.dial.Obj.OnlineInfo;
import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Activity.main.MainActivityNew;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

/**
 * The function guides: the first time the dial page shows a campus network offline, then online,
 * it opens the connect guide, then the auth guide (once per version); each closes on taps. The
 * states are those the dial SDK reports on a campus network, which its licence check keeps a test
 * from reaching, so the test hands them to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class FunctionGuidingTest {
    /**
     * Robolectric's application, used for package-manager, system-service and broadcast calls.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void offline() {
        // onlineInfo is static and shared across tests. Replacing it keeps a status set here from
        // leaking into the next test.
        DrcomwsApplicationManager.onlineInfo = new OnlineInfo();
    }

    /**
     * Sets one status and returns the activity the main page starts in response, or null if it
     * starts none. The loop first drains every earlier start, so the returned intent can only come
     * from this broadcast.
     */
    private Intent showStatus(MainActivityNew main, int statusType) {
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops what the page started before
        }
        // The page takes the status from this shared object, so it is written before the refresh
        // broadcast goes out.
        DrcomwsApplicationManager.onlineInfo.statusType = statusType;
        app.sendBroadcast(new Intent("lib.broadcastactions.MAINUIREFLASH_ACTION"));
        // Idling the main looper delivers the broadcast and runs whatever work it posts before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Clicks the root view the guide placed in its content frame; a click there is how the guides
     * are tapped.
     */
    private static void tap(Activity guide) {
        ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0).performClick();
    }

    @Test
    public void theGuidesOpenOnceAndCloseOnTaps() {
        // Sets the signature list the package manager reports for this package, before the main
        // page that is built afterwards can read it. The bytes are used exactly as given.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("3082010230820102a0030201020204")};
        // Makes the activity manager report the main page as the top activity of the only running
        // task, so any foreground check sees the main page.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainActivityNew.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        // Advances the main looper's clock by three seconds so delayed work posted during setup
        // runs before any status is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent connect = showStatus(main, 640);
        assertEquals(ConnectFunctionGuidingActivity.class.getName(), connect.getComponent().getClassName());
        // Robolectric records started activities without launching them, so the guide is built
        // from the captured intent.
        Activity connectGuide = Robolectric.buildActivity(ConnectFunctionGuidingActivity.class, connect).setup().get();
        assertTrue(connectGuide.findViewById(R.id.connect_function_guiding_llyt_login).isShown());
        tap(connectGuide);
        assertTrue(connectGuide.isFinishing());
        // Sending 640 again starts nothing: the connect guide opens only once.
        assertNull(showStatus(main, 640));

        Intent auth = showStatus(main, 584);
        assertEquals(AuthFunctionGuidingActivity.class.getName(), auth.getComponent().getClassName());
        Activity authGuide = Robolectric.buildActivity(AuthFunctionGuidingActivity.class, auth).setup().get();
        View weather = authGuide.findViewById(R.id.auth_function_guiding_llyt_weather);
        View data = authGuide.findViewById(R.id.auth_function_guiding_llyt_data);
        assertTrue(weather.isShown());
        // At first only the weather panel shows.
        assertFalse(data.isShown());
        tap(authGuide);
        assertFalse(weather.isShown());
        assertTrue(data.isShown());
        // The first tap only switches panels, and the guide stays open until the second tap.
        assertFalse(authGuide.isFinishing());
        tap(authGuide);
        assertTrue(authGuide.isFinishing());
    }
}
