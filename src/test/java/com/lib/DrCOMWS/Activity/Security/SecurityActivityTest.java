/*
 * Two Robolectric tests of the security screen. The WiFi test initialises the dial SDK on a
 * connected WiFi and waits up to 5000 ms for the result container. It then expects the animation
 * hidden, the checknet_outtime text, no network details and the title icon shown. The second test
 * sets up no WiFi and expects the network line to read the security_NetType_3G text.
 */
package com.lib.DrCOMWS.Activity.Security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lib.DrCOMWS.Activity.WifiTestSupport;
import com.lib.drcomws.dial.manager.InternalToolsDial;
import com.quadafen.DuoDian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePalApplication;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The WiFi security check from the dial screen's menu. Behind the dial SDK's licence check (an
 * unlisted signature) the access-point check is unavailable, and the screen says it failed. On
 * mobile data there is no check, and the screen names the network.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LitePalApplication.class)
public class SecurityActivityTest {

    @Test
    public void wifiCheckBehindTheLicenceCheckReportsItsFailure() throws Exception {
        WifiTestSupport.connectWifi(RuntimeEnvironment.getApplication(), "CampusNet", "203.0.113.5", "203.0.113.1");
        // Initialised before the screen is built, because the access-point check goes through the
        // SDK.
        InternalToolsDial.getInstance(RuntimeEnvironment.getApplication()).initDial(1, false, 1);

        final Activity activity = Robolectric.buildActivity(SecurityActivity_.class).setup().get();
        WifiTestSupport.idleUntil(new WifiTestSupport.Condition() {
            public boolean met() {
                return activity.findViewById(R.id.linear_security_container).getVisibility() == View.VISIBLE;
            }
        }, 5000);

        // Once a result is in, the animation is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.security_layout_anim).getVisibility());
        assertEquals(activity.getString(R.string.checknet_outtime),
                ((TextView) activity.findViewById(R.id.security_tv_state)).getText().toString());
        // A failed check leaves the network details hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.security_Layout_netinfo).getVisibility());
        assertTrue(activity.findViewById(R.id.security_iv_title).isShown());
        // Releases the SDK initialised above; the method name is used as it stands.
        InternalToolsDial.getInstance(RuntimeEnvironment.getApplication()).Destory();
    }

    @Test
    public void mobileDataIsNamed() {
        // No WiFi is set up here, so the screen sees the network Robolectric reports by default,
        // which is mobile.
        Activity activity = Robolectric.buildActivity(SecurityActivity_.class).setup().get();
        TextView net = activity.findViewById(R.id.security_tv_net);
        assertTrue(net.isShown());
        assertEquals(activity.getString(R.string.security_NetType_3G), net.getText().toString());
    }
}
