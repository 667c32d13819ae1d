/*
 * Gives typed access to fifteen views of the base_activity_speed_share layout, whose root is a
 * RelativeLayout: a button, four checkboxes, image views, text views and nested layouts. Both
 * inflate overloads hand the inflated root to bind. bind resolves every id in declaration order
 * and either returns a fully populated instance or throws a NullPointerException naming the first
 * id it could not find. The fields are final and public, and they are read directly by whatever
 * screen uses this binding.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class BaseActivitySpeedShareBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to RelativeLayout. getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button actSpeedShareBtnShare;

  @NonNull
  public final CheckBox actSpeedShareCkbText0;

  @NonNull
  public final CheckBox actSpeedShareCkbText1;

  @NonNull
  public final CheckBox actSpeedShareCkbText2;

  @NonNull
  public final CheckBox actSpeedShareCkbText3;

  /**
   * This field is a RelativeLayout while its counterpart with suffix 0 is a FrameLayout. Each
   * field type has to match the class declared for that id in the layout, or the cast inside bind
   * fails.
   */
  @NonNull
  public final RelativeLayout actSpeedShareFrlytImageFrame;

  @NonNull
  public final FrameLayout actSpeedShareFrlytImageFrame0;

  @NonNull
  public final ImageView actSpeedShareIvBottom;

  @NonNull
  public final ImageView actSpeedShareIvTop;

  @NonNull
  public final ImageView actSpeedShareIvTop0;

  @NonNull
  public final LinearLayout actSpeedShareLlytBottomFrame;

  @NonNull
  public final TextView actSpeedShareTvDrawText;

  @NonNull
  public final TextView actSpeedShareTvDrawText0;

  @NonNull
  public final ImageView ivQrShareBlank;

  @NonNull
  public final RelativeLayout layoutQr;

  /**
   * Private, so bind is the only caller, and every argument has already been checked for null.
   */
  private BaseActivitySpeedShareBinding(@NonNull RelativeLayout rootView,
      @NonNull Button actSpeedShareBtnShare, @NonNull CheckBox actSpeedShareCkbText0,
      @NonNull CheckBox actSpeedShareCkbText1, @NonNull CheckBox actSpeedShareCkbText2,
      @NonNull CheckBox actSpeedShareCkbText3,
      @NonNull RelativeLayout actSpeedShareFrlytImageFrame,
      @NonNull FrameLayout actSpeedShareFrlytImageFrame0, @NonNull ImageView actSpeedShareIvBottom,
      @NonNull ImageView actSpeedShareIvTop, @NonNull ImageView actSpeedShareIvTop0,
      @NonNull LinearLayout actSpeedShareLlytBottomFrame,
      @NonNull TextView actSpeedShareTvDrawText, @NonNull TextView actSpeedShareTvDrawText0,
      @NonNull ImageView ivQrShareBlank, @NonNull RelativeLayout layoutQr) {
    this.rootView = rootView;
    this.actSpeedShareBtnShare = actSpeedShareBtnShare;
    this.actSpeedShareCkbText0 = actSpeedShareCkbText0;
    this.actSpeedShareCkbText1 = actSpeedShareCkbText1;
    this.actSpeedShareCkbText2 = actSpeedShareCkbText2;
    this.actSpeedShareCkbText3 = actSpeedShareCkbText3;
    this.actSpeedShareFrlytImageFrame = actSpeedShareFrlytImageFrame;
    this.actSpeedShareFrlytImageFrame0 = actSpeedShareFrlytImageFrame0;
    this.actSpeedShareIvBottom = actSpeedShareIvBottom;
    this.actSpeedShareIvTop = actSpeedShareIvTop;
    this.actSpeedShareIvTop0 = actSpeedShareIvTop0;
    this.actSpeedShareLlytBottomFrame = actSpeedShareLlytBottomFrame;
    this.actSpeedShareTvDrawText = actSpeedShareTvDrawText;
    this.actSpeedShareTvDrawText0 = actSpeedShareTvDrawText0;
    this.ivQrShareBlank = ivQrShareBlank;
    this.layoutQr = layoutQr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseActivitySpeedShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseActivitySpeedShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating never attaches here. A non-null parent only supplies layout params, and attachment
    // is left to the addView call below.
    View root = inflater.inflate(R.layout.base_activity_speed_share, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseActivitySpeedShareBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first missing view.
    int id;
    // There are fifteen lookups in declaration order. If act_speed_share_iv_bottom, the eighth, is
    // absent, id holds R.id.act_speed_share_iv_bottom and the remaining seven ids are never looked
    // up.
    missingId: {
      id = R.id.act_speed_share_btn_share;
      Button actSpeedShareBtnShare = rootView.findViewById(id);
      if (actSpeedShareBtnShare == null) {
        break missingId;
      }

      id = R.id.act_speed_share_ckb_text0;
      // The four checkbox lookups differ only in their numeric suffix. Each one is still checked
      // on its own, so any single missing checkbox stops binding.
      CheckBox actSpeedShareCkbText0 = rootView.findViewById(id);
      if (actSpeedShareCkbText0 == null) {
        break missingId;
      }

      id = R.id.act_speed_share_ckb_text1;
      CheckBox actSpeedShareCkbText1 = rootView.findViewById(id);
      if (actSpeedShareCkbText1 == null) {
        break missingId;
      }

      id = R.id.act_speed_share_ckb_text2;
      CheckBox actSpeedShareCkbText2 = rootView.findViewById(id);
      if (actSpeedShareCkbText2 == null) {
        break missingId;
      }

      id = R.id.act_speed_share_ckb_text3;
      CheckBox actSpeedShareCkbText3 = rootView.findViewById(id);
      if (actSpeedShareCkbText3 == null) {
        break missingId;
      }

      id = R.id.act_speed_share_frlyt_image_frame;
      RelativeLayout actSpeedShareFrlytImageFrame = rootView.findViewById(id);
      if (actSpeedShareFrlytImageFrame == null) {
        break missingId;
      }

      id = R.id.act_speed_share_frlyt_image_frame0;
      FrameLayout actSpeedShareFrlytImageFrame0 = rootView.findViewById(id);
      if (actSpeedShareFrlytImageFrame0 == null) {
        break missingId;
      }

      id = R.id.act_speed_share_iv_bottom;
      ImageView actSpeedShareIvBottom = rootView.findViewById(id);
      if (actSpeedShareIvBottom == null) {
        break missingId;
      }

      id = R.id.act_speed_share_iv_top;
      ImageView actSpeedShareIvTop = rootView.findViewById(id);
      if (actSpeedShareIvTop == null) {
        break missingId;
      }

      id = R.id.act_speed_share_iv_top0;
      ImageView actSpeedShareIvTop0 = rootView.findViewById(id);
      if (actSpeedShareIvTop0 == null) {
        break missingId;
      }

      id = R.id.act_speed_share_llyt_bottom_frame;
      LinearLayout actSpeedShareLlytBottomFrame = rootView.findViewById(id);
      if (actSpeedShareLlytBottomFrame == null) {
        break missingId;
      }

      id = R.id.act_speed_share_tv_draw_text;
      TextView actSpeedShareTvDrawText = rootView.findViewById(id);
      if (actSpeedShareTvDrawText == null) {
        break missingId;
      }

      id = R.id.act_speed_share_tv_draw_text0;
      TextView actSpeedShareTvDrawText0 = rootView.findViewById(id);
      if (actSpeedShareTvDrawText0 == null) {
        break missingId;
      }

      id = R.id.iv_qr_share_blank;
      // Each lookup searches the root and its subtree. A view with this id anywhere under the root
      // satisfies the check.
      ImageView ivQrShareBlank = rootView.findViewById(id);
      if (ivQrShareBlank == null) {
        break missingId;
      }

      id = R.id.layout_qr;
      RelativeLayout layoutQr = rootView.findViewById(id);
      if (layoutQr == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several neighbours share a
      // type (four CheckBoxes, four ImageViews), so swapping two of them would still compile but
      // would wire fields to the wrong views.
      return new BaseActivitySpeedShareBinding((RelativeLayout) rootView, actSpeedShareBtnShare,
          actSpeedShareCkbText0, actSpeedShareCkbText1, actSpeedShareCkbText2, actSpeedShareCkbText3,
          actSpeedShareFrlytImageFrame, actSpeedShareFrlytImageFrame0, actSpeedShareIvBottom,
          actSpeedShareIvTop, actSpeedShareIvTop0, actSpeedShareLlytBottomFrame,
          actSpeedShareTvDrawText, actSpeedShareTvDrawText0, ivQrShareBlank, layoutQr);
    }
    // The id left by the break becomes a readable resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
