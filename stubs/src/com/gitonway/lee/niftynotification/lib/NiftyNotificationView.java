// Stand-in for the NiftyNotification library's NiftyNotificationView (outside library, not
// served): a message bar shown at the top of a view group of an activity for the configured time.
package com.gitonway.lee.niftynotification.lib;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NiftyNotificationView {

    private final ViewGroup mParent;
    private final Effects mEffect;
    private final Configuration mConfiguration;
    private final LinearLayout mBar;
    private final ImageView mIcon;
    private final TextView mText;
    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            removeSticky();
        }
    };

    private NiftyNotificationView(Activity activity, CharSequence text, Effects effect, ViewGroup parent,
                                  Configuration configuration) {
        mParent = parent;
        mEffect = effect;
        mConfiguration = configuration;
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        mBar = new LinearLayout(activity);
        mBar.setGravity(Gravity.CENTER_VERTICAL);
        mBar.setPadding(pad, pad, pad, pad);
        mIcon = new ImageView(activity);
        mIcon.setVisibility(View.GONE);
        mIcon.setPadding(0, 0, pad, 0);
        mBar.addView(mIcon);
        mText = new TextView(activity);
        mText.setTextColor(Color.WHITE);
        mText.setText(text);
        mBar.addView(mText);
    }

    /** A bar for the view group viewGroupResId of the activity, shown by show(). */
    public static NiftyNotificationView build(Activity activity, CharSequence text, Effects effect, int viewGroupResId,
                                              Configuration configuration) {
        return new NiftyNotificationView(activity, text, effect, (ViewGroup) activity.findViewById(viewGroupResId),
                configuration);
    }

    public NiftyNotificationView setIcon(int iconResId) {
        mIcon.setImageResource(iconResId);
        mIcon.setVisibility(View.VISIBLE);
        return this;
    }

    /** colorResId: a colour (or drawable) resource for the bar's background. */
    public NiftyNotificationView setLayoutBgRes(int colorResId) {
        mBar.setBackgroundResource(colorResId);
        return this;
    }

    public NiftyNotificationView setOnClickListener(View.OnClickListener listener) {
        mBar.setOnClickListener(listener);
        return this;
    }

    public void show() {
        if (!isShowing()) {
            mParent.addView(mBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mEffect.comeIn(mBar);
        }
        mBar.removeCallbacks(mHide);
        if (mConfiguration.displayDuration >= 0) mBar.postDelayed(mHide, mConfiguration.displayDuration);
    }

    public boolean isShowing() {
        return mBar.getParent() != null;
    }

    public void setText(CharSequence text) {
        mText.setText(text);
    }

    /** colorResId: a colour resource, as for setLayoutBgRes. */
    public void changeBackgroundColor(int colorResId) {
        mBar.setBackgroundResource(colorResId);
    }

    /** Takes the bar away, whatever its display time. */
    public void removeSticky() {
        mBar.removeCallbacks(mHide);
        if (isShowing()) ((ViewGroup) mBar.getParent()).removeView(mBar);
    }
}
