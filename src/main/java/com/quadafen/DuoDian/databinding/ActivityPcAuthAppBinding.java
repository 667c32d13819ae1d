/*
 * Binds the activity_pc_auth_app layout, with a RelativeLayout root and ten required children, to
 * typed public fields. inflate creates the tree and passes it to bind. bind looks up the three
 * buttons, three containers and four text views in a fixed order, then hands them to the private
 * constructor. The first view that is missing stops binding with a NullPointerException naming its
 * ID, so no instance has a null field. Click handling, visibility and text are left to callers.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class ActivityPcAuthAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnAuth, btnAuthing and btnCancel are separate Button objects. Any switching between them has
   * to be done by the code that uses this binding.
   */
  @NonNull
  public final Button btnAuth;

  @NonNull
  public final Button btnAuthing;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout layoutAuth;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final LinearLayout layoutDeviceInfo;

  @NonNull
  public final TextView tvAuthNotice;

  @NonNull
  public final TextView tvDns;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvPc;

  /**
   * Argument order must match the one call in bind. The four trailing TextView parameters share a
   * type, so a reordering would compile but bind the wrong views.
   */
  private ActivityPcAuthAppBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAuth,
      @NonNull Button btnAuthing, @NonNull Button btnCancel, @NonNull LinearLayout layoutAuth,
      @NonNull LinearLayout layoutContainer, @NonNull LinearLayout layoutDeviceInfo,
      @NonNull TextView tvAuthNotice, @NonNull TextView tvDns, @NonNull TextView tvIp,
      @NonNull TextView tvPc) {
    this.rootView = rootView;
    this.btnAuth = btnAuth;
    this.btnAuthing = btnAuthing;
    this.btnCancel = btnCancel;
    this.layoutAuth = layoutAuth;
    this.layoutContainer = layoutContainer;
    this.layoutDeviceInfo = layoutDeviceInfo;
    this.tvAuthNotice = tvAuthNotice;
    this.tvDns = tvDns;
    this.tvIp = tvIp;
    this.tvPc = tvPc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPcAuthAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPcAuthAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Building the view with attach set to false and then calling addView keeps inflation the same
    // whether or not the caller attaches. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_pc_auth_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPcAuthAppBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so after a break it names the failing view. If tv_dns and
    // tv_pc are both absent, tv_dns is reported because it is checked earlier.
    int id;
    missingId: {
      id = R.id.btn_auth;
      Button btnAuth = rootView.findViewById(id);
      if (btnAuth == null) {
        break missingId;
      }

      id = R.id.btn_authing;
      Button btnAuthing = rootView.findViewById(id);
      if (btnAuthing == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.layout_auth;
      LinearLayout layoutAuth = rootView.findViewById(id);
      if (layoutAuth == null) {
        break missingId;
      }

      id = R.id.layout_container;
      LinearLayout layoutContainer = rootView.findViewById(id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layout_device_info;
      LinearLayout layoutDeviceInfo = rootView.findViewById(id);
      if (layoutDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tv_auth_notice;
      TextView tvAuthNotice = rootView.findViewById(id);
      if (tvAuthNotice == null) {
        break missingId;
      }

      id = R.id.tv_dns;
      TextView tvDns = rootView.findViewById(id);
      if (tvDns == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = rootView.findViewById(id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_pc;
      TextView tvPc = rootView.findViewById(id);
      if (tvPc == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; otherwise
      // ClassCastException is thrown after all lookups succeed.
      return new ActivityPcAuthAppBinding((RelativeLayout) rootView, btnAuth, btnAuthing, btnCancel,
          layoutAuth, layoutContainer, layoutDeviceInfo, tvAuthNotice, tvDns, tvIp, tvPc);
    }
    // Converts the numeric ID to package:id/entry form, for example an entry of id/btn_cancel when
    // that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
