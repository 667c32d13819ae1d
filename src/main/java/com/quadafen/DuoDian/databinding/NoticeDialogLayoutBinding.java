/*
 * Binds the notice_dialog_layout tree: a LinearLayout root holding an allow button, three content
 * text views and a deny text view. inflate builds the tree and passes it to bind, which finds the
 * children by id. It fails with a NullPointerException naming the first absent id; otherwise it
 * returns an instance whose fields are all non-null.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class NoticeDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Cast to Button, so the layout must declare a Button, or a subclass of it, under btn_allow.
   */
  @NonNull
  public final Button btnAllow;

  /**
   * Always the same object as rootView: bind uses the root itself rather than looking up a child.
   */
  @NonNull
  public final LinearLayout layoutNoticePrivacy;

  @NonNull
  public final TextView noticeContent;

  @NonNull
  public final TextView noticeContent2;

  @NonNull
  public final TextView noticeContent3;

  @NonNull
  public final TextView tvDeny;

  /**
   * Private; bind supplies every argument after checking it.
   */
  private NoticeDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnAllow,
      @NonNull LinearLayout layoutNoticePrivacy, @NonNull TextView noticeContent,
      @NonNull TextView noticeContent2, @NonNull TextView noticeContent3,
      @NonNull TextView tvDeny) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.layoutNoticePrivacy = layoutNoticePrivacy;
    this.noticeContent = noticeContent;
    this.noticeContent2 = noticeContent2;
    this.noticeContent3 = noticeContent3;
    this.tvDeny = tvDeny;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the dialog root, which bind then casts
    // to LinearLayout.
    View root = inflater.inflate(R.layout.notice_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A labeled block lets every failed lookup jump to one shared throw at the end.
   */
  @NonNull
  public static NoticeDialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_allow;
      Button btnAllow = (Button) rootView.findViewById(id);
      if (btnAllow == null) {
        break missingId;
      }

      // No lookup and no change to id. If the root is not a LinearLayout, the cast throws
      // ClassCastException here, after btn_allow has already been found.
      LinearLayout layoutNoticePrivacy = (LinearLayout) rootView;

      id = R.id.notice_content;
      TextView noticeContent = (TextView) rootView.findViewById(id);
      if (noticeContent == null) {
        break missingId;
      }

      id = R.id.notice_content2;
      TextView noticeContent2 = (TextView) rootView.findViewById(id);
      if (noticeContent2 == null) {
        break missingId;
      }

      id = R.id.notice_content3;
      TextView noticeContent3 = (TextView) rootView.findViewById(id);
      if (noticeContent3 == null) {
        break missingId;
      }

      // tv_deny is the last lookup, so it is reported only when every earlier id was present.
      id = R.id.tv_deny;
      TextView tvDeny = (TextView) rootView.findViewById(id);
      if (tvDeny == null) {
        break missingId;
      }

      // The root is cast once more, so getRoot and layoutNoticePrivacy return the same view.
      return new NoticeDialogLayoutBinding((LinearLayout) rootView, btnAllow, layoutNoticePrivacy,
          noticeContent, noticeContent2, noticeContent3, tvDeny);
    }
    // For example, if notice_content2 is absent, id still holds R.id.notice_content2, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
