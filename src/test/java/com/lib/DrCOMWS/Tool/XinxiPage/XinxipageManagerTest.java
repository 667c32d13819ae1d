package com.lib.DrCOMWS.Tool.XinxiPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePalApplication;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The portal-id rules the dial screen reloads its pages and ads by.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LitePalApplication.class)
public class XinxipageManagerTest {

    @Test
    public void setPortalidReportsChangesAndRealPortalIdFallsBackToTheChosenSchool() {
        Context ctx = RuntimeEnvironment.getApplication();
        XinxipageManager manager = XinxipageManager.getInstance(ctx);
        assertEquals("", manager.getPortalid());
        assertEquals("", manager.getRealPortalId());

        assertTrue(manager.setPortalid("school1"));
        assertFalse(manager.setPortalid("school1"));
        assertEquals("school1", manager.getRealPortalId());

        // On mobile data the dial screen sets the default portal: not a real school.
        manager.setSchoolPortalidChosen("school2");
        assertTrue(manager.setPortalid("QuadaFen_DEFAULT"));
        assertEquals("school2", manager.getRealPortalId());

        // Kept across a new instance (the dial screen destroys it on exit).
        manager.Destory();
        XinxipageManager again = XinxipageManager.getInstance(ctx);
        assertEquals("QuadaFen_DEFAULT", again.getPortalid());
        assertEquals("school2", again.getSchoolPortalidChosen());
        assertTrue(again.setPortalid(""));
        assertEquals("school2", again.getRealPortalId());
        again.Destory();
    }
}
