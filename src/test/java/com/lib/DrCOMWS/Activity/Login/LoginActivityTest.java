/*
 * Drives the campus login screen under Robolectric, with LitePal as the application. setUp
 * connects Wi-Fi, initialises the dial singleton and builds a resumed LoginActivity. Two tests
 * type an account and password through login(), which clicks the button, drains the main looper
 * and returns the text of the dialog that must then be showing. The third builds VerifierActivity
 * from another app's JSON extra and checks what it hands back when the exit broadcast arrives. The
 * tests share static state, the dial singleton and DrcomwsApplicationManager.mUserInfo, and set or
 * release it themselves.
 */
package com.lib.DrCOMWS.Activity.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lib.DrCOMWS.Activity.Verifier.VerifierActivity;
import com.lib.DrCOMWS.Activity.WifiTestSupport;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.obj.UserInfo;
import com.lib.drcomws.dial.manager.InternalToolsDial;
import com.quadafen.DuoDian.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePalApplication;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/**
 * The campus-network login screen: an empty account is refused on the screen, a filled one goes
 * to the dial SDK, which behind its licence check (an unlisted signature) reports a failure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LitePalApplication.class)
public class LoginActivityTest {

    /**
     * The Robolectric application, used for system services and as the record of sent broadcasts
     * and registered receivers that the assertions read.
     */
    private Application app;
    /**
     * A fresh LoginActivity for each test; setup() has taken it through create, start and resume,
     * so its views can be clicked.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Wi-Fi is connected and the dial initialised before the activity is built, so whatever
        // the screen reads while starting already sees them.
        WifiTestSupport.connectWifi(app, "CampusNet", "203.0.113.5", "203.0.113.1");
        // The dial singleton set up here is released only at the end of
        // filledAccountReportsTheDialSdkFailure, through Destory.
        InternalToolsDial.getInstance(app).initDial(1, false, 1);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private String login(String account, String password) {
        ((EditText) activity.findViewById(R.id.edit_user_name)).setText(account);
        ((EditText) activity.findViewById(R.id.edit_user_psd)).setText(password);
        // The fields are filled before the click, so the click handler reads the values given to
        // this method.
        activity.findViewById(R.id.btn_login).performClick();
        // Running the posted tasks first means a dialog shown from a posted runnable exists before
        // it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // If no dialog was ever shown this is null, and the next line throws, so a click that
        // shows nothing still fails the test.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.tv_dialog_msg)).getText().toString();
    }

    /** Another app's login: at the exit broadcast the account goes back to it as JSON, and the screen lets go of its receiver. */
    @Test
    public void anotherAppGetsTheAccountBackAsJsonAtExit() {
        Intent in = new Intent(app, VerifierActivity.class).putExtra(VerifierActivity.FROMOTHERAPP,
                "{\"userInfo\":{\"userName\":\"student\",\"userPsd\":\"secret\"}}");
        ActivityController<VerifierActivity> verifier = Robolectric.buildActivity(VerifierActivity.class, in).setup();
        // mUserInfo is set after the verifier is up but before the broadcast; the "username" in
        // the expected JSON comes from it.
        DrcomwsApplicationManager.mUserInfo = new UserInfo();
        DrcomwsApplicationManager.mUserInfo.setUserName("student");
        // The broadcast reaches receivers only when the main looper idles on the next line.
        app.sendBroadcast(new Intent("lib.broadcastactions.EXITAPP"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(verifier.get().isFinishing());
        assertEquals("{\"result\":\"ok\",\"username\":\"student\"}",
                shadowOf(verifier.get()).getResultIntent().getStringExtra("json"));
        verifier.destroy();
        // After destroy, no registered receiver may have a class name starting with
        // VerifierActivity's name. Inner and anonymous classes are named Outer$..., so a receiver
        // left behind by any of them fails the test.
        for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers()) {
            assertFalse(registered.getBroadcastReceiver().getClass().getName().startsWith(VerifierActivity.class.getName()));
        }
    }

    @Test
    public void emptyAccountIsRefused() {
        // An empty account gets the cantnull message, and the screen stays open.
        assertEquals(activity.getString(R.string.cantnull), login("", "secret"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void filledAccountReportsTheDialSdkFailure() {
        String message = login("student", "secret");
        // A filled account must produce some other, non-empty message, showing the request went
        // past the empty-field check.
        assertFalse(message.isEmpty());
        assertNotEquals(activity.getString(R.string.cantnull), message);
        assertFalse(activity.isFinishing());
        // The loop keeps the last matching broadcast. If none was sent, fail stays null and
        // getStringExtra throws, failing the test.
        Intent fail = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("lib.broadcastactions.DUODIAN_AUTH_FAIL".equals(intent.getAction())) {
                fail = intent;
            }
        }
        assertEquals("student", fail.getStringExtra("DUODIAN_AUTH_FAIL_ACCOUNT"));
        // Releases the dial singleton that setUp initialised.
        InternalToolsDial.getInstance(app).Destory();
    }
}
