package com.quanovex.duodianbase.Activity.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.quanovex.duodianbase.Activity.main.MainActivityNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePalApplication;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The page opened by a tap on the startup ad takes the place of the main screen, so closing it
 * goes on to the main screen; a page opened from inside the app just closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LitePalApplication.class)
public class WebviewOptActivityTest {

    @Test
    public void closingTheStartupAdPageGoesOnToTheMainScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewOptActivity.class);
        intent.putExtra(WebviewOptActivity.KEY_URL, "about:blank");
        intent.putExtra(WebviewOptActivity.KEY_TITLE_TEXT, " ");
        intent.putExtra(WebviewOptActivity.KEY_FROM_WHERE, WebviewOptActivity.VALUE_FROM_STARTUP);
        WebviewOptActivity fromAd = Robolectric.buildActivity(WebviewOptActivity.class, intent).setup().get();
        fromAd.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(fromAd.isFinishing());
        Intent next = shadowOf(fromAd).getNextStartedActivity();
        assertEquals(MainActivityNew.class.getName(), next.getComponent().getClassName());

        intent.removeExtra(WebviewOptActivity.KEY_FROM_WHERE);
        WebviewOptActivity inApp = Robolectric.buildActivity(WebviewOptActivity.class, intent).setup().get();
        inApp.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(inApp.isFinishing());
        assertNull(shadowOf(inApp).getNextStartedActivity());
    }
}
