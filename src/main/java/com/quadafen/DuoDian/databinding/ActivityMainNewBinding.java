/*
 * Binds the activity_main_new layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which looks up ten required child views by ID and passes them, with the root, to
 * the private constructor. Instances come only from inflate or bind, so every public field is
 * non-null once an object exists. A missing view stops binding with a NullPointerException that
 * names the first absent ID. Each bind call runs fresh lookups and keeps no state between calls.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quadafen.DuoDian.R;

public final class ActivityMainNewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so the layout's top
   * element must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDial;

  @NonNull
  public final ImageView ivMy;

  @NonNull
  public final ImageView ivMyNewMsg;

  @NonNull
  public final ImageView ivWeb;

  @NonNull
  public final LinearLayout layoutBottomNav;

  @NonNull
  public final LinearLayout layoutDial;

  @NonNull
  public final LinearLayout layoutMy;

  /**
   * Declared only as View, so callers need a cast to use anything beyond View methods on this
   * element.
   */
  @NonNull
  public final View layoutTitle;

  @NonNull
  public final LinearLayout layoutWeb;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityMainNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDial,
      @NonNull ImageView ivMy, @NonNull ImageView ivMyNewMsg, @NonNull ImageView ivWeb,
      @NonNull LinearLayout layoutBottomNav, @NonNull LinearLayout layoutDial,
      @NonNull LinearLayout layoutMy, @NonNull View layoutTitle, @NonNull LinearLayout layoutWeb,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.ivDial = ivDial;
    this.ivMy = ivMy;
    this.ivMyNewMsg = ivMyNewMsg;
    this.ivWeb = ivWeb;
    this.layoutBottomNav = layoutBottomNav;
    this.layoutDial = layoutDial;
    this.layoutMy = layoutMy;
    this.layoutTitle = layoutTitle;
    this.layoutWeb = layoutWeb;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching happens
    // separately below, and parent must be non-null whenever attachToParent is true because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_main_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainNewBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID that failed. The
    // lookups run in a fixed order: if both iv_dial and viewpager are absent, the error names
    // iv_dial.
    int id;
    missingId: {
      id = R.id.iv_dial;
      ImageView ivDial = rootView.findViewById(id);
      if (ivDial == null) {
        break missingId;
      }

      id = R.id.iv_my;
      ImageView ivMy = rootView.findViewById(id);
      if (ivMy == null) {
        break missingId;
      }

      id = R.id.iv_my_new_msg;
      ImageView ivMyNewMsg = rootView.findViewById(id);
      if (ivMyNewMsg == null) {
        break missingId;
      }

      id = R.id.iv_web;
      ImageView ivWeb = rootView.findViewById(id);
      if (ivWeb == null) {
        break missingId;
      }

      id = R.id.layout_bottom_nav;
      LinearLayout layoutBottomNav = rootView.findViewById(id);
      if (layoutBottomNav == null) {
        break missingId;
      }

      id = R.id.layout_dial;
      LinearLayout layoutDial = rootView.findViewById(id);
      if (layoutDial == null) {
        break missingId;
      }

      id = R.id.layout_my;
      LinearLayout layoutMy = rootView.findViewById(id);
      if (layoutMy == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_web;
      LinearLayout layoutWeb = rootView.findViewById(id);
      if (layoutWeb == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // ten children were found.
      return new ActivityMainNewBinding((ConstraintLayout) rootView, ivDial, ivMy, ivMyNewMsg,
          ivWeb, layoutBottomNav, layoutDial, layoutMy, layoutTitle, layoutWeb, viewpager);
    }
    // getResourceName turns the numeric ID into package:type/entry form, so a missing pager
    // reports an entry of id/viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
