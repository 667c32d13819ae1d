// Stand-in for LitePal's LitePalApplication (outside library, not served): an Application whose
// static getContext() gives the ORM in org.litepal.crud (and the app) its context.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    private static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    public static Context getContext() {
        // Gives null before the application is constructed. LitePal's getContext throws a
        // GlobalException instead.
        return sContext;
    }
}
