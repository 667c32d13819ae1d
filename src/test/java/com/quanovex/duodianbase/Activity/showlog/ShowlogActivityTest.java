/*
 * One test walks the log entry from the main screen into the log view. It signs the package,
 * builds MainActivityNew, idles a second and drains what the screen started by itself. It then
 * checks the entry on the dial and web tabs, and that a click starts nothing while
 * Application.IsRelease is true. With the static flag forced false the click opens
 * ShowlogActivity, and finally restores the flag for other tests. Two log files are then written,
 * listed, and the first is opened in LogDetailActivity.
 */
package com.quanovex.duodianbase.Activity.showlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lib.Tool.Log.Log2FileTool;
import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Activity.main.MainActivityNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The main screen's log entry shows on the 资讯 tab alone and opens the log view only when the
 * isrelease setting is false (the shipped setting is a release build); the log view lists the debug
 * log files, newest first, and opens one.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowlogActivityTest {

    @Test
    public void logViewIsOnlyForDebugBuildsAndListsTheLogFiles() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("3082010230820102a0030201020204")};
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        // One second of looper time lets delayed startup work run before the drain below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The empty loop pops every started intent, so later reads see only what the entry's click
        // started.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the main screen opened by itself
        }
        View entry = main.findViewById(R.id.tv_title_right_btn);
        assertTrue(main.findViewById(R.id.iv_title_right_btn).isShown());
        assertFalse(entry.isShown()); // the dial tab shows no log entry
        main.findViewById(R.id.layout_web).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // isShown checks visibility up the view tree; getGlobalVisibleRect also requires a
        // non-empty area on screen.
        assertTrue(entry.isShown() && entry.getGlobalVisibleRect(new Rect()));
        assertTrue(main.findViewById(R.id.title_textview).getGlobalVisibleRect(new Rect()));
        // Confirms the release setting first, so the null result below comes from the release
        // path.
        assertTrue(com.quanovex.duodianbase.Application.IsRelease);
        entry.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());

        com.quanovex.duodianbase.Application.IsRelease = false; // as read from isrelease=false
        Intent open;
        try {
            entry.performClick();
            open = shadowOf(app).getNextStartedActivity();
        } finally {
            com.quanovex.duodianbase.Application.IsRelease = true;
        }
        assertEquals(ShowlogActivity.class.getName(), open.getComponent().getClassName());
        main.findViewById(R.id.layout_dial).performClick();
        assertFalse(entry.isShown());

        // save2File4Debug with false writes the ssoLog file, listed with .txt added; save2File
        // puts the crash file in debuglog under its given name.
        Log2FileTool.save2File4Debug(false, "2024-01-01-ssoLog", "login\n");
        Log2FileTool.save2File("debuglog", "crash_2024-01-02.txt", "java.lang.RuntimeException\n");
        // The log view is built from the intent the entry's click started.
        ShowlogActivity log = Robolectric.buildActivity(ShowlogActivity.class, open).setup().get();
        ListView files = log.findViewById(R.id.Log_Listview);
        assertEquals(2, files.getAdapter().getCount());
        assertEquals("crash_2024-01-02.txt", files.getAdapter().getItem(0));
        assertEquals("2024-01-01-ssoLog.txt", files.getAdapter().getItem(1));

        shadowOf(files).performItemClick(0);
        // Item 0 is the crash file, so the detail screen must show its content verbatim.
        LogDetailActivity detail = Robolectric.buildActivity(LogDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("java.lang.RuntimeException\n", ((TextView) detail.findViewById(R.id.tv_log)).getText().toString());
    }
}
