/*
 * Binds the loading image and tips text of the base_list_item_credit_more layout, rooted in a
 * RelativeLayout. inflate builds and optionally attaches the tree, then bind finds both children
 * by id. A missing child stops binding with a NullPointerException carrying that child's resource
 * name.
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

public final class BaseListItemCreditMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvCreditListTips;

  private BaseListItemCreditMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLoading, @NonNull TextView tvCreditListTips) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.tvCreditListTips = tvCreditListTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseListItemCreditMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseListItemCreditMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, so inflate returns the new root and not
    // the parent; addView then attaches it.
    View root = inflater.inflate(R.layout.base_list_item_credit_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseListItemCreditMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If iv_loading is absent, the tips lookup never runs, and the exception names iv_loading
    // alone.
    missingId: {
      id = R.id.iv_loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tv_credit_list_tips;
      TextView tvCreditListTips = rootView.findViewById(id);
      if (tvCreditListTips == null) {
        break missingId;
      }

      return new BaseListItemCreditMoreBinding((RelativeLayout) rootView, ivLoading,
          tvCreditListTips);
    }
    // Reached only through a break, so id holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
