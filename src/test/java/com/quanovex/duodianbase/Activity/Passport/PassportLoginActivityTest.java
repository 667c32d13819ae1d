/*
 * The first test uses one login screen twice, first with a wrong password and then with the right
 * one, and after each try checks the in-memory token, the stored PassportInfo row and whether the
 * screen finished. The second test builds MainActivityNew, opens its my tab and pauses it before a
 * separate login screen is built, so the account label has to update without the page being
 * resumed. Only BackendServer is started here, and tearDown clears the passport so the next test
 * starts signed out.
 */
package com.quanovex.duodianbase.Activity.Passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lib.DrCOMWS.Activity.WifiTestSupport;
import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Activity.main.MainActivityNew;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;
import com.quanovex.duodianbase.obj.PassportInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/**
 * Password login against the stand-in server: a wrong password is refused with the server's
 * message and nothing is stored; the seeded account logs in, its passport is stored and the
 * screen closes; the my page beneath it shows the account at once.
 */
@RunWith(RobolectricTestRunner.class)
public class PassportLoginActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
    }

    @After
    public void tearDown() {
        PassportManagement.getInstance().destory();
        BackendServer.stop();
    }

    @Test
    public void wrongPasswordIsRefusedAndTheSeededAccountLogsIn() throws Exception {
        final PassportLoginActivity activity = Robolectric.buildActivity(PassportLoginActivity.class).setup().get();
        EditText account = activity.findViewById(R.id.edit_account);
        EditText password = activity.findViewById(R.id.edit_password);

        account.setText("13800000000");
        password.setText("wrong-pw");
        activity.findViewById(R.id.btn_login).performClick();
        // Any non-null toast ends the wait, for up to 8000 ms; the server's refusal text is
        // compared afterwards.
        WifiTestSupport.idleUntil(new WifiTestSupport.Condition() {
            public boolean met() {
                return ShadowToast.getLatestToast() != null;
            }
        }, 8000);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login leaves the token empty and the screen open.
        assertEquals("", PassportManagement.getInstance().getAccessToken());
        assertFalse(activity.isFinishing());

        password.setText("abc12345");
        activity.findViewById(R.id.btn_login).performClick();
        WifiTestSupport.idleUntil(new WifiTestSupport.Condition() {
            public boolean met() {
                return activity.isFinishing();
            }
        }, 8000);
        assertTrue(activity.isFinishing());
        PassportInfo stored = DataSupport.findLast(PassportInfo.class);
        assertEquals("13800000000", stored.getUserName());
        assertEquals("小明", stored.getNickName());
        // The password is kept in the stored row as typed.
        assertEquals("abc12345", stored.getPassword());
        assertFalse(stored.getAccessToken().isEmpty());
        // The stored row and PassportManagement must hold the same token after login.
        assertEquals(stored.getAccessToken(), PassportManagement.getInstance().getAccessToken());
    }

    @Test
    public void theMyPageShowsTheAccountRightAfterLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's package info carries no signatures by default, so one is set before
        // MainActivityNew is built, giving code that reads the app's signing signatures something
        // to find.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("3082010230820102a0030201020204")};
        ActivityController<MainActivityNew> main = Robolectric.buildActivity(MainActivityNew.class).setup();
        main.get().findViewById(R.id.layout_my).performClick();
        // Idling lets the tab switch finish before the account view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        final TextView account = main.get().findViewById(R.id.account_passport);
        main.pause(); // the login screen comes over it

        PassportLoginActivity login = Robolectric.buildActivity(PassportLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_account)).setText("13800000000");
        ((EditText) login.findViewById(R.id.edit_password)).setText("abc12345");
        login.findViewById(R.id.btn_login).performClick();
        // The label changes while MainActivityNew stays paused, so the update reaches it without a
        // resume.
        WifiTestSupport.idleUntil(() -> "小明".equals(account.getText().toString()), 8000);
        assertEquals("小明", account.getText().toString());
    }
}
