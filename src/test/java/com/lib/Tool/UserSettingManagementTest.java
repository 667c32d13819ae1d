/*
 * Robolectric tests that UserSettingManagement's setters and SPUtils read and write the same keys
 * in one preference file. They also check that clearing the campus-ad key makes its getter return
 * whatever default the caller passes.
 */
package com.lib.Tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * UserSettingManagement and SPUtils keep their values in the one "setting" file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserSettingManagementTest {

    /**
     * JUnit makes a new test instance for each method, so this field always holds the current
     * test's Application.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storedSettingsReadBackThroughSPUtils() {
        UserSettingManagement.setSkipRegister(context, true);
        UserSettingManagement.setResidentNotification(context, false);

        // Each stored value is the opposite of the default passed to SPUtils.get, so a key stored
        // elsewhere would fail the assert.
        assertEquals(true, SPUtils.get(context, UserSettingManagement.KEY_SKIP_REGISTER, false));
        assertEquals(false, SPUtils.get(context, UserSettingManagement.KEY_RESIDENT_NOTIFICATION, true));
    }

    @Test
    public void campusAdSettingFallsBackToCallerDefaultOnceCleared() {
        SPUtils.put(context, UserSettingManagement.KEY_SHOW_CAMPUS_AD, false);
        assertFalse(UserSettingManagement.getShowCampusAd(context, true));

        // Removes the key instead of writing a value, which is why each default below comes back
        // unchanged.
        UserSettingManagement.clearShowCampusAdKey(context);

        assertTrue(UserSettingManagement.getShowCampusAd(context, true));
        assertFalse(UserSettingManagement.getShowCampusAd(context, false));
    }
}
