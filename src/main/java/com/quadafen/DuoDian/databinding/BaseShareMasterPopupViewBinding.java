/*
 * Gives typed access to the views of the base_share_master_popup_view layout: a LinearLayout root
 * with one Button and two matching groups, friend and timeline, each made of an ImageView, a
 * LinearLayout and a TextView. inflate builds the layout, optionally adds it to a parent, and
 * hands the root to bind. bind resolves the seven required ids in a fixed order. It returns a
 * binding only if every one is found; otherwise it throws naming the first missing id. The public
 * fields are final and assigned once in the private constructor, so they stay non-null and
 * unchanged for the life of the binding.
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

public final class BaseShareMasterPopupViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button baseShareMasterPopupBtnCancel;

  @NonNull
  public final ImageView baseShareMasterPopupIvWechatFriend;

  @NonNull
  public final ImageView baseShareMasterPopupIvWechatTimeline;

  /**
   * The two LinearLayout fields are looked up by their own ids, separately from the ImageView and
   * TextView fields. Nothing in this class ties them to each other.
   */
  @NonNull
  public final LinearLayout baseShareMasterPopupLlytWechatFriend;

  @NonNull
  public final LinearLayout baseShareMasterPopupLlytWechatTimeline;

  @NonNull
  public final TextView baseShareMasterPopupTvWechatFriend;

  @NonNull
  public final TextView baseShareMasterPopupTvWechatTimeline;

  /**
   * Arguments are positional, and the friend and timeline views share types in pairs. Swapping two
   * of them at the call in bind would still compile but would store each view under the other's
   * field.
   */
  private BaseShareMasterPopupViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button baseShareMasterPopupBtnCancel,
      @NonNull ImageView baseShareMasterPopupIvWechatFriend,
      @NonNull ImageView baseShareMasterPopupIvWechatTimeline,
      @NonNull LinearLayout baseShareMasterPopupLlytWechatFriend,
      @NonNull LinearLayout baseShareMasterPopupLlytWechatTimeline,
      @NonNull TextView baseShareMasterPopupTvWechatFriend,
      @NonNull TextView baseShareMasterPopupTvWechatTimeline) {
    this.rootView = rootView;
    this.baseShareMasterPopupBtnCancel = baseShareMasterPopupBtnCancel;
    this.baseShareMasterPopupIvWechatFriend = baseShareMasterPopupIvWechatFriend;
    this.baseShareMasterPopupIvWechatTimeline = baseShareMasterPopupIvWechatTimeline;
    this.baseShareMasterPopupLlytWechatFriend = baseShareMasterPopupLlytWechatFriend;
    this.baseShareMasterPopupLlytWechatTimeline = baseShareMasterPopupLlytWechatTimeline;
    this.baseShareMasterPopupTvWechatFriend = baseShareMasterPopupTvWechatFriend;
    this.baseShareMasterPopupTvWechatTimeline = baseShareMasterPopupTvWechatTimeline;
  }

  /**
   * Returns the root with the narrower LinearLayout type that bind cast it to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseShareMasterPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attaching. The root's layout_ attributes from the XML are then
    // not applied until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseShareMasterPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is this layout's root and not the
    // parent. bind casts that view to LinearLayout and searches its subtree.
    View root = inflater.inflate(R.layout.base_share_master_popup_view, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because a null parent throws a
      // NullPointerException here. The view is added only after inflation has finished.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseShareMasterPopupViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The local id always holds the id of the lookup in progress. When a check breaks out of the
      // block, the code after it reports exactly that id.
      id = R.id.base_share_master_popup_btn_cancel;
      Button baseShareMasterPopupBtnCancel = rootView.findViewById(id);
      if (baseShareMasterPopupBtnCancel == null) {
        break missingId;
      }

      // findViewById searches the whole subtree under rootView, including rootView itself, so
      // these views may sit at any depth in the layout.
      id = R.id.base_share_master_popup_iv_wechat_friend;
      ImageView baseShareMasterPopupIvWechatFriend = rootView.findViewById(id);
      if (baseShareMasterPopupIvWechatFriend == null) {
        break missingId;
      }

      id = R.id.base_share_master_popup_iv_wechat_timeline;
      ImageView baseShareMasterPopupIvWechatTimeline = rootView.findViewById(id);
      if (baseShareMasterPopupIvWechatTimeline == null) {
        break missingId;
      }

      id = R.id.base_share_master_popup_llyt_wechat_friend;
      LinearLayout baseShareMasterPopupLlytWechatFriend = rootView.findViewById(id);
      if (baseShareMasterPopupLlytWechatFriend == null) {
        break missingId;
      }

      id = R.id.base_share_master_popup_llyt_wechat_timeline;
      LinearLayout baseShareMasterPopupLlytWechatTimeline = rootView.findViewById(id);
      if (baseShareMasterPopupLlytWechatTimeline == null) {
        break missingId;
      }

      id = R.id.base_share_master_popup_tv_wechat_friend;
      TextView baseShareMasterPopupTvWechatFriend = rootView.findViewById(id);
      if (baseShareMasterPopupTvWechatFriend == null) {
        break missingId;
      }

      id = R.id.base_share_master_popup_tv_wechat_timeline;
      TextView baseShareMasterPopupTvWechatTimeline = rootView.findViewById(id);
      if (baseShareMasterPopupTvWechatTimeline == null) {
        break missingId;
      }

      // A ClassCastException is thrown here if the view passed to bind is not a LinearLayout, even
      // though every child id was found.
      return new BaseShareMasterPopupViewBinding((LinearLayout) rootView,
          baseShareMasterPopupBtnCancel, baseShareMasterPopupIvWechatFriend,
          baseShareMasterPopupIvWechatTimeline, baseShareMasterPopupLlytWechatFriend,
          baseShareMasterPopupLlytWechatTimeline, baseShareMasterPopupTvWechatFriend,
          baseShareMasterPopupTvWechatTimeline);
    }
    // Reached only through a break. If the cancel button is missing, the message names the entry
    // base_share_master_popup_btn_cancel in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
