/*
 * Robolectric tests of the XinxipageManager singleton, got with getInstance and released with
 * Destory. The first test follows setPortalid's return value, which stays true until that id's
 * page has been asked for. It also follows getRealPortalId's fallback to the chosen school and
 * checks that both values survive a new instance. The second test queues portal page update tasks
 * and runs them against BackendServer. It polls for the finish broadcast before checking which
 * portal got a downloaded page.
 */
package com.lib.DrCOMWS.Tool.XinxiPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePalApplication;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import standin.BackendServer;

/**
 * The portal-id rules the dial screen reloads its pages and ads by, and the portal page update.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LitePalApplication.class)
public class XinxipageManagerTest {

    @Test
    public void setPortalidReportsChangesAndRealPortalIdFallsBackToTheChosenSchool() {
        Context ctx = RuntimeEnvironment.getApplication();
        // The singleton may hold an earlier test's application.
        XinxipageManager.getInstance(ctx).Destory();
        XinxipageManager manager = XinxipageManager.getInstance(ctx);
        assertEquals("", manager.getPortalid());
        assertEquals("", manager.getRealPortalId());

        // A detected portal: the dial library stores it, then the dial page asks with the same id
        // and loads that portal's page; detected again, it is not reloaded.
        assertTrue(manager.setPortalid("school1"));
        // Still true: the id is unchanged, but its page has not been asked for yet.
        assertTrue(manager.setPortalid("school1"));
        manager.GetPortalpageURI("school1");
        // GetPortalpageURI for this id marks it as loaded, so setting the same id again now
        // returns false.
        assertFalse(manager.setPortalid("school1"));
        assertEquals("school1", manager.getRealPortalId());

        // On mobile data the dial screen sets the default portal: not a real school.
        manager.setSchoolPortalidChosen("school2");
        // Switching to the default id counts as a change, yet getRealPortalId skips it and returns
        // the chosen school.
        assertTrue(manager.setPortalid("QuadaFen_DEFAULT"));
        assertEquals("school2", manager.getRealPortalId());

        // Kept across a new instance (the dial screen destroys it on exit).
        manager.Destory();
        XinxipageManager again = XinxipageManager.getInstance(ctx);
        // The current id and the chosen school both come back from a new instance, so they are
        // kept beyond the destroyed one.
        assertEquals("QuadaFen_DEFAULT", again.getPortalid());
        assertEquals("school2", again.getSchoolPortalidChosen());
        // Clearing to an empty id is a change too; the real id still falls back to the chosen
        // school.
        assertTrue(again.setPortalid(""));
        assertEquals("school2", again.getRealPortalId());
        // Destroyed at the end so a later getInstance does not hand out an instance tied to this
        // test's Application.
        again.Destory();
    }

    @Test
    public void portalPageUpdateDownloadsTheServersPackageAndKeepsTheShippedPageOnFailure() throws Exception {
        BackendServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        XinxipageManager.getInstance(app).Destory();
        XinxipageManager manager = XinxipageManager.getInstance(app);
        // Before any update the page comes from the app's assets; this URI is kept to compare
        // against later.
        String shipped = manager.GetPortalpageURI("1001");
        assertTrue(shipped.startsWith("file:///android_asset/"));

        // The server has a page package for portal 1001 and none for 2002; tasks run in the order added.
        manager.AddCheckPortalpageUpdateTast("2002");
        manager.AddCheckPortalpageUpdateTast("1001");
        // StartUpdata runs the queued tasks off the main thread and reports the end with a
        // broadcast.
        manager.StartUpdata();
        boolean finished = false;
        // Up to 100 rounds of 100 ms sleep plus a looper idle, about 10 s. The shadow Application
        // keeps every broadcast sent so far, so the whole list is scanned each round.
        for (int i = 0; i < 100 && !finished; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent intent : shadowOf(app).getBroadcastIntents()) {
                finished |= "lib.broadcastactions.XINXIPAGE_UPDATE_FINISH".equals(intent.getAction());
            }
        }

        assertTrue(finished);
        // With no package for 2002 on the server, its page stays the shipped asset URI.
        assertEquals(shipped, manager.GetPortalpageURI("2002"));
        // For 1001 the URI is now a local file path, read as UTF-8 to find text from the server's
        // page.
        File page = new File(manager.GetPortalpageURI("1001"));
        assertTrue(new String(Files.readAllBytes(page.toPath()), "UTF-8").contains("示范大学"));
        manager.Destory();
    }
}
