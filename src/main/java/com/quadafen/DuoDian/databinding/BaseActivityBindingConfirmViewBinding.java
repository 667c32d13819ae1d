/*
 * Exposes the views of the base_activity_binding_confirm_view layout: two buttons, an image view
 * and three text views under a LinearLayout root. Callers get an instance from inflate, which
 * inflates detached, optionally adds the root to a parent and passes it to bind. They can also
 * call bind directly on an existing tree. bind resolves the six children by id in
 * field-declaration order, and the private constructor stores them, so every field of a returned
 * binding is non-null.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class BaseActivityBindingConfirmViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBindChange;

  @NonNull
  public final Button btnUnbind;

  @NonNull
  public final ImageView imageState;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  /**
   * The argument order must match the order in which bind passes the views; the two Buttons and
   * three TextViews share types, so swapping them would still compile but bind the wrong views.
   */
  private BaseActivityBindingConfirmViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBindChange, @NonNull Button btnUnbind, @NonNull ImageView imageState,
      @NonNull TextView tvInfo, @NonNull TextView tvTips1, @NonNull TextView tvTips2) {
    this.rootView = rootView;
    this.btnBindChange = btnBindChange;
    this.btnUnbind = btnUnbind;
    this.imageState = imageState;
    this.tvInfo = tvInfo;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseActivityBindingConfirmViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseActivityBindingConfirmViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, inflation still succeeds, but the addView
    // below throws NullPointerException.
    View root = inflater.inflate(R.layout.base_activity_binding_confirm_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseActivityBindingConfirmViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block ends either by returning a binding or by a break. id is set before every lookup so
    // the failure path knows which one failed; for example, a layout without tv_tips2 passes five
    // checks and then reports that id.
    missingId: {
      id = R.id.btn_bind_change;
      Button btnBindChange = rootView.findViewById(id);
      if (btnBindChange == null) {
        break missingId;
      }

      id = R.id.btn_unbind;
      Button btnUnbind = rootView.findViewById(id);
      if (btnUnbind == null) {
        break missingId;
      }

      id = R.id.image_state;
      ImageView imageState = rootView.findViewById(id);
      if (imageState == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_tips1;
      TextView tvTips1 = rootView.findViewById(id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips2;
      TextView tvTips2 = rootView.findViewById(id);
      if (tvTips2 == null) {
        break missingId;
      }

      return new BaseActivityBindingConfirmViewBinding((LinearLayout) rootView, btnBindChange,
          btnUnbind, imageState, tvInfo, tvTips1, tvTips2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
