/*
 * Gives typed access to the views of the base_passport_login_view layout. Callers either inflate
 * the layout with one of the two inflate methods or pass an already inflated tree to bind. Both
 * routes end in bind, which finds each required child by id and either builds an instance or
 * throws. The instance holds the root LinearLayout and eleven child views in final fields, so it
 * stays tied to the single view tree it was built from.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class BasePassportLoginViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actPassportGettingIvIntroduction;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageView btnShowpwd;

  @NonNull
  public final EditText editAccount;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final RelativeLayout layoutWechat;

  @NonNull
  public final CheckBox loginCbAutologin;

  @NonNull
  public final CheckBox loginCbRememberpwd;

  @NonNull
  public final TextView tvFindpwd;

  @NonNull
  public final TextView tvTips;

  /**
   * Reached only from bind, so every argument has already been checked for null before it is
   * stored.
   */
  private BasePassportLoginViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actPassportGettingIvIntroduction, @NonNull Button btnLogin,
      @NonNull ImageView btnShowpwd, @NonNull EditText editAccount,
      @NonNull EditText editPassword, @NonNull ImageView image1,
      @NonNull RelativeLayout layoutWechat, @NonNull CheckBox loginCbAutologin,
      @NonNull CheckBox loginCbRememberpwd, @NonNull TextView tvFindpwd, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.actPassportGettingIvIntroduction = actPassportGettingIvIntroduction;
    this.btnLogin = btnLogin;
    this.btnShowpwd = btnShowpwd;
    this.editAccount = editAccount;
    this.editPassword = editPassword;
    this.image1 = image1;
    this.layoutWechat = layoutWechat;
    this.loginCbAutologin = loginCbAutologin;
    this.loginCbRememberpwd = loginCbRememberpwd;
    this.tvFindpwd = tvFindpwd;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasePassportLoginViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters from, so the caller must
    // supply them when it later adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasePassportLoginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The parent, when given, only shapes the root's
    // layout parameters, and the root is added by hand below.
    View root = inflater.inflate(R.layout.base_passport_login_view, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException before any
      // view lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasePassportLoginViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent the error names the
      // earliest one: if both btn_login and tv_tips are missing, the message names btn_login.
      id = R.id.act_passport_getting_iv_introduction;
      ImageView actPassportGettingIvIntroduction = rootView.findViewById(id);
      if (actPassportGettingIvIntroduction == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_showpwd;
      ImageView btnShowpwd = rootView.findViewById(id);
      if (btnShowpwd == null) {
        break missingId;
      }

      id = R.id.edit_account;
      EditText editAccount = rootView.findViewById(id);
      if (editAccount == null) {
        break missingId;
      }

      id = R.id.edit_password;
      EditText editPassword = rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.layout_wechat;
      RelativeLayout layoutWechat = rootView.findViewById(id);
      if (layoutWechat == null) {
        break missingId;
      }

      id = R.id.login_cb_autologin;
      CheckBox loginCbAutologin = rootView.findViewById(id);
      if (loginCbAutologin == null) {
        break missingId;
      }

      id = R.id.login_cb_rememberpwd;
      CheckBox loginCbRememberpwd = rootView.findViewById(id);
      if (loginCbRememberpwd == null) {
        break missingId;
      }

      id = R.id.tv_findpwd;
      TextView tvFindpwd = rootView.findViewById(id);
      if (tvFindpwd == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast is tried only after all eleven lookups succeed; a root that is not a LinearLayout
      // then fails with ClassCastException rather than the missing-view error.
      return new BasePassportLoginViewBinding((LinearLayout) rootView,
          actPassportGettingIvIntroduction, btnLogin, btnShowpwd, editAccount, editPassword, image1,
          layoutWechat, loginCbAutologin, loginCbRememberpwd, tvFindpwd, tvTips);
    }
    // Only reached through a break, so id still holds the lookup that failed; getResourceName
    // turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
