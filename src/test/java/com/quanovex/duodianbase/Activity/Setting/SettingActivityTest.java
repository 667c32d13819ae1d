/*
 * setUp clears the AppUpdateManagement and AppInitManager singletons and the global new-version
 * flag, then initialises the managers again with this test's application. The resident test
 * rebuilds SettingActivity twice to check that the switch state is read back on each fresh setup.
 * The update test polls the main looper until the new-version mark appears, then inspects the
 * dialog it offers. The last test checks About and the SMS share choice through recorded intents
 * and Robolectric's latest popup.
 */
package com.quanovex.duodianbase.Activity.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Activity.about.AboutAcitvity;
import com.quanovex.duodianbase.Tool.AppInitManager;
import com.quanovex.duodianbase.Update.AppUpdateManagement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import standin.BackendServer;

/**
 * Settings: the resident-notification switch is kept when the screen is opened again; the update
 * check finds the server's newer version and offers it; About shows the version; the share entry
 * opens the share choices.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        // the app's start, for this test's application (its managers are per-process singletons)
        Field update = AppUpdateManagement.class.getDeclaredField("mInstance");
        update.setAccessible(true);
        update.set(null, null);
        AppInitManager.setInstaceNull();
        AppInitManager.InitInstance(app);
        // Resetting the flag makes the update test start with the mark hidden, as its first
        // assertion requires.
        com.quanovex.duodianbase.Global.GlobalVariables.isHasNewversion = false;
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /**
     * Looks the switch up on whichever activity the controller currently holds, so it stays
     * correct after each rebuild.
     */
    private static SwitchButton resident(ActivityController<SettingActivity> screen) {
        return screen.get().findViewById(R.id.act_setting_ckb_resident);
    }

    @Test
    public void residentSwitchIsKeptAcrossARestart() {
        ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class).setup();
        // Two rounds flip the switch each way, for example off to on and then on to off, so a
        // value that merely matches a default cannot pass.
        for (int i = 0; i < 2; i++) {
            boolean wanted = !resident(screen).isChecked();
            resident(screen).performClick();
            // The old screen is destroyed before a new one is built, so the new screen must read
            // the kept value rather than share view state.
            screen.pause().stop().destroy();
            screen = Robolectric.buildActivity(SettingActivity.class).setup();
            assertEquals(wanted, resident(screen).isChecked());
        }
    }

    @Test
    public void updateCheckOffersTheNewerVersion() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View newMark = settings.findViewById(R.id.new_update);
        assertEquals(View.GONE, newMark.getVisibility());
        settings.findViewById(R.id.layout_setting_update).performClick();
        // Same poll as elsewhere: up to 100 steps of 100 ms of looper time plus real sleep while
        // the update request runs.
        for (int i = 0; i < 100 && newMark.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertEquals(View.VISIBLE, newMark.getVisibility());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // The dialog title is looked up with a view id from com.quadafen.appcompatreslib.R, not
        // the app's R.
        assertEquals("发现新版本 2.8.0", ((TextView) offer.findViewById(
                com.quadafen.appcompatreslib.R.id.tv_dialog_title)).getText().toString());
    }

    @Test
    public void aboutShowsTheVersionAndShareOffersItsChoices() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.layout_setting_about).performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutAcitvity.class.getName(), about.getComponent().getClassName());
        AboutAcitvity page = Robolectric.buildActivity(AboutAcitvity.class, about).setup().get();
        assertEquals("2.7.1", ((TextView) page.findViewById(R.id.textview_version)).getText().toString());

        settings.findViewById(R.id.layout_setting_share).performClick();
        // The share entry shows a PopupWindow rather than starting an activity, so Robolectric's
        // latest popup is inspected.
        PopupWindow choices = shadowOf(app).getLatestPopupWindow();
        assertTrue(choices.isShowing());
        choices.getContentView().findViewById(R.id.base_share_popup_llyt_sms).performClick();
        // Picking SMS dismisses the popup and then starts the compose intent checked below.
        assertTrue(!choices.isShowing());
        Intent sms = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The message body must contain the sharelink string.
        assertTrue(sms.getStringExtra("sms_body").contains(settings.getString(R.string.sharelink)));
    }
}
