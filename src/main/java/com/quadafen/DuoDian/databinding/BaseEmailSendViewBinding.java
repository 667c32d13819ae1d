/*
 * Binds the base_email_send_view layout, exposing its confirm button and email text view beside
 * the LinearLayout root. inflate produces the tree, and bind looks up both views in that order,
 * failing with a NullPointerException that names the first absent ID.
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

public final class BaseEmailSendViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actEmailSendBtnConfirm;

  @NonNull
  public final TextView actEmailSendTvEmail;

  private BaseEmailSendViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button actEmailSendBtnConfirm, @NonNull TextView actEmailSendTvEmail) {
    this.rootView = rootView;
    this.actEmailSendBtnConfirm = actEmailSendBtnConfirm;
    this.actEmailSendTvEmail = actEmailSendTvEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseEmailSendViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseEmailSendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; when attachToParent is true,
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.base_email_send_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseEmailSendViewBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the constructor to the error path with id still
    // set; if the confirm button is found and the email text view is not, the message names
    // act_email_send_tv_email.
    missingId: {
      id = R.id.act_email_send_btn_confirm;
      Button actEmailSendBtnConfirm = rootView.findViewById(id);
      if (actEmailSendBtnConfirm == null) {
        break missingId;
      }

      id = R.id.act_email_send_tv_email;
      TextView actEmailSendTvEmail = rootView.findViewById(id);
      if (actEmailSendTvEmail == null) {
        break missingId;
      }

      return new BaseEmailSendViewBinding((LinearLayout) rootView, actEmailSendBtnConfirm,
          actEmailSendTvEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
