/*
 * Binds the activity_qrscan layout, a FrameLayout root with three required children, to typed
 * fields. inflate builds the tree and calls bind. bind takes the root itself as one field and then
 * looks up the other views by ID. Any absent child makes bind throw a NullPointerException with
 * that child's resource name. The ZXingView comes from the duodianbase library's QR package; this
 * class only holds a reference to it.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Tool.QR.ZXingView;

public final class ActivityQrscanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, so getRoot() and this field are interchangeable.
   */
  @NonNull
  public final FrameLayout activityQrscan;

  @NonNull
  public final RelativeLayout layoutBlackBg;

  @NonNull
  public final RelativeLayout layoutBlackBg2;

  /**
   * The element with this ID must be a ZXingView or a subclass of it, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ZXingView zxingView;

  private ActivityQrscanBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityQrscan, @NonNull RelativeLayout layoutBlackBg,
      @NonNull RelativeLayout layoutBlackBg2, @NonNull ZXingView zxingView) {
    this.rootView = rootView;
    this.activityQrscan = activityQrscan;
    this.layoutBlackBg = layoutBlackBg;
    this.layoutBlackBg2 = layoutBlackBg2;
    this.zxingView = zxingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrscanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrscanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView below attaches the root and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_qrscan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrscanBinding bind(@NonNull View rootView) {
    // No lookup sets id before the root cast, but the cast cannot break to the error path. Every
    // break follows an assignment, so id is always set when the message is built.
    int id;
    missingId: {
      // The root layout itself is exposed as activityQrscan.
      FrameLayout activityQrscan = (FrameLayout) rootView;

      id = R.id.layout_black_bg;
      RelativeLayout layoutBlackBg = rootView.findViewById(id);
      if (layoutBlackBg == null) {
        break missingId;
      }

      id = R.id.layout_black_bg2;
      RelativeLayout layoutBlackBg2 = rootView.findViewById(id);
      if (layoutBlackBg2 == null) {
        break missingId;
      }

      id = R.id.zxing_view;
      ZXingView zxingView = rootView.findViewById(id);
      if (zxingView == null) {
        break missingId;
      }

      // The root is cast twice to the same FrameLayout; if it is not one, the first cast, before
      // any lookup, throws ClassCastException.
      return new ActivityQrscanBinding((FrameLayout) rootView, activityQrscan, layoutBlackBg,
          layoutBlackBg2, zxingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
