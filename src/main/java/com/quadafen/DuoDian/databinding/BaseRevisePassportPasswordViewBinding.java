/*
 * Gives typed access to the views of the base_revise_passport_password_view layout: two buttons,
 * three text inputs and two image views under a LinearLayout root. Either inflate method leads
 * into bind, which checks each of the seven ids in turn. It builds the binding only when every id
 * resolves; otherwise it throws, naming the first missing id. An instance never changes after
 * construction, since all its fields are final.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;
import com.lib.DrCOMWS.View.Widget.ClearEditText;

public final class BaseRevisePassportPasswordViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actRevisePassportPwdBtnConfirm;

  @NonNull
  public final Button actRevisePassportPwdBtnFindPwd;

  /**
   * The confirm-new and new inputs are plain EditText, while actRevisePassportPwdEdtOld is a
   * ClearEditText; bind enforces each of these types at its lookup.
   */
  @NonNull
  public final EditText actRevisePassportPwdEdtConfirmNew;

  @NonNull
  public final EditText actRevisePassportPwdEdtNew;

  @NonNull
  public final ClearEditText actRevisePassportPwdEdtOld;

  @NonNull
  public final ImageView actRevisePassportPwdIvConfirmNewCheck;

  @NonNull
  public final ImageView actRevisePassportPwdIvNewCheck;

  /**
   * Private; the only caller shown is bind, which passes views it has already confirmed are
   * present.
   */
  private BaseRevisePassportPasswordViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button actRevisePassportPwdBtnConfirm, @NonNull Button actRevisePassportPwdBtnFindPwd,
      @NonNull EditText actRevisePassportPwdEdtConfirmNew,
      @NonNull EditText actRevisePassportPwdEdtNew, @NonNull ClearEditText actRevisePassportPwdEdtOld,
      @NonNull ImageView actRevisePassportPwdIvConfirmNewCheck,
      @NonNull ImageView actRevisePassportPwdIvNewCheck) {
    this.rootView = rootView;
    this.actRevisePassportPwdBtnConfirm = actRevisePassportPwdBtnConfirm;
    this.actRevisePassportPwdBtnFindPwd = actRevisePassportPwdBtnFindPwd;
    this.actRevisePassportPwdEdtConfirmNew = actRevisePassportPwdEdtConfirmNew;
    this.actRevisePassportPwdEdtNew = actRevisePassportPwdEdtNew;
    this.actRevisePassportPwdEdtOld = actRevisePassportPwdEdtOld;
    this.actRevisePassportPwdIvConfirmNewCheck = actRevisePassportPwdIvConfirmNewCheck;
    this.actRevisePassportPwdIvNewCheck = actRevisePassportPwdIvNewCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseRevisePassportPasswordViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the root gets no parent-derived layout parameters
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseRevisePassportPasswordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so bind receives the layout's own root rather than the parent;
    // attaching, if asked for, is done next.
    View root = inflater.inflate(R.layout.base_revise_passport_password_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseRevisePassportPasswordViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Order matters only for the error. If both act_revise_passport_pwd_edt_old and
      // act_revise_passport_pwd_edt_confirm_new are missing, confirm_new is checked earlier, so
      // the message names it.
      id = R.id.act_revise_passport_pwd_btn_confirm;
      Button actRevisePassportPwdBtnConfirm = rootView.findViewById(id);
      if (actRevisePassportPwdBtnConfirm == null) {
        break missingId;
      }

      id = R.id.act_revise_passport_pwd_btn_find_pwd;
      Button actRevisePassportPwdBtnFindPwd = rootView.findViewById(id);
      if (actRevisePassportPwdBtnFindPwd == null) {
        break missingId;
      }

      id = R.id.act_revise_passport_pwd_edt_confirm_new;
      EditText actRevisePassportPwdEdtConfirmNew = rootView.findViewById(id);
      if (actRevisePassportPwdEdtConfirmNew == null) {
        break missingId;
      }

      id = R.id.act_revise_passport_pwd_edt_new;
      EditText actRevisePassportPwdEdtNew = rootView.findViewById(id);
      if (actRevisePassportPwdEdtNew == null) {
        break missingId;
      }

      id = R.id.act_revise_passport_pwd_edt_old;
      // A view with this id that is only a plain EditText fails the implicit cast here with
      // ClassCastException, not with the missing-view error.
      ClearEditText actRevisePassportPwdEdtOld = rootView.findViewById(id);
      if (actRevisePassportPwdEdtOld == null) {
        break missingId;
      }

      id = R.id.act_revise_passport_pwd_iv_confirm_new_check;
      ImageView actRevisePassportPwdIvConfirmNewCheck = rootView.findViewById(id);
      if (actRevisePassportPwdIvConfirmNewCheck == null) {
        break missingId;
      }

      id = R.id.act_revise_passport_pwd_iv_new_check;
      ImageView actRevisePassportPwdIvNewCheck = rootView.findViewById(id);
      if (actRevisePassportPwdIvNewCheck == null) {
        break missingId;
      }

      // Every lookup has passed by this point; the cast of the root to LinearLayout is the final
      // check.
      return new BaseRevisePassportPasswordViewBinding((LinearLayout) rootView,
          actRevisePassportPwdBtnConfirm, actRevisePassportPwdBtnFindPwd,
          actRevisePassportPwdEdtConfirmNew, actRevisePassportPwdEdtNew, actRevisePassportPwdEdtOld,
          actRevisePassportPwdIvConfirmNewCheck, actRevisePassportPwdIvNewCheck);
    }
    // id holds the first failed lookup, and the resource name replaces the raw integer so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
