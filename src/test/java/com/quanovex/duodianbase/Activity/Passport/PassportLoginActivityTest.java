package com.quanovex.duodianbase.Activity.Passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.lib.DrCOMWS.Activity.WifiTestSupport;
import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;
import com.quanovex.duodianbase.obj.PassportInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/**
 * Password login against the stand-in server: a wrong password is refused with the server's
 * message and nothing is stored; the seeded account logs in, its passport is stored and the
 * screen closes.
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
        WifiTestSupport.idleUntil(new WifiTestSupport.Condition() {
            public boolean met() {
                return ShadowToast.getLatestToast() != null;
            }
        }, 8000);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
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
        assertEquals("abc12345", stored.getPassword());
        assertFalse(stored.getAccessToken().isEmpty());
        assertEquals(stored.getAccessToken(), PassportManagement.getInstance().getAccessToken());
    }
}
