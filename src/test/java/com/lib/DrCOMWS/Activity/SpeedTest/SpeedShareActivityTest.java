/*
 * Robolectric tests of the speed-test share page. The first runs a simple speed test against the
 * backend server and opens the share page from the result. It checks that the image is the very
 * bitmap SpeedTestActivity kept and that ticking another caption box replaces the caption. It then
 * tries the QQ and WeChat targets. The second test opens the share page through GeneralReceiver
 * with mBitmap cleared and checks that the default caption still shows. The @After hook stops the
 * server after each test.
 */
package com.lib.DrCOMWS.Activity.SpeedTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lib.DrCOMWS.Activity.WifiTestSupport;
import com.quadafen.DuoDian.R;
import com.quadafen.DuoDian.wxapi.WXEntryActivity;
import com.quanovex.duodianbase.BroadcastReceiver.GeneralReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/**
 * Sharing a speed-test result: the share button after a test opens the share page with the result
 * image and a caption to choose; sharing to QQ (not installed) ends in its failure and closes the
 * choices, sharing to WeChat opens the WeChat entry, which says WeChat is not installed.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedShareActivityTest {
    /**
     * Robolectric's application, used for its shadows of started activities, popups and strings.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        BackendServer.stop();
    }

    /**
     * Clicks the share button and returns the popup of share targets it opens, asserting that the
     * popup is showing. It is called twice, because choosing QQ closes the popup.
     */
    private PopupWindow choices(Activity share) {
        share.findViewById(R.id.act_speed_share_btn_share).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    @Test
    public void theResultIsShownAndSharedToQqAndWechatWithoutThem() throws Exception {
        // Started before the speed test, which needs the server.
        BackendServer.start(0);
        // AppInitManager does this at the app's start.
        Fresco.initialize(app);
        WifiTestSupport.connectWifi(app, "CampusNet", "203.0.113.5", "203.0.113.1");
        final Activity test = Robolectric.buildActivity(SpeedTestActivity_.class).setup().get();
        // The share button appearing is taken as the end of the speed test, polled for up to 20000
        // ms.
        test.findViewById(R.id.btn_starttest_simple).performClick();
        WifiTestSupport.idleUntil(new WifiTestSupport.Condition() {
            public boolean met() {
                return test.findViewById(R.id.btn_speed_test_share).isShown();
            }
        }, 20000);
        test.findViewById(R.id.btn_speed_test_share).performClick();
        // The test page starts the share page itself, and Robolectric only records that start, so
        // the intent is used to build the page.
        Intent open = shadowOf(test).getNextStartedActivity();
        assertEquals(SpeedShareActivity.class.getName(), open.getComponent().getClassName());

        // Window focus is also reported, which setup alone does not do.
        Activity share = Robolectric.buildActivity(SpeedShareActivity.class, open).setup().windowFocusChanged(true).get();
        ImageView top = share.findViewById(R.id.act_speed_share_iv_top);
        // assertSame checks identity: the page shows the static bitmap the test page kept.
        assertSame(SpeedTestActivity.mBitmap, ((BitmapDrawable) top.getDrawable()).getBitmap());
        TextView caption = share.findViewById(R.id.act_speed_share_tv_draw_text);
        CheckBox first = share.findViewById(R.id.act_speed_share_ckb_text0);
        CheckBox third = share.findViewById(R.id.act_speed_share_ckb_text2);
        // The first caption box starts selected, so the caption equals its text.
        assertEquals(first.getText().toString(), caption.getText().toString());
        third.performClick();
        // Checking the third box clears the first, so the boxes act as a single choice.
        assertFalse(first.isChecked());
        assertEquals(third.getText().toString(), caption.getText().toString());
        assertTrue(caption.isShown());

        PopupWindow popup = choices(share);
        popup.getContentView().findViewById(R.id.base_speed_share_popup_llyt_qq_friend).performClick();
        // QQ is not installed, so the share fails; idling delivers that failure, which dismisses
        // the popup.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());

        // A fresh popup is opened, because the first one has closed.
        choices(share).getContentView().findViewById(R.id.base_speed_share_popup_llyt_wechat_friend).performClick();
        // One-element array so the anonymous Condition can store the intent it finds.
        final Intent[] wechat = new Intent[1];
        WifiTestSupport.idleUntil(new WifiTestSupport.Condition() {
            public boolean met() {
                // getNextStartedActivity consumes the intent, so the condition keeps whatever it
                // read.
                return (wechat[0] = shadowOf(app).getNextStartedActivity()) != null;
            }
        }, 5000);
        assertEquals(WXEntryActivity.class.getName(), wechat[0].getComponent().getClassName());
        // Built from the captured intent; on setup it shows the not-installed toast and finishes
        // itself.
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, wechat[0]).setup().get();
        assertEquals(app.getString(R.string.passport_wechat_not_installed), ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    /** Opened by the OPEN_SPEED_SHARE broadcast with no test result, the share page still shows its caption. */
    @Test
    public void openedByTheBroadcastWithoutAResultTheSharePageStillShows() {
        Fresco.initialize(app);
        // mBitmap is static, so it is cleared to start the page with no result regardless of
        // earlier tests.
        SpeedTestActivity.mBitmap = null;
        // The receiver is called directly rather than through a sent broadcast, so its start of
        // the share page is recorded at once.
        new GeneralReceiver().onReceive(app, new Intent("lib.broadcastactions.OPEN_SPEED_SHARE"));
        Intent open = shadowOf(app).getNextStartedActivity();
        Activity share = Robolectric.buildActivity(SpeedShareActivity.class, open).setup().windowFocusChanged(true).get();
        CheckBox first = share.findViewById(R.id.act_speed_share_ckb_text0);
        assertEquals(first.getText().toString(), ((TextView) share.findViewById(R.id.act_speed_share_tv_draw_text)).getText().toString());
        // Having no result bitmap does not make the page close itself.
        assertFalse(share.isFinishing());
    }
}
