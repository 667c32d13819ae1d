/*
 * Binds a layout that exposes no child views by id, keeping only its LinearLayout root. inflate
 * creates the tree and hands it to bind, which rejects a null view and casts the rest.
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

public final class BaseShareMasterListNullViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BaseShareMasterListNullViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseShareMasterListNullViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseShareMasterListNullViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_share_master_list_null_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseShareMasterListNullViewBinding bind(@NonNull View rootView) {
    // The only check before the cast; a null view throws NullPointerException with the message
    // rootView.
    Objects.requireNonNull(rootView, "rootView");

    // A top element of any type other than LinearLayout throws ClassCastException here.
    return new BaseShareMasterListNullViewBinding((LinearLayout) rootView);
  }
}
