/*
 * Binds the no-campus ad layout, whose root is a RelativeLayout, exposing a SwitchButton, an inner
 * LinearLayout and a text view, plus the root under a second name. inflate inflates the layout and
 * forwards the root to bind. bind resolves the three children by ID in order and throws naming the
 * first one it cannot find.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class BaseNoCampusAdLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchButton layoutNoCampusAdCkbCheckbox;

  @NonNull
  public final LinearLayout layoutNoCampusAdLlytCheckbox;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final RelativeLayout layoutNoCampusAdRlytFrame;

  @NonNull
  public final TextView layoutNoCampusAdTvTips;

  private BaseNoCampusAdLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchButton layoutNoCampusAdCkbCheckbox,
      @NonNull LinearLayout layoutNoCampusAdLlytCheckbox,
      @NonNull RelativeLayout layoutNoCampusAdRlytFrame,
      @NonNull TextView layoutNoCampusAdTvTips) {
    this.rootView = rootView;
    this.layoutNoCampusAdCkbCheckbox = layoutNoCampusAdCkbCheckbox;
    this.layoutNoCampusAdLlytCheckbox = layoutNoCampusAdLlytCheckbox;
    this.layoutNoCampusAdRlytFrame = layoutNoCampusAdRlytFrame;
    this.layoutNoCampusAdTvTips = layoutNoCampusAdTvTips;
  }

  /**
   * Returns RelativeLayout, a narrower type than ViewBinding's getRoot, so callers can use
   * RelativeLayout methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseNoCampusAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseNoCampusAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches; attachment is done by the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.base_no_campus_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseNoCampusAdLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.layout_no_campus_ad_ckb_checkbox;
      SwitchButton layoutNoCampusAdCkbCheckbox = rootView.findViewById(id);
      if (layoutNoCampusAdCkbCheckbox == null) {
        break missingId;
      }

      id = R.id.layout_no_campus_ad_llyt_checkbox;
      LinearLayout layoutNoCampusAdLlytCheckbox = rootView.findViewById(id);
      if (layoutNoCampusAdLlytCheckbox == null) {
        break missingId;
      }

      // Taken from the root by cast, so it needs no null check; it sits between the
      // checkbox-layout lookup and the tips lookup but leaves id as it was.
      RelativeLayout layoutNoCampusAdRlytFrame = (RelativeLayout) rootView;

      id = R.id.layout_no_campus_ad_tv_tips;
      TextView layoutNoCampusAdTvTips = rootView.findViewById(id);
      if (layoutNoCampusAdTvTips == null) {
        break missingId;
      }

      return new BaseNoCampusAdLayoutBinding((RelativeLayout) rootView,
          layoutNoCampusAdCkbCheckbox, layoutNoCampusAdLlytCheckbox, layoutNoCampusAdRlytFrame,
          layoutNoCampusAdTvTips);
    }
    // For example, if only the tips text view is absent, the first two lookups pass, the cast
    // succeeds, and the message names layout_no_campus_ad_tv_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
