/*
 * Routes QR kinds 1 and 3 through QRScanActivity against BackendServer, with PcClient listening on
 * a local port for the type 1 case. scan builds a fresh scanner and hands it a URL-encoded code,
 * and text reads a TextView's text. The type 1 test waits for the scanner to start the licence
 * screen, builds that screen from the intent and then waits for the PC exchange to finish.
 * tearDown closes the shared socket, forgets the network, stops PcClient, destroys passport state
 * and stops the server, because all of these outlive a single test.
 */
package com.quanovex.duodianbase.Activity.qrlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.lib.DrCOMWS.Activity.WifiTestSupport;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Tool.AppInitManager;
import com.quanovex.duodianbase.Tool.Credit.CreditManagement;
import com.quanovex.duodianbase.Tool.Passport.PassportLoginManagement;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;
import com.quanovex.duodianbase.Tool.Socket.SocketUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import standin.BackendServer;
import standin.PcClient;

/**
 * The QR kinds QRScanActivityTest leaves out: a PC's code asking to licence this app (type 1), and
 * an invitation code (type 3) of the signed-in passport.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.quanovex.duodianbase.Tool.QR.ZXingView")
public class QRCodeRoutesTest {

    @After
    public void tearDown() throws Exception {
        // SocketUtil is a singleton, so a connection left open by one test would otherwise still
        // be there in the next.
        SocketUtil.getInstance().close();
        WifiTestSupport.forgetTheNetwork();
        PcClient.stop();
        // Drops the signed-in passport from the invitation test so its token does not reach other
        // tests.
        PassportManagement.getInstance().destory();
        BackendServer.stop();
    }

    private static QRScanActivity scan(String code) throws Exception {
        QRScanActivity scanner = Robolectric.buildActivity(QRScanActivity.class).setup().get();
        scanner.onScanQRCodeSuccess(URLEncoder.encode(code, "utf-8"));
        return scanner;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Offline on the campus gateway, begun behind the dial SDK's licence check (the test sets
     * BaseDial.mInitOk itself), the PC's code opens the licence screen with the PC's info; the PC
     * agrees and hands over its account, which goes online, and the PC is told.
     */
    @Test
    public void thePcLicencesThisApp() throws Exception {
        BackendServer.start(0);
        // Activities started while joining the campus gateway are cleared so they are not taken
        // for the licence screen peeked at below.
        shadowOf(WifiTestSupport.onTheCampusGateway(RuntimeEnvironment.getApplication())).clearNextStartedActivities();
        // PcClient picks a free port; the code carries that port so the scanner connects to it.
        int port = PcClient.start(0);
        final QRScanActivity scanner = scan("http://www.campusnet.example/scan.html?type=1&ip=127.0.0.1&port=" + port);
        // Waits up to 8 seconds for the scanner to start a screen; by then the PC has received the
        // message whose gatewayaddr is checked next.
        WifiTestSupport.idleUntil(() -> shadowOf(scanner).peekNextStartedActivity() != null, 8000);
        Intent open = shadowOf(scanner).getNextStartedActivity();
        assertEquals(LicenseToAppActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("203.0.113.1", PcClient.received(0).get("gatewayaddr").getAsString());

        // Building LicenseToAppActivity from the scanner's intent shows the PC's name, IP and
        // gateway; the exchange with the PC then goes on without any click.
        final LicenseToAppActivity licence = Robolectric.buildActivity(LicenseToAppActivity.class, open).setup().get();
        assertEquals("电脑名称：LAB-PC-01", text(licence, R.id.tv_pc));
        assertEquals("IP地址：127.0.0.1", text(licence, R.id.tv_ip));
        assertEquals("网关地址：192.168.1.1", text(licence, R.id.tv_dns));
        // The later messages arrive on their own, so waiting until received(2) is non-null means
        // both have been exchanged before they are read.
        WifiTestSupport.idleUntil(() -> PcClient.received(2) != null, 8000);
        assertEquals(1, PcClient.received(1).get("cmd").getAsInt());
        assertEquals(1, PcClient.received(2).get("loginresult").getAsInt());
        // The account arrived from the PC, so finding it in the static online info shows the login
        // used the handed-over account.
        assertEquals("20230002", DrcomwsApplicationManager.onlineInfo.loginAccount);
        // The licence screen closes itself once the PC has been told; 3 seconds is the bound.
        WifiTestSupport.idleUntil(licence::isFinishing, 3000);
        assertTrue(licence.isFinishing());
    }

    /** The passport's own code is refused; another's binds that recommender on the server. */
    @Test
    public void anInvitationCodeBindsItsRecommender() throws Exception {
        BackendServer.start(0);
        AppInitManager.InitInstance(RuntimeEnvironment.getApplication()); // as the app's start does
        // The result is posted to a main-looper handler, so the wait below idles the looper until
        // the access token is non-empty.
        new PassportLoginManagement(RuntimeEnvironment.getApplication())
                .loginOnline("13800000000", "abc12345", true, true, new Handler(Looper.getMainLooper()));
        WifiTestSupport.idleUntil(() -> !PassportManagement.getInstance().getAccessToken().isEmpty(), 8000);

        // QF3K8P is the signed-in passport's own code; the refusal toast is checked at once,
        // without idling.
        scan("http://www.campusnet.example/scan.html?type=3&invitationcode=QF3K8P");
        assertEquals("您不可以邀请自己！", ShadowToast.getTextOfLatestToast());

        // R7M2Q9 belongs to another passport; binding it ends the scan, after which the locally
        // stored credit reads 150 points.
        final QRScanActivity scanner = scan("http://www.campusnet.example/scan.html?type=3&invitationcode=R7M2Q9");
        WifiTestSupport.idleUntil(scanner::isFinishing, 8000);
        assertTrue(scanner.isFinishing());
        assertEquals("150", CreditManagement.getInstance().findCreditFromDb().getPoints());
    }
}
