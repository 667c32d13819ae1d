/*
 * Static helpers the Robolectric tests share to put the app on a shadowed WiFi network and to wait
 * for background work. connectWifi first clears static state left by earlier tests through
 * forgetTheNetwork. It then sets the package signature, the active WiFi NetworkInfo, the WifiInfo
 * and the DhcpInfo. onTheCampusGateway builds on that to open the main screen, set the licence
 * flag with behindTheLicenceCheck and wait until the dial bar shows its login label. idleUntil is
 * how these tests let threads off the main looper post back to it and be run.
 */
package com.lib.DrCOMWS.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.WiFiRange.WifiToolManagement;
import com.lib.DrCOMWS.Tool.XinxiPage.XinxipageManager;
import com.lib.DrCOMWS.Tool.dial.DialManager;
import com.lib.drcomws.dial.Obj.AuthProtocolInfo;
import com.lib.drcomws.dial.Obj.OnlineInfo;
import com.lib.drcomws.dial.manager.BaseDial;
import com.lib.drcomws.dial.manager.InternalToolsDial;
import com.lib.drcomws.dial.wifi.DrWifiToolManagement;
import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Activity.main.MainActivityNew;
import com.quanovex.duodianbase.Global.GlobalVariables;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

/**
 * Puts the test device on a shadowed WiFi and gives the app a signature that is not in the dial
 * SDK's list (a build signed with another key), so the licence check runs as on a device.
 */
public final class WifiTestSupport {

    private WifiTestSupport() {
    }

    /** ip and gateway as dotted quads, e.g. "203.0.113.5" (a documentation range: never routed). */
    public static void connectWifi(Context ctx, String ssid, String ip, String gateway) throws Exception {
        // Cleared first so singletons built against an earlier test's Application do not answer
        // with stale network state.
        forgetTheNetwork();
        // Replaces the signatures in the shadow PackageManager's own PackageInfo for this package,
        // so any lookup of the app's signature gets this one.
        shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).signatures =
                new Signature[]{new Signature("3082010230820102a0030201020204")};
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The same connected WiFi NetworkInfo is both the active network and the TYPE_WIFI entry,
        // so code sees WiFi whichever way it asks.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        WifiManager wm = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        wm.setWifiEnabled(true);
        // RSSI -50 and supplicant state COMPLETED describe a strong, fully associated link, set on
        // the shadow WifiInfo that getConnectionInfo returns.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID("0a:1b:2c:3d:4e:5f");
        shadowOf(info).setRssi(-50);
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wm).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        // toInt packs each dotted quad the way DhcpInfo holds it.
        dhcp.ipAddress = toInt(ip);
        dhcp.gateway = toInt(gateway);
        shadowOf(wm).setDhcpInfo(dhcp);
    }

    /**
     * The dial SDK's singletons, the campus pages' manager, the file provider's roots and the
     * network the app last detected outlive one test's application: a test that reaches them
     * starts and ends with this.
     */
    public static void forgetTheNetwork() throws Exception {
        // Each class keeps its instance in a static field; nulling it makes the next getInstance
        // build a fresh one for the current Application. InternalToolsDial calls the field
        // singleDial, the others mInstance, and a renamed field makes getDeclaredField throw
        // NoSuchFieldException.
        for (Class<?> type : new Class<?>[]{InternalToolsDial.class, DialManager.class, WifiToolManagement.class,
                DrWifiToolManagement.class, XinxipageManager.class}) {
            Field dial = type.getDeclaredField(type == InternalToolsDial.class ? "singleDial" : "mInstance");
            dial.setAccessible(true);
            dial.set(null, null);
        }
        // FileProvider keeps its path roots in a static map that survives the Application being
        // replaced, so it is emptied in place.
        Field roots = FileProvider.class.getDeclaredField("sCache"); // the first test's data directory
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Fresh empty info objects and an empty portal id replace whatever a previous test's dial
        // run left in these static fields.
        DrcomwsApplicationManager.gAuthProtocolInfo = new AuthProtocolInfo();
        DrcomwsApplicationManager.onlineInfo = new OnlineInfo();
        GlobalVariables.Portalid_ID = "";
    }

    /** Goes behind the dial SDK's licence check as a test may: sets BaseDial.mInitOk itself. */
    public static void behindTheLicenceCheck(Context ctx) throws Exception {
        // The value is written into the instance getInstance returns, creating it if none exists;
        // a later forgetTheNetwork discards that instance and the flag with it.
        Field initOk = BaseDial.class.getDeclaredField("mInitOk");
        initOk.setAccessible(true);
        initOk.set(InternalToolsDial.getInstance(ctx), true);
    }

    /**
     * The main screen (its task on top, as Android reports it) on the campus WiFi of the running
     * stand-in server's gateway, begun behind the licence check, once its dial page shows the
     * gateway's portal offline.
     */
    public static MainActivityNew onTheCampusGateway(Context ctx) throws Exception {
        connectWifi(ctx, "CampusNet", "203.0.113.5", "203.0.113.1");
        // A single running task whose top activity is MainActivityNew, so code that asks
        // ActivityManager whether the main screen is in front finds it.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(ctx, MainActivityNew.class);
        shadowOf((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        final MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        behindTheLicenceCheck(ctx);
        InternalToolsDial.getInstance(ctx).getAllNetworkStatus(); // what pulling the page down does
        final String login = main.getString(R.string.main_login);
        // Waits up to 8 s for the pull bar to read the main_login string; it returns either way,
        // so a caller only notices a timeout through its own asserts.
        idleUntil(() -> login.equals(((TextView) main.findViewById(R.id.tv_pullbar_connwifi)).getText().toString()), 8000);
        return main;
    }

    /**
     * Runs the main looper while background work posts to it, until done() or about timeoutMs; the
     * app's clock moves on with the real time waited.
     */
    public static void idleUntil(Condition done, long timeoutMs) throws InterruptedException {
        // Each round checks done, then advances the looper clock 100 ms and sleeps 100 ms, so
        // timeoutMs counts rounds: 10000 gives at most 100. Time spent in met() or in posted work
        // is not counted, so the real wait can be longer.
        for (long waited = 0; waited < timeoutMs && !done.met(); waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // A last idle runs whatever is due at the current clock, even when done was already met on
        // the first check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * One method, so callers pass a lambda, a method reference or an anonymous class.
     */
    public interface Condition {
        boolean met();
    }

    // DhcpInfo keeps the first octet in the lowest byte.
    private static int toInt(String ip) {
        // Expects four decimal parts; fewer throw ArrayIndexOutOfBoundsException and a non-number
        // throws NumberFormatException.
        String[] p = ip.split("\\.");
        return Integer.parseInt(p[0]) | Integer.parseInt(p[1]) << 8 | Integer.parseInt(p[2]) << 16
                | Integer.parseInt(p[3]) << 24;
    }
}
