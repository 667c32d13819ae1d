/*
 * Gives typed access to the views of the base_share_popup_view layout: a LinearLayout root, one
 * Button and seven share entries. Each entry has an ImageView, a LinearLayout and a TextView,
 * making 22 required child views in all. inflate builds the layout, optionally adds it to a
 * parent, and passes the root to bind. bind checks the ids one by one in a fixed order, Button
 * first, then the seven ImageViews, the seven LinearLayouts and the seven TextViews. It constructs
 * the binding only when all of them are found; otherwise it throws an exception naming the first
 * missing id. Because every field is final and set once in the private constructor, a returned
 * binding never holds a null view.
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

public final class BaseSharePopupViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only Button in the layout and the first id that bind checks.
   */
  @NonNull
  public final Button baseSharePopupBtnCancel;

  /**
   * Seven ImageView fields follow, one per entry. bind checks them second, in the order they are
   * declared here.
   */
  @NonNull
  public final ImageView baseSharePopupIvEmail;

  @NonNull
  public final ImageView baseSharePopupIvQqFriend;

  @NonNull
  public final ImageView baseSharePopupIvQqQzone;

  /**
   * baseSharePopupIvQqZone and baseSharePopupIvQqQzone are bound to two different ids and are
   * checked separately. A layout must contain both for bind to succeed.
   */
  @NonNull
  public final ImageView baseSharePopupIvQqZone;

  @NonNull
  public final ImageView baseSharePopupIvSms;

  @NonNull
  public final ImageView baseSharePopupIvWechatFriend;

  @NonNull
  public final ImageView baseSharePopupIvWechatTimeline;

  /**
   * Seven LinearLayout fields follow, with the same entry names as the ImageViews. bind checks
   * them third, after all the ImageViews.
   */
  @NonNull
  public final LinearLayout baseSharePopupLlytEmail;

  @NonNull
  public final LinearLayout baseSharePopupLlytQqFriend;

  @NonNull
  public final LinearLayout baseSharePopupLlytQqQzone;

  @NonNull
  public final LinearLayout baseSharePopupLlytQqZone;

  @NonNull
  public final LinearLayout baseSharePopupLlytSms;

  @NonNull
  public final LinearLayout baseSharePopupLlytWechatFriend;

  @NonNull
  public final LinearLayout baseSharePopupLlytWechatTimeline;

  /**
   * The last seven fields are TextViews, again one per entry. bind checks them last, so they are
   * reported as missing only if every earlier view was found.
   */
  @NonNull
  public final TextView baseSharePopupTvEmail;

  @NonNull
  public final TextView baseSharePopupTvQqFriend;

  @NonNull
  public final TextView baseSharePopupTvQqQzone;

  @NonNull
  public final TextView baseSharePopupTvQqZone;

  @NonNull
  public final TextView baseSharePopupTvSms;

  @NonNull
  public final TextView baseSharePopupTvWechatFriend;

  @NonNull
  public final TextView baseSharePopupTvWechatTimeline;

  /**
   * Takes 23 positional arguments, the root and then 22 views. Runs of seven share a type, so
   * swapping two neighbours at the call in bind would compile yet store one entry's view under
   * another entry's field. Keep the argument order matched to the field order.
   */
  private BaseSharePopupViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button baseSharePopupBtnCancel, @NonNull ImageView baseSharePopupIvEmail,
      @NonNull ImageView baseSharePopupIvQqFriend, @NonNull ImageView baseSharePopupIvQqQzone,
      @NonNull ImageView baseSharePopupIvQqZone, @NonNull ImageView baseSharePopupIvSms,
      @NonNull ImageView baseSharePopupIvWechatFriend,
      @NonNull ImageView baseSharePopupIvWechatTimeline,
      @NonNull LinearLayout baseSharePopupLlytEmail,
      @NonNull LinearLayout baseSharePopupLlytQqFriend,
      @NonNull LinearLayout baseSharePopupLlytQqQzone, @NonNull LinearLayout baseSharePopupLlytQqZone,
      @NonNull LinearLayout baseSharePopupLlytSms,
      @NonNull LinearLayout baseSharePopupLlytWechatFriend,
      @NonNull LinearLayout baseSharePopupLlytWechatTimeline,
      @NonNull TextView baseSharePopupTvEmail, @NonNull TextView baseSharePopupTvQqFriend,
      @NonNull TextView baseSharePopupTvQqQzone, @NonNull TextView baseSharePopupTvQqZone,
      @NonNull TextView baseSharePopupTvSms, @NonNull TextView baseSharePopupTvWechatFriend,
      @NonNull TextView baseSharePopupTvWechatTimeline) {
    this.rootView = rootView;
    this.baseSharePopupBtnCancel = baseSharePopupBtnCancel;
    this.baseSharePopupIvEmail = baseSharePopupIvEmail;
    this.baseSharePopupIvQqFriend = baseSharePopupIvQqFriend;
    this.baseSharePopupIvQqQzone = baseSharePopupIvQqQzone;
    this.baseSharePopupIvQqZone = baseSharePopupIvQqZone;
    this.baseSharePopupIvSms = baseSharePopupIvSms;
    this.baseSharePopupIvWechatFriend = baseSharePopupIvWechatFriend;
    this.baseSharePopupIvWechatTimeline = baseSharePopupIvWechatTimeline;
    this.baseSharePopupLlytEmail = baseSharePopupLlytEmail;
    this.baseSharePopupLlytQqFriend = baseSharePopupLlytQqFriend;
    this.baseSharePopupLlytQqQzone = baseSharePopupLlytQqQzone;
    this.baseSharePopupLlytQqZone = baseSharePopupLlytQqZone;
    this.baseSharePopupLlytSms = baseSharePopupLlytSms;
    this.baseSharePopupLlytWechatFriend = baseSharePopupLlytWechatFriend;
    this.baseSharePopupLlytWechatTimeline = baseSharePopupLlytWechatTimeline;
    this.baseSharePopupTvEmail = baseSharePopupTvEmail;
    this.baseSharePopupTvQqFriend = baseSharePopupTvQqFriend;
    this.baseSharePopupTvQqQzone = baseSharePopupTvQqQzone;
    this.baseSharePopupTvQqZone = baseSharePopupTvQqZone;
    this.baseSharePopupTvSms = baseSharePopupTvSms;
    this.baseSharePopupTvWechatFriend = baseSharePopupTvWechatFriend;
    this.baseSharePopupTvWechatTimeline = baseSharePopupTvWechatTimeline;
  }

  /**
   * Returns the root with the LinearLayout type that bind cast it to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseSharePopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching mean the root is returned on its own. Its layout_ attributes
    // from the XML wait until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseSharePopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the caller asked for. That way the inflater returns this
    // layout's root, which bind needs to cast and search, rather than the parent.
    View root = inflater.inflate(R.layout.base_share_popup_view, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. Passing true with a null parent throws a
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseSharePopupViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The id variable is updated before each lookup, so a break leaves it holding the id whose
      // view was null. The exception at the end relies on this.
      id = R.id.base_share_popup_btn_cancel;
      Button baseSharePopupBtnCancel = rootView.findViewById(id);
      if (baseSharePopupBtnCancel == null) {
        break missingId;
      }

      // The ImageView lookups start here. Each one searches the full subtree under rootView, so
      // nesting depth in the layout does not matter.
      id = R.id.base_share_popup_iv_email;
      ImageView baseSharePopupIvEmail = rootView.findViewById(id);
      if (baseSharePopupIvEmail == null) {
        break missingId;
      }

      id = R.id.base_share_popup_iv_qq_friend;
      ImageView baseSharePopupIvQqFriend = rootView.findViewById(id);
      if (baseSharePopupIvQqFriend == null) {
        break missingId;
      }

      id = R.id.base_share_popup_iv_qq_qzone;
      ImageView baseSharePopupIvQqQzone = rootView.findViewById(id);
      if (baseSharePopupIvQqQzone == null) {
        break missingId;
      }

      id = R.id.base_share_popup_iv_qq_zone;
      ImageView baseSharePopupIvQqZone = rootView.findViewById(id);
      if (baseSharePopupIvQqZone == null) {
        break missingId;
      }

      id = R.id.base_share_popup_iv_sms;
      ImageView baseSharePopupIvSms = rootView.findViewById(id);
      if (baseSharePopupIvSms == null) {
        break missingId;
      }

      id = R.id.base_share_popup_iv_wechat_friend;
      ImageView baseSharePopupIvWechatFriend = rootView.findViewById(id);
      if (baseSharePopupIvWechatFriend == null) {
        break missingId;
      }

      id = R.id.base_share_popup_iv_wechat_timeline;
      ImageView baseSharePopupIvWechatTimeline = rootView.findViewById(id);
      if (baseSharePopupIvWechatTimeline == null) {
        break missingId;
      }

      // The LinearLayout lookups start here. They are reached only when the Button and all seven
      // ImageViews were found.
      id = R.id.base_share_popup_llyt_email;
      LinearLayout baseSharePopupLlytEmail = rootView.findViewById(id);
      if (baseSharePopupLlytEmail == null) {
        break missingId;
      }

      id = R.id.base_share_popup_llyt_qq_friend;
      LinearLayout baseSharePopupLlytQqFriend = rootView.findViewById(id);
      if (baseSharePopupLlytQqFriend == null) {
        break missingId;
      }

      id = R.id.base_share_popup_llyt_qq_qzone;
      LinearLayout baseSharePopupLlytQqQzone = rootView.findViewById(id);
      if (baseSharePopupLlytQqQzone == null) {
        break missingId;
      }

      id = R.id.base_share_popup_llyt_qq_zone;
      LinearLayout baseSharePopupLlytQqZone = rootView.findViewById(id);
      if (baseSharePopupLlytQqZone == null) {
        break missingId;
      }

      id = R.id.base_share_popup_llyt_sms;
      LinearLayout baseSharePopupLlytSms = rootView.findViewById(id);
      if (baseSharePopupLlytSms == null) {
        break missingId;
      }

      id = R.id.base_share_popup_llyt_wechat_friend;
      LinearLayout baseSharePopupLlytWechatFriend = rootView.findViewById(id);
      if (baseSharePopupLlytWechatFriend == null) {
        break missingId;
      }

      id = R.id.base_share_popup_llyt_wechat_timeline;
      LinearLayout baseSharePopupLlytWechatTimeline = rootView.findViewById(id);
      if (baseSharePopupLlytWechatTimeline == null) {
        break missingId;
      }

      // The TextView lookups start here and make up the last third of the checks.
      id = R.id.base_share_popup_tv_email;
      TextView baseSharePopupTvEmail = rootView.findViewById(id);
      if (baseSharePopupTvEmail == null) {
        break missingId;
      }

      id = R.id.base_share_popup_tv_qq_friend;
      TextView baseSharePopupTvQqFriend = rootView.findViewById(id);
      if (baseSharePopupTvQqFriend == null) {
        break missingId;
      }

      id = R.id.base_share_popup_tv_qq_qzone;
      TextView baseSharePopupTvQqQzone = rootView.findViewById(id);
      if (baseSharePopupTvQqQzone == null) {
        break missingId;
      }

      id = R.id.base_share_popup_tv_qq_zone;
      TextView baseSharePopupTvQqZone = rootView.findViewById(id);
      if (baseSharePopupTvQqZone == null) {
        break missingId;
      }

      id = R.id.base_share_popup_tv_sms;
      TextView baseSharePopupTvSms = rootView.findViewById(id);
      if (baseSharePopupTvSms == null) {
        break missingId;
      }

      id = R.id.base_share_popup_tv_wechat_friend;
      TextView baseSharePopupTvWechatFriend = rootView.findViewById(id);
      if (baseSharePopupTvWechatFriend == null) {
        break missingId;
      }

      // This is the final check. Passing it means all 22 child views are non-null.
      id = R.id.base_share_popup_tv_wechat_timeline;
      TextView baseSharePopupTvWechatTimeline = rootView.findViewById(id);
      if (baseSharePopupTvWechatTimeline == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a LinearLayout, even after
      // every child id was found.
      return new BaseSharePopupViewBinding((LinearLayout) rootView, baseSharePopupBtnCancel,
          baseSharePopupIvEmail, baseSharePopupIvQqFriend, baseSharePopupIvQqQzone,
          baseSharePopupIvQqZone, baseSharePopupIvSms, baseSharePopupIvWechatFriend,
          baseSharePopupIvWechatTimeline, baseSharePopupLlytEmail, baseSharePopupLlytQqFriend,
          baseSharePopupLlytQqQzone, baseSharePopupLlytQqZone, baseSharePopupLlytSms,
          baseSharePopupLlytWechatFriend, baseSharePopupLlytWechatTimeline, baseSharePopupTvEmail,
          baseSharePopupTvQqFriend, baseSharePopupTvQqQzone, baseSharePopupTvQqZone,
          baseSharePopupTvSms, baseSharePopupTvWechatFriend, baseSharePopupTvWechatTimeline);
    }
    // Reached only through a break. For example, if both the email and sms icons are missing, the
    // message names base_share_popup_iv_email, because it is looked up first, in package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
