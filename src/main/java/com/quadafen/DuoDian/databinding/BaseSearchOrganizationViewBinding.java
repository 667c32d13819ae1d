/*
 * Gives typed access to the two views of the base_search_organization_view layout, a LinearLayout
 * and a ListView under a LinearLayout root. Both inflate methods finish in bind, which finds the
 * two ids and either returns a binding or throws a NullPointerException naming the one it could
 * not find.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class BaseSearchOrganizationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actSearchOrganizationLlytResult;

  @NonNull
  public final ListView actSearchOrganizationLvResult;

  private BaseSearchOrganizationViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actSearchOrganizationLlytResult,
      @NonNull ListView actSearchOrganizationLvResult) {
    this.rootView = rootView;
    this.actSearchOrganizationLlytResult = actSearchOrganizationLlytResult;
    this.actSearchOrganizationLvResult = actSearchOrganizationLvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseSearchOrganizationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseSearchOrganizationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root comes back. With attachToParent true,
    // the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.base_search_organization_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseSearchOrganizationViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The LinearLayout id is checked first, so when both ids are missing the error names
      // act_search_organization_llyt_result.
      id = R.id.act_search_organization_llyt_result;
      LinearLayout actSearchOrganizationLlytResult = rootView.findViewById(id);
      if (actSearchOrganizationLlytResult == null) {
        break missingId;
      }

      id = R.id.act_search_organization_lv_result;
      ListView actSearchOrganizationLvResult = rootView.findViewById(id);
      if (actSearchOrganizationLvResult == null) {
        break missingId;
      }

      // Cast only after both lookups succeed; a root of another type throws ClassCastException
      // here.
      return new BaseSearchOrganizationViewBinding((LinearLayout) rootView,
          actSearchOrganizationLlytResult, actSearchOrganizationLvResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
