/*
 * Gives typed access to the views of the base_edit_passport_email_view layout. Either inflate
 * overload builds the tree and hands its root to bind. bind finds the submit button, the
 * ClearEditText, the old-info frame and the old-value text view, and keeps them in final fields.
 * Binding fails as a whole if any of the four is absent, so every instance holds all of them.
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

public final class BaseEditPassportEmailViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actEditPassportInfoEmailBtnSubmit;

  @NonNull
  public final ClearEditText actEditPassportInfoEmailEdtNewPhone;

  @NonNull
  public final LinearLayout actEditPassportInfoEmailLlytOldInfoFrame;

  @NonNull
  public final TextView actEditPassportInfoEmailTvOldPhone;

  private BaseEditPassportEmailViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button actEditPassportInfoEmailBtnSubmit,
      @NonNull ClearEditText actEditPassportInfoEmailEdtNewPhone,
      @NonNull LinearLayout actEditPassportInfoEmailLlytOldInfoFrame,
      @NonNull TextView actEditPassportInfoEmailTvOldPhone) {
    this.rootView = rootView;
    this.actEditPassportInfoEmailBtnSubmit = actEditPassportInfoEmailBtnSubmit;
    this.actEditPassportInfoEmailEdtNewPhone = actEditPassportInfoEmailEdtNewPhone;
    this.actEditPassportInfoEmailLlytOldInfoFrame = actEditPassportInfoEmailLlytOldInfoFrame;
    this.actEditPassportInfoEmailTvOldPhone = actEditPassportInfoEmailTvOldPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseEditPassportEmailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseEditPassportEmailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, because attaching here would
    // make the inflater return the parent instead of the layout root that bind casts; the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.base_edit_passport_email_view, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseEditPassportEmailViewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before it searches, so breaking out of this block leaves id at the
    // first view not found; if only the ClearEditText were absent, the exception would name
    // act_edit_passport_info_email_edt_new_phone.
    missingId: {
      id = R.id.act_edit_passport_info_email_btn_submit;
      Button actEditPassportInfoEmailBtnSubmit = rootView.findViewById(id);
      if (actEditPassportInfoEmailBtnSubmit == null) {
        break missingId;
      }

      id = R.id.act_edit_passport_info_email_edt_new_phone;
      ClearEditText actEditPassportInfoEmailEdtNewPhone = rootView.findViewById(id);
      if (actEditPassportInfoEmailEdtNewPhone == null) {
        break missingId;
      }

      id = R.id.act_edit_passport_info_email_llyt_old_info_frame;
      LinearLayout actEditPassportInfoEmailLlytOldInfoFrame = rootView.findViewById(id);
      if (actEditPassportInfoEmailLlytOldInfoFrame == null) {
        break missingId;
      }

      id = R.id.act_edit_passport_info_email_tv_old_phone;
      TextView actEditPassportInfoEmailTvOldPhone = rootView.findViewById(id);
      if (actEditPassportInfoEmailTvOldPhone == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new BaseEditPassportEmailViewBinding((LinearLayout) rootView,
          actEditPassportInfoEmailBtnSubmit, actEditPassportInfoEmailEdtNewPhone,
          actEditPassportInfoEmailLlytOldInfoFrame, actEditPassportInfoEmailTvOldPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
