/*
 * Binds the base_speed_share_popup_view layout: a LinearLayout root holding one cancel button and
 * five entries, each made of a container LinearLayout, an icon ImageView and a label TextView. The
 * layout is either inflated through inflate, and optionally attached to a parent, or an already
 * inflated view is passed straight to bind. In both paths bind resolves all sixteen IDs and builds
 * the binding only if every one exists. Callers get the root through getRoot and the children
 * through public final fields, which never change after construction.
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

public final class BaseSpeedSharePopupViewBinding implements ViewBinding {
  /**
   * The view bind was given; every lookup searches under it, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only Button among the sixteen bound views.
   */
  @NonNull
  public final Button baseSpeedSharePopupBtnCancel;

  /**
   * Icons come first in both the field list and the lookup order, so a missing icon is reported
   * before a missing container or label.
   */
  @NonNull
  public final ImageView baseSpeedSharePopupIvCopy;

  @NonNull
  public final ImageView baseSpeedSharePopupIvQqFriend;

  @NonNull
  public final ImageView baseSpeedSharePopupIvQqZone;

  @NonNull
  public final ImageView baseSpeedSharePopupIvWechatFriend;

  @NonNull
  public final ImageView baseSpeedSharePopupIvWechatTimeline;

  /**
   * Containers are typed LinearLayout. If a view with one of these IDs has another type, bind
   * throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final LinearLayout baseSpeedSharePopupLlytCopy;

  @NonNull
  public final LinearLayout baseSpeedSharePopupLlytQqFriend;

  @NonNull
  public final LinearLayout baseSpeedSharePopupLlytQqZone;

  @NonNull
  public final LinearLayout baseSpeedSharePopupLlytWechatFriend;

  @NonNull
  public final LinearLayout baseSpeedSharePopupLlytWechatTimeline;

  /**
   * Labels are plain TextViews; this class never sets their text.
   */
  @NonNull
  public final TextView baseSpeedSharePopupTvCopy;

  @NonNull
  public final TextView baseSpeedSharePopupTvQqFriend;

  @NonNull
  public final TextView baseSpeedSharePopupTvQqZone;

  @NonNull
  public final TextView baseSpeedSharePopupTvWechatFriend;

  @NonNull
  public final TextView baseSpeedSharePopupTvWechatTimeline;

  /**
   * Private; the sixteen views arrive in the same order bind looks them up: cancel, five icons,
   * five containers, five labels.
   */
  private BaseSpeedSharePopupViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button baseSpeedSharePopupBtnCancel, @NonNull ImageView baseSpeedSharePopupIvCopy,
      @NonNull ImageView baseSpeedSharePopupIvQqFriend,
      @NonNull ImageView baseSpeedSharePopupIvQqZone,
      @NonNull ImageView baseSpeedSharePopupIvWechatFriend,
      @NonNull ImageView baseSpeedSharePopupIvWechatTimeline,
      @NonNull LinearLayout baseSpeedSharePopupLlytCopy,
      @NonNull LinearLayout baseSpeedSharePopupLlytQqFriend,
      @NonNull LinearLayout baseSpeedSharePopupLlytQqZone,
      @NonNull LinearLayout baseSpeedSharePopupLlytWechatFriend,
      @NonNull LinearLayout baseSpeedSharePopupLlytWechatTimeline,
      @NonNull TextView baseSpeedSharePopupTvCopy, @NonNull TextView baseSpeedSharePopupTvQqFriend,
      @NonNull TextView baseSpeedSharePopupTvQqZone,
      @NonNull TextView baseSpeedSharePopupTvWechatFriend,
      @NonNull TextView baseSpeedSharePopupTvWechatTimeline) {
    this.rootView = rootView;
    this.baseSpeedSharePopupBtnCancel = baseSpeedSharePopupBtnCancel;
    this.baseSpeedSharePopupIvCopy = baseSpeedSharePopupIvCopy;
    this.baseSpeedSharePopupIvQqFriend = baseSpeedSharePopupIvQqFriend;
    this.baseSpeedSharePopupIvQqZone = baseSpeedSharePopupIvQqZone;
    this.baseSpeedSharePopupIvWechatFriend = baseSpeedSharePopupIvWechatFriend;
    this.baseSpeedSharePopupIvWechatTimeline = baseSpeedSharePopupIvWechatTimeline;
    this.baseSpeedSharePopupLlytCopy = baseSpeedSharePopupLlytCopy;
    this.baseSpeedSharePopupLlytQqFriend = baseSpeedSharePopupLlytQqFriend;
    this.baseSpeedSharePopupLlytQqZone = baseSpeedSharePopupLlytQqZone;
    this.baseSpeedSharePopupLlytWechatFriend = baseSpeedSharePopupLlytWechatFriend;
    this.baseSpeedSharePopupLlytWechatTimeline = baseSpeedSharePopupLlytWechatTimeline;
    this.baseSpeedSharePopupTvCopy = baseSpeedSharePopupTvCopy;
    this.baseSpeedSharePopupTvQqFriend = baseSpeedSharePopupTvQqFriend;
    this.baseSpeedSharePopupTvQqZone = baseSpeedSharePopupTvQqZone;
    this.baseSpeedSharePopupTvWechatFriend = baseSpeedSharePopupTvWechatFriend;
    this.baseSpeedSharePopupTvWechatTimeline = baseSpeedSharePopupTvWechatTimeline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseSpeedSharePopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent, so the root is inflated detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseSpeedSharePopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the popup's own root, which bind needs. Passing
    // parent still lets the root's layout params be generated from it.
    View root = inflater.inflate(R.layout.base_speed_share_popup_view, parent, false);
    // When true, parent must be non-null. addView runs before bind, so if a view is missing, the
    // root is already in the parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseSpeedSharePopupViewBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Breaking out of this label skips the constructor call below and lands on the throw, with id
    // set to the lookup that just failed.
    missingId: {
      id = R.id.base_speed_share_popup_btn_cancel;
      Button baseSpeedSharePopupBtnCancel = rootView.findViewById(id);
      if (baseSpeedSharePopupBtnCancel == null) {
        break missingId;
      }

      id = R.id.base_speed_share_popup_iv_copy;
      ImageView baseSpeedSharePopupIvCopy = rootView.findViewById(id);
      if (baseSpeedSharePopupIvCopy == null) {
        break missingId;
      }

      id = R.id.base_speed_share_popup_iv_qq_friend;
      ImageView baseSpeedSharePopupIvQqFriend = rootView.findViewById(id);
      if (baseSpeedSharePopupIvQqFriend == null) {
        break missingId;
      }

      id = R.id.base_speed_share_popup_iv_qq_zone;
      ImageView baseSpeedSharePopupIvQqZone = rootView.findViewById(id);
      if (baseSpeedSharePopupIvQqZone == null) {
        break missingId;
      }

      id = R.id.base_speed_share_popup_iv_wechat_friend;
      ImageView baseSpeedSharePopupIvWechatFriend = rootView.findViewById(id);
      if (baseSpeedSharePopupIvWechatFriend == null) {
        break missingId;
      }

      id = R.id.base_speed_share_popup_iv_wechat_timeline;
      ImageView baseSpeedSharePopupIvWechatTimeline = rootView.findViewById(id);
      if (baseSpeedSharePopupIvWechatTimeline == null) {
        break missingId;
      }

      // Example: if the first icon exists but its container does not, id here is
      // base_speed_share_popup_llyt_copy, and that name goes into the exception.
      id = R.id.base_speed_share_popup_llyt_copy;
      LinearLayout baseSpeedSharePopupLlytCopy = rootView.findViewById(id);
      if (baseSpeedSharePopupLlytCopy == null) {
        break missingId;
      }

      id = R.id.base_speed_share_popup_llyt_qq_friend;
      LinearLayout baseSpeedSharePopupLlytQqFriend = rootView.findViewById(id);
      if (baseSpeedSharePopupLlytQqFriend == null) {
        break missingId;
      }

      id = R.id.base_speed_share_popup_llyt_qq_zone;
      LinearLayout baseSpeedSharePopupLlytQqZone = rootView.findViewById(id);
      if (baseSpeedSharePopupLlytQqZone == null) {
        break missingId;
      }

      id = R.id.base_speed_share_popup_llyt_wechat_friend;
      LinearLayout baseSpeedSharePopupLlytWechatFriend = rootView.findViewById(id);
      if (baseSpeedSharePopupLlytWechatFriend == null) {
        break missingId;
      }

      id = R.id.base_speed_share_popup_llyt_wechat_timeline;
      LinearLayout baseSpeedSharePopupLlytWechatTimeline = rootView.findViewById(id);
      if (baseSpeedSharePopupLlytWechatTimeline == null) {
        break missingId;
      }

      id = R.id.base_speed_share_popup_tv_copy;
      TextView baseSpeedSharePopupTvCopy = rootView.findViewById(id);
      if (baseSpeedSharePopupTvCopy == null) {
        break missingId;
      }

      id = R.id.base_speed_share_popup_tv_qq_friend;
      TextView baseSpeedSharePopupTvQqFriend = rootView.findViewById(id);
      if (baseSpeedSharePopupTvQqFriend == null) {
        break missingId;
      }

      id = R.id.base_speed_share_popup_tv_qq_zone;
      TextView baseSpeedSharePopupTvQqZone = rootView.findViewById(id);
      if (baseSpeedSharePopupTvQqZone == null) {
        break missingId;
      }

      id = R.id.base_speed_share_popup_tv_wechat_friend;
      TextView baseSpeedSharePopupTvWechatFriend = rootView.findViewById(id);
      if (baseSpeedSharePopupTvWechatFriend == null) {
        break missingId;
      }

      id = R.id.base_speed_share_popup_tv_wechat_timeline;
      TextView baseSpeedSharePopupTvWechatTimeline = rootView.findViewById(id);
      if (baseSpeedSharePopupTvWechatTimeline == null) {
        break missingId;
      }

      // Reachable only after all sixteen lookups succeed. The LinearLayout cast fails with
      // ClassCastException if the root has another type.
      return new BaseSpeedSharePopupViewBinding((LinearLayout) rootView,
          baseSpeedSharePopupBtnCancel, baseSpeedSharePopupIvCopy, baseSpeedSharePopupIvQqFriend,
          baseSpeedSharePopupIvQqZone, baseSpeedSharePopupIvWechatFriend,
          baseSpeedSharePopupIvWechatTimeline, baseSpeedSharePopupLlytCopy,
          baseSpeedSharePopupLlytQqFriend, baseSpeedSharePopupLlytQqZone,
          baseSpeedSharePopupLlytWechatFriend, baseSpeedSharePopupLlytWechatTimeline,
          baseSpeedSharePopupTvCopy, baseSpeedSharePopupTvQqFriend, baseSpeedSharePopupTvQqZone,
          baseSpeedSharePopupTvWechatFriend, baseSpeedSharePopupTvWechatTimeline);
    }
    // getResourceName expands the int ID to its package:type/entry string, and it throws
    // Resources.NotFoundException for an ID that does not exist in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
