/*
 * Gives typed access to the three text views of the activity_timer_signout layout, whose root is a
 * LinearLayout. Inflation goes through bind, which looks up each view by id in a fixed order. It
 * either returns a filled binding or throws, naming the first id it could not find.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class ActivityTimerSignoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timeDate;

  @NonNull
  public final TextView timeHour;

  @NonNull
  public final TextView timeMinute;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field of a returned
   * binding is null.
   */
  private ActivityTimerSignoutBinding(@NonNull LinearLayout rootView, @NonNull TextView timeDate,
      @NonNull TextView timeHour, @NonNull TextView timeMinute) {
    this.rootView = rootView;
    this.timeDate = timeDate;
    this.timeHour = timeHour;
    this.timeMinute = timeMinute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimerSignoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimerSignoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root is returned; the optional addView below then attaches
    // it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_timer_signout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimerSignoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id set to the missing view, which
    // skips the return; the code after the block runs only on failure.
    missingId: {
      id = R.id.time_date;
      TextView timeDate = rootView.findViewById(id);
      if (timeDate == null) {
        break missingId;
      }

      id = R.id.time_hour;
      TextView timeHour = rootView.findViewById(id);
      if (timeHour == null) {
        break missingId;
      }

      id = R.id.time_minute;
      TextView timeMinute = rootView.findViewById(id);
      if (timeMinute == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout; any other root type throws ClassCastException here
      // even when all three children are present.
      return new ActivityTimerSignoutBinding((LinearLayout) rootView, timeDate, timeHour,
          timeMinute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
