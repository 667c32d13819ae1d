/*
 * Wraps the base_list_item_credit_mission layout, exposing its sign-in button, an image, a nested
 * RelativeLayout and three text views as final fields. Both inflate overloads end in bind, which
 * resolves the six child ids one after another inside a labeled block. The first id that resolves
 * to null ends the block, and the id variable then names that view in the thrown
 * NullPointerException. Otherwise the constructor receives every view.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class BaseListItemCreditMissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final RelativeLayout layoutCreditListIcon;

  @NonNull
  public final TextView tvCreditListDesc2;

  @NonNull
  public final TextView tvCreditListPoint;

  @NonNull
  public final TextView tvCreditListTitle;

  private BaseListItemCreditMissionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSignIn, @NonNull ImageView imageView4,
      @NonNull RelativeLayout layoutCreditListIcon, @NonNull TextView tvCreditListDesc2,
      @NonNull TextView tvCreditListPoint, @NonNull TextView tvCreditListTitle) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.imageView4 = imageView4;
    this.layoutCreditListIcon = layoutCreditListIcon;
    this.tvCreditListDesc2 = tvCreditListDesc2;
    this.tvCreditListPoint = tvCreditListPoint;
    this.tvCreditListTitle = tvCreditListTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseListItemCreditMissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseListItemCreditMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to shape layout params. Attachment happens separately below, so
    // that bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.base_list_item_credit_mission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseListItemCreditMissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Six lookups share the single id variable, and each assignment must come before its
    // findViewById so that a break leaves id pointing at the missing view. For example, a layout
    // without imageView4 yields a message naming imageView4 even though btn_sign_in was found.
    missingId: {
      id = R.id.btn_sign_in;
      Button btnSignIn = rootView.findViewById(id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.layout_credit_list_icon;
      RelativeLayout layoutCreditListIcon = rootView.findViewById(id);
      if (layoutCreditListIcon == null) {
        break missingId;
      }

      id = R.id.tv_credit_list_desc2;
      TextView tvCreditListDesc2 = rootView.findViewById(id);
      if (tvCreditListDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_credit_list_point;
      TextView tvCreditListPoint = rootView.findViewById(id);
      if (tvCreditListPoint == null) {
        break missingId;
      }

      id = R.id.tv_credit_list_title;
      TextView tvCreditListTitle = rootView.findViewById(id);
      if (tvCreditListTitle == null) {
        break missingId;
      }

      // The root's type is not checked before this point, so a root of another type passes all
      // lookups and then throws ClassCastException here.
      return new BaseListItemCreditMissionBinding((RelativeLayout) rootView, btnSignIn, imageView4,
          layoutCreditListIcon, tvCreditListDesc2, tvCreditListPoint, tvCreditListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
