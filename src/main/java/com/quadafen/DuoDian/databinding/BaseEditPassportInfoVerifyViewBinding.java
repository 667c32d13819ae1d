/*
 * Binds the base_edit_passport_info_verify_view layout: a LinearLayout root holding a get-code
 * button, a submit button, two ClearEditText fields, an old-info frame and an old-value text view.
 * inflate builds the tree without attaching it, optionally adds it to the parent, and hands the
 * root to bind. bind looks up the six views one by one and constructs the binding only when every
 * one is found. Otherwise it throws a NullPointerException naming the first absent ID, so callers
 * can read the public fields without null checks.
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
import com.lib.DrCOMWS.View.Widget.ClearEditText;

public final class BaseEditPassportInfoVerifyViewBinding implements ViewBinding {
  /**
   * The same object bind received, kept as the narrower LinearLayout type that getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actEditPassportInfoVerifyBtnGetCode;

  @NonNull
  public final Button actEditPassportInfoVerifyBtnSubmit;

  @NonNull
  public final ClearEditText actEditPassportInfoVerifyEdtNewPhone;

  @NonNull
  public final ClearEditText actEditPassportInfoVerifyEdtVerifyCode;

  @NonNull
  public final LinearLayout actEditPassportInfoVerifyLlytOldInfoFrame;

  @NonNull
  public final TextView actEditPassportInfoVerifyTvOldPhone;

  private BaseEditPassportInfoVerifyViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button actEditPassportInfoVerifyBtnGetCode,
      @NonNull Button actEditPassportInfoVerifyBtnSubmit,
      @NonNull ClearEditText actEditPassportInfoVerifyEdtNewPhone,
      @NonNull ClearEditText actEditPassportInfoVerifyEdtVerifyCode,
      @NonNull LinearLayout actEditPassportInfoVerifyLlytOldInfoFrame,
      @NonNull TextView actEditPassportInfoVerifyTvOldPhone) {
    this.rootView = rootView;
    this.actEditPassportInfoVerifyBtnGetCode = actEditPassportInfoVerifyBtnGetCode;
    this.actEditPassportInfoVerifyBtnSubmit = actEditPassportInfoVerifyBtnSubmit;
    this.actEditPassportInfoVerifyEdtNewPhone = actEditPassportInfoVerifyEdtNewPhone;
    this.actEditPassportInfoVerifyEdtVerifyCode = actEditPassportInfoVerifyEdtVerifyCode;
    this.actEditPassportInfoVerifyLlytOldInfoFrame = actEditPassportInfoVerifyLlytOldInfoFrame;
    this.actEditPassportInfoVerifyTvOldPhone = actEditPassportInfoVerifyTvOldPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseEditPassportInfoVerifyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: null parent and no attach, which leaves it to the caller to place getRoot in
    // a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseEditPassportInfoVerifyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; passing true would return the parent
    // instead and break the LinearLayout cast in bind.
    View root = inflater.inflate(R.layout.base_edit_passport_info_verify_view, parent, false);
    if (attachToParent) {
      // Adding after inflation has the same effect as inflating attached, but parent must be
      // non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseEditPassportInfoVerifyViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each writes id before searching, so a break leaves id on
    // the first missing view. With both buttons present and actEditPassportInfoVerifyEdtNewPhone
    // absent, id is act_edit_passport_info_verify_edt_new_phone and the remaining lookups are
    // skipped.
    missingId: {
      id = R.id.act_edit_passport_info_verify_btn_get_code;
      Button actEditPassportInfoVerifyBtnGetCode = rootView.findViewById(id);
      if (actEditPassportInfoVerifyBtnGetCode == null) {
        break missingId;
      }

      id = R.id.act_edit_passport_info_verify_btn_submit;
      Button actEditPassportInfoVerifyBtnSubmit = rootView.findViewById(id);
      if (actEditPassportInfoVerifyBtnSubmit == null) {
        break missingId;
      }

      id = R.id.act_edit_passport_info_verify_edt_new_phone;
      ClearEditText actEditPassportInfoVerifyEdtNewPhone = rootView.findViewById(id);
      if (actEditPassportInfoVerifyEdtNewPhone == null) {
        break missingId;
      }

      id = R.id.act_edit_passport_info_verify_edt_verify_code;
      ClearEditText actEditPassportInfoVerifyEdtVerifyCode = rootView.findViewById(id);
      if (actEditPassportInfoVerifyEdtVerifyCode == null) {
        break missingId;
      }

      id = R.id.act_edit_passport_info_verify_llyt_old_info_frame;
      LinearLayout actEditPassportInfoVerifyLlytOldInfoFrame = rootView.findViewById(id);
      if (actEditPassportInfoVerifyLlytOldInfoFrame == null) {
        break missingId;
      }

      id = R.id.act_edit_passport_info_verify_tv_old_phone;
      TextView actEditPassportInfoVerifyTvOldPhone = rootView.findViewById(id);
      if (actEditPassportInfoVerifyTvOldPhone == null) {
        break missingId;
      }

      return new BaseEditPassportInfoVerifyViewBinding((LinearLayout) rootView,
          actEditPassportInfoVerifyBtnGetCode, actEditPassportInfoVerifyBtnSubmit,
          actEditPassportInfoVerifyEdtNewPhone, actEditPassportInfoVerifyEdtVerifyCode,
          actEditPassportInfoVerifyLlytOldInfoFrame, actEditPassportInfoVerifyTvOldPhone);
    }
    // getResourceName resolves the numeric id to its resource name; if the id is unknown to these
    // resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
