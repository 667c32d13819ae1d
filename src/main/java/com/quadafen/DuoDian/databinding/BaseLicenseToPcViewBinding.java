/*
 * Binds the base_license_to_pc_view layout under a LinearLayout root. Its views are cancel and
 * confirm buttons, three text views for the gateway, IP and name values, and the ImageView found
 * by act_passport_getting_iv_introduction. inflate builds the tree unattached and hands its root
 * to bind. bind fills the six final fields only when every lookup succeeds, and otherwise throws a
 * NullPointerException naming the first ID not found.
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

public final class BaseLicenseToPcViewBinding implements ViewBinding {
  /**
   * The object passed to bind, narrowed to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actLicenseToPcBtnCancel;

  @NonNull
  public final Button actLicenseToPcBtnConfirm;

  @NonNull
  public final TextView actLicenseToPcTvGateway;

  @NonNull
  public final TextView actLicenseToPcTvPcIp;

  @NonNull
  public final TextView actLicenseToPcTvPcName;

  @NonNull
  public final ImageView actPassportGettingIvIntroduction;

  private BaseLicenseToPcViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button actLicenseToPcBtnCancel, @NonNull Button actLicenseToPcBtnConfirm,
      @NonNull TextView actLicenseToPcTvGateway, @NonNull TextView actLicenseToPcTvPcIp,
      @NonNull TextView actLicenseToPcTvPcName,
      @NonNull ImageView actPassportGettingIvIntroduction) {
    this.rootView = rootView;
    this.actLicenseToPcBtnCancel = actLicenseToPcBtnCancel;
    this.actLicenseToPcBtnConfirm = actLicenseToPcBtnConfirm;
    this.actLicenseToPcTvGateway = actLicenseToPcTvGateway;
    this.actLicenseToPcTvPcIp = actLicenseToPcTvPcIp;
    this.actLicenseToPcTvPcName = actLicenseToPcTvPcName;
    this.actPassportGettingIvIntroduction = actPassportGettingIvIntroduction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLicenseToPcViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLicenseToPcViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout root; with true the
    // inflater would return parent, and bind's cast to LinearLayout would apply to the wrong view.
    View root = inflater.inflate(R.layout.base_license_to_pc_view, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLicenseToPcViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so on a break it names the view that was absent. If
    // both buttons and the gateway text view are found but act_license_to_pc_tv_pc_ip is not, the
    // name and introduction lookups are skipped and the message names the IP view.
    missingId: {
      id = R.id.act_license_to_pc_btn_cancel;
      Button actLicenseToPcBtnCancel = rootView.findViewById(id);
      if (actLicenseToPcBtnCancel == null) {
        break missingId;
      }

      id = R.id.act_license_to_pc_btn_confirm;
      Button actLicenseToPcBtnConfirm = rootView.findViewById(id);
      if (actLicenseToPcBtnConfirm == null) {
        break missingId;
      }

      id = R.id.act_license_to_pc_tv_gateway;
      TextView actLicenseToPcTvGateway = rootView.findViewById(id);
      if (actLicenseToPcTvGateway == null) {
        break missingId;
      }

      id = R.id.act_license_to_pc_tv_pc_ip;
      TextView actLicenseToPcTvPcIp = rootView.findViewById(id);
      if (actLicenseToPcTvPcIp == null) {
        break missingId;
      }

      id = R.id.act_license_to_pc_tv_pc_name;
      TextView actLicenseToPcTvPcName = rootView.findViewById(id);
      if (actLicenseToPcTvPcName == null) {
        break missingId;
      }

      id = R.id.act_passport_getting_iv_introduction;
      ImageView actPassportGettingIvIntroduction = rootView.findViewById(id);
      if (actPassportGettingIvIntroduction == null) {
        break missingId;
      }

      return new BaseLicenseToPcViewBinding((LinearLayout) rootView, actLicenseToPcBtnCancel,
          actLicenseToPcBtnConfirm, actLicenseToPcTvGateway, actLicenseToPcTvPcIp,
          actLicenseToPcTvPcName, actPassportGettingIvIntroduction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
