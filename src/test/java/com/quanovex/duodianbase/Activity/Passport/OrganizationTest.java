/*
 * Each test signs in the test account through PassportLoginManagement.loginOnline and waits until
 * an access token exists, so every screen and every keptOnServer read runs as a signed-in
 * passport. The organization test walks MyOrganizationActivity, SelectOrganizationActivity and
 * SearchOrganizationActivity, building each one from the intent the previous screen started. It
 * then waits in turn on the passport's company, the XinxipageManager choice, the server's copy and
 * the local credit row. The invitation test uses two separate InvitationCodeActivity instances,
 * one for a typed code and one for a picked recommender. tearDown forgets the simulated network
 * before it clears the passport and stops BackendServer.
 */
package com.quanovex.duodianbase.Activity.Passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.lib.DrCOMWS.Activity.WifiTestSupport;
import com.lib.DrCOMWS.Tool.XinxiPage.XinxipageManager;
import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Tool.AppInitManager;
import com.quanovex.duodianbase.Tool.Credit.CreditManagement;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SSO;
import com.quanovex.duodianbase.Tool.Passport.PassportLoginManagement;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;
import com.quanovex.duodianbase.obj.InviterInfo;
import com.quanovex.duodianbase.obj.OrganizationNode;
import com.quanovex.duodianbase.obj.PassportLoginResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/**
 * Organization and invitation code of the signed-in passport against the stand-in server: a school
 * found by search is chosen, sent to the server and kept in the history, and on the campus network
 * of its portal (the gateway's, begun behind the dial SDK's licence check) earns 完善单位; a wrong invitation code is
 * refused with the server's message, a recommender picked from the list is bound and its points
 * stored.
 */
@RunWith(RobolectricTestRunner.class)
public class OrganizationTest {

    /**
     * Serves both as the login name in setUp and as the user whose profile keptOnServer reads
     * back.
     */
    private static final String USER = "13800000000";

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        AppInitManager.InitInstance(RuntimeEnvironment.getApplication()); // as the app's start does
        // loginOnline returns before the login completes; the idleUntil that follows polls for up
        // to 8000 ms until PassportManagement holds a non-empty token.
        new PassportLoginManagement(RuntimeEnvironment.getApplication())
                .loginOnline(USER, "abc12345", true, true, new Handler(Looper.getMainLooper()));
        WifiTestSupport.idleUntil(() -> !PassportManagement.getInstance().getAccessToken().isEmpty(), 8000);
    }

    @After
    public void tearDown() throws Exception {
        // The network is forgotten first so that the campus gateway set by one test does not carry
        // into the next.
        WifiTestSupport.forgetTheNetwork();
        PassportManagement.getInstance().destory();
        BackendServer.stop();
    }

    /**
     * Asks the server directly for the user info with the current token and blocks on the first
     * emission, so it shows the server's state without going through any screen or local store.
     */
    private static PassportLoginResult.MainAccMsg keptOnServer() {
        return RetrofitUtils4SSO.getInstance().GetUserInfo(USER, PassportManagement.getInstance().getAccessToken())
                .toBlocking().first().getMainAccMsg();
    }

    @Test
    public void searchedSchoolIsChosenAndKept() throws Exception {
        WifiTestSupport.onTheCampusGateway(RuntimeEnvironment.getApplication());
        Activity my = Robolectric.buildActivity(MyOrganizationActivity.class).setup().get();
        ((ViewGroup) my.findViewById(R.id.Layoutright_title_btn)).getChildAt(0).performClick();
        final SelectOrganizationActivity select = Robolectric.buildActivity(SelectOrganizationActivity.class,
                shadowOf(my).getNextStartedActivity()).setup().get();
        select.findViewById(R.id.act_select_organization_llyt_search).performClick();
        final SearchOrganizationActivity search = Robolectric.buildActivity(SearchOrganizationActivity.class,
                shadowOf(select).getNextStartedActivity()).setup().get();

        ((EditText) search.findViewById(R.id.act_search_organization_edt_text)).setText("示范大学");
        search.findViewById(R.id.act_search_organization_iv_search).performClick();
        final ListView result = search.findViewById(R.id.act_search_organization_lv_result);
        // The result adapter is only set once the search reply arrives, so the wait is on the
        // adapter existing rather than on its count.
        WifiTestSupport.idleUntil(() -> result.getAdapter() != null, 8000);
        assertEquals(1, result.getAdapter().getCount());
        OrganizationNode school = (OrganizationNode) result.getAdapter().getItem(0);
        assertEquals("示范大学", school.getName());

        // Choosing the row finishes both the search and select screens and records the choice; the
        // passport's company changes last, so that change is the signal the test waits on.
        result.performItemClick(result.getAdapter().getView(0, null, result), 0, 0);
        WifiTestSupport.idleUntil(() -> "示范大学".equals(PassportManagement.getInstance().getCompany()), 8000);
        assertTrue(search.isFinishing() && select.isFinishing());
        // The portal id chosen from the search result must later match the company id the server
        // keeps.
        assertEquals("1001", XinxipageManager.getInstance(my).getSchoolPortalidChosen());
        // the screen showing the organization sent the choice to the server, which keeps it
        WifiTestSupport.idleUntil(() -> "1001".equals(keptOnServer().getCompanyId()), 8000);
        assertEquals("示范大学", keptOnServer().getCompany());
        // The credit row is written locally only after a profile reply has been stored, so the
        // test waits for the row before reading its points.
        WifiTestSupport.idleUntil(() -> CreditManagement.getInstance().findCreditFromDb() != null, 8000);
        assertEquals("140", CreditManagement.getInstance().findCreditFromDb().getPoints()); // 120 and 完善单位's 20

        // the choice is offered again as history
        SelectOrganizationActivity again = Robolectric.buildActivity(SelectOrganizationActivity.class).setup().get();
        // A fresh selection screen reads its history during setup, and the school just chosen must
        // be its first entry.
        ListView history = again.findViewById(R.id.act_select_organization_lv_history);
        assertEquals("示范大学", ((OrganizationNode) history.getAdapter().getItem(0)).getName());
    }

    @Test
    public void invitationCodeIsRefusedOrBound() throws Exception {
        InvitationCodeActivity typed = Robolectric.buildActivity(InvitationCodeActivity.class).setup().get();
        ((EditText) typed.findViewById(R.id.et_invitationcode)).setText("ZZZZZZ");
        typed.findViewById(R.id.btn_bindrecommender).performClick();
        // Any toast ends the wait; the text, which comes from the server's refusal, is compared
        // next.
        WifiTestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null, 8000);
        assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());
        // A refused code leaves the screen open so the user can correct it.
        assertTrue(!typed.isFinishing());

        // A second screen starts without the typed code; its recommender grid is loaded from the
        // server after setup, hence the wait on the adapter's count.
        final InvitationCodeActivity picked = Robolectric.buildActivity(InvitationCodeActivity.class).setup().get();
        final GridView grid = picked.findViewById(R.id.grid);
        WifiTestSupport.idleUntil(() -> grid.getAdapter().getCount() > 0, 8000);
        // the newest recommender comes first
        InviterInfo first = (InviterInfo) grid.getAdapter().getItem(0);
        assertEquals("小红", first.getWeixin_nickname());
        // Clicking the first cell selects that recommender, so the bind button then binds it
        // instead of a typed code.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        picked.findViewById(R.id.btn_bindrecommender).performClick();
        WifiTestSupport.idleUntil(picked::isFinishing, 8000);
        assertEquals(picked.getString(R.string.bind_InvitationCode_success), ShadowToast.getTextOfLatestToast());
        // The credit row is read right after the screen closes, with no further wait, so the
        // binding's points must already be stored by then.
        assertEquals("150", CreditManagement.getInstance().findCreditFromDb().getPoints());
    }
}
