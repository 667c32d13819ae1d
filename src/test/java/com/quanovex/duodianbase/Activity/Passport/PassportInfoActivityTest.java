/*
 * Signs in the test account during setUp, waits for its token, and then drives
 * PassportInfoActivity and the screens it starts. Because Robolectric does not pass activity
 * results between separately built activities, the tests hand results back with receiveResult. The
 * first test runs nickname, password and logout in that order: logout empties the token that the
 * earlier server reads use, and the closing login check depends on the password changed in the
 * middle. The second test stops BackendServer between the edit and the result, so the update
 * request fails and the screen has to undo the name it already showed.
 */
package com.quanovex.duodianbase.Activity.Passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lib.DrCOMWS.Activity.WifiTestSupport;
import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Tool.AppInitManager;
import com.quanovex.duodianbase.Tool.Credit.CreditManagement;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SSO;
import com.quanovex.duodianbase.Tool.Passport.PassportLoginManagement;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/**
 * The profile of the signed-in passport: the nickname edited on its own screen is sent to the
 * stand-in server, kept there and shown; the password is revised (a wrong old one is refused with
 * the server's message); logout signs the passport out and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PassportInfoActivityTest {

    private static final String USER = "13800000000";

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        AppInitManager.InitInstance(RuntimeEnvironment.getApplication()); // as the app's start does
        new PassportLoginManagement(RuntimeEnvironment.getApplication())
                .loginOnline(USER, "abc12345", true, true, new Handler(Looper.getMainLooper()));
        WifiTestSupport.idleUntil(() -> !PassportManagement.getInstance().getAccessToken().isEmpty(), 8000);
    }

    @After
    public void tearDown() {
        PassportManagement.getInstance().destory();
        BackendServer.stop();
    }

    @Test
    public void nicknamePasswordAndLogout() throws Exception {
        final PassportInfoActivity info = Robolectric.buildActivity(PassportInfoActivity.class).setup().get();
        TextView name = info.findViewById(R.id.act_passport_info_tv_name);
        // the screen asks the server for the profile and the points that go with it
        WifiTestSupport.idleUntil(() -> CreditManagement.getInstance().findCreditFromDb() != null, 8000);
        // 120 is the starting balance carried by the profile reply, and the nickname shown comes
        // from the same reply.
        assertEquals("120", CreditManagement.getInstance().findCreditFromDb().getPoints());
        assertEquals("小明", name.getText().toString());

        // nickname: edited on its own screen, handed back, sent and kept
        info.findViewById(R.id.act_passport_info_llyt_name).performClick();
        // The edit screen is started for a result; keeping this intent lets receiveResult match
        // the result to that request later.
        Intent editIntent = shadowOf(info).getNextStartedActivity();
        EditPassportInfoSimpleActivity edit = Robolectric.buildActivity(EditPassportInfoSimpleActivity.class, editIntent).setup().get();
        EditText field = edit.findViewById(R.id.act_passport_info_edt);
        assertEquals("小明", field.getText().toString());
        field.setText("小刚");
        // Clicking the view with id 11111 sets the edit screen's result and finishes it, as the
        // next assertion checks.
        edit.findViewById(11111).performClick();
        assertTrue(edit.isFinishing());
        // Passing the edit screen's result code and intent back to the profile screen is what
        // sends the update to the server.
        shadowOf(info).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // The nickname reaches the local PassportInfo row only after the server accepts it, so the
        // test waits on the stored row.
        WifiTestSupport.idleUntil(() -> "小刚".equals(DataSupport.findLast(PassportInfo.class).getNickName()), 8000);
        assertEquals("小刚", name.getText().toString());
        // Reads the profile back from the server with the current token to show the change was
        // kept there and not only locally.
        assertEquals("小刚", RetrofitUtils4SSO.getInstance().GetUserInfo(USER, PassportManagement.getInstance().getAccessToken())
                .toBlocking().first().getMainAccMsg().getNickName());

        // password: a wrong old one is refused with the server's message, the right one changes it
        info.findViewById(R.id.act_passport_info_llyt_revise_password).performClick();
        final Activity revise = Robolectric.buildActivity(RevisePasswordActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        ((EditText) revise.findViewById(R.id.act_revise_passport_pwd_edt_old)).setText("nope1234");
        ((EditText) revise.findViewById(R.id.act_revise_passport_pwd_edt_new)).setText("abc54321");
        ((EditText) revise.findViewById(R.id.act_revise_passport_pwd_edt_confirm_new)).setText("abc54321");
        revise.findViewById(R.id.act_revise_passport_pwd_btn_confirm).performClick();
        // The wait matches the exact message rather than any toast, because the nickname step may
        // already have left a toast behind.
        WifiTestSupport.idleUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()), 8000);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) revise.findViewById(R.id.act_revise_passport_pwd_edt_old)).setText("abc12345");
        revise.findViewById(R.id.act_revise_passport_pwd_btn_confirm).performClick();
        // A successful change closes the revise screen, and its success toast is then the latest
        // one.
        WifiTestSupport.idleUntil(revise::isFinishing, 8000);
        assertEquals(info.getString(R.string.revise_pwd_succeed), ShadowToast.getTextOfLatestToast());

        // logout, confirmed in its dialog
        info.findViewById(R.id.act_passport_info_tv_log_out).performClick();
        // Logout asks for confirmation in a dialog, and its OK button starts the sign-out.
        ShadowDialog.getLatestDialog().findViewById(R.id.base_btn_ok).performClick();
        WifiTestSupport.idleUntil(info::isFinishing, 8000);
        assertTrue(info.isFinishing());
        assertEquals(info.getString(R.string.passport_logout_succeed), ShadowToast.getTextOfLatestToast());
        // Logout empties both the in-memory token and the token in the last stored PassportInfo
        // row.
        assertEquals("", PassportManagement.getInstance().getAccessToken());
        assertEquals("", DataSupport.findLast(PassportInfo.class).getAccessToken());
        // the server took the new password
        assertEquals("0", RetrofitUtils4SSO.getInstance().PassportLogin(USER, "abc54321").toBlocking().first()
                .getResultMsg().getCode());
    }

    /** A nickname edit that cannot reach the server is put back on screen with the timeout message. */
    @Test
    public void nicknameEditThatCannotReachTheServerIsRolledBack() throws Exception {
        PassportInfoActivity info = Robolectric.buildActivity(PassportInfoActivity.class).setup().get();
        TextView name = info.findViewById(R.id.act_passport_info_tv_name);
        WifiTestSupport.idleUntil(() -> CreditManagement.getInstance().findCreditFromDb() != null, 8000);
        info.findViewById(R.id.act_passport_info_llyt_name).performClick();
        Intent editIntent = shadowOf(info).getNextStartedActivity();
        EditPassportInfoSimpleActivity edit = Robolectric.buildActivity(EditPassportInfoSimpleActivity.class, editIntent).setup().get();
        ((EditText) edit.findViewById(R.id.act_passport_info_edt)).setText("小刚");
        edit.findViewById(11111).performClick();
        // The server is stopped after the edit screen has closed but before its result is
        // delivered, so the update request that the result triggers cannot connect.
        BackendServer.stop();
        shadowOf(info).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // The new name is shown at once, before any reply, and this is what gets rolled back.
        assertEquals("小刚", name.getText().toString());
        // Waits up to 5000 ms for the failed request to put the old name back.
        WifiTestSupport.idleUntil(() -> "小明".equals(name.getText().toString()), 5000);

        assertEquals("小明", name.getText().toString());
        // The failure is reported with the passport_logout_timeout string resource.
        assertEquals(info.getString(R.string.passport_logout_timeout), ShadowToast.getTextOfLatestToast());
    }
}
