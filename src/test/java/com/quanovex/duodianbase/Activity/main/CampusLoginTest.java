/*
 * Walks a campus login end to end on the dial page of MainActivityNew, with BackendServer as the
 * campus gateway. offlineOnTheGateway starts the server and puts the app on the gateway while
 * offline. openLogin builds LoginActivity from the intent the pull bar started and accepts the
 * disclaimer. The helper login fills the fixed account, taps login and reports the gateway's
 * message, or null once the activity finishes. until waits for a view's text and then asserts it.
 * The second test signs in with timed sign-out and moves the server's clock on until the account
 * drops offline.
 */
package com.quanovex.duodianbase.Activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lib.DrCOMWS.Activity.Guide.AuthFunctionGuidingActivity;
import com.lib.DrCOMWS.Activity.Guide.ConnectFunctionGuidingActivity;
import com.lib.DrCOMWS.Activity.Login.LoginActivity;
import com.lib.DrCOMWS.Activity.Mine.AccountDetailActivity;
import com.lib.DrCOMWS.Activity.WifiTestSupport;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.obj.UserInfo;
import com.lib.Tool.SPUtils;
import com.lib.drcomws.dial.manager.InternalToolsDial;
import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Activity.webview.WebviewOptActivity;

import org.junit.After;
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
 * Campus login from the dial page, begun behind the dial SDK's licence check (the test sets
 * BaseDial.mInitOk itself), against the stand-in's campus gateway: the page shows the portal's
 * school offline; the carrier is tapped; a wrong password shows the gateway's reason, whose help
 * opens; the seed's account goes online with that carrier and is saved, and the page shows its
 * portal's package; the flow menu opens its account detail; logout goes offline.
 */
@RunWith(RobolectricTestRunner.class)
public class CampusLoginTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        // Forgets the WiFi network so the next test does not begin on the campus gateway.
        WifiTestSupport.forgetTheNetwork();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The assert after the wait makes a timeout fail with the expected and actual texts rather
     * than silently.
     */
    private static void until(final Activity activity, final int id, final String text) throws Exception {
        WifiTestSupport.idleUntil(() -> text.equals(text(activity, id)), 8000);
        assertEquals(text, text(activity, id));
    }

    private static String login(LoginActivity login, String password) throws Exception {
        ((EditText) login.findViewById(R.id.edit_user_name)).setText("20230001");
        ((EditText) login.findViewById(R.id.edit_user_psd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // && binds tighter than ||: the wait ends when login finishes, or when a dialog that has
        // tv_dialog_msg is showing. Any other dialog does not end the wait.
        WifiTestSupport.idleUntil(() -> login.isFinishing() || ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_msg) != null, 8000);
        // null means success, since LoginActivity finishes only then; otherwise the dialog's
        // message is returned.
        return login.isFinishing() ? null : text(ShadowDialog.getLatestDialog(), R.id.tv_dialog_msg);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private MainActivityNew offlineOnTheGateway() throws Exception {
        BackendServer.start(0);
        MainActivityNew main = WifiTestSupport.onTheCampusGateway(app);
        // Offline, the pull bar offers main_login.
        assertEquals(main.getString(R.string.main_login), text(main, R.id.tv_pullbar_connwifi));
        return main;
    }

    private static LoginActivity openLogin(MainActivityNew main) {
        main.findViewById(R.id.tv_pullbar_connwifi).performClick();
        // Robolectric does not launch started activities, so LoginActivity is built from the
        // intent that main started.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.login_accept).performClick(); // the portal's disclaimer
        return login;
    }

    @Test
    public void loginOnlineAccountDetailLogout() throws Exception {
        MainActivityNew main = offlineOnTheGateway();
        assertEquals("示范大学", text(main, R.id.title_textview));
        // On the gateway, the first start opens the connect guide.
        assertEquals(ConnectFunctionGuidingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.tv_pullbar_connwifi).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.btn_login).performClick();
        // Until the disclaimer is accepted, login is refused with this toast.
        assertEquals("请阅读并同意《安全责任书》后进行登录", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.login_accept).performClick();
        // Ticks automatic login, which the saved UserInfo is checked for further down.
        login.findViewById(R.id.login_cb_autologin).performClick();
        // The carriers sit in the grid of the pager's first page; the second cell is the carrier
        // checked below.
        ViewGroup carriers = (ViewGroup) ((ViewGroup) login.findViewById(R.id.viewpager)).getChildAt(0);
        View telecom = ((ViewGroup) carriers.findViewById(R.id.main_more_gridview)).getChildAt(1);
        assertEquals("中国电信", text(telecom, R.id.main_item_textView));
        // getGlobalVisibleRect returns false when the view is entirely clipped, so the tap below
        // reaches a visible cell.
        assertTrue(telecom.getGlobalVisibleRect(new Rect())); // not clipped away by its pager
        telecom.performClick();
        assertEquals("帐号或密码错误，请重新认证", login(login, "wrong"));
        // The dialog's cancel button opens the gateway message's help page in WebviewOptActivity,
        // at that message's anchor.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick(); // 我要处理
        assertEquals("file:///android_asset/bzsm/help2.html#list407",
                shadowOf(login).getNextStartedActivity().getStringExtra(WebviewOptActivity.KEY_URL));
        assertEquals(null, login(login, "campus2023"));
        until(main, R.id.tv_pullbar_connwifi, main.getString(R.string.main_logout));
        assertEquals("20230001，", text(main, R.id.Username));
        assertEquals("2", DrcomwsApplicationManager.onlineInfo.carrier); // as the gateway has it
        WebView page = main.findViewById(R.id.webview1); // the portal's page package, fetched at the login
        // String.valueOf keeps the wait from failing on null before the page has loaded anything.
        WifiTestSupport.idleUntil(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).endsWith("/1001/index.html"), 8000);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().endsWith("/1001/index.html"));
        // The first time the account is online, the auth guide opens.
        assertEquals(AuthFunctionGuidingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Reads the saved account back through LitePal to check that both remember-password and
        // auto-login were stored.
        UserInfo saved = DataSupport.where("userName = ?", "20230001").findFirst(UserInfo.class);
        assertTrue(saved.isRememberPsd() && saved.isAutoLogin());

        main.findViewById(R.id.Layout_Menu_flux).performClick();
        Activity detail = Robolectric.buildActivity(AccountDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The detail fills in from the gateway, so the test waits for the account state before
        // reading the balance and expiry.
        until(detail, R.id.tv_state, "正常");
        assertEquals("30.50 元", text(detail, R.id.tv_balance));
        assertEquals("2030-12-31", text(detail, R.id.tv_invalid_date));

        main.findViewById(R.id.tv_pullbar_connwifi).performClick();
        // Tapping the bar while online asks for confirmation; confirming logs out, and the bar
        // returns to main_login.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        until(main, R.id.tv_pullbar_connwifi, main.getString(R.string.main_login));
    }

    @Test
    public void timedSignOutSignsTheAccountOutWhenItsMinutesHavePassed() throws Exception {
        MainActivityNew main = offlineOnTheGateway();
        LoginActivity login = openLogin(main);
        // Ticks the timed sign-out, which shows tv_pullbar_timersignout once the account is
        // online.
        login.findViewById(R.id.login_cb_setsignout).performClick();
        assertEquals(null, login(login, "campus2023"));
        until(main, R.id.tv_pullbar_connwifi, main.getString(R.string.main_logout));
        assertTrue(main.findViewById(R.id.tv_pullbar_timersignout).isShown());

        // Moves the server's clock on by the r8time the app stored for the sign-out (0 if none was
        // stored); the cast is needed because SPUtils.get returns Object.
        BackendServer.advanceClock((long) SPUtils.get(app, "r8time", 0L));
        String offline = main.getString(R.string.main_login);
        // The sign-out shows only after a status query notices it, so the page is pulled up to ten
        // times, each with a 1000 wait.
        for (int pull = 0; pull < 10 && !offline.equals(text(main, R.id.tv_pullbar_connwifi)); pull++) {
            InternalToolsDial.getInstance(app).getAllNetworkStatus(); // pulling the page down
            WifiTestSupport.idleUntil(() -> offline.equals(text(main, R.id.tv_pullbar_connwifi)), 1000);
        }
        assertEquals(offline, text(main, R.id.tv_pullbar_connwifi));
    }
}
