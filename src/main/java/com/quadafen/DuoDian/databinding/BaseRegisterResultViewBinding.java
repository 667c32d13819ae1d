/*
 * Gives typed access to the views of the base_register_result_view layout, whose root is a
 * ScrollView. Both inflate methods finish in bind, and bind can also be called on a tree inflated
 * elsewhere. It looks up thirteen child views by id and returns an instance only if all of them
 * are found. The fields are public and final, so callers read the views directly, and none of them
 * can be null once an instance exists.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;
import com.lib.DrCOMWS.View.Widget.ClearEditText;

public final class BaseRegisterResultViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final ClearEditText edtEmailPhone;

  @NonNull
  public final ClearEditText edtVerifyCode;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout layoutBindEmailPhone;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final TextView tips2;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvPwd;

  private BaseRegisterResultViewBinding(@NonNull ScrollView rootView, @NonNull Button btnConfirm,
      @NonNull Button btnGetCode, @NonNull Button btnOk, @NonNull Button btnSkip,
      @NonNull ClearEditText edtEmailPhone, @NonNull ClearEditText edtVerifyCode,
      @NonNull ImageView imageView1, @NonNull LinearLayout layoutBindEmailPhone,
      @NonNull LinearLayout layoutInfo, @NonNull TextView tips1, @NonNull TextView tips2,
      @NonNull TextView tvAccount, @NonNull TextView tvPwd) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnGetCode = btnGetCode;
    this.btnOk = btnOk;
    this.btnSkip = btnSkip;
    this.edtEmailPhone = edtEmailPhone;
    this.edtVerifyCode = edtVerifyCode;
    this.imageView1 = imageView1;
    this.layoutBindEmailPhone = layoutBindEmailPhone;
    this.layoutInfo = layoutInfo;
    this.tips1 = tips1;
    this.tips2 = tips2;
    this.tvAccount = tvAccount;
    this.tvPwd = tvPwd;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseRegisterResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller still has to place the returned root in
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseRegisterResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false is passed so the inflater never attaches; the parent only supplies layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.base_register_result_view, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseRegisterResultViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // A failed check jumps past the return to the throw below, with id left at the failing
      // value. For example, if btn_ok is missing, the earlier btn_confirm and btn_get_code lookups
      // are discarded and the message names btn_ok.
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_get_code;
      Button btnGetCode = rootView.findViewById(id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      Button btnSkip = rootView.findViewById(id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.edt_email_phone;
      // findViewById is generic, so the cast to ClearEditText happens at this assignment: a view
      // with this id of another class throws ClassCastException here instead of returning null.
      ClearEditText edtEmailPhone = rootView.findViewById(id);
      if (edtEmailPhone == null) {
        break missingId;
      }

      id = R.id.edt_verify_code;
      ClearEditText edtVerifyCode = rootView.findViewById(id);
      if (edtVerifyCode == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.layout_bind_email_phone;
      LinearLayout layoutBindEmailPhone = rootView.findViewById(id);
      if (layoutBindEmailPhone == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = rootView.findViewById(id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.tips1;
      TextView tips1 = rootView.findViewById(id);
      if (tips1 == null) {
        break missingId;
      }

      id = R.id.tips2;
      TextView tips2 = rootView.findViewById(id);
      if (tips2 == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_pwd;
      TextView tvPwd = rootView.findViewById(id);
      if (tvPwd == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root cast to ScrollView is the last
      // check and fails with ClassCastException for any other root type.
      return new BaseRegisterResultViewBinding((ScrollView) rootView, btnConfirm, btnGetCode, btnOk,
          btnSkip, edtEmailPhone, edtVerifyCode, imageView1, layoutBindEmailPhone, layoutInfo,
          tips1, tips2, tvAccount, tvPwd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name resolved
    // from id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
