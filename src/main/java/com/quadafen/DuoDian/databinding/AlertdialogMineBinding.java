/*
 * Wraps the alertdialog_mine layout: its LinearLayout root, a nested LinearLayout, a
 * SimpleDraweeView, an ImageView and three text views. inflate produces the tree, and bind
 * collects each child by id in the order the checks are written before the private constructor
 * stores them. The root is exposed twice, through getRoot and as animBackView, so code that
 * animates or styles animBackView is acting on the whole layout. A lookup that returns null ends
 * binding with a NullPointerException that names the resource.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class AlertdialogMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root LinearLayout itself, not to a child.
   */
  @NonNull
  public final LinearLayout animBackView;

  @NonNull
  public final LinearLayout animContainer;

  @NonNull
  public final SimpleDraweeView ivAd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDialogMoreurl;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvDialogTitlecontent;

  private AlertdialogMineBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout animBackView, @NonNull LinearLayout animContainer,
      @NonNull SimpleDraweeView ivAd, @NonNull ImageView ivClose,
      @NonNull TextView tvDialogMoreurl, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvDialogTitlecontent) {
    this.rootView = rootView;
    this.animBackView = animBackView;
    this.animContainer = animContainer;
    this.ivAd = ivAd;
    this.ivClose = ivClose;
    this.tvDialogMoreurl = tvDialogMoreurl;
    this.tvDialogTitle = tvDialogTitle;
    this.tvDialogTitlecontent = tvDialogTitlecontent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertdialogMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertdialogMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating detached, so parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.alertdialog_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertdialogMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken from the root by a cast, so it needs no null check; a root that is not a
      // LinearLayout throws ClassCastException before any lookup.
      LinearLayout animBackView = (LinearLayout) rootView;

      // findViewById searches the root and all its descendants, so these views can sit at any
      // depth in the layout.
      id = R.id.anim_container;
      LinearLayout animContainer = rootView.findViewById(id);
      if (animContainer == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      SimpleDraweeView ivAd = rootView.findViewById(id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_dialog_moreurl;
      TextView tvDialogMoreurl = rootView.findViewById(id);
      if (tvDialogMoreurl == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_titlecontent;
      TextView tvDialogTitlecontent = rootView.findViewById(id);
      if (tvDialogTitlecontent == null) {
        break missingId;
      }

      return new AlertdialogMineBinding((LinearLayout) rootView, animBackView, animContainer, ivAd,
          ivClose, tvDialogMoreurl, tvDialogTitle, tvDialogTitlecontent);
    }
    // Reached only through a break, when id names the first required view the layout lacks; if
    // several views are missing, only the first in check order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
