package com.quanovex.duodianbase.Activity.config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lib.drcomws.dial.manager.InternalToolsDial;
import com.quadafen.DuoDian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The dial strategy screen with the dial SDK unavailable (the app is signed with a key the SDK
 * does not list): no strategy version, nothing to roll back, and an update check that finds
 * nothing newer.
 */
@RunWith(RobolectricTestRunner.class)
public class NetConfigActivityTest {

    @Test
    public void withoutTheDialSdkThereIsNothingToUpdateOrRollBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("3082010230820102a0030201020204")};
        Field dial = InternalToolsDial.class.getDeclaredField("singleDial"); // outlives one test's application
        dial.setAccessible(true);
        dial.set(null, null);

        NetConfigActivity config = Robolectric.buildActivity(NetConfigActivity.class).setup().get();
        assertEquals(config.getString(R.string.passport_config_version),
                ((TextView) config.findViewById(R.id.tv_netconfig_version)).getText().toString());
        assertEquals(View.GONE, config.findViewById(R.id.tv_netconfig_back).getVisibility());

        config.findViewById(R.id.btn_netconfig_update).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(config.getString(R.string.update_latest), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, config.findViewById(R.id.tv_netconfig_back).getVisibility());
    }
}
