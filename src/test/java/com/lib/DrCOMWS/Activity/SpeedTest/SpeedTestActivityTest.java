/*
 * Robolectric tests that drive the speed-test screen end to end. Each test starts BackendServer,
 * fakes a WiFi connection through WifiTestSupport, and builds the activity with setup(). It then
 * clicks the quick-test button and pumps the main looper with idleUntil until the speed text or
 * the error layout appears. One test checks that a failed download leaves the screen ready for
 * another run. A second checks that without WiFi the error and both start buttons show. A third
 * checks that the speed text follows the default locale's decimal mark.
 */
package com.lib.DrCOMWS.Activity.SpeedTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lib.DrCOMWS.Activity.WifiTestSupport;
import com.quadafen.DuoDian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePalApplication;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Locale;

import standin.BackendServer;

/**
 * The speed test downloads the test file from the stand-in server, shows the measured speed and
 * uploads the result, also when a run before failed. Without WiFi it shows why, with its buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LitePalApplication.class)
public class SpeedTestActivityTest {

    @Test
    public void fastTestMeasuresTheDownloadAndShowsTheSpeedAlsoAfterAFailedRun() throws Exception {
        BackendServer.start(0);
        // AppInitManager does this at the app's start.
        Fresco.initialize(RuntimeEnvironment.getApplication());
        // Done before buildActivity so the screen starts on WiFi rather than in the disconnected
        // state the second test checks.
        WifiTestSupport.connectWifi(RuntimeEnvironment.getApplication(), "CampusNet", "203.0.113.5", "203.0.113.1");

        // setup() runs the activity through create, start, resume and visible, so the screen's own
        // start-up work has run before any click.
        Activity activity = Robolectric.buildActivity(SpeedTestActivity_.class).setup().get();
        final TextView button = activity.findViewById(R.id.btn_starttest_simple);
        BackendServer.stop(); // the test file can't be had: the run fails
        button.performClick();
        final View error = activity.findViewById(R.id.layout_error);
        // The download runs off the main thread, so looper idling alone is not enough: idleUntil
        // also sleeps real time, polling isShown for up to about 10 s.
        WifiTestSupport.idleUntil(error::isShown, 10000);
        // The button is back at its idle label after the failure, so the same button can start a
        // second run.
        assertEquals(activity.getString(R.string.lbl_btn_starttest_simple), button.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the user reads it
        BackendServer.start(0);
        // The click must replace the error with the test layout at once, before any download
        // progress is posted.
        button.performClick();
        assertTrue(activity.findViewById(R.id.layout_test).isShown());
        assertFalse(error.isShown());
        final TextView average = activity.findViewById(R.id.tv_average_speed);
        // Waits for a unit ending in "/s" on the average label; 20 s leaves room for the real
        // download and the progress posts it makes.
        WifiTestSupport.idleUntil(new WifiTestSupport.Condition() {
            public boolean met() {
                return average.getText().toString().endsWith("/s");
            }
        }, 20000);

        String speed = average.getText().toString();
        // Digits and dots then KB/s or MB/s; the next check rejects e.g. "0.00KB/s", so a zero
        // speed fails even in the right format.
        assertTrue(speed, speed.matches("[0-9.]+(KB|MB)/s"));
        assertFalse(speed, speed.startsWith("0"));
        assertFalse(((TextView) activity.findViewById(R.id.tv_max_speed)).getText().toString().startsWith("0"));
        // The result upload is a separate request after the display updates, so it gets its own
        // wait; idleUntil just returns on timeout, so the assert below is what fails.
        WifiTestSupport.idleUntil(new WifiTestSupport.Condition() {
            public boolean met() {
                return !BackendServer.received("networkspeedresult").isEmpty();
            }
        }, 5000);
        assertFalse(BackendServer.received("networkspeedresult").isEmpty());
    }

    @Test
    public void onMobileDataTheErrorShowsWithTheButtons() {
        // Without connectWifi the shadowed network stays Robolectric's default, which the test
        // name calls mobile data, and the disconnected message must show right after setup.
        Fresco.initialize(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(SpeedTestActivity_.class).setup().get();
        TextView error = activity.findViewById(R.id.tv_error);
        assertTrue(error.isShown());
        assertEquals(activity.getString(R.string.speedtest_wifi_disconnect), error.getText().toString());
        assertTrue(activity.findViewById(R.id.btn_starttest_simple).isShown());
        assertTrue(activity.findViewById(R.id.btn_starttest_nomal).isShown());
    }

    /** Under a locale whose decimal mark is a comma, a run measures and shows a non-zero speed. */
    @Test
    public void fastTestShowsTheSpeedWhereTheDecimalMarkIsAComma() throws Exception {
        // The default locale is JVM-wide, so it is saved here and restored in finally to keep
        // later tests in the same process formatting as before.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            BackendServer.start(0);
            Fresco.initialize(RuntimeEnvironment.getApplication());
            WifiTestSupport.connectWifi(RuntimeEnvironment.getApplication(), "CampusNet", "203.0.113.5", "203.0.113.1");
            Activity activity = Robolectric.buildActivity(SpeedTestActivity_.class).setup().get();
            activity.findViewById(R.id.btn_starttest_simple).performClick();
            final TextView average = activity.findViewById(R.id.tv_average_speed);
            WifiTestSupport.idleUntil(() -> average.getText().toString().endsWith("/s"), 20000);

            assertFalse(activity.findViewById(R.id.layout_error).isShown());
            String speed = average.getText().toString();
            // Only digits and commas pass, so "1,25MB/s" is accepted and "1.25MB/s" is not: the
            // speed must be formatted with the default locale.
            assertTrue(speed, speed.matches("[0-9,]+(KB|MB)/s") && !speed.startsWith("0"));
        } finally {
            Locale.setDefault(before);
            // Stopping in finally releases the server even when an assert above fails.
            BackendServer.stop();
        }
    }
}
