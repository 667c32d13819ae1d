package com.quanovex.duodianbase.Tool.Help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.lib.DrCOMWS.Activity.Login.LoginActivity;
import com.lib.DrCOMWS.Activity.WifiTestSupport;
import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Activity.main.MainActivityNew;
import com.quanovex.duodianbase.Activity.webview.WebviewOptActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Help pages: on a WiFi whose state the dial SDK can't give (its licence check), the dial page's
 * help button opens the shipped page at the matching section in the web view; a failed login's
 * "我要处理" opens the shipped help index.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private String asset(String path) throws Exception {
        InputStream in = app.getAssets().open(path);
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void theDialPageAndTheLoginScreenOpenTheShippedHelp() throws Exception {
        WifiTestSupport.connectWifi(app, "CampusNet", "203.0.113.5", "203.0.113.1");
        final MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        WifiTestSupport.idleUntil(new WifiTestSupport.Condition() {
            public boolean met() {
                return main.findViewById(R.id.IV_pull_help).getVisibility() == View.VISIBLE;
            }
        }, 15000);
        main.findViewById(R.id.IV_pull_help).performClick();
        Intent help = shadowOf(main).getNextStartedActivity();
        String url = help.getStringExtra(WebviewOptActivity.KEY_URL);
        assertEquals("file:///android_asset/bzsm/help2.html#list402", url);
        WebviewOptActivity page = Robolectric.buildActivity(WebviewOptActivity.class, help).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(asset("bzsm/help2.html").contains("id=\"list402\""));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_user_name)).setText("20230001");
        ((EditText) login.findViewById(R.id.edit_user_psd)).setText("secret");
        login.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog failed = ShadowDialog.getLatestDialog();
        failed.findViewById(R.id.btn_cancel).performClick(); // 我要处理
        assertEquals("file:///android_asset/bzsm/index.html",
                shadowOf(login).getNextStartedActivity().getStringExtra(WebviewOptActivity.KEY_URL));
        assertTrue(asset("bzsm/index.html").contains("</html>"));
    }
}
