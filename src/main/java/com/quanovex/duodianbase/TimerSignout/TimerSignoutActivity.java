/*
 * Shows the configured timed sign-out time. onInitUI inflates the layout and binds three
 * TextViews, and onInitData reads the stored hour from TimerSignOutManager. onReflashUI then
 * labels the time as today or tomorrow and fills in the hour and minute text from the same
 * manager.
 */
package com.quanovex.duodianbase.TimerSignout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Tool.TimerSignOut.TimerSignOutManager;
import com.quanovex.duodianbase.View.TimeUtils;
import com.lib.Tool.Log.LogDebug;

public class TimerSignoutActivity extends BaseActivity {

    private LayoutInflater mInflater;
    private View mBodyView;
    /**
     * Loaded in onInitData and compared with the current hour in onReflashUI. While it is still 0
     * the comparison is never true, so the label shows 明天.
     */
    private long signout_time_hour;
    private long signout_time_minute;
    private TextView time_date;
    private TextView time_hour;
    private TextView time_minute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onInitUI() {
        mInflater = getLayoutInflater();
        mBodyView = mInflater.inflate(R.layout.activity_timer_signout, null);
        setBodyView(mBodyView);
        // findView runs after setBodyView, so its lookups target the body that was just inflated.
        findView();
        setTitleText("定时注销");
        super.onInitUI();
    }

    @Override
    public void onInitData() {
        super.onInitData();
        signout_time_hour = TimerSignOutManager.getInstance().gethour_tolong(mContext);
        signout_time_minute = TimerSignOutManager.getInstance().getminute_tolong(mContext);
        LogDebug.i("Dontag", "signout_time_hour:" + signout_time_hour);
        LogDebug.i("Dontag", "signout_time_minute:" + signout_time_minute);
        LogDebug.i("Dontag", "gettime:" + TimerSignOutManager.getInstance().gettime(mContext));
    }

    @Override
    public void onReflashUI() {
        super.onReflashUI();
        // Only hours are compared. A sign-out hour of 22 at 20:xx gives 今天, but an hour of 20 at
        // 20:xx gives 明天 whatever the minutes. parseInt throws if the current-hour string is not
        // numeric.
        if (signout_time_hour > Integer.parseInt(TimeUtils.getTimeShort2hour())) {
            time_date.setText("今天");
        } else {
            time_date.setText("明天");
        }
        time_hour.setText(TimerSignOutManager.getInstance().gethour_tostring(mContext));
        time_minute.setText(TimerSignOutManager.getInstance().getminute_tostring(mContext));
    }

    private void findView() {
        time_date = (TextView) findViewById(R.id.time_date);
        time_hour = (TextView) findViewById(R.id.time_hour);
        time_minute = (TextView) findViewById(R.id.time_minute);
    }
}
