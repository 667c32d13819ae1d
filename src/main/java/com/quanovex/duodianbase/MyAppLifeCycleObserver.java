/*
 * Keeps the Application foreground flags in step with process-level lifecycle events. ON_START
 * marks the app as foreground and sets both "from background" flags to true. ON_STOP records the
 * time and sets all three flags to false.
 */
package com.quanovex.duodianbase;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class MyAppLifeCycleObserver  implements LifecycleEventObserver {
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (event) {
            case ON_START:
                Log.i("TAG_MyActivityLifecycle", "onForeground ");
                Application.isAppRunningForeground = true;
                Application.isAppFromBackgroundMain =true;
                Application.isAppFromBackgroundPull =true;
                break;
            case ON_STOP:
                Log.i("TAG_MyActivityLifecycle", "onBackground ");
                // The time the app went to the background, for comparison when it returns.
                Application.mTime2Background = System.currentTimeMillis();
                Application.isAppRunningForeground = false;
                Application.isAppFromBackgroundMain =false;
                Application.isAppFromBackgroundPull =false;
                break;
            default:
                break;
        }

    }

}
