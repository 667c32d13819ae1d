/*
 * Checks the start chain from LaunchActivity through StartupActivity's privacy notice to
 * MainActivityNew. launch builds LaunchActivity, follows the intent it started into
 * StartupActivity and idles five seconds so the notice can appear. Refusing the notice finishes
 * StartupActivity and starts nothing, and LaunchActivity is flagged to leave no history behind.
 * Accepting the notice reaches the main screen, and a second launch goes straight there without
 * asking again, with the app version already recorded.
 */
package com.quanovex.duodianbase.Activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.lib.Tool.AppMsgManager;
import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Activity.Startup.LaunchActivity;
import com.quanovex.duodianbase.Activity.Startup.StartupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The start: LaunchActivity → StartupActivity (privacy consent) → MainActivityNew. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private StartupActivity launch() {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(StartupActivity.class.getName(), next.getComponent().getClassName());
        // StartupActivity is built from LaunchActivity's own intent, so any extras it passed come
        // along.
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class, next).setup().get();
        // Five seconds of simulated time let StartupActivity's delayed steps run and show the
        // notice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return startup;
    }

    @Test
    public void refusingThePrivacyNoticeEndsTheApp() throws Exception {
        StartupActivity startup = launch();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.tv_deny).performClick();
        assertTrue(startup.isFinishing());
        // After a refusal nothing is started, so the main screen is never reached.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        // nor is the splash left beneath it
        ActivityInfo splash = app.getPackageManager().getActivityInfo(new ComponentName(app, LaunchActivity.class), 0);
        // The flag is read from the manifest's ActivityInfo: with FLAG_NO_HISTORY, LaunchActivity
        // leaves no entry once StartupActivity has opened.
        assertTrue((splash.flags & ActivityInfo.FLAG_NO_HISTORY) != 0);
    }

    @Test
    public void acceptingItReachesTheMainScreenAndIsNotAskedAgain() {
        launch();
        Dialog notice = ShadowDialog.getLatestDialog();
        notice.findViewById(R.id.btn_allow).performClick();
        // Idling lets the dialog close and the delayed move to MainActivityNew run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(notice.isShowing());
        assertEquals(MainActivityNew.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Clearing the dialog record means a null latest dialog below shows that the second launch
        // asked nothing.
        ShadowDialog.reset();
        // The consent is kept in app storage that outlives the activities, so this launch skips
        // the notice.
        launch();
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(MainActivityNew.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppMsgManager.AppVersionChange(app)); // the version is kept: basic statistics once per version
    }
}
