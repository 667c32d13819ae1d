/*
 * Binds the upgrade notification layout: a logo image, a progress bar with a percent label, a
 * cancel image and a text view. bind looks up the five children by ID in a fixed order and builds
 * the binding only when all are present. Otherwise it throws a NullPointerException naming the
 * first one missing. Both inflate variants finish in bind.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class UpgradeNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView IVLogo;

  @NonNull
  public final ProgressBar ProgressBar01;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final ImageView upgradeCancelImgview;

  @NonNull
  public final TextView upgradeContextTextview;

  private UpgradeNotificationBinding(@NonNull LinearLayout rootView, @NonNull ImageView IVLogo,
      @NonNull ProgressBar ProgressBar01, @NonNull TextView tvPercent,
      @NonNull ImageView upgradeCancelImgview, @NonNull TextView upgradeContextTextview) {
    this.rootView = rootView;
    this.IVLogo = IVLogo;
    this.ProgressBar01 = ProgressBar01;
    this.tvPercent = tvPercent;
    this.upgradeCancelImgview = upgradeCancelImgview;
    this.upgradeContextTextview = upgradeContextTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching happens below. attachToParent true
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.upgrade_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeNotificationBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found, for the error message.
    int id;
    // The lookups run in order and stop at the first miss. For example, if tv_percent is absent,
    // IV_logo and ProgressBar01 are found, id is left at R.id.tv_percent, and the two views after
    // it are never searched.
    missingId: {
      id = R.id.IV_logo;
      ImageView IVLogo = rootView.findViewById(id);
      if (IVLogo == null) {
        break missingId;
      }

      id = R.id.ProgressBar01;
      ProgressBar ProgressBar01 = rootView.findViewById(id);
      if (ProgressBar01 == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.upgrade_cancel_imgview;
      // A view with this ID that is not an ImageView throws ClassCastException here rather than
      // reaching the missing-view message.
      ImageView upgradeCancelImgview = rootView.findViewById(id);
      if (upgradeCancelImgview == null) {
        break missingId;
      }

      id = R.id.upgrade_context_textview;
      TextView upgradeContextTextview = rootView.findViewById(id);
      if (upgradeContextTextview == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, and a different root type throws
      // ClassCastException.
      return new UpgradeNotificationBinding((LinearLayout) rootView, IVLogo, ProgressBar01,
          tvPercent, upgradeCancelImgview, upgradeContextTextview);
    }
    // Reached only by a break, and id then names the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
