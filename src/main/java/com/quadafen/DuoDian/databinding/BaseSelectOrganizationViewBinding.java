/*
 * Gives typed access to the views of the base_select_organization_view layout: four LinearLayouts,
 * a NoScrollingListView and a RelativeLayout under a LinearLayout root. The inflate methods feed
 * into bind, which also accepts a view tree inflated elsewhere. It resolves the six ids in a fixed
 * order and constructs the binding only when all of them resolve; otherwise it throws a
 * NullPointerException naming the first that did not. Fields are final, so the binding always
 * refers to the tree it was built from.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.ListView.NoScrollingListView;

public final class BaseSelectOrganizationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actSelectOrganizationLlytHistory;

  @NonNull
  public final LinearLayout actSelectOrganizationLlytOrganizationList;

  @NonNull
  public final LinearLayout actSelectOrganizationLlytSearch;

  @NonNull
  public final LinearLayout actSelectOrganizationLlytSelectOrganization;

  /**
   * Typed as NoScrollingListView, so the view behind this id must be that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final NoScrollingListView actSelectOrganizationLvHistory;

  @NonNull
  public final RelativeLayout actSelectOrganizationRlytNone;

  /**
   * Private; bind is the sole caller shown, and it passes only views it has checked are non-null.
   */
  private BaseSelectOrganizationViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actSelectOrganizationLlytHistory,
      @NonNull LinearLayout actSelectOrganizationLlytOrganizationList,
      @NonNull LinearLayout actSelectOrganizationLlytSearch,
      @NonNull LinearLayout actSelectOrganizationLlytSelectOrganization,
      @NonNull NoScrollingListView actSelectOrganizationLvHistory,
      @NonNull RelativeLayout actSelectOrganizationRlytNone) {
    this.rootView = rootView;
    this.actSelectOrganizationLlytHistory = actSelectOrganizationLlytHistory;
    this.actSelectOrganizationLlytOrganizationList = actSelectOrganizationLlytOrganizationList;
    this.actSelectOrganizationLlytSearch = actSelectOrganizationLlytSearch;
    this.actSelectOrganizationLlytSelectOrganization = actSelectOrganizationLlytSelectOrganization;
    this.actSelectOrganizationLvHistory = actSelectOrganizationLvHistory;
    this.actSelectOrganizationRlytNone = actSelectOrganizationRlytNone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseSelectOrganizationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and no attaching, which leaves layout parameters and
    // placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseSelectOrganizationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's root, which bind
    // needs; attaching to parent follows separately.
    View root = inflater.inflate(R.layout.base_select_organization_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseSelectOrganizationViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each lookup searches the whole tree under rootView, not just direct children. The first
      // null sends control to the throw with id still set, so with all six missing the message
      // names act_select_organization_llyt_history.
      id = R.id.act_select_organization_llyt_history;
      LinearLayout actSelectOrganizationLlytHistory = rootView.findViewById(id);
      if (actSelectOrganizationLlytHistory == null) {
        break missingId;
      }

      id = R.id.act_select_organization_llyt_organization_list;
      LinearLayout actSelectOrganizationLlytOrganizationList = rootView.findViewById(id);
      if (actSelectOrganizationLlytOrganizationList == null) {
        break missingId;
      }

      id = R.id.act_select_organization_llyt_search;
      LinearLayout actSelectOrganizationLlytSearch = rootView.findViewById(id);
      if (actSelectOrganizationLlytSearch == null) {
        break missingId;
      }

      id = R.id.act_select_organization_llyt_select_organization;
      LinearLayout actSelectOrganizationLlytSelectOrganization = rootView.findViewById(id);
      if (actSelectOrganizationLlytSelectOrganization == null) {
        break missingId;
      }

      id = R.id.act_select_organization_lv_history;
      // The generic findViewById casts at this assignment, so a view of another class with this id
      // throws ClassCastException rather than reaching the missing-view error.
      NoScrollingListView actSelectOrganizationLvHistory = rootView.findViewById(id);
      if (actSelectOrganizationLvHistory == null) {
        break missingId;
      }

      id = R.id.act_select_organization_rlyt_none;
      RelativeLayout actSelectOrganizationRlytNone = rootView.findViewById(id);
      if (actSelectOrganizationRlytNone == null) {
        break missingId;
      }

      return new BaseSelectOrganizationViewBinding((LinearLayout) rootView,
          actSelectOrganizationLlytHistory, actSelectOrganizationLlytOrganizationList,
          actSelectOrganizationLlytSearch, actSelectOrganizationLlytSelectOrganization,
          actSelectOrganizationLvHistory, actSelectOrganizationRlytNone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
