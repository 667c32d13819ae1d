/*
 * Gives typed access to one button and four text views inside the base_activity_netconfig layout,
 * whose root must be a LinearLayout. Both inflate overloads end in bind. bind looks up each view
 * id in a fixed order and builds an instance only when all five views are found, so every public
 * field is non-null once a caller holds the object.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class BaseActivityNetconfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNetconfigUpdate;

  @NonNull
  public final TextView tvNetconfigBack;

  @NonNull
  public final TextView tvNetconfigContent;

  @NonNull
  public final TextView tvNetconfigExplain;

  @NonNull
  public final TextView tvNetconfigVersion;

  private BaseActivityNetconfigBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNetconfigUpdate, @NonNull TextView tvNetconfigBack,
      @NonNull TextView tvNetconfigContent, @NonNull TextView tvNetconfigExplain,
      @NonNull TextView tvNetconfigVersion) {
    this.rootView = rootView;
    this.btnNetconfigUpdate = btnNetconfigUpdate;
    this.tvNetconfigBack = tvNetconfigBack;
    this.tvNetconfigContent = tvNetconfigContent;
    this.tvNetconfigExplain = tvNetconfigExplain;
    this.tvNetconfigVersion = tvNetconfigVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseActivityNetconfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseActivityNetconfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When a parent is given, LayoutInflater still uses it to
    // build matching layout params, and attaching happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.base_activity_netconfig, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseActivityNetconfigBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first missing view.
    int id;
    // Each id is stored before its lookup. For example, if tv_netconfig_content is absent, id
    // holds R.id.tv_netconfig_content, and explain and version are never searched.
    missingId: {
      id = R.id.btn_netconfig_update;
      Button btnNetconfigUpdate = rootView.findViewById(id);
      if (btnNetconfigUpdate == null) {
        break missingId;
      }

      id = R.id.tv_netconfig_back;
      TextView tvNetconfigBack = rootView.findViewById(id);
      if (tvNetconfigBack == null) {
        break missingId;
      }

      id = R.id.tv_netconfig_content;
      TextView tvNetconfigContent = rootView.findViewById(id);
      if (tvNetconfigContent == null) {
        break missingId;
      }

      id = R.id.tv_netconfig_explain;
      TextView tvNetconfigExplain = rootView.findViewById(id);
      if (tvNetconfigExplain == null) {
        break missingId;
      }

      id = R.id.tv_netconfig_version;
      TextView tvNetconfigVersion = rootView.findViewById(id);
      if (tvNetconfigVersion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new BaseActivityNetconfigBinding((LinearLayout) rootView, btnNetconfigUpdate,
          tvNetconfigBack, tvNetconfigContent, tvNetconfigExplain, tvNetconfigVersion);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message
    // identifies which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
