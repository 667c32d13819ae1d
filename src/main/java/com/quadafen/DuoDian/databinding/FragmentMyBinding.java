/*
 * Binds the views of the fragment_my layout to typed final fields so callers can use them without
 * their own findViewById calls. Both inflate overloads create the layout through a LayoutInflater
 * and pass its root to bind, and bind can also be called on a view that was inflated elsewhere.
 * bind looks up 74 ids under the root, in a fixed sequence. At the first id that is absent it
 * stops and throws a NullPointerException naming that id. Only when every lookup succeeds does it
 * call the private constructor, which stores each view once; getRoot then returns the LinearLayout
 * that was bound.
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
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Implements androidx ViewBinding, whose one method here is getRoot. Instances come only from the
 * static factory methods, because the constructor is private. Every public field is final and
 * marked NonNull, and bind upholds that by never constructing an instance while any lookup
 * returned null. All fields point into the single tree under rootView. Each inflate call builds a
 * new tree, so two bindings made by inflate hold different views.
 */
public final class FragmentMyBinding implements ViewBinding {
  /**
   * The view passed to bind, stored as a LinearLayout because bind casts it to that type. It is
   * the only private field, and callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of the 74 bound views. Each public field is assigned exactly once, in the constructor,
   * and is never reassigned, so a reference read from it stays the same for the life of the
   * binding.
   */
  @NonNull
  public final TextView accountPassport;

  @NonNull
  public final TextView accountPassportTips;

  /**
   * The only Button among the bound views. If the layout declares R.id.btn_credit_sign as a
   * different widget type, bind fails with ClassCastException rather than reporting a missing
   * view.
   */
  @NonNull
  public final Button btnCreditSign;

  @NonNull
  public final LinearLayout hotLayout;

  /**
   * Typed as Fresco's SimpleDraweeView rather than a plain ImageView, so the layout must declare
   * that widget class under R.id.image_passport for bind to succeed.
   */
  @NonNull
  public final SimpleDraweeView imagePassport;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imgArraw1;

  @NonNull
  public final ImageView imgArrawsetting;

  @NonNull
  public final ImageView imgArrawsettingMsg;

  @NonNull
  public final ImageView imgArrawsettingMsg2;

  @NonNull
  public final ImageView imgArrawsettingPersonalInfo;

  @NonNull
  public final ImageView imgArrawtest;

  @NonNull
  public final ImageView ivArrorRight;

  @NonNull
  public final ImageView ivArrorRight1;

  @NonNull
  public final ImageView ivArrorRight2;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivFeedbackReplyNew;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivHotActivity;

  @NonNull
  public final ImageView ivHotActivity1;

  @NonNull
  public final ImageView ivHotActivity2;

  @NonNull
  public final ImageView ivMsgCenterNew;

  @NonNull
  public final ImageView ivNewscenter;

  @NonNull
  public final ImageView ivPersonalInfo;

  @NonNull
  public final ImageView ivPersonalInfo2;

  @NonNull
  public final ImageView ivRedPoint;

  @NonNull
  public final ImageView ivRedPoint1;

  @NonNull
  public final ImageView ivRedPoint2;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSharemaster;

  @NonNull
  public final ImageView ivTest;

  @NonNull
  public final ImageView ivUserpoints;

  @NonNull
  public final ImageView ivVipLevel;

  @NonNull
  public final RelativeLayout layoutCreditStore;

  @NonNull
  public final RelativeLayout layoutFeedback;

  @NonNull
  public final RelativeLayout layoutHelp;

  @NonNull
  public final RelativeLayout layoutHotActivity;

  @NonNull
  public final RelativeLayout layoutHotActivity1;

  @NonNull
  public final RelativeLayout layoutHotActivity2;

  /**
   * One of the LinearLayout fields among the mostly RelativeLayout containers. Its type must match
   * the widget declared in the layout, exactly as for the leaf views.
   */
  @NonNull
  public final LinearLayout layoutLineActive;

  @NonNull
  public final LinearLayout layoutLineActive1;

  @NonNull
  public final LinearLayout layoutLinePersonInfo;

  @NonNull
  public final RelativeLayout layoutMyCredit;

  @NonNull
  public final RelativeLayout layoutNewscenter;

  @NonNull
  public final RelativeLayout layoutPassport;

  @NonNull
  public final RelativeLayout layoutPersonalInfo;

  @NonNull
  public final RelativeLayout layoutSetting;

  @NonNull
  public final RelativeLayout layoutSharemaster;

  @NonNull
  public final RelativeLayout layoutTest;

  @NonNull
  public final RelativeLayout layoutUserpoints;

  @NonNull
  public final ImageView newHelp;

  @NonNull
  public final ImageView newHotActivity;

  @NonNull
  public final ImageView newHotActivity1;

  @NonNull
  public final ImageView newHotActivity2;

  @NonNull
  public final ImageView newSetting;

  @NonNull
  public final ImageView newSharemaster;

  @NonNull
  public final ImageView newTest;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvHotActivity;

  @NonNull
  public final TextView tvHotActivity1;

  @NonNull
  public final TextView tvHotActivity2;

  @NonNull
  public final TextView tvHotActivityTips;

  @NonNull
  public final TextView tvHotActivityTips1;

  @NonNull
  public final TextView tvHotActivityTips2;

  @NonNull
  public final TextView tvMyCreditScore;

  @NonNull
  public final TextView tvNewscenter;

  @NonNull
  public final TextView tvPersonalInfo;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvSharemaster;

  @NonNull
  public final TextView tvTest;

  @NonNull
  public final TextView tvUserpoints;

  /**
   * Last field. Fields, constructor parameters, assignments, bind lookups and constructor
   * arguments all follow this same sequence of ids, which keeps the five lists easy to compare
   * line by line when one of them is edited.
   */
  @NonNull
  public final TextView txtPoints;

  /**
   * Private, so bind is its only caller. It takes the 74 views in the same sequence as the field
   * declarations and stores each one without a check, because bind has already rejected nulls.
   * Many neighbouring parameters share a type, so swapping two ImageView or TextView arguments at
   * the call in bind still compiles but attaches each field to the other's view. Adding a view
   * means adding a field, a parameter, an assignment, a lookup and an argument, all in matching
   * positions.
   */
  private FragmentMyBinding(@NonNull LinearLayout rootView, @NonNull TextView accountPassport,
      @NonNull TextView accountPassportTips, @NonNull Button btnCreditSign,
      @NonNull LinearLayout hotLayout, @NonNull SimpleDraweeView imagePassport,
      @NonNull ImageView imageView2, @NonNull ImageView imageView4, @NonNull ImageView imgArraw1,
      @NonNull ImageView imgArrawsetting, @NonNull ImageView imgArrawsettingMsg,
      @NonNull ImageView imgArrawsettingMsg2, @NonNull ImageView imgArrawsettingPersonalInfo,
      @NonNull ImageView imgArrawtest, @NonNull ImageView ivArrorRight,
      @NonNull ImageView ivArrorRight1, @NonNull ImageView ivArrorRight2,
      @NonNull ImageView ivFeedback, @NonNull ImageView ivFeedbackReplyNew,
      @NonNull ImageView ivHelp, @NonNull ImageView ivHotActivity, @NonNull ImageView ivHotActivity1,
      @NonNull ImageView ivHotActivity2, @NonNull ImageView ivMsgCenterNew,
      @NonNull ImageView ivNewscenter, @NonNull ImageView ivPersonalInfo,
      @NonNull ImageView ivPersonalInfo2, @NonNull ImageView ivRedPoint,
      @NonNull ImageView ivRedPoint1, @NonNull ImageView ivRedPoint2, @NonNull ImageView ivSetting,
      @NonNull ImageView ivSharemaster, @NonNull ImageView ivTest,
      @NonNull ImageView ivUserpoints, @NonNull ImageView ivVipLevel,
      @NonNull RelativeLayout layoutCreditStore, @NonNull RelativeLayout layoutFeedback,
      @NonNull RelativeLayout layoutHelp, @NonNull RelativeLayout layoutHotActivity,
      @NonNull RelativeLayout layoutHotActivity1, @NonNull RelativeLayout layoutHotActivity2,
      @NonNull LinearLayout layoutLineActive, @NonNull LinearLayout layoutLineActive1,
      @NonNull LinearLayout layoutLinePersonInfo, @NonNull RelativeLayout layoutMyCredit,
      @NonNull RelativeLayout layoutNewscenter, @NonNull RelativeLayout layoutPassport,
      @NonNull RelativeLayout layoutPersonalInfo, @NonNull RelativeLayout layoutSetting,
      @NonNull RelativeLayout layoutSharemaster, @NonNull RelativeLayout layoutTest,
      @NonNull RelativeLayout layoutUserpoints, @NonNull ImageView newHelp,
      @NonNull ImageView newHotActivity, @NonNull ImageView newHotActivity1,
      @NonNull ImageView newHotActivity2, @NonNull ImageView newSetting,
      @NonNull ImageView newSharemaster, @NonNull ImageView newTest, @NonNull TextView tvFeedback,
      @NonNull TextView tvHelp, @NonNull TextView tvHotActivity, @NonNull TextView tvHotActivity1,
      @NonNull TextView tvHotActivity2, @NonNull TextView tvHotActivityTips,
      @NonNull TextView tvHotActivityTips1, @NonNull TextView tvHotActivityTips2,
      @NonNull TextView tvMyCreditScore, @NonNull TextView tvNewscenter,
      @NonNull TextView tvPersonalInfo, @NonNull TextView tvSetting, @NonNull TextView tvSharemaster,
      @NonNull TextView tvTest, @NonNull TextView tvUserpoints, @NonNull TextView txtPoints) {
    // Plain reference assignments: nothing is copied or looked up again, so each field is the
    // exact instance that bind found.
    this.rootView = rootView;
    this.accountPassport = accountPassport;
    this.accountPassportTips = accountPassportTips;
    this.btnCreditSign = btnCreditSign;
    this.hotLayout = hotLayout;
    this.imagePassport = imagePassport;
    this.imageView2 = imageView2;
    this.imageView4 = imageView4;
    this.imgArraw1 = imgArraw1;
    this.imgArrawsetting = imgArrawsetting;
    this.imgArrawsettingMsg = imgArrawsettingMsg;
    this.imgArrawsettingMsg2 = imgArrawsettingMsg2;
    this.imgArrawsettingPersonalInfo = imgArrawsettingPersonalInfo;
    this.imgArrawtest = imgArrawtest;
    this.ivArrorRight = ivArrorRight;
    this.ivArrorRight1 = ivArrorRight1;
    this.ivArrorRight2 = ivArrorRight2;
    this.ivFeedback = ivFeedback;
    this.ivFeedbackReplyNew = ivFeedbackReplyNew;
    this.ivHelp = ivHelp;
    this.ivHotActivity = ivHotActivity;
    this.ivHotActivity1 = ivHotActivity1;
    this.ivHotActivity2 = ivHotActivity2;
    this.ivMsgCenterNew = ivMsgCenterNew;
    this.ivNewscenter = ivNewscenter;
    this.ivPersonalInfo = ivPersonalInfo;
    this.ivPersonalInfo2 = ivPersonalInfo2;
    this.ivRedPoint = ivRedPoint;
    this.ivRedPoint1 = ivRedPoint1;
    this.ivRedPoint2 = ivRedPoint2;
    this.ivSetting = ivSetting;
    this.ivSharemaster = ivSharemaster;
    this.ivTest = ivTest;
    this.ivUserpoints = ivUserpoints;
    this.ivVipLevel = ivVipLevel;
    this.layoutCreditStore = layoutCreditStore;
    this.layoutFeedback = layoutFeedback;
    this.layoutHelp = layoutHelp;
    this.layoutHotActivity = layoutHotActivity;
    this.layoutHotActivity1 = layoutHotActivity1;
    this.layoutHotActivity2 = layoutHotActivity2;
    this.layoutLineActive = layoutLineActive;
    this.layoutLineActive1 = layoutLineActive1;
    this.layoutLinePersonInfo = layoutLinePersonInfo;
    this.layoutMyCredit = layoutMyCredit;
    this.layoutNewscenter = layoutNewscenter;
    this.layoutPassport = layoutPassport;
    this.layoutPersonalInfo = layoutPersonalInfo;
    this.layoutSetting = layoutSetting;
    this.layoutSharemaster = layoutSharemaster;
    this.layoutTest = layoutTest;
    this.layoutUserpoints = layoutUserpoints;
    this.newHelp = newHelp;
    this.newHotActivity = newHotActivity;
    this.newHotActivity1 = newHotActivity1;
    this.newHotActivity2 = newHotActivity2;
    this.newSetting = newSetting;
    this.newSharemaster = newSharemaster;
    this.newTest = newTest;
    this.tvFeedback = tvFeedback;
    this.tvHelp = tvHelp;
    this.tvHotActivity = tvHotActivity;
    this.tvHotActivity1 = tvHotActivity1;
    this.tvHotActivity2 = tvHotActivity2;
    this.tvHotActivityTips = tvHotActivityTips;
    this.tvHotActivityTips1 = tvHotActivityTips1;
    this.tvHotActivityTips2 = tvHotActivityTips2;
    this.tvMyCreditScore = tvMyCreditScore;
    this.tvNewscenter = tvNewscenter;
    this.tvPersonalInfo = tvPersonalInfo;
    this.tvSetting = tvSetting;
    this.tvSharemaster = tvSharemaster;
    this.tvTest = tvTest;
    this.tvUserpoints = tvUserpoints;
    this.txtPoints = txtPoints;
  }

  /**
   * Satisfies ViewBinding.getRoot with a narrower LinearLayout return type, so callers get the
   * root without a cast. Each call returns the same instance stored by the constructor.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent, so the root is inflated detached. LayoutInflater turns the root
   * element's layout_ attributes into LayoutParams only when a parent is supplied, so those
   * attributes are not applied on this path.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the one combination in which a null
    // parent is allowed.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.fragment_my and then binds it. parent may be null only when attachToParent
   * is false. Passing true with a null parent makes parent.addView throw a NullPointerException
   * before bind runs.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so that inflate returns the layout's own root rather than
    // parent. parent is still passed, so the root's layout_ attributes become LayoutParams suited
    // to that parent.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    // Attaching by hand after inflation adds the view to parent as attachToRoot true would, while
    // root keeps pointing at the inflated view that bind needs. When the flag is false, adding
    // root anywhere is left to the caller.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view surfaces here as bind's NullPointerException. If attachToParent was true,
    // root has already been added to parent by the time that exception is thrown.
    return bind(root);
  }

  /**
   * Works on a view tree inflated anywhere, not only by inflate. It calls findViewById on rootView
   * once per id, which searches rootView and all its descendants, and returns a binding only if
   * all 74 views are found. A failed lookup ends the search at once, so only one missing id is
   * reported even when several are absent. rootView must itself be a LinearLayout, or the cast at
   * the constructor call throws ClassCastException after every lookup has passed.
   */
  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one leaves the block with its id in "id".
    int id;
    // The labeled block stands in for 74 nested ifs. Each break missingId jumps past the return to
    // the code after the block, so reaching that code means a lookup failed, and the success path
    // leaves only by returning.
    missingId: {
      // id is written before each lookup, so on a break it still holds the id that failed. For
      // example, if account_passport is found but account_passport_tips is not, the block exits
      // with id equal to R.id.account_passport_tips.
      id = R.id.account_passport;
      // The declared local type fixes the expected widget class: a view found under this id that
      // is not a TextView makes bind throw ClassCastException instead of reporting a missing view.
      // If the id occurs more than once in the tree, findViewById returns its first match, and
      // only that view is bound.
      TextView accountPassport = rootView.findViewById(R.id.account_passport);
      if (accountPassport == null) {
        break missingId;
      }

      id = R.id.account_passport_tips;
      TextView accountPassportTips = rootView.findViewById(R.id.account_passport_tips);
      if (accountPassportTips == null) {
        break missingId;
      }

      id = R.id.btn_credit_sign;
      Button btnCreditSign = rootView.findViewById(R.id.btn_credit_sign);
      if (btnCreditSign == null) {
        break missingId;
      }

      id = R.id.hot_layout;
      LinearLayout hotLayout = rootView.findViewById(R.id.hot_layout);
      if (hotLayout == null) {
        break missingId;
      }

      id = R.id.image_passport;
      // Same check as the others, but the declared type is SimpleDraweeView, so a plain ImageView
      // under R.id.image_passport fails here with ClassCastException.
      SimpleDraweeView imagePassport = rootView.findViewById(R.id.image_passport);
      if (imagePassport == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(R.id.imageView2);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(R.id.imageView4);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.img_arraw1;
      ImageView imgArraw1 = rootView.findViewById(R.id.img_arraw1);
      if (imgArraw1 == null) {
        break missingId;
      }

      id = R.id.img_arrawsetting;
      ImageView imgArrawsetting = rootView.findViewById(R.id.img_arrawsetting);
      if (imgArrawsetting == null) {
        break missingId;
      }

      id = R.id.img_arrawsetting_msg;
      ImageView imgArrawsettingMsg = rootView.findViewById(R.id.img_arrawsetting_msg);
      if (imgArrawsettingMsg == null) {
        break missingId;
      }

      id = R.id.img_arrawsetting_msg2;
      ImageView imgArrawsettingMsg2 = rootView.findViewById(R.id.img_arrawsetting_msg2);
      if (imgArrawsettingMsg2 == null) {
        break missingId;
      }

      id = R.id.img_arrawsetting_personal_info;
      ImageView imgArrawsettingPersonalInfo = rootView.findViewById(R.id.img_arrawsetting_personal_info);
      if (imgArrawsettingPersonalInfo == null) {
        break missingId;
      }

      id = R.id.img_arrawtest;
      ImageView imgArrawtest = rootView.findViewById(R.id.img_arrawtest);
      if (imgArrawtest == null) {
        break missingId;
      }

      id = R.id.iv_arror_right;
      ImageView ivArrorRight = rootView.findViewById(R.id.iv_arror_right);
      if (ivArrorRight == null) {
        break missingId;
      }

      id = R.id.iv_arror_right1;
      ImageView ivArrorRight1 = rootView.findViewById(R.id.iv_arror_right1);
      if (ivArrorRight1 == null) {
        break missingId;
      }

      id = R.id.iv_arror_right2;
      ImageView ivArrorRight2 = rootView.findViewById(R.id.iv_arror_right2);
      if (ivArrorRight2 == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      ImageView ivFeedback = rootView.findViewById(R.id.iv_feedback);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.iv_feedback_reply_new;
      ImageView ivFeedbackReplyNew = rootView.findViewById(R.id.iv_feedback_reply_new);
      if (ivFeedbackReplyNew == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = rootView.findViewById(R.id.iv_help);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_hot_activity;
      ImageView ivHotActivity = rootView.findViewById(R.id.iv_hot_activity);
      if (ivHotActivity == null) {
        break missingId;
      }

      id = R.id.iv_hot_activity1;
      ImageView ivHotActivity1 = rootView.findViewById(R.id.iv_hot_activity1);
      if (ivHotActivity1 == null) {
        break missingId;
      }

      id = R.id.iv_hot_activity2;
      ImageView ivHotActivity2 = rootView.findViewById(R.id.iv_hot_activity2);
      if (ivHotActivity2 == null) {
        break missingId;
      }

      id = R.id.iv_msg_center_new;
      ImageView ivMsgCenterNew = rootView.findViewById(R.id.iv_msg_center_new);
      if (ivMsgCenterNew == null) {
        break missingId;
      }

      id = R.id.iv_newscenter;
      ImageView ivNewscenter = rootView.findViewById(R.id.iv_newscenter);
      if (ivNewscenter == null) {
        break missingId;
      }

      id = R.id.iv_personal_info;
      ImageView ivPersonalInfo = rootView.findViewById(R.id.iv_personal_info);
      if (ivPersonalInfo == null) {
        break missingId;
      }

      id = R.id.iv_personal_info2;
      ImageView ivPersonalInfo2 = rootView.findViewById(R.id.iv_personal_info2);
      if (ivPersonalInfo2 == null) {
        break missingId;
      }

      id = R.id.iv_red_point;
      ImageView ivRedPoint = rootView.findViewById(R.id.iv_red_point);
      if (ivRedPoint == null) {
        break missingId;
      }

      id = R.id.iv_red_point1;
      ImageView ivRedPoint1 = rootView.findViewById(R.id.iv_red_point1);
      if (ivRedPoint1 == null) {
        break missingId;
      }

      id = R.id.iv_red_point2;
      ImageView ivRedPoint2 = rootView.findViewById(R.id.iv_red_point2);
      if (ivRedPoint2 == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(R.id.iv_setting);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_sharemaster;
      ImageView ivSharemaster = rootView.findViewById(R.id.iv_sharemaster);
      if (ivSharemaster == null) {
        break missingId;
      }

      id = R.id.iv_test;
      ImageView ivTest = rootView.findViewById(R.id.iv_test);
      if (ivTest == null) {
        break missingId;
      }

      id = R.id.iv_userpoints;
      ImageView ivUserpoints = rootView.findViewById(R.id.iv_userpoints);
      if (ivUserpoints == null) {
        break missingId;
      }

      id = R.id.iv_vip_level;
      ImageView ivVipLevel = rootView.findViewById(R.id.iv_vip_level);
      if (ivVipLevel == null) {
        break missingId;
      }

      // Containers are found like leaf views. findViewById searches the whole tree under rootView,
      // so moving a view to another parent in the XML needs no change here, but renaming its id
      // does.
      id = R.id.layout_credit_store;
      RelativeLayout layoutCreditStore = rootView.findViewById(R.id.layout_credit_store);
      if (layoutCreditStore == null) {
        break missingId;
      }

      id = R.id.layout_feedback;
      RelativeLayout layoutFeedback = rootView.findViewById(R.id.layout_feedback);
      if (layoutFeedback == null) {
        break missingId;
      }

      id = R.id.layout_help;
      RelativeLayout layoutHelp = rootView.findViewById(R.id.layout_help);
      if (layoutHelp == null) {
        break missingId;
      }

      id = R.id.layout_hot_activity;
      RelativeLayout layoutHotActivity = rootView.findViewById(R.id.layout_hot_activity);
      if (layoutHotActivity == null) {
        break missingId;
      }

      id = R.id.layout_hot_activity1;
      RelativeLayout layoutHotActivity1 = rootView.findViewById(R.id.layout_hot_activity1);
      if (layoutHotActivity1 == null) {
        break missingId;
      }

      id = R.id.layout_hot_activity2;
      RelativeLayout layoutHotActivity2 = rootView.findViewById(R.id.layout_hot_activity2);
      if (layoutHotActivity2 == null) {
        break missingId;
      }

      id = R.id.layout_line_active;
      LinearLayout layoutLineActive = rootView.findViewById(R.id.layout_line_active);
      if (layoutLineActive == null) {
        break missingId;
      }

      id = R.id.layout_line_active1;
      LinearLayout layoutLineActive1 = rootView.findViewById(R.id.layout_line_active1);
      if (layoutLineActive1 == null) {
        break missingId;
      }

      id = R.id.layout_line_person_info;
      LinearLayout layoutLinePersonInfo = rootView.findViewById(R.id.layout_line_person_info);
      if (layoutLinePersonInfo == null) {
        break missingId;
      }

      id = R.id.layout_my_credit;
      RelativeLayout layoutMyCredit = rootView.findViewById(R.id.layout_my_credit);
      if (layoutMyCredit == null) {
        break missingId;
      }

      id = R.id.layout_newscenter;
      RelativeLayout layoutNewscenter = rootView.findViewById(R.id.layout_newscenter);
      if (layoutNewscenter == null) {
        break missingId;
      }

      id = R.id.layout_passport;
      RelativeLayout layoutPassport = rootView.findViewById(R.id.layout_passport);
      if (layoutPassport == null) {
        break missingId;
      }

      id = R.id.layout_personal_info;
      RelativeLayout layoutPersonalInfo = rootView.findViewById(R.id.layout_personal_info);
      if (layoutPersonalInfo == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      RelativeLayout layoutSetting = rootView.findViewById(R.id.layout_setting);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.layout_sharemaster;
      RelativeLayout layoutSharemaster = rootView.findViewById(R.id.layout_sharemaster);
      if (layoutSharemaster == null) {
        break missingId;
      }

      id = R.id.layout_test;
      RelativeLayout layoutTest = rootView.findViewById(R.id.layout_test);
      if (layoutTest == null) {
        break missingId;
      }

      id = R.id.layout_userpoints;
      RelativeLayout layoutUserpoints = rootView.findViewById(R.id.layout_userpoints);
      if (layoutUserpoints == null) {
        break missingId;
      }

      id = R.id.new_help;
      ImageView newHelp = rootView.findViewById(R.id.new_help);
      if (newHelp == null) {
        break missingId;
      }

      id = R.id.new_hot_activity;
      ImageView newHotActivity = rootView.findViewById(R.id.new_hot_activity);
      if (newHotActivity == null) {
        break missingId;
      }

      id = R.id.new_hot_activity1;
      ImageView newHotActivity1 = rootView.findViewById(R.id.new_hot_activity1);
      if (newHotActivity1 == null) {
        break missingId;
      }

      id = R.id.new_hot_activity2;
      ImageView newHotActivity2 = rootView.findViewById(R.id.new_hot_activity2);
      if (newHotActivity2 == null) {
        break missingId;
      }

      id = R.id.new_setting;
      ImageView newSetting = rootView.findViewById(R.id.new_setting);
      if (newSetting == null) {
        break missingId;
      }

      id = R.id.new_sharemaster;
      ImageView newSharemaster = rootView.findViewById(R.id.new_sharemaster);
      if (newSharemaster == null) {
        break missingId;
      }

      id = R.id.new_test;
      ImageView newTest = rootView.findViewById(R.id.new_test);
      if (newTest == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = rootView.findViewById(R.id.tv_feedback);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = rootView.findViewById(R.id.tv_help);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_hot_activity;
      TextView tvHotActivity = rootView.findViewById(R.id.tv_hot_activity);
      if (tvHotActivity == null) {
        break missingId;
      }

      id = R.id.tv_hot_activity1;
      TextView tvHotActivity1 = rootView.findViewById(R.id.tv_hot_activity1);
      if (tvHotActivity1 == null) {
        break missingId;
      }

      id = R.id.tv_hot_activity2;
      TextView tvHotActivity2 = rootView.findViewById(R.id.tv_hot_activity2);
      if (tvHotActivity2 == null) {
        break missingId;
      }

      id = R.id.tv_hot_activity_tips;
      TextView tvHotActivityTips = rootView.findViewById(R.id.tv_hot_activity_tips);
      if (tvHotActivityTips == null) {
        break missingId;
      }

      id = R.id.tv_hot_activity_tips1;
      TextView tvHotActivityTips1 = rootView.findViewById(R.id.tv_hot_activity_tips1);
      if (tvHotActivityTips1 == null) {
        break missingId;
      }

      id = R.id.tv_hot_activity_tips2;
      TextView tvHotActivityTips2 = rootView.findViewById(R.id.tv_hot_activity_tips2);
      if (tvHotActivityTips2 == null) {
        break missingId;
      }

      id = R.id.tv_my_credit_score;
      TextView tvMyCreditScore = rootView.findViewById(R.id.tv_my_credit_score);
      if (tvMyCreditScore == null) {
        break missingId;
      }

      id = R.id.tv_newscenter;
      TextView tvNewscenter = rootView.findViewById(R.id.tv_newscenter);
      if (tvNewscenter == null) {
        break missingId;
      }

      id = R.id.tv_personal_info;
      TextView tvPersonalInfo = rootView.findViewById(R.id.tv_personal_info);
      if (tvPersonalInfo == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = rootView.findViewById(R.id.tv_setting);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_sharemaster;
      TextView tvSharemaster = rootView.findViewById(R.id.tv_sharemaster);
      if (tvSharemaster == null) {
        break missingId;
      }

      id = R.id.tv_test;
      TextView tvTest = rootView.findViewById(R.id.tv_test);
      if (tvTest == null) {
        break missingId;
      }

      id = R.id.tv_userpoints;
      TextView tvUserpoints = rootView.findViewById(R.id.tv_userpoints);
      if (tvUserpoints == null) {
        break missingId;
      }

      // Last check in the chain. A lookup for a new view belongs among these checks, before the
      // return, because code after the block runs only on failure.
      id = R.id.txt_points;
      TextView txtPoints = rootView.findViewById(R.id.txt_points);
      if (txtPoints == null) {
        break missingId;
      }

      // Every local is non-null here, since each one was checked in turn. The cast requires
      // rootView to be a LinearLayout; any other view type throws ClassCastException at this
      // point, even though all lookups succeeded.
      return new FragmentMyBinding((LinearLayout) rootView, accountPassport, accountPassportTips,
          btnCreditSign, hotLayout, imagePassport, imageView2, imageView4, imgArraw1,
          imgArrawsetting, imgArrawsettingMsg, imgArrawsettingMsg2, imgArrawsettingPersonalInfo,
          imgArrawtest, ivArrorRight, ivArrorRight1, ivArrorRight2, ivFeedback, ivFeedbackReplyNew,
          ivHelp, ivHotActivity, ivHotActivity1, ivHotActivity2, ivMsgCenterNew, ivNewscenter,
          ivPersonalInfo, ivPersonalInfo2, ivRedPoint, ivRedPoint1, ivRedPoint2, ivSetting,
          ivSharemaster, ivTest, ivUserpoints, ivVipLevel, layoutCreditStore, layoutFeedback,
          layoutHelp, layoutHotActivity, layoutHotActivity1, layoutHotActivity2, layoutLineActive,
          layoutLineActive1, layoutLinePersonInfo, layoutMyCredit, layoutNewscenter, layoutPassport,
          layoutPersonalInfo, layoutSetting, layoutSharemaster, layoutTest, layoutUserpoints,
          newHelp, newHotActivity, newHotActivity1, newHotActivity2, newSetting, newSharemaster,
          newTest, tvFeedback, tvHelp, tvHotActivity, tvHotActivity1, tvHotActivity2,
          tvHotActivityTips, tvHotActivityTips1, tvHotActivityTips2, tvMyCreditScore, tvNewscenter,
          tvPersonalInfo, tvSetting, tvSharemaster, tvTest, tvUserpoints, txtPoints);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName turns
    // the integer into a readable name of the form package:type/entry; for example, the name ends
    // in id/tv_help when R.id.tv_help was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly filled binding.
    // The message carries the resolved name, so the missing view can be located in the layout
    // without looking up the integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
