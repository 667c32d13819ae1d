/*
 * Gives typed access to the base_share_master_view layout: a LinearLayout root holding a
 * LoadMoreListViewContainer and a ListView. inflate builds the layout and passes its root to bind.
 * bind looks up both ids, container first, and either returns a binding with both found or throws
 * naming the missing id.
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

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

public final class BaseShareMasterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadMoreListViewContainer actShareMasterLoadMoreContainer;

  @NonNull
  public final ListView actShareMasterLv;

  private BaseShareMasterViewBinding(@NonNull LinearLayout rootView,
      @NonNull LoadMoreListViewContainer actShareMasterLoadMoreContainer,
      @NonNull ListView actShareMasterLv) {
    this.rootView = rootView;
    this.actShareMasterLoadMoreContainer = actShareMasterLoadMoreContainer;
    this.actShareMasterLv = actShareMasterLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseShareMasterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseShareMasterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root view itself comes back, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.base_share_master_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseShareMasterViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.act_share_master_load_more_container;
      LoadMoreListViewContainer actShareMasterLoadMoreContainer = rootView.findViewById(id);
      if (actShareMasterLoadMoreContainer == null) {
        break missingId;
      }

      id = R.id.act_share_master_lv;
      // The search covers the whole subtree, so the list is found whether it sits directly under
      // the root or inside the container.
      ListView actShareMasterLv = rootView.findViewById(id);
      if (actShareMasterLv == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a LinearLayout.
      return new BaseShareMasterViewBinding((LinearLayout) rootView,
          actShareMasterLoadMoreContainer, actShareMasterLv);
    }
    // If both ids are missing, only the container's id is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
