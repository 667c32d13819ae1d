package com.quanovex.duodianbase.TimerSignout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lib.DrCOMWS.Activity.Login.LoginActivity;
import com.lib.DrCOMWS.Activity.WifiTestSupport;
import com.lib.Tool.SPUtils;
import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Activity.Setting.SettingActivity;
import com.quanovex.duodianbase.View.NumberPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/**
 * Timed sign-out: the time picked on the login screen (minutes on the hour or half hour) is stored,
 * and the timed sign-out page opened from the settings shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class TimerSignoutTest {
    private final Application app = RuntimeEnvironment.getApplication();

    // what the picker's wheel does when a scroll comes to rest on a value
    private static void scroll(NumberPicker picker, int value) throws Exception {
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        set.invoke(picker, value, true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void thePickedTimeIsStoredAndShown() throws Exception {
        WifiTestSupport.connectWifi(app, "CampusNet", "203.0.113.5", "203.0.113.1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_cb_setsignout).performClick();
        NumberPickerView hour = login.findViewById(R.id.picker_hour);
        NumberPickerView minute = login.findViewById(R.id.picker_minute);

        scroll(minute, 3);
        assertEquals("30", minute.getContentByCurrValue());
        assertEquals(30L, SPUtils.get(app, "signout_time_minute", -1L));
        int pickedHour = (hour.getValue() + 12) % 24;
        scroll(hour, pickedHour);
        assertEquals((long) pickedHour, SPUtils.get(app, "signout_time_hour", -1L));
        assertEquals(30L, SPUtils.get(app, "signout_time_minute", -1L));
        assertEquals("30", text(login, R.id.tv_setsignout_minute));

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.layout_setting_signout).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        TimerSignoutActivity timer = Robolectric.buildActivity(TimerSignoutActivity.class, next).setup().get();
        assertEquals(String.valueOf(pickedHour), text(timer, R.id.time_hour));
        assertEquals("30", text(timer, R.id.time_minute));
    }
}
