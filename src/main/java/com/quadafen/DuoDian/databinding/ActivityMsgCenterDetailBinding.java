/*
 * Binds the activity_msg_center_detail layout, with a LinearLayout root and seventeen required
 * children, to typed public fields. inflate builds the tree from that layout and calls bind. bind
 * finds each child by ID in a fixed order and hands all of them to the private constructor. If any
 * child is absent, bind throws a NullPointerException naming the first missing ID, so a
 * successfully built instance never holds a null field. The binding only holds references; filling
 * the texts and images is left to callers.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ActivityMsgCenterDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout. bind's final cast requires the layout's top element to
   * be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Typed as Fresco's SimpleDraweeView rather than ImageView, so the element with this ID in the
   * layout must be that class or a subclass of it.
   */
  @NonNull
  public final SimpleDraweeView ivCustomMsgImg;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutCustomMsg;

  @NonNull
  public final LinearLayout layoutDivider;

  /**
   * The only RelativeLayout among the children. Its lookup fails with ClassCastException, not the
   * missing-ID error, if the layout gives this ID to another view class.
   */
  @NonNull
  public final RelativeLayout layoutErrorInfo;

  @NonNull
  public final LinearLayout layoutFeedbackQuestion;

  @NonNull
  public final LinearLayout layoutFeedbackReply;

  @NonNull
  public final TextView tvCustomMsgContent;

  @NonNull
  public final TextView tvCustomMsgDate;

  @NonNull
  public final TextView tvCustomMsgTitle;

  @NonNull
  public final TextView tvMsgCenterAskTitle;

  @NonNull
  public final TextView tvMsgCenterReplyTitle;

  @NonNull
  public final TextView tvQuestionContent;

  @NonNull
  public final TextView tvQuestionDate;

  @NonNull
  public final TextView tvReplyContent;

  @NonNull
  public final TextView tvReplyDate;

  /**
   * The parameter order must match the single call in bind exactly. Many parameters share the type
   * TextView, so swapping two of them still compiles but binds the wrong views.
   */
  private ActivityMsgCenterDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull SimpleDraweeView ivCustomMsgImg,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutCustomMsg,
      @NonNull LinearLayout layoutDivider, @NonNull RelativeLayout layoutErrorInfo,
      @NonNull LinearLayout layoutFeedbackQuestion, @NonNull LinearLayout layoutFeedbackReply,
      @NonNull TextView tvCustomMsgContent, @NonNull TextView tvCustomMsgDate,
      @NonNull TextView tvCustomMsgTitle, @NonNull TextView tvMsgCenterAskTitle,
      @NonNull TextView tvMsgCenterReplyTitle, @NonNull TextView tvQuestionContent,
      @NonNull TextView tvQuestionDate, @NonNull TextView tvReplyContent,
      @NonNull TextView tvReplyDate) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivCustomMsgImg = ivCustomMsgImg;
    this.layoutContent = layoutContent;
    this.layoutCustomMsg = layoutCustomMsg;
    this.layoutDivider = layoutDivider;
    this.layoutErrorInfo = layoutErrorInfo;
    this.layoutFeedbackQuestion = layoutFeedbackQuestion;
    this.layoutFeedbackReply = layoutFeedbackReply;
    this.tvCustomMsgContent = tvCustomMsgContent;
    this.tvCustomMsgDate = tvCustomMsgDate;
    this.tvCustomMsgTitle = tvCustomMsgTitle;
    this.tvMsgCenterAskTitle = tvMsgCenterAskTitle;
    this.tvMsgCenterReplyTitle = tvMsgCenterReplyTitle;
    this.tvQuestionContent = tvQuestionContent;
    this.tvQuestionDate = tvQuestionDate;
    this.tvReplyContent = tvReplyContent;
    this.tvReplyDate = tvReplyDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgCenterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent, so the root is neither attached nor
    // given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgCenterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false builds the root's layout params for that parent
    // without adding it. The addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_msg_center_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgCenterDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID in id before searching, so the code after the block knows which
    // view failed. If both tv_question_date and tv_reply_date are absent, tv_question_date is
    // reported because it is checked first.
    int id;
    missingId: {
      // R.id values are app-wide, so this ID, like layout_divider and layout_error_info, is the
      // same constant that ActivityMsgCenterMainBinding looks up in its own layout.
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_custom_msg_img;
      // The result is cast to SimpleDraweeView on assignment. A plain ImageView carrying this ID
      // would throw ClassCastException here rather than take the missing-view path.
      SimpleDraweeView ivCustomMsgImg = rootView.findViewById(id);
      if (ivCustomMsgImg == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_custom_msg;
      LinearLayout layoutCustomMsg = rootView.findViewById(id);
      if (layoutCustomMsg == null) {
        break missingId;
      }

      id = R.id.layout_divider;
      LinearLayout layoutDivider = rootView.findViewById(id);
      if (layoutDivider == null) {
        break missingId;
      }

      id = R.id.layout_error_info;
      RelativeLayout layoutErrorInfo = rootView.findViewById(id);
      if (layoutErrorInfo == null) {
        break missingId;
      }

      id = R.id.layout_feedback_question;
      LinearLayout layoutFeedbackQuestion = rootView.findViewById(id);
      if (layoutFeedbackQuestion == null) {
        break missingId;
      }

      id = R.id.layout_feedback_reply;
      LinearLayout layoutFeedbackReply = rootView.findViewById(id);
      if (layoutFeedbackReply == null) {
        break missingId;
      }

      id = R.id.tv_custom_msg_content;
      TextView tvCustomMsgContent = rootView.findViewById(id);
      if (tvCustomMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_custom_msg_date;
      TextView tvCustomMsgDate = rootView.findViewById(id);
      if (tvCustomMsgDate == null) {
        break missingId;
      }

      id = R.id.tv_custom_msg_title;
      TextView tvCustomMsgTitle = rootView.findViewById(id);
      if (tvCustomMsgTitle == null) {
        break missingId;
      }

      id = R.id.tv_msg_center_ask_title;
      TextView tvMsgCenterAskTitle = rootView.findViewById(id);
      if (tvMsgCenterAskTitle == null) {
        break missingId;
      }

      id = R.id.tv_msg_center_reply_title;
      TextView tvMsgCenterReplyTitle = rootView.findViewById(id);
      if (tvMsgCenterReplyTitle == null) {
        break missingId;
      }

      id = R.id.tv_question_content;
      TextView tvQuestionContent = rootView.findViewById(id);
      if (tvQuestionContent == null) {
        break missingId;
      }

      id = R.id.tv_question_date;
      TextView tvQuestionDate = rootView.findViewById(id);
      if (tvQuestionDate == null) {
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

      // Runs only after all seventeen lookups passed. The cast still fails if the root is not a
      // LinearLayout.
      return new ActivityMsgCenterDetailBinding((LinearLayout) rootView, imageView, ivCustomMsgImg,
          layoutContent, layoutCustomMsg, layoutDivider, layoutErrorInfo, layoutFeedbackQuestion,
          layoutFeedbackReply, tvCustomMsgContent, tvCustomMsgDate, tvCustomMsgTitle,
          tvMsgCenterAskTitle, tvMsgCenterReplyTitle, tvQuestionContent, tvQuestionDate,
          tvReplyContent, tvReplyDate);
    }
    // For example, an absent reply date view gives "Missing required view with ID:
    // com.quadafen.DuoDian:id/tv_reply_date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
