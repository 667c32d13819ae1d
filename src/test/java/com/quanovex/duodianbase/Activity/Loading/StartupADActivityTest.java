/*
 * Simulates MainActivityNew coming back after two hours in the background and checks
 * StartupADActivity with and without a stored ADvPicItem. backAfterTwoHours stops the main
 * controller and backdates Application.mTime2Background before resuming. It then finds the last
 * ALL_SHOWLOADINGAD broadcast, hands it to its receivers with the main activity as context, and
 * builds the ad activity from the intent they started. The test first stores an ad for portal 1001
 * and waits for the screen to finish by itself, then deletes the row and repeats. tearDown sets
 * mTime2Background back to now, so later tests do not see a long absence.
 */
package com.quanovex.duodianbase.Activity.Loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;

import com.lib.DrCOMWS.Tool.XinxiPage.XinxipageManager;
import com.lib.DrCOMWS.obj.AD.ADvPicItem;
import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Application;
import com.quanovex.duodianbase.Activity.main.MainActivityNew;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Back on the main screen after more than an hour in the background, the startup ad screen opens:
 * a stored ad shows with its countdown and then the screen closes by itself; with no stored ad it
 * closes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupADActivityTest {
    private final android.app.Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        Application.mTime2Background = System.currentTimeMillis();
    }

    /** The main screen comes back after two hours in the background; returns the ad screen it opens. */
    private StartupADActivity backAfterTwoHours(ActivityController<MainActivityNew> main) {
        // Stopping drives the same lifecycle calls a move to the background makes.
        main.pause().stop();
        // Drains every activity started so far, so the one read below is the ad screen.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the main screen opened before
        }
        // 2 * 60 * 60 * 1000 = 7,200,000 ms before now, which is two hours in the background.
        Application.mTime2Background = System.currentTimeMillis() - 2 * 60 * 60 * 1000;
        Application.isAppFromBackgroundMain = true;
        // restart, start and resume replay a return from the background on the same instance.
        main.restart().start().resume();
        Intent sent = null;
        // The loop keeps the last matching broadcast, so a repeat sent during resume wins.
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            if ("lib.broadcastactions.ALL_SHOWLOADINGAD".equals(broadcast.getAction())) {
                sent = broadcast;
            }
        }
        // Cleared so the next call cannot pick up this broadcast again.
        shadowOf(app).clearBroadcastIntents();
        // Android hands a receiver the activity that registered it (Robolectric its ContextImpl,
        // which may not start activities)
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(sent)) {
            receiver.onReceive(main.get(), sent);
        }
        // The receivers started the ad screen, so it is the next started activity.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(StartupADActivity.class.getName(), next.getComponent().getClassName());
        StartupADActivity ad = Robolectric.buildActivity(StartupADActivity.class, next).setup().get();
        // One second lets the ad screen's first posted work run before the caller looks at it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ad;
    }

    @Test
    public void aStoredAdShowsThenGoesOnAndNoAdClosesAtOnce() throws Exception {
        // The signing certificate is set on the package info before any screen is built.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("3082010230820102a0030201020204")};
        XinxipageManager.getInstance(app).Destory(); // bound to an earlier test's application
        // Same portal id as the stored item below.
        XinxipageManager.getInstance(app).setPortalid("1001");
        File picture = new File(app.getFilesDir(), "startup_ad.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The file holds only four bytes, the start of a PNG header, with no image data.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        ADvPicItem stored = new ADvPicItem();
        stored.setPortalid("1001");
        stored.setSavepath(picture.getAbsolutePath());
        // save writes the item through LitePal.
        stored.save();

        ActivityController<MainActivityNew> main = Robolectric.buildActivity(MainActivityNew.class).setup();
        StartupADActivity ad = backAfterTwoHours(main);
        assertEquals(View.VISIBLE, ad.findViewById(R.id.loadingview).getVisibility());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.tv_closed).getVisibility());
        assertFalse(ad.isFinishing());
        // Polls up to 60 × 100 ms, about 6 s of both looper and real time, for the countdown to
        // end.
        for (int i = 0; i < 60 && !ad.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertTrue(ad.isFinishing());

        // Deleting the row leaves the picture file on disk; the next return finds no stored ad.
        stored.delete();
        // The same main controller is reused, and backAfterTwoHours stops it again.
        ad = backAfterTwoHours(main);
        assertTrue(ad.isFinishing());
        // With no ad, the loading view stays GONE and the screen is already finishing after its
        // first second.
        assertEquals(View.GONE, ad.findViewById(R.id.loadingview).getVisibility());
    }
}
