/*
 * Wraps the settings screen layout so callers get typed references to its switches, icons, rows
 * and text views without repeated lookups. Either inflate overload builds the view tree and hands
 * it to bind, which resolves every child by id and is the only caller of the private constructor,
 * so every public field is non-null once an instance exists. Callers that already hold the
 * inflated view can call bind directly. The binding only keeps references; it neither reads nor
 * changes any view state.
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
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Instances are immutable holders: every field is final and set once in the constructor, and
 * getRoot returns the same LinearLayout that bind received.
 */
public final class BaseSettingViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires; its type
   * matches the cast in bind, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both switch fields use the SwitchButton library class rather than a platform widget, so the
   * views at these ids must be that exact type or the assignment from findViewById throws
   * ClassCastException.
   */
  @NonNull
  public final SwitchButton actSettingCkbResident;

  @NonNull
  public final SwitchButton actSettingCkbShowCampusPage;

  @NonNull
  public final ImageView actSettingIvShowCampusPage;

  @NonNull
  public final LinearLayout actSettingLlytPreview;

  @NonNull
  public final RelativeLayout actSettingRlytShowCampusPageFrame;

  @NonNull
  public final ImageView imgArrawconfig;

  @NonNull
  public final ImageView imgArrawconfigsignout;

  @NonNull
  public final ImageView imgArrawupdate;

  @NonNull
  public final ImageView imgIcAbout;

  @NonNull
  public final ImageView imgIcConfig;

  @NonNull
  public final ImageView imgIcGnjs;

  @NonNull
  public final ImageView imgIcGnjs1;

  @NonNull
  public final ImageView imgIcNotice;

  @NonNull
  public final ImageView imgIcShare;

  @NonNull
  public final ImageView imgIcSignout;

  @NonNull
  public final ImageView imgIcUpdate;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RelativeLayout layoutSettingAbout;

  @NonNull
  public final RelativeLayout layoutSettingConfig;

  @NonNull
  public final RelativeLayout layoutSettingGnjs;

  @NonNull
  public final RelativeLayout layoutSettingPerm;

  @NonNull
  public final RelativeLayout layoutSettingShare;

  @NonNull
  public final RelativeLayout layoutSettingSignout;

  @NonNull
  public final RelativeLayout layoutSettingUpdate;

  @NonNull
  public final ImageView newConfig;

  @NonNull
  public final ImageView newConfigsignout;

  @NonNull
  public final ImageView newUpdate;

  /**
   * These four TextView fields are the only text holders bound here; this class never sets their
   * text, which is left to whoever holds the binding.
   */
  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvConfig;

  @NonNull
  public final TextView tvConfigsignout;

  @NonNull
  public final TextView tvNewest;

  /**
   * Private so that bind is the single entry point. Arguments must arrive in field order; swapping
   * two parameters of the same type, such as two ImageViews, would still compile but attach the
   * wrong view to a field.
   */
  private BaseSettingViewBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchButton actSettingCkbResident,
      @NonNull SwitchButton actSettingCkbShowCampusPage,
      @NonNull ImageView actSettingIvShowCampusPage, @NonNull LinearLayout actSettingLlytPreview,
      @NonNull RelativeLayout actSettingRlytShowCampusPageFrame,
      @NonNull ImageView imgArrawconfig, @NonNull ImageView imgArrawconfigsignout,
      @NonNull ImageView imgArrawupdate, @NonNull ImageView imgIcAbout,
      @NonNull ImageView imgIcConfig, @NonNull ImageView imgIcGnjs, @NonNull ImageView imgIcGnjs1,
      @NonNull ImageView imgIcNotice, @NonNull ImageView imgIcShare, @NonNull ImageView imgIcSignout,
      @NonNull ImageView imgIcUpdate, @NonNull ImageView ivArrow,
      @NonNull RelativeLayout layoutSettingAbout, @NonNull RelativeLayout layoutSettingConfig,
      @NonNull RelativeLayout layoutSettingGnjs, @NonNull RelativeLayout layoutSettingPerm,
      @NonNull RelativeLayout layoutSettingShare, @NonNull RelativeLayout layoutSettingSignout,
      @NonNull RelativeLayout layoutSettingUpdate, @NonNull ImageView newConfig,
      @NonNull ImageView newConfigsignout, @NonNull ImageView newUpdate,
      @NonNull TextView tvAppVersion, @NonNull TextView tvConfig,
      @NonNull TextView tvConfigsignout, @NonNull TextView tvNewest) {
    this.rootView = rootView;
    this.actSettingCkbResident = actSettingCkbResident;
    this.actSettingCkbShowCampusPage = actSettingCkbShowCampusPage;
    this.actSettingIvShowCampusPage = actSettingIvShowCampusPage;
    this.actSettingLlytPreview = actSettingLlytPreview;
    this.actSettingRlytShowCampusPageFrame = actSettingRlytShowCampusPageFrame;
    this.imgArrawconfig = imgArrawconfig;
    this.imgArrawconfigsignout = imgArrawconfigsignout;
    this.imgArrawupdate = imgArrawupdate;
    this.imgIcAbout = imgIcAbout;
    this.imgIcConfig = imgIcConfig;
    this.imgIcGnjs = imgIcGnjs;
    this.imgIcGnjs1 = imgIcGnjs1;
    this.imgIcNotice = imgIcNotice;
    this.imgIcShare = imgIcShare;
    this.imgIcSignout = imgIcSignout;
    this.imgIcUpdate = imgIcUpdate;
    this.ivArrow = ivArrow;
    this.layoutSettingAbout = layoutSettingAbout;
    this.layoutSettingConfig = layoutSettingConfig;
    this.layoutSettingGnjs = layoutSettingGnjs;
    this.layoutSettingPerm = layoutSettingPerm;
    this.layoutSettingShare = layoutSettingShare;
    this.layoutSettingSignout = layoutSettingSignout;
    this.layoutSettingUpdate = layoutSettingUpdate;
    this.newConfig = newConfig;
    this.newConfigsignout = newConfigsignout;
    this.newUpdate = newUpdate;
    this.tvAppVersion = tvAppVersion;
    this.tvConfig = tvConfig;
    this.tvConfigsignout = tvConfigsignout;
    this.tvNewest = tvNewest;
  }

  /**
   * Narrows the interface's View return type to LinearLayout, giving callers the top view to place
   * on screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has no container to build LayoutParams from, so layout_ attributes
   * on the top element are dropped until the caller attaches the root with params of its own.
   */
  @NonNull
  public static BaseSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams for root. Passing false means
    // the call returns the layout's own top view rather than parent, which is what bind needs to
    // cast.
    View root = inflater.inflate(R.layout.base_setting_view, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a lookup fails the exception is thrown with the view
    // already added to parent.
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order and stops at the first missing one. findViewById searches
   * rootView and all its descendants, so a listed id nested anywhere below counts as found.
   * Example: if every id up to new_update resolves but tv_app_version is absent, id is left at
   * R.id.tv_app_version, the break leaves the block, and the exception names that id.
   */
  @NonNull
  public static BaseSettingViewBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be named.
    int id;
    // Labeled block: each null check breaks out of it, skipping the return and falling through to
    // the throw below. Control never reaches the end of the block normally, because it ends in
    // return.
    missingId: {
      // The lookup order follows the field order, and it decides which id is reported when more
      // than one view is missing.
      id = R.id.act_setting_ckb_resident;
      SwitchButton actSettingCkbResident = rootView.findViewById(id);
      if (actSettingCkbResident == null) {
        break missingId;
      }

      id = R.id.act_setting_ckb_show_campus_page;
      SwitchButton actSettingCkbShowCampusPage = rootView.findViewById(id);
      if (actSettingCkbShowCampusPage == null) {
        break missingId;
      }

      id = R.id.act_setting_iv_show_campus_page;
      ImageView actSettingIvShowCampusPage = rootView.findViewById(id);
      if (actSettingIvShowCampusPage == null) {
        break missingId;
      }

      id = R.id.act_setting_llyt_preview;
      LinearLayout actSettingLlytPreview = rootView.findViewById(id);
      if (actSettingLlytPreview == null) {
        break missingId;
      }

      id = R.id.act_setting_rlyt_show_campus_page_frame;
      RelativeLayout actSettingRlytShowCampusPageFrame = rootView.findViewById(id);
      if (actSettingRlytShowCampusPageFrame == null) {
        break missingId;
      }

      id = R.id.img_arrawconfig;
      ImageView imgArrawconfig = rootView.findViewById(id);
      if (imgArrawconfig == null) {
        break missingId;
      }

      id = R.id.img_arrawconfigsignout;
      ImageView imgArrawconfigsignout = rootView.findViewById(id);
      if (imgArrawconfigsignout == null) {
        break missingId;
      }

      id = R.id.img_arrawupdate;
      ImageView imgArrawupdate = rootView.findViewById(id);
      if (imgArrawupdate == null) {
        break missingId;
      }

      id = R.id.img_ic_about;
      ImageView imgIcAbout = rootView.findViewById(id);
      if (imgIcAbout == null) {
        break missingId;
      }

      id = R.id.img_ic_config;
      ImageView imgIcConfig = rootView.findViewById(id);
      if (imgIcConfig == null) {
        break missingId;
      }

      id = R.id.img_ic_gnjs;
      ImageView imgIcGnjs = rootView.findViewById(id);
      if (imgIcGnjs == null) {
        break missingId;
      }

      id = R.id.img_ic_gnjs1;
      ImageView imgIcGnjs1 = rootView.findViewById(id);
      if (imgIcGnjs1 == null) {
        break missingId;
      }

      id = R.id.img_ic_notice;
      ImageView imgIcNotice = rootView.findViewById(id);
      if (imgIcNotice == null) {
        break missingId;
      }

      id = R.id.img_ic_share;
      ImageView imgIcShare = rootView.findViewById(id);
      if (imgIcShare == null) {
        break missingId;
      }

      id = R.id.img_ic_signout;
      ImageView imgIcSignout = rootView.findViewById(id);
      if (imgIcSignout == null) {
        break missingId;
      }

      id = R.id.img_ic_update;
      ImageView imgIcUpdate = rootView.findViewById(id);
      if (imgIcUpdate == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.layout_setting_about;
      RelativeLayout layoutSettingAbout = rootView.findViewById(id);
      if (layoutSettingAbout == null) {
        break missingId;
      }

      id = R.id.layout_setting_config;
      RelativeLayout layoutSettingConfig = rootView.findViewById(id);
      if (layoutSettingConfig == null) {
        break missingId;
      }

      id = R.id.layout_setting_gnjs;
      RelativeLayout layoutSettingGnjs = rootView.findViewById(id);
      if (layoutSettingGnjs == null) {
        break missingId;
      }

      id = R.id.layout_setting_perm;
      RelativeLayout layoutSettingPerm = rootView.findViewById(id);
      if (layoutSettingPerm == null) {
        break missingId;
      }

      id = R.id.layout_setting_share;
      RelativeLayout layoutSettingShare = rootView.findViewById(id);
      if (layoutSettingShare == null) {
        break missingId;
      }

      id = R.id.layout_setting_signout;
      RelativeLayout layoutSettingSignout = rootView.findViewById(id);
      if (layoutSettingSignout == null) {
        break missingId;
      }

      id = R.id.layout_setting_update;
      RelativeLayout layoutSettingUpdate = rootView.findViewById(id);
      if (layoutSettingUpdate == null) {
        break missingId;
      }

      id = R.id.new_config;
      ImageView newConfig = rootView.findViewById(id);
      if (newConfig == null) {
        break missingId;
      }

      id = R.id.new_configsignout;
      ImageView newConfigsignout = rootView.findViewById(id);
      if (newConfigsignout == null) {
        break missingId;
      }

      id = R.id.new_update;
      ImageView newUpdate = rootView.findViewById(id);
      if (newUpdate == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = rootView.findViewById(id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_config;
      TextView tvConfig = rootView.findViewById(id);
      if (tvConfig == null) {
        break missingId;
      }

      id = R.id.tv_configsignout;
      TextView tvConfigsignout = rootView.findViewById(id);
      if (tvConfigsignout == null) {
        break missingId;
      }

      id = R.id.tv_newest;
      TextView tvNewest = rootView.findViewById(id);
      if (tvNewest == null) {
        break missingId;
      }

      // Reached only when all thirty-one children were found. The cast still requires the top
      // element to be a LinearLayout, and any other type throws ClassCastException. Arguments must
      // follow the constructor's parameter order.
      return new BaseSettingViewBinding((LinearLayout) rootView, actSettingCkbResident,
          actSettingCkbShowCampusPage, actSettingIvShowCampusPage, actSettingLlytPreview,
          actSettingRlytShowCampusPageFrame, imgArrawconfig, imgArrawconfigsignout, imgArrawupdate,
          imgIcAbout, imgIcConfig, imgIcGnjs, imgIcGnjs1, imgIcNotice, imgIcShare, imgIcSignout,
          imgIcUpdate, ivArrow, layoutSettingAbout, layoutSettingConfig, layoutSettingGnjs,
          layoutSettingPerm, layoutSettingShare, layoutSettingSignout, layoutSettingUpdate,
          newConfig, newConfigsignout, newUpdate, tvAppVersion, tvConfig, tvConfigsignout,
          tvNewest);
    }
    // getResourceName turns the numeric id into its package:type/entry form, ending for example in
    // id/tv_newest, so the message shows the XML name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even if several are absent; ids later
    // in the list are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
