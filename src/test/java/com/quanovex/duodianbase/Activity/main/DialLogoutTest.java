package com.quanovex.duodianbase.Activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.Tool.SPUtils;
import com.lib.drcomws.dial.Obj.OnlineInfo;
import com.quadafen.DuoDian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Logout from the dial page: the page shows the account online (the state a successful timed
 * login leaves, which the dial SDK's licence check keeps a test from reaching) with its timer line;
 * the logout asks first, then goes to the SDK, which behind its licence check fails, and the page
 * says so.
 */
@RunWith(RobolectricTestRunner.class)
public class DialLogoutTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void offline() {
        DrcomwsApplicationManager.onlineInfo = new OnlineInfo();
    }

    @Test
    public void logoutAsksThenReportsTheSdkFailure() {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("3082010230820102a0030201020204")};
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        SPUtils.put(app, "issignout", true);
        SPUtils.put(app, "signout_day", "06-01 23:30");
        DrcomwsApplicationManager.onlineInfo.statusType = 584;
        DrcomwsApplicationManager.onlineInfo.loginAccount = "20230001";
        app.sendBroadcast(new Intent("lib.broadcastactions.MAINUIREFLASH_ACTION"));
        shadowOf(Looper.getMainLooper()).idle();

        TextView timer = main.findViewById(R.id.tv_pullbar_timersignout);
        assertEquals(View.VISIBLE, timer.getVisibility());
        assertEquals("已设置定时下线：06-01 23:30", timer.getText().toString());
        TextView logout = main.findViewById(R.id.tv_pullbar_connwifi);
        assertEquals(main.getString(R.string.main_logout), logout.getText().toString());

        logout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("20230001，" + main.getString(R.string.Notice_content),
                ((TextView) ask.findViewById(R.id.tv_dialog_msg)).getText().toString());
        ask.findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertEquals(main.getString(R.string.logout_fail), ShadowToast.getTextOfLatestToast());
        // still shown online: the SDK did not log out
        assertEquals(main.getString(R.string.main_logout), logout.getText().toString());
    }
}
