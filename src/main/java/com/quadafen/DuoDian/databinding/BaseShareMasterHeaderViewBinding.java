/*
 * Binds the header layout whose only named child is a Button under a LinearLayout root. inflate
 * builds the tree and delegates to bind, which finds the button by id or throws with that id's
 * resource name, so actShareMasterBtnMake is never null on an instance.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class BaseShareMasterHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actShareMasterBtnMake;

  /**
   * Reached only from bind, once the button has been found.
   */
  private BaseShareMasterHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button actShareMasterBtnMake) {
    this.rootView = rootView;
    this.actShareMasterBtnMake = actShareMasterBtnMake;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseShareMasterHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseShareMasterHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's own LinearLayout as the return value; parent only contributes
    // LayoutParams.
    View root = inflater.inflate(R.layout.base_share_master_header_view, parent, false);
    // A non-null parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseShareMasterHeaderViewBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be named.
    int id;
    // With one lookup, the break can only fire for act_share_master_btn_make, so that is the only
    // id the exception can name.
    missingId: {
      id = R.id.act_share_master_btn_make;
      Button actShareMasterBtnMake = rootView.findViewById(id);
      if (actShareMasterBtnMake == null) {
        break missingId;
      }

      // Fails with ClassCastException if the top element is not a LinearLayout.
      return new BaseShareMasterHeaderViewBinding((LinearLayout) rootView, actShareMasterBtnMake);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
