/*
 * Wraps the guide_view layout, a FrameLayout root holding two FrameLayout containers and an
 * ImageView. inflate builds the tree from R.layout.guide_view and hands it to bind. bind looks up
 * the three children in order, then either builds the binding through the private constructor or
 * throws a NullPointerException naming the first ID it could not find.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class GuideViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Public final and set once in the constructor; it is non-null on every instance, since bind
   * constructs only after all three lookups succeed.
   */
  @NonNull
  public final FrameLayout actGuideFlytMineTips;

  @NonNull
  public final FrameLayout actGuideFlytWifiTips;

  @NonNull
  public final ImageView actGuideIvLoginTips;

  private GuideViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout actGuideFlytMineTips, @NonNull FrameLayout actGuideFlytWifiTips,
      @NonNull ImageView actGuideIvLoginTips) {
    this.rootView = rootView;
    this.actGuideFlytMineTips = actGuideFlytMineTips;
    this.actGuideFlytWifiTips = actGuideFlytWifiTips;
    this.actGuideIvLoginTips = actGuideIvLoginTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; addView below attaches it, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideViewBinding bind(@NonNull View rootView) {
    int id;
    // If act_guide_flyt_mine_tips is found but act_guide_flyt_wifi_tips is not, the break leaves
    // id on the second ID, so the exception names it and the third ID is never looked up.
    missingId: {
      id = R.id.act_guide_flyt_mine_tips;
      FrameLayout actGuideFlytMineTips = (FrameLayout) rootView.findViewById(id);
      if (actGuideFlytMineTips == null) {
        break missingId;
      }

      id = R.id.act_guide_flyt_wifi_tips;
      FrameLayout actGuideFlytWifiTips = (FrameLayout) rootView.findViewById(id);
      if (actGuideFlytWifiTips == null) {
        break missingId;
      }

      id = R.id.act_guide_iv_login_tips;
      ImageView actGuideIvLoginTips = (ImageView) rootView.findViewById(id);
      if (actGuideIvLoginTips == null) {
        break missingId;
      }

      return new GuideViewBinding((FrameLayout) rootView, actGuideFlytMineTips, actGuideFlytWifiTips,
          actGuideIvLoginTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
