/*
 * Binds the base_activity_creditmain layout: a LinearLayout root and twelve children, namely one
 * Button, one LinearLayout, three ImageViews, three RelativeLayouts, one RecyclerView and three
 * TextViews. inflate builds the tree detached, adds it to parent only when asked, and hands the
 * root to bind. bind checks the twelve ids one by one in field-declaration order and stops at the
 * first that is absent, throwing with its resource name. The private constructor stores the views
 * only after all twelve are found, so a returned binding never holds a null field.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class BaseActivityCreditmainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCreditlogin;

  @NonNull
  public final LinearLayout creditDetail;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView ivVipLevel;

  @NonNull
  public final RelativeLayout layoutLogin;

  @NonNull
  public final RelativeLayout layoutPointDetail;

  @NonNull
  public final RelativeLayout layoutPointStrategy;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvComsumePoint;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final TextView tvUseablePoint;

  /**
   * Thirteen parameters, several sharing a type (three ImageViews, three RelativeLayouts, three
   * TextViews). Their order must match the call at the end of bind, because swapping same-typed
   * arguments compiles but binds the wrong views.
   */
  private BaseActivityCreditmainBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCreditlogin, @NonNull LinearLayout creditDetail,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView ivVipLevel,
      @NonNull RelativeLayout layoutLogin, @NonNull RelativeLayout layoutPointDetail,
      @NonNull RelativeLayout layoutPointStrategy, @NonNull RecyclerView recyclerview,
      @NonNull TextView tvComsumePoint, @NonNull TextView tvCredit,
      @NonNull TextView tvUseablePoint) {
    this.rootView = rootView;
    this.btnCreditlogin = btnCreditlogin;
    this.creditDetail = creditDetail;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.ivVipLevel = ivVipLevel;
    this.layoutLogin = layoutLogin;
    this.layoutPointDetail = layoutPointDetail;
    this.layoutPointStrategy = layoutPointStrategy;
    this.recyclerview = recyclerview;
    this.tvComsumePoint = tvComsumePoint;
    this.tvCredit = tvCredit;
    this.tvUseablePoint = tvUseablePoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_* attributes are not resolved, and the caller
   * is responsible for adding the view.
   */
  @NonNull
  public static BaseActivityCreditmainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseActivityCreditmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return this layout's root instead of parent. Attaching by hand
    // afterwards keeps that return value, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.base_activity_creditmain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseActivityCreditmainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // When several views are absent, only the first in this sequence is reported. For example, a
    // layout lacking both layout_login and tv_credit fails on layout_login, the sixth check, so
    // tv_credit is never tried.
    missingId: {
      id = R.id.btn_creditlogin;
      Button btnCreditlogin = rootView.findViewById(id);
      if (btnCreditlogin == null) {
        break missingId;
      }

      id = R.id.credit_detail;
      LinearLayout creditDetail = rootView.findViewById(id);
      if (creditDetail == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.iv_vip_level;
      ImageView ivVipLevel = rootView.findViewById(id);
      if (ivVipLevel == null) {
        break missingId;
      }

      id = R.id.layout_login;
      RelativeLayout layoutLogin = rootView.findViewById(id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.layout_point_detail;
      RelativeLayout layoutPointDetail = rootView.findViewById(id);
      if (layoutPointDetail == null) {
        break missingId;
      }

      id = R.id.layout_point_strategy;
      RelativeLayout layoutPointStrategy = rootView.findViewById(id);
      if (layoutPointStrategy == null) {
        break missingId;
      }

      // findViewById returns the first match found while walking the tree, so if the id
      // recyclerview occurs more than once in this layout, only one of those views is bound here.
      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_comsume_point;
      TextView tvComsumePoint = rootView.findViewById(id);
      if (tvComsumePoint == null) {
        break missingId;
      }

      id = R.id.tv_credit;
      TextView tvCredit = rootView.findViewById(id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tv_useable_point;
      TextView tvUseablePoint = rootView.findViewById(id);
      if (tvUseablePoint == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; it runs only after all
      // twelve lookups, so a wrong root type shows up here as ClassCastException.
      return new BaseActivityCreditmainBinding((LinearLayout) rootView, btnCreditlogin, creditDetail,
          imageView2, imageView3, ivVipLevel, layoutLogin, layoutPointDetail, layoutPointStrategy,
          recyclerview, tvComsumePoint, tvCredit, tvUseablePoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
