// Stand-in for the NiftyNotification library's Effects (outside library, not served): how the
// message bar comes in.
package com.gitonway.lee.niftynotification.lib;

import android.view.View;

/**
 * This stub has only flip. The library's Effects has further constants besides flip, such as scale
 * and slideIn.
 */
public enum Effects {
    /** The bar turns down from its top edge. */
    flip;

    void comeIn(View bar) {
        bar.setPivotY(0);
        bar.setRotationX(-90);
        bar.animate().rotationX(0).setDuration(300);
    }
}
