/*
 * Checks two entries of MainActivityNew under Robolectric. The package signature is set before
 * each test, and BackendServer is stopped after each. The scan test follows the title button
 * through PermissionsActivity and a granted result to the scanner, then taps again once the camera
 * permission is held. The message test starts the backend and marks the active network validated.
 * It waits until GlobalVariables.hasNewCenterMsg turns true and the my tab's dot shows, then opens
 * the message centre and expects the dot gone.
 */
package com.quanovex.duodianbase.Activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import com.lib.DrCOMWS.Activity.WifiTestSupport;
import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Activity.MessageCenter.MsgCenterMainActivity;
import com.quanovex.duodianbase.Activity.qrlogin.QRScanActivity;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.lib.Tool.System.Permissions.PermissionsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;

import standin.BackendServer;

/** The main screen's QR-scan entry and the new-message dot of the "my" tab. */
@RunWith(RobolectricTestRunner.class)
public class MainEntriesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signed() {
        // The same fixed signature is put into the package manager's mutable package info before
        // each test.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("3082010230820102a0030201020204")};
    }

    @After
    public void tearDown() {
        // Runs after both tests, including the one that never started the backend.
        BackendServer.stop();
    }

    private MainActivityNew start() {
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        // Advances the main looper three seconds, so work the activity posts with a delay at start
        // has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return main;
    }

    @Test
    public void theScanEntryAsksForTheCameraThenOpensTheScanner() throws Exception {
        MainActivityNew main = start();
        main.findViewById(R.id.iv_title_right_btn).performClick();
        // Without the camera permission, the first tap starts PermissionsActivity.
        // getNextStartedActivity consumes that intent, so the next call sees only later starts.
        Intent ask = shadowOf(main).getNextStartedActivity();
        assertEquals(PermissionsActivity.class.getName(), ask.getComponent().getClassName());
        // The permission is granted before the result is delivered, so a check made while handling
        // the result finds it held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(main).receiveResult(ask, PermissionsActivity.PERMISSIONS_GRANTED, null);
        // The granted result alone leads on to the scanner.
        assertEquals(QRScanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // granted already: straight to the scanner
        Thread.sleep(600); // past the guard against a quick second tap (real time)
        main.findViewById(R.id.iv_title_right_btn).performClick();
        assertEquals(QRScanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Once the network is up the server's unread messages show the dot; reading them hides it. */
    @Test
    public void unreadMessagesShowTheDotUntilRead() throws Exception {
        BackendServer.start(0);
        // The three flags are cleared, so a flag left true cannot show the dot before the server
        // has answered.
        GlobalVariables.hasNewActiveMsg = GlobalVariables.hasNewCenterMsg = GlobalVariables.hasNewFeedbackReply = false;
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Marks the current active network as validated, which is the "network is up" state this
        // test depends on.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), validated);

        MainActivityNew main = start();
        final View dot = main.findViewById(R.id.iv_my_new_msg);
        // the dot also tells of the newer app version, which may have come already: wait for the
        // messages themselves
        WifiTestSupport.idleUntil(() -> GlobalVariables.hasNewCenterMsg, 15000);
        // Checked again after the wait, so a wait that ended without the flag fails here.
        assertTrue(GlobalVariables.hasNewCenterMsg);
        assertEquals(View.VISIBLE, dot.getVisibility());

        main.findViewById(R.id.layout_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The news-centre entry is on the my page, so that tab is opened and its views settled
        // first.
        main.findViewById(R.id.layout_newscenter).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MsgCenterMainActivity.class.getName(), open.getComponent().getClassName());
        // Builds the message centre from the captured intent. The dot on the main screen must be
        // gone once it is created and the looper drained, with no resume of the main screen in
        // between.
        Robolectric.buildActivity(MsgCenterMainActivity.class, open).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, dot.getVisibility());
    }
}
