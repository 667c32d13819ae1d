/*
 * Runs the statistics pipeline against BackendServer, triggering uploads by calling
 * SubmitBroadcastReceiver.onReceive directly with the online action. Each test reads the LitePal
 * tables RequestHeadForm, DataBaseBasic and FormEventDetail, plus the staFormSubmitTime
 * preference, to see what is still stored. BackendServer.received shows what reached each server
 * path. setUp stops any running server and reinitialises Statistics, so every test starts offline;
 * tearDown stops the server and resets the Rx hooks.
 */
package com.quadafen.duodianstatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.lib.Tool.SPUtils;
import com.quadafen.duodianstatistics.broadcast.SubmitBroadcastReceiver;
import com.quadafen.duodianstatistics.obj.DataBaseBasic;
import com.quadafen.duodianstatistics.obj.FormEventDetail;
import com.quadafen.duodianstatistics.obj.KeyValueMap;
import com.quadafen.duodianstatistics.obj.MobileInfo;
import com.quadafen.duodianstatistics.obj.RequestHeadForm;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;
import standin.BackendServer;

/**
 * Statistics events are stored, and uploaded by the SubmitBroadcastReceiver: kept while the
 * statistics server is down, the basic details go first once it is up, then the report events,
 * which are removed when the server answers opflag "1".
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsSubmitTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // uploads run on the io scheduler: run them in place
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        // Stopping the server before init means the first upload round in a test always finds no
        // server.
        BackendServer.stop();
        Statistics.init(context, "2.7", new MobileInfo("uuid-1", "token-1", "", "2.7.1", "sp", "channel"), false, false);
        Statistics.getInstance().start();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
        RxJavaHooks.reset();
    }

    private void goOnline() {
        // Calling onReceive directly skips broadcast delivery, so no looper idling is needed
        // between rounds.
        new SubmitBroadcastReceiver().onReceive(context, new Intent("lib.broadcastactions.REFRESH_STATE_ONLINE"));
    }

    @Test
    public void eventsKeptWhileServerDownAndRemovedOnceSent() throws Exception {
        Statistics.getInstance().submit("adclick", Arrays.asList(new KeyValueMap("advid", "42")), StatConfig.Strategy.FORM);
        goOnline();
        Statistics.getInstance().submit("basic", null, StatConfig.Strategy.BASIC);
        // One failed round removes nothing: one header row and one basic row remain. The
        // preference still holds its default of 0, meaning no form upload has recorded a time.
        assertEquals(1, DataSupport.findAll(RequestHeadForm.class).size());
        assertEquals(1, DataSupport.findAll(DataBaseBasic.class).size());
        assertEquals(0L, SPUtils.get(context, "staFormSubmitTime", 0L));

        // Port 0 lets the server pick a free port.
        BackendServer.start(0);
        // the basic details go first; the report events wait for the next round
        goOnline();
        // In the first online round only the basic row is uploaded and removed; the report event's
        // header row is still there.
        assertEquals(0, DataSupport.findAll(DataBaseBasic.class).size());
        assertEquals(1, DataSupport.findAll(RequestHeadForm.class).size());
        goOnline();
        assertEquals(0, DataSupport.findAll(RequestHeadForm.class).size());
        // Only a successful form upload stores a positive time.
        assertTrue((long) SPUtils.get(context, "staFormSubmitTime", 0L) > 0);

        // Each path's received requests are turned into text and searched as JSON.
        String basic = BackendServer.received("statistics/basic").toString(), events = BackendServer.received("statistics/formevent").toString();
        assertTrue(basic, basic.contains("\"uuid\":\"uuid-1\""));
        // Each KeyValueMap is serialised as an object with key and value fields.
        assertTrue(events, events.contains("\"eventname\":\"adclick\"") && events.contains("{\"key\":\"advid\",\"value\":\"42\"}"));
    }

    /** An event of the same day stored while an upload is on its way is kept for the next one. */
    @Test
    public void anEventStoredWhileTheUploadRunsIsKept() throws Exception {
        // the upload waits on the io scheduler until triggerActions
        TestScheduler io = new TestScheduler();
        // A TestScheduler holds queued work until triggerActions, so the second submit lands while
        // the first upload has been queued but not yet run.
        RxJavaHooks.setOnIOScheduler(s -> io);
        BackendServer.start(0);
        Statistics.getInstance().submit("adclick", Arrays.asList(new KeyValueMap("advid", "42")), StatConfig.Strategy.FORM);
        goOnline();
        // a second event of the same day is stored while the first one is on its way
        Statistics.getInstance().submit("adclick", Arrays.asList(new KeyValueMap("advid", "43")), StatConfig.Strategy.FORM);
        // triggerActions runs everything queued so far, including the upload.
        io.triggerActions();

        String events = BackendServer.received("statistics/formevent").toString();
        assertTrue(events, events.contains("\"value\":\"42\"") && !events.contains("\"value\":\"43\""));
        assertEquals(1, DataSupport.findAll(RequestHeadForm.class).size());
        // The one header row and the one detail row left behind are the event with value 43, which
        // was stored during the upload.
        assertEquals(1, DataSupport.findAll(FormEventDetail.class).size());
    }
}
