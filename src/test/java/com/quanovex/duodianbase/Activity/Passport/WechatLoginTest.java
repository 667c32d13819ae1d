/*
 * After each WeChat entry click, runWechatEntry takes the intent that was started, checks that it
 * targets WXEntryActivity, runs that activity through its lifecycle, and checks the not-installed
 * toast and that the calling screen is still open. The sign-up screen first shows that the
 * protocol checkbox gates the WeChat start, and then that a start sets the skip-register setting.
 * No server is started here.
 */
package com.quanovex.duodianbase.Activity.Passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.lib.Tool.UserSettingManagement;
import com.quadafen.DuoDian.R;
import com.quadafen.DuoDian.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat sign-up and login: WeChat is not installed here, so the WeChat entry screen says so and
 * closes, and the screens that sent the user there stay open.
 */
@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest {

    /** Runs the WeChat entry screen the app started and returns it after it has closed itself. */
    private static void runWechatEntry(Activity from) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), started.getComponent().getClassName());
        // setup runs create, start and resume, and WXEntryActivity must have finished itself by
        // the end of that.
        ActivityController<WXEntryActivity> wx = Robolectric.buildActivity(WXEntryActivity.class, started).setup();
        assertTrue(wx.get().isFinishing());
        assertEquals(from.getString(R.string.passport_wechat_not_installed), ShadowToast.getTextOfLatestToast());
        // The entry screen is torn down fully before mReq is checked, since mReq is expected to be
        // null once the screen is destroyed.
        wx.pause().stop().destroy();
        assertNull(WXEntryActivity.mReq);
        assertFalse(from.isFinishing());
    }

    @Test
    public void wechatNotInstalledIsToldFromSignUpAndLogin() {
        GettingPassportActivity getting = Robolectric.buildActivity(GettingPassportActivity.class).setup().get();
        CheckBox protocol = getting.findViewById(R.id.act_passport_getting_ckb_protocol);
        // without the protocol accepted nothing starts
        protocol.setChecked(false);
        getting.findViewById(R.id.act_passport_getting_rlyt_wechat).performClick();
        // No intent is recorded while the checkbox is unchecked.
        assertNull(shadowOf(getting).getNextStartedActivity());
        protocol.setChecked(true);
        getting.findViewById(R.id.act_passport_getting_rlyt_wechat).performClick();
        // The WeChat path sets the skip-register setting before it hands over.
        assertTrue(UserSettingManagement.getSkipRegister(getting));
        runWechatEntry(getting);

        PassportLoginActivity login = Robolectric.buildActivity(PassportLoginActivity.class).setup().get();
        login.findViewById(R.id.layout_wechat).performClick();
        runWechatEntry(login);
    }
}
