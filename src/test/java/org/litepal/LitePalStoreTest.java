package org.litepal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lib.DrCOMWS.Tool.SysFlux.PortalFluxCounter;
import com.lib.DrCOMWS.obj.TempFlux;
import com.quanovex.duodianbase.obj.Shareinfo;
import com.quanovex.duodianbase.obj.Sharemsg;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The LitePal replacement under the app's own stores: the flux counter's row and the share info. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LitePalApplication.class)
public class LitePalStoreTest {

    @After
    public void tearDown() {
        PortalFluxCounter.getInstance().destory();
    }

    @Test
    public void fluxCounterKeepsItsReadingsInOneRow() {
        // first reading: saved as the baseline
        assertEquals(0f, PortalFluxCounter.getInstance().getFluxoffset("10.5", "campus", "alice"), 0.001f);
        // the next one updates the row
        assertEquals(1.5f, PortalFluxCounter.getInstance().getFluxoffset("12.0", "campus", "alice"), 0.001f);
        // a new counter reads the row back
        PortalFluxCounter.getInstance().destory();
        assertEquals(0.5f, PortalFluxCounter.getInstance().getFluxoffset("12.5", "campus", "alice"), 0.001f);
        // another user starts a new baseline in the same row
        assertEquals(0f, PortalFluxCounter.getInstance().getFluxoffset("3.0", "campus", "bob"), 0.001f);
        assertEquals(1, DataSupport.findAll(TempFlux.class).size());
        assertEquals("bob", DataSupport.findFirst(TempFlux.class).getUsername());

        // reset through ContentValues: the next reading is a baseline again
        PortalFluxCounter.getInstance().initData();
        assertEquals(-1f, DataSupport.findFirst(TempFlux.class).getFlux_start(), 0.001f);
        assertEquals("", DataSupport.findFirst(TempFlux.class).getmSsid());
        PortalFluxCounter.getInstance().destory();
        assertEquals(0f, PortalFluxCounter.getInstance().getFluxoffset("7.0", "campus", "bob"), 0.001f);
    }

    @Test
    public void shareMessageSavedBeforeItsShareinfoIsLinkedToIt() {
        // MainManager's order: the child first, then the Shareinfo that holds it; a newer one
        // replaces the stored one
        for (String text : new String[]{"old", "new"}) {
            Sharemsg msg = new Sharemsg();
            msg.setZh_hans(text);
            Shareinfo info = new Shareinfo();
            info.setShareurl("http://share.example/" + text);
            info.setSharemsg(msg);
            DataSupport.deleteAll(Shareinfo.class);
            assertTrue(msg.save());
            assertTrue(info.save());
        }

        Shareinfo stored = DataSupport.findFirst(Shareinfo.class);
        assertEquals("http://share.example/new", stored.getShareurl());
        assertNull(stored.getSharemsg());
        // read through the link column (where shareinfo_id = ?)
        assertEquals("new", stored.getSharemsgDB().getZh_hans());
    }
}
