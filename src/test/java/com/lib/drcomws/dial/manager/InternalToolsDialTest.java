/*
 * Robolectric tests of the InternalToolsDial singleton under a package signature the SDK does not
 * accept. setUp fakes the signature and nulls the static field so each test builds its own
 * instance, and tearDown destroys it. startDial initializes the dial and records every status type
 * and every portal-info error code in two lists. The tests compare those lists after driving the
 * shadowed ConnectivityManager and the main looper. They cover refused login and logout, the
 * status with no network and later on mobile data, and the ten step callbacks of a WiFi diagnosis.
 */
package com.lib.drcomws.dial.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.lib.drcomws.dial.Obj.AuthProtocolInfo;
import com.lib.drcomws.dial.Obj.DiagnoseResult;
import com.lib.drcomws.dial.Obj.LoginInfo;
import com.lib.drcomws.dial.Obj.OnlineInfo;
import com.lib.drcomws.dial.interfaces.IGetProtalinfoListener;
import com.lib.drcomws.dial.interfaces.IStateChangeListener;
import com.lib.drcomws.dial.interfaces.onLoginListener;
import com.lib.drcomws.dial.interfaces.onLogoutListener;
import com.lib.drcomws.dial.interfaces.onNerworkDiagnoseListener;
import com.lib.drcomws.dial.net.DrNetWorkUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The dial SDK as the main screens drive it: init behind the app-signature check, status codes
 * from Android's network state with the background refresh, and the network diagnosis.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InternalToolsDialTest {

    private Context ctx;
    private ConnectivityManager cm;
    /**
     * Filled by listener callbacks on the main looper, so they are read only after the looper has
     * been idled.
     */
    private final List<Integer> states = new ArrayList<>();
    private final List<Integer> fails = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        // Kept so setNetwork can change the active network between the dial's refreshes.
        cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A build signed with a key that is not in the SDK's list.
        shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).signatures =
                new Signature[]{new Signature("3082010230820102a0030201020204")};
        // The singleton outlives one test's application.
        Field f = InternalToolsDial.class.getDeclaredField("singleDial");
        // Nulled so getInstance builds a new instance against this test's Application.
        f.setAccessible(true);
        f.set(null, null);
    }

    @After
    public void tearDown() {
        // getInstance returns the test's own instance, or makes one if the test never did, and it
        // is destroyed before the next setUp drops the reference.
        InternalToolsDial.getInstance(ctx).Destory();
    }

    private InternalToolsDial startDial() {
        InternalToolsDial dial = InternalToolsDial.getInstance(ctx);
        // The listeners are attached after initDial; the first status still reaches them, because
        // it arrives as posted work that runs when the test idles the looper.
        dial.initDial(1, false, 1);
        dial.setStateChangeListener(new IStateChangeListener() {
            public void OnNetworkChangeStart() {
            }

            public void OnNetworkChangeEnd(DrNetWorkUtil.NetworkType networkType) {
            }

            public void OnStateChange(OnlineInfo onlineInfo) {
                // Only statusType is kept, in the order the reports arrive.
                states.add(onlineInfo.statusType);
            }
        });
        dial.setProtalinfoListener(new IGetProtalinfoListener() {
            public void OnAuthResult(AuthProtocolInfo info) {
            }

            public void OnCacheResult(AuthProtocolInfo info) {
            }

            public void OnFail(int errorCode) {
                // Error codes go to their own list, so a test can check that a status and a
                // failure were both reported with the same code.
                fails.add(errorCode);
            }
        });
        return dial;
    }

    private void setNetwork(int type) {
        // Makes a connected NetworkInfo of the given type the active one; a null active network,
        // set directly in one test, means no network at all.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void unlistedSignatureLeavesLoginAndLogoutUnavailable() {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        InternalToolsDial dial = startDial();
        final List<String> loginFails = new ArrayList<>();
        final List<Integer> logoutFails = new ArrayList<>();
        LoginInfo info = new LoginInfo();
        info.loginID = "student";
        info.loginPass = "secret";
        dial.login(info, new onLoginListener() {
            public void onSuccess(OnlineInfo onlineInfo) {
                // A success adds null, which the assertNotNull below turns into a failure.
                loginFails.add(null);
            }

            public void onFail(String errorMsg) {
                loginFails.add(errorMsg);
            }
        });
        dial.logout(new onLogoutListener() {
            public void onSuccess() {
                // A success adds 0, which the non-zero check below rejects.
                logoutFails.add(0);
            }

            public void onFail(int errorCode) {
                logoutFails.add(errorCode);
            }
        });
        // One idle delivers both callbacks, and each list must then hold exactly one entry.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, loginFails.size());
        assertNotNull(loginFails.get(0));
        assertEquals(1, logoutFails.size());
        assertTrue(logoutFails.get(0) != 0);
        // Without a passed licence check the version string stays empty.
        assertEquals("", dial.getVersion());
    }

    @Test
    public void noNetworkThenMobileDataAtTheRefreshInterval() {
        shadowOf(cm).setActiveNetworkInfo(null);
        startDial();
        shadowOf(Looper.getMainLooper()).idle();
        // The first refresh reports once, with the same code sent to both listeners.
        assertEquals(1, states.size());
        assertEquals(3712, (int) states.get(0));
        assertEquals(3712, (int) fails.get(0));

        // Only the shadow changes and nothing notifies the dial, so the change shows at its next
        // scheduled refresh.
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        // After 30 s of looper time there is still one report, after 60 s a second one, which
        // places the refresh interval between those two marks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(1, states.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(2, states.size());
        assertEquals(2632, (int) states.get(1));
        assertEquals(2632, (int) fails.get(1));
    }

    @Test
    public void diagnosisOnWifiReportsStepsAndResult() throws Exception {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        // DhcpInfo holds addresses with the first octet in the lowest byte, as
        // WifiTestSupport.toInt packs them.
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0x0501A8C0;   // 192.168.1.5
        dhcp.gateway = 0x0100007F;     // this machine
        WifiManager wm = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wm).setDhcpInfo(dhcp);

        final List<Integer> steps = new ArrayList<>();
        final List<String> details = new ArrayList<>();
        final DiagnoseResult[] result = new DiagnoseResult[1];
        // The diagnosis runs in the background and reports on the main looper; with the gateway on
        // this machine the gateway step can succeed without a real network.
        startDial().networkDiagnose(new onNerworkDiagnoseListener() {
            public void onStep(int stepResult, String panOneStepDetails) {
                steps.add(stepResult);
                details.add(panOneStepDetails);
            }

            public void onResult(DiagnoseResult r) {
                result[0] = r;
            }
        });
        // Up to 300 rounds of 100 ms sleep plus an idle, about 30 s, ending as soon as onResult
        // has fired.
        for (int i = 0; i < 300 && result[0] == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(result[0]);
        // WiFi, IP, gateway, DNS, internet: each starts (0) and ends (1 or -1).
        assertEquals(10, steps.size());
        // Odd indexes are step ends: 1 is WiFi, 3 the IP whose detail text carries the address, 5
        // the gateway.
        assertEquals(1, (int) steps.get(1));
        assertEquals(1, (int) steps.get(3));
        assertTrue(details.get(3).contains("192.168.1.5"));
        assertEquals(1, (int) steps.get(5));
        // Internet reachability depends on the machine running the test, so only agreement between
        // the last step and the overall status is required.
        assertEquals(result[0].getNetstatus() == 1, steps.get(9) == 1);
    }
}
