/*
 * Reports whether the device has a notch, answering false for every context.
 */
package com.lib.DrCOMWS.Tool.Norch;

import android.content.Context;

/**
 * MI刘海屏
 */

public class Mi {
    public static boolean hasNotch(Context context) {
        return false;
    }
}
