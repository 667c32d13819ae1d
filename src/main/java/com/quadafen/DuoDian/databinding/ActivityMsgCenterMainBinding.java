/*
 * Binds the activity_msg_center_main layout, with a LinearLayout root and four required children,
 * to typed fields. inflate creates the view tree and passes it to bind. bind checks each child in
 * order and builds the object through the private constructor. A missing child ends binding with a
 * NullPointerException carrying the resource name of the first absent ID.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class ActivityMsgCenterMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layoutDivider;

  @NonNull
  public final RelativeLayout layoutErrorInfo;

  /**
   * Exposed as a ListView; supplying an adapter and rows is left to callers.
   */
  @NonNull
  public final ListView lvMsgCenter;

  private ActivityMsgCenterMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull LinearLayout layoutDivider,
      @NonNull RelativeLayout layoutErrorInfo, @NonNull ListView lvMsgCenter) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layoutDivider = layoutDivider;
    this.layoutErrorInfo = layoutErrorInfo;
    this.lvMsgCenter = lvMsgCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgCenterMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgCenterMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. It must be non-null when attachToParent is
    // true, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_msg_center_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgCenterMainBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so a break leaves the failing ID for the error message.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_divider;
      LinearLayout layoutDivider = rootView.findViewById(id);
      if (layoutDivider == null) {
        break missingId;
      }

      id = R.id.layout_error_info;
      RelativeLayout layoutErrorInfo = rootView.findViewById(id);
      if (layoutErrorInfo == null) {
        break missingId;
      }

      id = R.id.lv_msg_center;
      ListView lvMsgCenter = rootView.findViewById(id);
      if (lvMsgCenter == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ActivityMsgCenterMainBinding((LinearLayout) rootView, imageView, layoutDivider,
          layoutErrorInfo, lvMsgCenter);
    }
    // Gives the package:id/entry name. For example, a missing list reports id/lv_msg_center.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
