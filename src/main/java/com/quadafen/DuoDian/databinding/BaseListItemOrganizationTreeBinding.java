/*
 * Holds typed references to the arrow image and the name text inside the organization-tree list
 * item layout, whose root is a LinearLayout. Both inflate overloads inflate that layout and pass
 * the root to bind, which looks up each child once and builds the instance; getRoot returns the
 * same root.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class BaseListItemOrganizationTreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView listItemOrganizationTreeIvArrow;

  @NonNull
  public final TextView listItemOrganizationTreeTvName;

  private BaseListItemOrganizationTreeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView listItemOrganizationTreeIvArrow,
      @NonNull TextView listItemOrganizationTreeTvName) {
    this.rootView = rootView;
    this.listItemOrganizationTreeIvArrow = listItemOrganizationTreeIvArrow;
    this.listItemOrganizationTreeTvName = listItemOrganizationTreeTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseListItemOrganizationTreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseListItemOrganizationTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here; parent only supplies layout params, and the
    // addView below attaches when asked, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.base_list_item_organization_tree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseListItemOrganizationTreeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block to the shared error path below, with id
    // left holding the ID that was not found.
    missingId: {
      id = R.id.list_item_organization_tree_iv_arrow;
      ImageView listItemOrganizationTreeIvArrow = rootView.findViewById(id);
      if (listItemOrganizationTreeIvArrow == null) {
        break missingId;
      }

      id = R.id.list_item_organization_tree_tv_name;
      TextView listItemOrganizationTreeTvName = rootView.findViewById(id);
      if (listItemOrganizationTreeTvName == null) {
        break missingId;
      }

      return new BaseListItemOrganizationTreeBinding((LinearLayout) rootView,
          listItemOrganizationTreeIvArrow, listItemOrganizationTreeTvName);
    }
    // With both views absent, id still holds the arrow ID, because the lookups stop at the first
    // view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
