/*
 * Runs the dialog-showing update check end to end against a local BackendServer. setUp starts the
 * server, gives the package a signature and clears the update and init singletons, so the main
 * screen built in the test starts its managers afresh. The test polls until the offer dialog
 * appears, checks its title and notes, clicks OK and checks the one download request it produced.
 * tearDown stops the server after every test.
 */
package com.quanovex.duodianbase.Activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.Signature;
import android.os.Looper;
import android.widget.TextView;

import com.quadafen.appcompatreslib.R;
import com.quanovex.duodianbase.Tool.AppInitManager;
import com.quanovex.duodianbase.Update.AppUpdateManagement;
import com.quanovex.duodianbase.Update.CheckversionFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import standin.BackendServer;

/**
 * The automatic update check on mobile data (CheckversionFactory.TYPE_SHOWDIALOG, as
 * AutoRequestManager runs it) finds the server's newer version: the main screen offers it, and
 * accepting downloads the package from the server's address through the download manager.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Port 0 leaves the choice of port to BackendServer; the expected download address below
        // is built from the duodian.server system property, not from this port.
        BackendServer.start(0);
        // The package gets this fixed signature before the main screen is built, as the other
        // tests that build MainActivityNew also do.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("3082010230820102a0030201020204")};
        // the main screen starts the app's managers; they are per-process singletons
        Field update = AppUpdateManagement.class.getDeclaredField("mInstance");
        update.setAccessible(true);
        update.set(null, null);
        AppInitManager.setInstaceNull();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        Robolectric.buildActivity(MainActivityNew.class).setup();
        CheckversionFactory.CreatCheckversion(app, CheckversionFactory.TYPE_SHOWDIALOG).getNewVersion();
        Dialog offer = null;
        // At most 100 rounds of 100 ms of main-looper time plus 100 ms of real sleep; the sleep
        // lets work off the main looper progress, which idling the looper alone does not.
        for (int i = 0; i < 100 && offer == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            offer = ShadowDialog.getLatestDialog();
            // Only a dialog holding tv_dialog_title counts as the offer; resetting offer to null
            // keeps the loop polling.
            if (offer != null && offer.findViewById(R.id.tv_dialog_title) == null) {
                offer = null; // another dialog of the main screen
            }
        }
        assertTrue(offer.isShowing());
        assertEquals("发现新版本 2.8.0", ((TextView) offer.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertTrue(((TextView) offer.findViewById(R.id.tv_dialog_msg)).getText().toString().contains("新增网络测速分享"));

        // Clicking OK must enqueue exactly one request, whose URI is the duodian.server base
        // followed by the path of the 2.8.0 package, the version the title announces.
        offer.findViewById(R.id.btn_ok).performClick();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(System.getProperty("duodian.server") + "/cdn.campusnet.example/app/DuoDian_2.8.0.apk",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }
}
