/*
 * Robolectric test. It sets up a WiFi connection through WifiTestSupport in an address range where
 * nothing answers, opens the online-devices screen and waits for the progress view to hide. It
 * then checks that the single listed device is this phone, with its own address, its model on the
 * first line and the network name in the header text.
 */
package com.lib.DrCOMWS.Activity.DeviceOnline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lib.DrCOMWS.Activity.WifiTestSupport;
import com.lib.DrCOMWS.obj.NetDevice;
import com.quadafen.DuoDian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePalApplication;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The online-devices screen scans the WiFi's /24 and lists this device first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LitePalApplication.class)
public class DeviceOnlineActivityTest {

    @Test
    public void scanListsThisDeviceFirst() throws Exception {
        // 203.0.113.0/24 is a documentation range, so none of the 255 pings reaches a host.
        WifiTestSupport.connectWifi(RuntimeEnvironment.getApplication(), "CampusNet", "203.0.113.5", "203.0.113.1");

        // setup() drives the activity through create, start and resume, and the scan is already
        // under way when the wait begins.
        final Activity activity = Robolectric.buildActivity(DeviceOnlineActivity_.class).setup().get();
        // The 60000 ms bound leaves room for every unanswered ping to time out. The state is
        // asserted again after the wait, because the wait can end at its bound without failing.
        WifiTestSupport.idleUntil(new WifiTestSupport.Condition() {
            public boolean met() {
                return activity.findViewById(R.id.progress_devices).getVisibility() == View.GONE;
            }
        }, 60000);

        assertEquals(View.GONE, activity.findViewById(R.id.progress_devices).getVisibility());
        ListView list = activity.findViewById(R.id.listview_devices);
        // Exactly one entry: no scanned address answered, yet this device is listed anyway.
        assertEquals(1, list.getAdapter().getCount());
        NetDevice me = (NetDevice) list.getAdapter().getItem(0);
        assertTrue(me.isMyself());
        assertEquals("203.0.113.5", me.getIp());
        View row = list.getAdapter().getView(0, null, list);
        // Robolectric reports Build.MODEL for the device, and the first line of the row must show
        // it.
        assertEquals(Build.MODEL, ((TextView) row.findViewById(R.id.txtview_deviceonline_itemline1)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.txtview_deviceonline_topmsg)).getText().toString().contains("CampusNet"));
    }
}
