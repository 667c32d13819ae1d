/*
 * Binds the member view layout: a LinearLayout root with fourteen required children, namely a
 * progress bar, a drawee avatar image, three image views, three nested linear layouts and six text
 * views. inflate inflates the layout and forwards the root to bind. bind checks all fourteen
 * children in declaration order, stops at the first one it cannot find, and otherwise builds a
 * binding whose fields never change.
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
import com.facebook.drawee.view.SimpleDraweeView;

public final class BaseMemberViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field shares its name with the ProgressBar class; code reaches it as binding.ProgressBar,
   * where a name after an expression and a dot always denotes the member.
   */
  @NonNull
  public final ProgressBar ProgressBar;

  @NonNull
  public final SimpleDraweeView imgAvatar;

  @NonNull
  public final ImageView imgVip1;

  @NonNull
  public final ImageView imgVvip1;

  @NonNull
  public final ImageView imgVvip2;

  @NonNull
  public final LinearLayout layoutImg;

  @NonNull
  public final LinearLayout llMiddle;

  @NonNull
  public final LinearLayout llMiddle2;

  @NonNull
  public final TextView tvAccountname;

  @NonNull
  public final TextView tvCurpointt;

  @NonNull
  public final TextView tvHighpoint;

  @NonNull
  public final TextView tvLevelinfo;

  @NonNull
  public final TextView tvNextlevelPoint;

  @NonNull
  public final TextView tvUpgrade;

  /**
   * The arguments follow the same order as the lookups in bind; several parameters share a type,
   * so swapping two of them would still compile but would bind views to the wrong fields.
   */
  private BaseMemberViewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar ProgressBar, @NonNull SimpleDraweeView imgAvatar,
      @NonNull ImageView imgVip1, @NonNull ImageView imgVvip1, @NonNull ImageView imgVvip2,
      @NonNull LinearLayout layoutImg, @NonNull LinearLayout llMiddle,
      @NonNull LinearLayout llMiddle2, @NonNull TextView tvAccountname, @NonNull TextView tvCurpointt,
      @NonNull TextView tvHighpoint, @NonNull TextView tvLevelinfo,
      @NonNull TextView tvNextlevelPoint, @NonNull TextView tvUpgrade) {
    this.rootView = rootView;
    this.ProgressBar = ProgressBar;
    this.imgAvatar = imgAvatar;
    this.imgVip1 = imgVip1;
    this.imgVvip1 = imgVvip1;
    this.imgVvip2 = imgVvip2;
    this.layoutImg = layoutImg;
    this.llMiddle = llMiddle;
    this.llMiddle2 = llMiddle2;
    this.tvAccountname = tvAccountname;
    this.tvCurpointt = tvCurpointt;
    this.tvHighpoint = tvHighpoint;
    this.tvLevelinfo = tvLevelinfo;
    this.tvNextlevelPoint = tvNextlevelPoint;
    this.tvUpgrade = tvUpgrade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseMemberViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseMemberViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below rather than to the inflater, so parent serves only to
    // produce layout params during inflation.
    View root = inflater.inflate(R.layout.base_member_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseMemberViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // From this declaration to the end of the block, the simple name ProgressBar in an
      // expression means this local variable, while in type positions it still means the class.
      id = R.id.ProgressBar;
      ProgressBar ProgressBar = rootView.findViewById(id);
      if (ProgressBar == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      SimpleDraweeView imgAvatar = rootView.findViewById(id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_vip1;
      ImageView imgVip1 = rootView.findViewById(id);
      if (imgVip1 == null) {
        break missingId;
      }

      id = R.id.img_vvip1;
      ImageView imgVvip1 = rootView.findViewById(id);
      if (imgVvip1 == null) {
        break missingId;
      }

      id = R.id.img_vvip2;
      ImageView imgVvip2 = rootView.findViewById(id);
      if (imgVvip2 == null) {
        break missingId;
      }

      // The three nested LinearLayouts are found by ID like the other children; only the root is
      // obtained by casting.
      id = R.id.layout_img;
      LinearLayout layoutImg = rootView.findViewById(id);
      if (layoutImg == null) {
        break missingId;
      }

      id = R.id.ll_middle;
      LinearLayout llMiddle = rootView.findViewById(id);
      if (llMiddle == null) {
        break missingId;
      }

      id = R.id.ll_middle2;
      LinearLayout llMiddle2 = rootView.findViewById(id);
      if (llMiddle2 == null) {
        break missingId;
      }

      id = R.id.tv_accountname;
      TextView tvAccountname = rootView.findViewById(id);
      if (tvAccountname == null) {
        break missingId;
      }

      id = R.id.tv_curpointt;
      TextView tvCurpointt = rootView.findViewById(id);
      if (tvCurpointt == null) {
        break missingId;
      }

      id = R.id.tv_highpoint;
      TextView tvHighpoint = rootView.findViewById(id);
      if (tvHighpoint == null) {
        break missingId;
      }

      id = R.id.tv_levelinfo;
      TextView tvLevelinfo = rootView.findViewById(id);
      if (tvLevelinfo == null) {
        break missingId;
      }

      id = R.id.tv_nextlevel_point;
      TextView tvNextlevelPoint = rootView.findViewById(id);
      if (tvNextlevelPoint == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = rootView.findViewById(id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // The root cast means the layout's top element must be a LinearLayout; if every lookup
      // succeeds but the root has another type, this line throws ClassCastException instead of the
      // not-found error.
      return new BaseMemberViewBinding((LinearLayout) rootView, ProgressBar, imgAvatar, imgVip1,
          imgVvip1, imgVvip2, layoutImg, llMiddle, llMiddle2, tvAccountname, tvCurpointt,
          tvHighpoint, tvLevelinfo, tvNextlevelPoint, tvUpgrade);
    }
    // If, for example, img_vvip1 and tv_upgrade are both absent, the block exits at img_vvip1, so
    // only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
