/*
 * Holds typed references to the icon, time, title and points views of the
 * base_list_item_credit_detail layout, whose root is a RelativeLayout. The one-argument inflate
 * forwards to the three-argument form with no parent, which inflates, optionally attaches, and
 * hands the root to bind. bind checks the four ids in field order and stops at the first one not
 * found.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class BaseListItemCreditDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView layoutCreditListIcon;

  @NonNull
  public final TextView tvCreditListTime;

  @NonNull
  public final TextView tvCreditListTitle;

  @NonNull
  public final TextView tvPoints;

  private BaseListItemCreditDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView layoutCreditListIcon, @NonNull TextView tvCreditListTime,
      @NonNull TextView tvCreditListTitle, @NonNull TextView tvPoints) {
    this.rootView = rootView;
    this.layoutCreditListIcon = layoutCreditListIcon;
    this.tvCreditListTime = tvCreditListTime;
    this.tvCreditListTitle = tvCreditListTitle;
    this.tvPoints = tvPoints;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseListItemCreditDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the returned root is unattached, and the caller must
    // add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseListItemCreditDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_list_item_credit_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseListItemCreditDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first null, so if both time and title are
    // missing, only tv_credit_list_time is reported.
    missingId: {
      id = R.id.layout_credit_list_icon;
      ImageView layoutCreditListIcon = rootView.findViewById(id);
      if (layoutCreditListIcon == null) {
        break missingId;
      }

      id = R.id.tv_credit_list_time;
      TextView tvCreditListTime = rootView.findViewById(id);
      if (tvCreditListTime == null) {
        break missingId;
      }

      id = R.id.tv_credit_list_title;
      TextView tvCreditListTitle = rootView.findViewById(id);
      if (tvCreditListTitle == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = rootView.findViewById(id);
      if (tvPoints == null) {
        break missingId;
      }

      // Reached only when all four views are non-null. A root that is not a RelativeLayout fails
      // this cast with ClassCastException.
      return new BaseListItemCreditDetailBinding((RelativeLayout) rootView, layoutCreditListIcon,
          tvCreditListTime, tvCreditListTitle, tvPoints);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
