package com.quanovex.duodianbase.Activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.quadafen.DuoDian.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The main screen: its three pages, and the dial page's network status. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityNewTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signed() {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("3082010230820102a0030201020204")};
    }

    private MainActivityNew start() {
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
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
        assertEquals(main.getString(R.string.data_network), text(main, R.id.TV_pull_wifiname));
        assertEquals(main.getString(R.string.main_Network_4g), text(main, R.id.pull_tv_networkState));
        assertTrue(main.findViewById(R.id.rotate_header_web_view_frame).getHeight() > 0); // pull to refresh

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        main = start();
        assertEquals(main.getString(R.string.notany_network), text(main, R.id.TV_pull_wifiname));
    }
}
