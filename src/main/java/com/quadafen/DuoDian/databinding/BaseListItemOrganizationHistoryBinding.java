/*
 * Binds the single name text view of the base_list_item_organization_history layout, held under a
 * LinearLayout root. inflate builds and optionally attaches the tree and passes its root to bind,
 * which finds the view by id or throws a NullPointerException naming
 * list_item_organization_history_tv_name.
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

public final class BaseListItemOrganizationHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listItemOrganizationHistoryTvName;

  private BaseListItemOrganizationHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listItemOrganizationHistoryTvName) {
    this.rootView = rootView;
    this.listItemOrganizationHistoryTvName = listItemOrganizationHistoryTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseListItemOrganizationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseListItemOrganizationHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below, not by the inflater, so bind always gets the
    // inflated root. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.base_list_item_organization_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseListItemOrganizationHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With one lookup the labeled block has a single exit to the throw, and id can only be
    // list_item_organization_history_tv_name there.
    missingId: {
      id = R.id.list_item_organization_history_tv_name;
      TextView listItemOrganizationHistoryTvName = rootView.findViewById(id);
      if (listItemOrganizationHistoryTvName == null) {
        break missingId;
      }

      return new BaseListItemOrganizationHistoryBinding((LinearLayout) rootView,
          listItemOrganizationHistoryTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
