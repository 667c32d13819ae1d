/*
 * Tests three web screens, reading each page through loaded, which returns the shadow WebView's
 * last loaded URL. The first builds WebviewNorActivity from an intent with address and title, then
 * again with KEY_SHOWTITLE false. The second lets StartupActivity show its privacy notice, clicks
 * the notice's first link and follows the started intent into StartWebviewActivity. The third
 * switches the main screen to its web tab and finds the WebFragment among its fragments.
 */
package com.quanovex.duodianbase.Activity.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Activity.Startup.StartupActivity;
import com.quanovex.duodianbase.Activity.main.MainActivityNew;
import com.quanovex.duodianbase.Activity.main.WebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The web views: a page opened with its address and title, the agreement opened from the privacy
 * notice's link, and the campus page of the main screen, which is the shipped one while nothing
 * is downloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static String loaded(View root, int webView) {
        // getLastLoadedUrl reports the last URL given to loadUrl; nothing is fetched.
        return shadowOf((WebView) root.findViewById(webView)).getLastLoadedUrl();
    }

    @Test
    public void aPageIsLoadedWithItsTitle() {
        Intent intent = new Intent(app, WebviewNorActivity.class);
        intent.putExtra(WebviewNorActivity.KEY_URL, "https://www.campusnet.example/guide.html");
        intent.putExtra(WebviewNorActivity.KEY_TITLE_TEXT, "上网指南");
        WebviewNorActivity page = Robolectric.buildActivity(WebviewNorActivity.class, intent).setup().get();
        // The decor view is the window's root, so the web view is found wherever the layout puts
        // it.
        View root = page.getWindow().getDecorView();
        assertEquals("https://www.campusnet.example/guide.html", loaded(root, R.id.webview));
        assertEquals("上网指南", ((TextView) page.findViewById(R.id.title_textview)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.Layout_title).getVisibility());

        // The same intent gains KEY_SHOWTITLE false and the title bar becomes GONE; the first
        // build, without the extra, showed it.
        intent.putExtra(WebviewNorActivity.KEY_SHOWTITLE, false);
        page = Robolectric.buildActivity(WebviewNorActivity.class, intent).setup().get();
        assertEquals(View.GONE, page.findViewById(R.id.Layout_title).getVisibility());
    }

    @Test
    public void thePrivacyNoticeLinkOpensTheShippedAgreement() {
        Robolectric.buildActivity(StartupActivity.class).setup();
        // Five seconds of looper time let the startup screen show its notice, which is then the
        // latest dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TextView links = ShadowDialog.getLatestDialog().findViewById(R.id.notice_content2);
        Spanned text = (Spanned) links.getText();
        // spans[0] is the first link in the notice text; calling its onClick acts as a tap on that
        // link.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        spans[0].onClick(links);

        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(StartWebviewActivity.class.getName(), open.getComponent().getClassName());
        StartWebviewActivity agreement = Robolectric.buildActivity(StartWebviewActivity.class, open).setup().get();
        assertEquals("file:///android_asset/aboutyhxy/yhxy.html", loaded(agreement.getWindow().getDecorView(), R.id.start_webview));
        assertEquals(agreement.getString(R.string.about_yhxy),
                ((TextView) agreement.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void theCampusPageLoadsTheShippedPage() {
        // The same fixed signature as the other tests that build the main screen.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("3082010230820102a0030201020204")};
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        main.findViewById(R.id.layout_web).performClick();
        // Three seconds let the tab switch add its fragment and load the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Returns at the first WebFragment; reaching the end means none was added.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof WebFragment) {
                assertEquals("file:///android_asset/www/campus.html", loaded(page.getView(), R.id.webview));
                return;
            }
        }
        throw new AssertionError("no campus page");
    }
}
