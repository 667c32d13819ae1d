/*
 * Collects eight views of the base_list_item_feedback_reply layout into final fields: a Fresco
 * SimpleDraweeView image, two nested layouts and five text views, under a LinearLayout root.
 * Callers get an instance from either inflate overload or from bind on an existing tree, and every
 * path goes through bind. bind resolves the ids in a fixed order and aborts at the first null with
 * a NullPointerException naming that id, so an instance never holds a null view.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class BaseListItemFeedbackReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivMsgImage;

  @NonNull
  public final RelativeLayout layoutMsgCenterDetail;

  @NonNull
  public final LinearLayout layoutMsgContent;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvMsgCenterTitle;

  @NonNull
  public final TextView tvReplyContent;

  @NonNull
  public final TextView tvReplyDate;

  @NonNull
  public final TextView tvUpdateTime;

  private BaseListItemFeedbackReplyBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView ivMsgImage, @NonNull RelativeLayout layoutMsgCenterDetail,
      @NonNull LinearLayout layoutMsgContent, @NonNull TextView tvDetail,
      @NonNull TextView tvMsgCenterTitle, @NonNull TextView tvReplyContent,
      @NonNull TextView tvReplyDate, @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.ivMsgImage = ivMsgImage;
    this.layoutMsgCenterDetail = layoutMsgCenterDetail;
    this.layoutMsgContent = layoutMsgContent;
    this.tvDetail = tvDetail;
    this.tvMsgCenterTitle = tvMsgCenterTitle;
    this.tvReplyContent = tvReplyContent;
    this.tvReplyDate = tvReplyDate;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseListItemFeedbackReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseListItemFeedbackReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView instead of the inflater keeps the return value as the inflated
    // root. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.base_list_item_feedback_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseListItemFeedbackReplyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Eight lookups run in the order the fields are declared, and each one overwrites id before
    // searching. On a break, id names the first missing view, e.g. tv_reply_content when the six
    // earlier views are present.
    missingId: {
      id = R.id.iv_msg_image;
      SimpleDraweeView ivMsgImage = rootView.findViewById(id);
      if (ivMsgImage == null) {
        break missingId;
      }

      id = R.id.layout_msg_center_detail;
      RelativeLayout layoutMsgCenterDetail = rootView.findViewById(id);
      if (layoutMsgCenterDetail == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      LinearLayout layoutMsgContent = rootView.findViewById(id);
      if (layoutMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_msg_center_title;
      TextView tvMsgCenterTitle = rootView.findViewById(id);
      if (tvMsgCenterTitle == null) {
        break missingId;
      }

      id = R.id.tv_reply_content;
      TextView tvReplyContent = rootView.findViewById(id);
      if (tvReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_reply_date;
      TextView tvReplyDate = rootView.findViewById(id);
      if (tvReplyDate == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = rootView.findViewById(id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all eight lookups succeed.
      return new BaseListItemFeedbackReplyBinding((LinearLayout) rootView, ivMsgImage,
          layoutMsgCenterDetail, layoutMsgContent, tvDetail, tvMsgCenterTitle, tvReplyContent,
          tvReplyDate, tvUpdateTime);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
