/*
 * Binds a header layout that exposes no child views by id, so the binding holds only its
 * LinearLayout root. inflate builds the tree and passes it to bind, which checks the root for null
 * and casts it.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

import java.util.Objects;

public final class BaseShareMasterHistoryHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BaseShareMasterHistoryHeaderViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseShareMasterHistoryHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseShareMasterHistoryHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_share_master_history_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseShareMasterHistoryHeaderViewBinding bind(@NonNull View rootView) {
    // No children are looked up here; the only checks are this null test, which throws
    // NullPointerException with the message rootView, and the cast below.
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the top element is not a LinearLayout.
    return new BaseShareMasterHistoryHeaderViewBinding((LinearLayout) rootView);
  }
}
