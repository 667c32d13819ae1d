/*
 * Checks NetConfigActivity's strategy version, update and rollback in two situations. In the
 * first, a replaced package signature keeps the dial SDK unavailable, so there is no version, no
 * update and no rollback. In the second, BackendServer plays the campus gateway and the dial SDK
 * is initialised and put behind its licence check, so the update check finds and applies a newer
 * strategy. That strategy can still be rolled back after the screen is reopened. tearDown forgets
 * the WiFi network so a later test does not start on it.
 */
package com.quanovex.duodianbase.Activity.config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;
import android.view.View;
import android.widget.TextView;

import com.lib.DrCOMWS.Activity.WifiTestSupport;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.drcomws.dial.manager.InternalToolsDial;
import com.quadafen.DuoDian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/**
 * The dial strategy screen. With the dial SDK unavailable (the app is signed with a key the SDK
 * does not list): no strategy version, nothing to roll back, and an update check that finds
 * nothing newer. Behind the licence check (the test sets BaseDial.mInitOk itself) on the campus
 * gateway of the stand-in server: its newer strategy is found, applied and, on reopening, rolled back.
 */
@RunWith(RobolectricTestRunner.class)
public class NetConfigActivityTest {

    @After
    public void tearDown() throws Exception {
        WifiTestSupport.forgetTheNetwork();
    }

    @Test
    public void withoutTheDialSdkThereIsNothingToUpdateOrRollBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Replaces the package's signatures with this one key, which the class comment says the
        // dial SDK does not list.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("3082010230820102a0030201020204")};
        // Drops any network a previous test joined, so the screen opens with no gateway known.
        WifiTestSupport.forgetTheNetwork();

        NetConfigActivity config = Robolectric.buildActivity(NetConfigActivity.class).setup().get();
        // With no strategy applied, the version label shows its bare caption with nothing
        // appended.
        assertEquals(config.getString(R.string.passport_config_version),
                ((TextView) config.findViewById(R.id.tv_netconfig_version)).getText().toString());
        assertEquals(View.GONE, config.findViewById(R.id.tv_netconfig_back).getVisibility());

        config.findViewById(R.id.btn_netconfig_update).performClick();
        WifiTestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null, 8000);
        // An update check that finds nothing newer answers with the update_latest toast and still
        // offers no rollback.
        assertEquals(config.getString(R.string.update_latest), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, config.findViewById(R.id.tv_netconfig_back).getVisibility());
    }

    @Test
    public void theGatewaysNewerStrategyIsAppliedAndRolledBack() throws Exception {
        BackendServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        WifiTestSupport.connectWifi(app, "CampusNet", "203.0.113.5", "203.0.113.1");
        // The order matters: the dial is initialised first, the licence check is then passed, and
        // only then are the network statuses queried.
        InternalToolsDial.getInstance(app).initDial(1, false, 1);
        WifiTestSupport.behindTheLicenceCheck(app);
        InternalToolsDial.getInstance(app).getAllNetworkStatus();
        // Waits until the gateway's school info, with portal 1001, has arrived, so the config
        // screen opens with the gateway known.
        WifiTestSupport.idleUntil(() -> "1001".equals(DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalid), 8000);

        NetConfigActivity config = Robolectric.buildActivity(NetConfigActivity.class).setup().get();
        TextView version = config.findViewById(R.id.tv_netconfig_version);
        config.findViewById(R.id.btn_netconfig_update).performClick();
        // The newer strategy is offered in a dialog; confirming it applies the strategy, and the
        // label gains the version 2.0.
        WifiTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 8000);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals(config.getString(R.string.passport_config_version) + "2.0", version.getText().toString());

        config.finish(); // reopened, it still offers the rollback
        // A new instance still offers the rollback, so the applied strategy is kept outside the
        // activity itself.
        config = Robolectric.buildActivity(NetConfigActivity.class).setup().get();
        version = config.findViewById(R.id.tv_netconfig_version);
        assertEquals(View.VISIBLE, config.findViewById(R.id.tv_netconfig_back).getVisibility());
        config.findViewById(R.id.tv_netconfig_back).performClick();
        // Confirming the rollback shows updated_back_true and returns the label to its bare
        // caption.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals(config.getString(R.string.updated_back_true), ShadowToast.getTextOfLatestToast());
        assertEquals(config.getString(R.string.passport_config_version), version.getText().toString());
    }
}
