/*
 * Signs a passport in against BackendServer in setUp, waiting until the access token is non-empty.
 * One test then drives three screens: the credit main screen, the credit detail it opens, and the
 * VIP detail. The asserted numbers follow from a starting balance of 150 in total, 120 usable and
 * 30 consumed. A +5 daily sign-in brings these to 155 and 125, and a next level of 300 leaves 145
 * to go. Every screen loads asynchronously, so each read first waits with
 * WifiTestSupport.idleUntil for up to 8000 ms. tearDown destroys the passport singleton so the
 * next test signs in again.
 */
package com.quanovex.duodianbase.Activity.Credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.DrCOMWS.Activity.WifiTestSupport;
import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Activity.vip.VipDetailActivity;
import com.quanovex.duodianbase.Tool.AppInitManager;
import com.quanovex.duodianbase.Tool.Passport.PassportLoginManagement;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;

/**
 * Credits of the signed-in passport against the stand-in server: signing in on the credit screen
 * adds points on the server and the screen shows them, the detail lists the history, and the VIP
 * detail shows the level progress.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        // Initialisation has to precede the login, which runs through the managers it prepares.
        AppInitManager.InitInstance(RuntimeEnvironment.getApplication()); // as the app's start does
        new PassportLoginManagement(RuntimeEnvironment.getApplication())
                .loginOnline("13800000000", "abc12345", true, true, new Handler(Looper.getMainLooper()));
        WifiTestSupport.idleUntil(() -> !PassportManagement.getInstance().getAccessToken().isEmpty(), 8000);
    }

    @After
    public void tearDown() {
        PassportManagement.getInstance().destory();
        BackendServer.stop();
    }

    private static String text(Activity a, int id) {
        // Casts to TextView, so the id must name one; any other view type throws
        // ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void signInAddsPointsDetailAndVipShowThem() throws Exception {
        final Activity main = Robolectric.buildActivity(CreditMainActivity_.class).setup().get();
        // Usable and consumed points are read only after the total has arrived.
        WifiTestSupport.idleUntil(() -> "150".equals(text(main, R.id.tv_credit)), 8000);
        assertEquals("120", text(main, R.id.tv_useable_point));
        assertEquals("30", text(main, R.id.tv_comsume_point));

        // the daily sign-in mission comes first; its button signs in
        RecyclerView missions = main.findViewById(R.id.recyclerview);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // relies on setup having laid out the list.
        RecyclerView.ViewHolder first = missions.findViewHolderForAdapterPosition(0);
        assertEquals("每日签到", ((TextView) first.itemView.findViewById(R.id.tv_credit_list_title)).getText().toString());
        final Button signIn = first.itemView.findViewById(R.id.btn_sign_in);
        signIn.performClick();
        // Signing in adds 5: 150 becomes 155 and 120 becomes 125, while consumed stays 30.
        WifiTestSupport.idleUntil(() -> "155".equals(text(main, R.id.tv_credit)), 8000);
        assertEquals("125", text(main, R.id.tv_useable_point));
        assertEquals("已签到", signIn.getText().toString());
        assertEquals("恭喜获得 +5积分", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_titlecontent)).getText().toString());

        // the detail lists the history, newest first
        main.findViewById(R.id.layout_point_detail).performClick();
        Activity detail = Robolectric.buildActivity(CreditDetailActivity_.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        final RecyclerView history = detail.findViewById(R.id.recyclerview);
        // Three rows: two sign-ins of +5 and one exchange of -30, which matches the 30 consumed
        // points.
        WifiTestSupport.idleUntil(() -> history.getAdapter().getItemCount() == 3, 8000);
        // A non-zero width shows the list was laid out and not merely filled.
        assertTrue(history.isShown() && history.getWidth() > 0);
        String[] expected = {"每日签到+5", "积分兑换-30", "每日签到+5"};
        for (int i = 0; i < 3; i++) {
            View row = history.findViewHolderForAdapterPosition(i).itemView;
            // Title and points are concatenated, so each expected string checks both fields
            // together.
            assertEquals(expected[i], ((TextView) row.findViewById(R.id.tv_credit_list_title)).getText().toString()
                    + ((TextView) row.findViewById(R.id.tv_points)).getText().toString());
        }

        // VIP detail: 155 of the 300 the next level needs
        final Activity vip = Robolectric.buildActivity(VipDetailActivity.class).setup().get();
        WifiTestSupport.idleUntil(() -> text(vip, R.id.tv_curpointt).length() > 0, 8000);
        // Formatting the string resource and passing it through Html.fromHtml gives the same plain
        // text the TextView shows. 145 comes from 300 - 155.
        assertEquals(Html.fromHtml(vip.getString(R.string.accumulated_points, "155")).toString(), text(vip, R.id.tv_curpointt));
        assertEquals(Html.fromHtml(vip.getString(R.string.next_level_XP, "145")).toString(), text(vip, R.id.tv_nextlevel_point));
    }
}
