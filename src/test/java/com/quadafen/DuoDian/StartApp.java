/*
 * Drives the app from its launcher activity through at most six screens under Robolectric,
 * printing and saving each one. start first probes the configured server URL and starts
 * BackendServer only when nothing answers there. It then installs a signing certificate in the
 * package info, creates the manifest's providers, and loops. Each pass builds the activity for the
 * current intent, runs the main looper, prints and saves its decor view and any showing dialog,
 * clicks that dialog's first button, lets five seconds pass, runs queued services, and takes the
 * next started activity as the next intent. The fields shots and pushLogs live across steps, so
 * file numbers keep rising and only new push-log lines are printed.
 */
package com.quadafen.DuoDian;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.Socket;
import java.net.URL;
import java.time.Duration;
import java.util.Collections;

import standin.BackendServer;

/**
 * The app's start, not a test: README's start command runs it (surefire leaves it out by name).
 * Creates the manifest's content providers and starts its launcher activity as Android does,
 * follows each activity it starts, prints each screen's class and texts, and saves a PNG of each
 * under target/screens/. A dialog that a screen shows is printed and saved too, then accepted
 * (its first button). The services that the app starts are run, and the push log is printed as it
 * grows.
 * The app's servers are the stand-in at -Dduodian.server, started here when nothing answers there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Upper bound on the activities followed; the loop also ends early as soon as no further
     * activity was started.
     */
    private static final int STEPS = 6;
    /**
     * Relative path, so the files land under the working directory the JVM was started in.
     */
    private final File dir = new File("target/screens");
    /**
     * Running counter used as the file-name prefix, so files sort in the order taken: step 1's
     * screen is 1-Name.png and its dialog 2-Name-dialog.png.
     */
    private int shots;
    /**
     * Index of the next DrServiceLog entry not yet printed; it persists across steps so earlier
     * lines are not printed twice.
     */
    private int pushLogs;

    @Test
    public void start() throws Exception {
        URL server = new URL(System.getProperty("duodian.server", "http://127.0.0.1:18089"));
        // A plain TCP connect serves as the probe, and try-with-resources closes the socket at
        // once. Any exception, including a refused connection, falls through to starting
        // BackendServer.
        try (Socket probe = new Socket(server.getHost(), server.getPort())) {
            System.out.println("== app servers: " + server);
        } catch (Exception e) {
            // start(0) is called only on this path, and the port it returns is printed next to the
            // configured URL.
            System.out.println("== app servers: stand-in started at " + server + " (port " + BackendServer.start(0) + ")");
        }
        Application app = RuntimeEnvironment.getApplication();
        // as a device does for any installed app: a signing certificate (made up, not one the app lists)
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("3082010230820102a0030201020204")};
        // as Android does when the app starts: the manifest's content providers are created
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
            // Each provider receives its own ProviderInfo, so the manifest's authority and
            // meta-data reach it. Class.forName or asSubclass throwing here ends the run before
            // any screen opens.
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        // getLaunchIntentForPackage returns null when the manifest has no launcher activity, which
        // the assertion below reports.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names no launcher activity", intent);
        dir.mkdirs();
        for (int step = 1; step <= STEPS && intent != null; step++) {
            String name = intent.getComponent().getClassName();
            Class<? extends Activity> type;
            try {
                // asSubclass throws ClassCastException when the class is not an Activity; only
                // ClassNotFoundException is caught below.
                type = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                // fail throws AssertionError, so the return only satisfies definite assignment of
                // type.
                fail(name + " is not in the build yet: the app can't start");
                return;
            }
            // as Android reports the app's task, with the activity it starts on top
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.topActivity = intent.getComponent();
            // The task list is set before the activity is built, so anything that reads running
            // tasks during its creation already sees this activity on top.
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // One second of looper time lets the first work the activity posted run before its
            // views are printed.
            idle();
            System.out.println("== " + step + ": " + name);
            show(activity.getWindow().getDecorView(), type.getSimpleName());
            // getLatestDialog can still return a dialog from an earlier step; the isShowing check
            // skips one that has already been dismissed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("   dialog:");
                show(dialog.getWindow().getDecorView(), type.getSimpleName() + "-dialog");
                Button accept = firstButton(dialog.getWindow().getDecorView());
                if (accept != null) {
                    System.out.println("   (accepted: " + accept.getText() + ")");
                    accept.performClick();
                    idle();
                }
            }
            // a startup ad counts down before the app goes on
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            startServices(app);
            // getNextStartedActivity removes the intent from the queue. If a step started several
            // activities, the others stay queued and are followed in later steps; null ends the
            // loop.
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    /** Runs the services that the app started, as Android does, and prints the push log so far. */
    private void startServices(Application app) throws Exception {
        // The queue is drained, and each service is created and then given startCommand with flags
        // 0 and startId 1.
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            System.out.println("   service: " + service.getComponent().getClassName());
            Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service)
                    .create().startCommand(0, 1);
        }
        // The log size is reread on every pass, so an entry added while earlier ones are printed
        // is printed too.
        for (; pushLogs < ShadowLog.getLogsForTag("DrServiceLog").size(); pushLogs++) {
            System.out.println("   push log: " + ShadowLog.getLogsForTag("DrServiceLog").get(pushLogs).msg);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void show(View root, String name) throws Exception {
        printTexts(root);
        // Bitmap.createBitmap throws for a width or height of 0, which a view that was never laid
        // out reports, so both are raised to at least 1.
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The pre-increment makes numbering start at 1.
        File file = new File(dir, ++shots + "-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screen: " + file);
    }

    private static void printTexts(View view) {
        // Only shown, non-empty texts are printed, in depth-first order. A Button is a TextView,
        // so button labels print as well.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    /**
     * Depth-first pre-order search for the first Button that isShown. A hidden ancestor makes
     * isShown false for everything below it, so hidden subtrees never supply the button.
     */
    private static Button firstButton(View view) {
        if (view instanceof Button && view.isShown()) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button button = firstButton(group.getChildAt(i));
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }
}
