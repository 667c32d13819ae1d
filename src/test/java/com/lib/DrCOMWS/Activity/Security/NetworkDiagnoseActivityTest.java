/*
 * Robolectric test. It first stops the backend server and points the WiFi gateway at this machine,
 * then lets the diagnosis screen run until its completion layout shows. It checks the step list
 * and the commit-result prompt and button. It then opens the logs screen and expects one saved log
 * with its time and a commit button. Finally it starts the server, clicks commit and waits until
 * the button reads had_commit, also checking that the stored LogPath row is marked committed.
 */
package com.lib.DrCOMWS.Activity.Security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lib.DrCOMWS.Activity.WifiTestSupport;
import com.lib.DrCOMWS.obj.LogPath;
import com.quadafen.DuoDian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePalApplication;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import standin.BackendServer;

/**
 * The network diagnosis on a WiFi with an address but no way out: the steps are listed, the result
 * offers to upload the log, and the saved log shows in the title button's log list, from where it
 * is uploaded to the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LitePalApplication.class)
public class NetworkDiagnoseActivityTest {

    @Test
    public void diagnosisListsItsStepsAndSavesTheLog() throws Exception {
        // The gateway is this machine; the app's server is not up yet, so there is no way out.
        BackendServer.stop();
        WifiTestSupport.connectWifi(RuntimeEnvironment.getApplication(), "CampusNet", "203.0.113.5", "127.0.0.1");

        final Activity activity = Robolectric.buildActivity(NetworkDiagnoseActivity_.class).setup().get();
        // One second of main-looper time lets the first delayed steps run before the polling
        // begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Declared final so the anonymous Condition below can read it.
        final View complete = activity.findViewById(R.id.layout_diagnose_complete);
        // Bounded at 60000 ms. The visibility is asserted again afterwards, because the wait can
        // end at its bound without failing.
        WifiTestSupport.idleUntil(new WifiTestSupport.Condition() {
            public boolean met() {
                return complete.getVisibility() == View.VISIBLE;
            }
        }, 60000);

        assertEquals(View.VISIBLE, complete.getVisibility());
        ListView steps = activity.findViewById(R.id.listview_networkdiagnose);
        // The check requires at least four steps rather than an exact count, so extra steps still
        // pass.
        assertTrue(steps.getAdapter().getCount() >= 4);
        assertEquals(activity.getString(R.string.diagnose_commitResult_detail),
                ((TextView) activity.findViewById(R.id.tv_diagnose_resultDetail)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_diagnose_commitResult).getVisibility());

        // The logs screen is built directly from an explicit intent rather than through the title
        // button. It must list the log this diagnosis saved.
        Activity logs = Robolectric.buildActivity(NetworkDiagnoseLogsActivity.class,
                new Intent(activity, NetworkDiagnoseLogsActivity.class)).setup().get();
        ListView list = logs.findViewById(R.id.listview_diagnoselogs);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(((TextView) row.findViewById(R.id.record_time)).getText().toString()
                .startsWith(activity.getString(R.string.diagnosetime)));
        // final so the polling Condition can read the button's text.
        final Button commit = row.findViewById(R.id.record_commit);
        assertEquals(activity.getString(R.string.commit_log), commit.getText().toString());

        // Uploading it from the list, once the server is up, marks it committed.
        BackendServer.start(0);
        // The upload completes asynchronously, so the test polls the button's text for up to 10000
        // ms.
        commit.performClick();
        WifiTestSupport.idleUntil(new WifiTestSupport.Condition() {
            public boolean met() {
                return activity.getString(R.string.had_commit).equals(commit.getText().toString());
            }
        }, 10000);
        assertEquals(activity.getString(R.string.had_commit), commit.getText().toString());
        // The committed flag is stored in the database as well, not only shown on the button.
        assertTrue(DataSupport.findFirst(LogPath.class).getCommit());
    }
}
