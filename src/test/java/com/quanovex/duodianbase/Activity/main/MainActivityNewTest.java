/*
 * Exercises MainActivityNew under Robolectric. Before each test the app's package info gets a
 * fixed signature; after each test the network set through WifiTestSupport is forgotten. start()
 * builds the activity and advances the main looper three seconds, so delayed startup work has run.
 * Tests cover the bottom tabs against the ViewPager2 page, the dial page's network labels, the
 * mobile-data callback of WifiToolManagement, and the hot-activity block after a stored record and
 * a resume. A scripted drag on the pull-to-refresh frame must replace the gateway's OnlineInfo
 * object and close the header again.
 */
package com.quanovex.duodianbase.Activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.lib.DrCOMWS.Activity.WifiTestSupport;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.WiFiRange.NetstatusListener;
import com.lib.DrCOMWS.Tool.WiFiRange.WifiToolManagement;
import com.lib.drcomws.dial.Obj.OnlineInfo;
import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.obj.ActiveResultContentMsg;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.BackendServer;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The main screen: its three pages, and the dial page's network status, which pulling the page
 * down queries anew.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityNewTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signed() {
        // Replaces the signatures in the package manager's mutable package info, so code that
        // reads the app's signature while starting gets this one.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("3082010230820102a0030201020204")};
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, including those that never connected, so network state set
        // through WifiTestSupport does not carry into the next test.
        WifiTestSupport.forgetTheNetwork();
    }

    private MainActivityNew start() {
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        // idleFor runs tasks posted with delays of up to three seconds; a plain idle() would run
        // only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return main;
    }

    private static String text(MainActivityNew main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void theBottomTabsSwitchTheThreePages() {
        MainActivityNew main = start();
        ViewPager2 pager = main.findViewById(R.id.viewpager);
        main.findViewById(R.id.layout_web).performClick();
        // The tabs map to pages as dial 0, web 1 and my 2, and the tapped tab's icon is selected.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.iv_web).isSelected());
        main.findViewById(R.id.layout_my).performClick();
        assertEquals(2, pager.getCurrentItem());
        main.findViewById(R.id.layout_dial).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.iv_dial).isSelected());
    }

    @Test
    public void theDialPageShowsMobileDataAndNoNetwork() {
        MainActivityNew main = start();
        // With Robolectric's default active network, a connected mobile one, the dial page shows
        // the data-network label and the 4G state.
        assertEquals(main.getString(R.string.data_network), text(main, R.id.TV_pull_wifiname));
        assertEquals(main.getString(R.string.main_Network_4g), text(main, R.id.pull_tv_networkState));
        // A non-zero height means the pull-to-refresh frame was laid out and shown on the dial
        // page.
        assertTrue(main.findViewById(R.id.rotate_header_web_view_frame).getHeight() > 0); // pull to refresh

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a second activity is started, because the labels are checked on
        // a fresh start.
        shadowOf(cm).setActiveNetworkInfo(null);
        main = start();
        assertEquals(main.getString(R.string.notany_network), text(main, R.id.TV_pull_wifiname));
    }

    /** Wi-Fi that is on but only scanning while mobile data carries the traffic counts as mobile data. */
    @Test
    public void scanningWifiOnMobileDataCountsAsMobile() throws Exception {
        // Forgets any connected Wi-Fi first, so only the scanning supplicant state and the default
        // mobile network are left for checkNetStatus to see.
        WifiTestSupport.forgetTheNetwork();
        WifiInfo scanning = ShadowWifiInfo.newInstance();
        shadowOf(scanning).setSupplicantState(SupplicantState.SCANNING);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(scanning);
        // Only onMobilenetStatusCallBack counts the latch down, whatever isMobileOk says. A Wi-Fi
        // or no-network callback leaves it at one, and the five-second await then fails.
        final CountDownLatch mobile = new CountDownLatch(1);
        WifiToolManagement.getInstance(app).checkNetStatus(new NetstatusListener() {
            public void onStart() {
            }

            public void onWifiStatusCallBack(boolean hasIp) {
            }

            public void onMobilenetStatusCallBack(boolean isMobileOk) {
                mobile.countDown();
            }

            public void onNonet() {
            }
        });
        assertTrue(mobile.await(5, TimeUnit.SECONDS));
    }

    /** A hot activity stored while the my page showed none appears when the page comes back. */
    @Test
    public void aHotActivityStoredLaterShowsOnTheMyPage() {
        // The controller is kept, so the activity can be paused and resumed later.
        ActivityController<MainActivityNew> controller = Robolectric.buildActivity(MainActivityNew.class).setup();
        controller.get().findViewById(R.id.layout_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View hot = controller.get().findViewById(R.id.hot_layout);
        // Nothing is stored yet, so the my page hides the hot block.
        assertEquals(View.GONE, hot.getVisibility());
        ActiveResultContentMsg item = new ActiveResultContentMsg();
        item.setPortalId("1001");
        // Saves the record through LitePal while the page is already showing.
        item.save();
        // The visibility is asserted right after resume, without idling the looper, so the test
        // needs the page to re-read the store within the resume call.
        controller.pause().resume();
        assertEquals(View.VISIBLE, hot.getVisibility());
    }

    /**
     * A drag down the portal page pulls its refresh header: the gateway's status is queried anew
     * and the header closes.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void draggingThePortalPageDownReQueriesTheStatus() throws Exception {
        // Started before the activity is built, since the start's own status queries go out while
        // it starts.
        BackendServer.start(0);
        MainActivityNew main = WifiTestSupport.onTheCampusGateway(app);
        // A condition that is never met makes idleUntil spend its whole 500 budget.
        WifiTestSupport.idleUntil(() -> false, 500); // the start's own status queries answered
        PtrFrameLayout frame = main.findViewById(R.id.rotate_header_web_view_frame);
        // The reference is kept because success means the field now points at a different object
        // (assertNotSame); equal contents would not count.
        OnlineInfo before = DrcomwsApplicationManager.gAuthProtocolInfo.OnlineInfo;
        int[] at = new int[2];
        // The touches start 100 px right of and 20 px below the frame's top-left corner in window
        // coordinates.
        frame.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        // This gives 61 events, 10 ms apart: DOWN at y+20, 59 moves each 5 px lower, and UP at
        // y+320 at t+600. That is a 300 px drag down.
        for (int i = 0; i <= 60; i++) { // down, 5 px moves down, up
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 60 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, action, at[0] + 100, at[1] + 20 + 5 * i, 0));
        }
        // one task a step with the clock moved on: the header's scroller posts itself again at once
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Stops once OnlineInfo is replaced and the content is back at top 0, or after 2000 steps,
        // about 10 s of clock at 5 ms a step.
        for (int step = 0; step < 2000 && (DrcomwsApplicationManager.gAuthProtocolInfo.OnlineInfo == before
                || frame.getContentView().getTop() > 0); step++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(5));
            if (looper.isIdle()) {
                // When the looper has nothing to run, a real 5 ms sleep lets threads outside it
                // finish the status query and post their answer.
                Thread.sleep(5);
            } else {
                looper.runOneTask();
            }
        }
        assertNotSame(before, DrcomwsApplicationManager.gAuthProtocolInfo.OnlineInfo);
        assertEquals(0, frame.getContentView().getTop());
    }
}
