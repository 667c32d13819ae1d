/*
 * Binds the message dialog layout: a LinearLayout root holding two buttons, two text views and an
 * inner LinearLayout, with the root also exposed under a second field. inflate inflates the layout
 * and passes the root to bind, which resolves the children by ID and throws naming the first one
 * it cannot find.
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

public final class BaseMsgDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button baseBtnCancel;

  @NonNull
  public final Button baseBtnOk;

  /**
   * Refers to the same object as rootView, so changes made through this field and through getRoot
   * affect one view.
   */
  @NonNull
  public final LinearLayout baseDialogLayout;

  @NonNull
  public final LinearLayout baseLayoutBtn;

  @NonNull
  public final TextView baseTvDialogMsg;

  @NonNull
  public final TextView baseTvDialogTitle;

  private BaseMsgDialogBinding(@NonNull LinearLayout rootView, @NonNull Button baseBtnCancel,
      @NonNull Button baseBtnOk, @NonNull LinearLayout baseDialogLayout,
      @NonNull LinearLayout baseLayoutBtn, @NonNull TextView baseTvDialogMsg,
      @NonNull TextView baseTvDialogTitle) {
    this.rootView = rootView;
    this.baseBtnCancel = baseBtnCancel;
    this.baseBtnOk = baseBtnOk;
    this.baseDialogLayout = baseDialogLayout;
    this.baseLayoutBtn = baseLayoutBtn;
    this.baseTvDialogMsg = baseTvDialogMsg;
    this.baseTvDialogTitle = baseTvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseMsgDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseMsgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params here; attachment happens through addView below, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.base_msg_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseMsgDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.base_btn_cancel;
      Button baseBtnCancel = rootView.findViewById(id);
      if (baseBtnCancel == null) {
        break missingId;
      }

      id = R.id.base_btn_ok;
      Button baseBtnOk = rootView.findViewById(id);
      if (baseBtnOk == null) {
        break missingId;
      }

      // This view is the root itself, taken by cast rather than by findViewById, so it needs no
      // null check and cannot raise the not-found error; id is left unchanged, so a later failure
      // still reports its own ID.
      LinearLayout baseDialogLayout = (LinearLayout) rootView;

      id = R.id.base_layout_btn;
      LinearLayout baseLayoutBtn = rootView.findViewById(id);
      if (baseLayoutBtn == null) {
        break missingId;
      }

      id = R.id.base_tv_dialog_msg;
      TextView baseTvDialogMsg = rootView.findViewById(id);
      if (baseTvDialogMsg == null) {
        break missingId;
      }

      id = R.id.base_tv_dialog_title;
      TextView baseTvDialogTitle = rootView.findViewById(id);
      if (baseTvDialogTitle == null) {
        break missingId;
      }

      return new BaseMsgDialogBinding((LinearLayout) rootView, baseBtnCancel, baseBtnOk,
          baseDialogLayout, baseLayoutBtn, baseTvDialogMsg, baseTvDialogTitle);
    }
    // id holds whichever lookup failed first, in the order base_btn_cancel, base_btn_ok,
    // base_layout_btn, base_tv_dialog_msg, base_tv_dialog_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
