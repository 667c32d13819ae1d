/*
 * Binds the views of the activity_my layout to typed public fields, so calling code can reach each
 * one without looking it up itself. A caller either inflates the layout through one of the two
 * inflate overloads, both of which end in bind, or passes an already inflated tree straight to
 * bind. bind searches the root's tree for every required id in a fixed order. Only when all are
 * found does it call the private constructor, which stores each reference in a final field;
 * otherwise it throws, naming the first id it could not find. The root itself is cast to
 * LinearLayout and returned by getRoot, and an instance never changes after construction.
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
 * Implements ViewBinding, whose single contract here is getRoot. The constructor is private, so
 * bind is the only way to get an instance, and each call to bind builds a new one. All fields are
 * final and set once, so an instance keeps pointing at the views it was built from, even if those
 * views are later removed from their parent.
 */
public final class ActivityMyBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout in bind's return statement. The cast runs only
   * after every lookup has succeeded. So a root of another class passes all the lookups and then
   * fails with a ClassCastException, not with the missing-view exception.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the view that bind found under the matching id. The field name is the
   * id name written in camel case, so accountPassport comes from R.id.account_passport and
   * ivRedPoint1 from R.id.iv_red_point1. An id that already has capitals, such as imageView2,
   * keeps its name unchanged. Renaming an id in the layout therefore means renaming this field,
   * its constructor parameter and its lookup.
   */
  @NonNull
  public final TextView accountPassport;

  @NonNull
  public final TextView accountPassportTips;

  /**
   * Declared as Button, so the view under btn_credit_sign must be a Button or a subclass. A
   * different class fails at the typed assignment in bind with a ClassCastException.
   */
  @NonNull
  public final Button btnCreditSign;

  @NonNull
  public final LinearLayout hotLayout;

  /**
   * A SimpleDraweeView from the Fresco library, not a plain ImageView. The layout must declare
   * that class (or a subclass) for the assignment in bind to succeed, so swapping it for an
   * ImageView in the XML breaks binding.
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
   * layoutLineActive, layoutLineActive1 and layoutLinePersonInfo are LinearLayouts, while most
   * layout fields around them are RelativeLayouts. If the container class of one of these ids
   * changes in the XML, the field type, the constructor parameter and the local in bind must
   * change with it, or the typed assignment fails at runtime.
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

  @NonNull
  public final TextView txtPoints;

  /**
   * Takes the root and then all 74 views, positionally, in the same order the fields are declared.
   * Many neighbouring parameters share a type: for example, the run of ImageView parameters from
   * imageView2 to ivVipLevel. Swapping two of them in the call from bind therefore still compiles
   * and silently binds each field to the wrong view.
   */
  private ActivityMyBinding(@NonNull LinearLayout rootView, @NonNull TextView accountPassport,
      @NonNull TextView accountPassportTips, @NonNull Button btnCreditSign,
      @NonNull LinearLayout hotLayout, @NonNull SimpleDraweeView imagePassport,
      @NonNull ImageView imageView2, @NonNull ImageView imageView4, @NonNull ImageView imgArraw1,
      @NonNull ImageView imgArrawsetting, @NonNull ImageView imgArrawsettingMsg,
      @NonNull ImageView imgArrawsettingMsg2, @NonNull ImageView imgArrawsettingPersonalInfo,
      @NonNull ImageView imgArrawtest, @NonNull ImageView ivArrorRight,
      @NonNull ImageView ivArrorRight1, @NonNull ImageView ivArrorRight2,
      @NonNull ImageView ivFeedback, @NonNull ImageView ivFeedbackReplyNew,
      @NonNull ImageView ivHelp, @NonNull ImageView ivHotActivity,
      @NonNull ImageView ivHotActivity1, @NonNull ImageView ivHotActivity2,
      @NonNull ImageView ivMsgCenterNew, @NonNull ImageView ivNewscenter,
      @NonNull ImageView ivPersonalInfo, @NonNull ImageView ivPersonalInfo2,
      @NonNull ImageView ivRedPoint, @NonNull ImageView ivRedPoint1, @NonNull ImageView ivRedPoint2,
      @NonNull ImageView ivSetting, @NonNull ImageView ivSharemaster, @NonNull ImageView ivTest,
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
      @NonNull TextView tvPersonalInfo, @NonNull TextView tvSetting,
      @NonNull TextView tvSharemaster, @NonNull TextView tvTest, @NonNull TextView tvUserpoints,
      @NonNull TextView txtPoints) {
    // No null checks are done here. Non-null values are guaranteed only because bind breaks out
    // before this call whenever a lookup returns null, so any other caller would have to keep that
    // guarantee.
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
   * Narrows ViewBinding's View return type to LinearLayout. Callers can then use the root's
   * LinearLayout methods without a cast, typically by passing it to setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Short form for a tree that is not tied to any container. It passes a null parent and false, so
   * nothing is attached. Also, because LayoutInflater gets no parent, it creates no layout params
   * for the root from its layout_ attributes.
   */
  @NonNull
  public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Both overloads end here. A call such as inflate(inflater, container, true) inflates with
   * container as the parent, adds the result to container, and then binds it. With attachToParent
   * true, parent must not be null, because addView is then called on it.
   */
  @NonNull
  public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when the caller asked to attach. With attach true,
    // LayoutInflater returns the parent rather than the layout's own top view, and bind would then
    // get the wrong root. Passing parent still lets the inflater build layout params that suit
    // that parent.
    View root = inflater.inflate(R.layout.activity_my, parent, false);
    // The view is added to the parent before bind runs. So if a required view is missing, the
    // exception is thrown after the tree is already attached, and the parent keeps it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The only place the inflate overloads make the binding. Any missing-view exception from bind
    // passes up to the caller of inflate unchanged.
    return bind(root);
  }

  /**
   * Works on any tree whose top view is a LinearLayout holding all 74 ids, whether it was inflated
   * here or elsewhere. findViewById searches the root and all of its descendants, so nesting depth
   * does not matter. If an id appears more than once in the tree, only the first match found is
   * bound.
   */
  @NonNull
  public static ActivityMyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup.
    int id;
    // The labeled block is how a failed lookup skips the return. Each break jumps past the block's
    // end straight to the code that builds the exception. At that point id still holds the last
    // value assigned, which is the id that was not found. For example, if tv_help is absent,
    // lookups up to tv_feedback succeed, id becomes R.id.tv_help, findViewById returns null, and
    // the break reports that id.
    missingId: {
      // Lookups run in the same order as the fields and constructor parameters, not strictly
      // alphabetically. For example, image_passport comes before imageView2. When several views
      // are missing, only the first in this order is named.
      id = R.id.account_passport;
      TextView accountPassport = rootView.findViewById(id);
      if (accountPassport == null) {
        break missingId;
      }

      id = R.id.account_passport_tips;
      TextView accountPassportTips = rootView.findViewById(id);
      if (accountPassportTips == null) {
        break missingId;
      }

      id = R.id.btn_credit_sign;
      Button btnCreditSign = rootView.findViewById(id);
      if (btnCreditSign == null) {
        break missingId;
      }

      id = R.id.hot_layout;
      LinearLayout hotLayout = rootView.findViewById(id);
      if (hotLayout == null) {
        break missingId;
      }

      id = R.id.image_passport;
      // findViewById is generic, so the type of the local decides the check. Here the assignment
      // casts the found view to SimpleDraweeView, and a view of another class throws
      // ClassCastException on this line rather than being reported as missing.
      SimpleDraweeView imagePassport = rootView.findViewById(id);
      if (imagePassport == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.img_arraw1;
      ImageView imgArraw1 = rootView.findViewById(id);
      if (imgArraw1 == null) {
        break missingId;
      }

      id = R.id.img_arrawsetting;
      ImageView imgArrawsetting = rootView.findViewById(id);
      if (imgArrawsetting == null) {
        break missingId;
      }

      id = R.id.img_arrawsetting_msg;
      ImageView imgArrawsettingMsg = rootView.findViewById(id);
      if (imgArrawsettingMsg == null) {
        break missingId;
      }

      id = R.id.img_arrawsetting_msg2;
      ImageView imgArrawsettingMsg2 = rootView.findViewById(id);
      if (imgArrawsettingMsg2 == null) {
        break missingId;
      }

      id = R.id.img_arrawsetting_personal_info;
      ImageView imgArrawsettingPersonalInfo = rootView.findViewById(id);
      if (imgArrawsettingPersonalInfo == null) {
        break missingId;
      }

      id = R.id.img_arrawtest;
      ImageView imgArrawtest = rootView.findViewById(id);
      if (imgArrawtest == null) {
        break missingId;
      }

      id = R.id.iv_arror_right;
      ImageView ivArrorRight = rootView.findViewById(id);
      if (ivArrorRight == null) {
        break missingId;
      }

      id = R.id.iv_arror_right1;
      ImageView ivArrorRight1 = rootView.findViewById(id);
      if (ivArrorRight1 == null) {
        break missingId;
      }

      id = R.id.iv_arror_right2;
      ImageView ivArrorRight2 = rootView.findViewById(id);
      if (ivArrorRight2 == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      ImageView ivFeedback = rootView.findViewById(id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.iv_feedback_reply_new;
      ImageView ivFeedbackReplyNew = rootView.findViewById(id);
      if (ivFeedbackReplyNew == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = rootView.findViewById(id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_hot_activity;
      ImageView ivHotActivity = rootView.findViewById(id);
      if (ivHotActivity == null) {
        break missingId;
      }

      id = R.id.iv_hot_activity1;
      ImageView ivHotActivity1 = rootView.findViewById(id);
      if (ivHotActivity1 == null) {
        break missingId;
      }

      id = R.id.iv_hot_activity2;
      ImageView ivHotActivity2 = rootView.findViewById(id);
      if (ivHotActivity2 == null) {
        break missingId;
      }

      id = R.id.iv_msg_center_new;
      ImageView ivMsgCenterNew = rootView.findViewById(id);
      if (ivMsgCenterNew == null) {
        break missingId;
      }

      id = R.id.iv_newscenter;
      ImageView ivNewscenter = rootView.findViewById(id);
      if (ivNewscenter == null) {
        break missingId;
      }

      id = R.id.iv_personal_info;
      ImageView ivPersonalInfo = rootView.findViewById(id);
      if (ivPersonalInfo == null) {
        break missingId;
      }

      id = R.id.iv_personal_info2;
      ImageView ivPersonalInfo2 = rootView.findViewById(id);
      if (ivPersonalInfo2 == null) {
        break missingId;
      }

      id = R.id.iv_red_point;
      ImageView ivRedPoint = rootView.findViewById(id);
      if (ivRedPoint == null) {
        break missingId;
      }

      id = R.id.iv_red_point1;
      ImageView ivRedPoint1 = rootView.findViewById(id);
      if (ivRedPoint1 == null) {
        break missingId;
      }

      id = R.id.iv_red_point2;
      ImageView ivRedPoint2 = rootView.findViewById(id);
      if (ivRedPoint2 == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_sharemaster;
      ImageView ivSharemaster = rootView.findViewById(id);
      if (ivSharemaster == null) {
        break missingId;
      }

      id = R.id.iv_test;
      ImageView ivTest = rootView.findViewById(id);
      if (ivTest == null) {
        break missingId;
      }

      id = R.id.iv_userpoints;
      ImageView ivUserpoints = rootView.findViewById(id);
      if (ivUserpoints == null) {
        break missingId;
      }

      id = R.id.iv_vip_level;
      ImageView ivVipLevel = rootView.findViewById(id);
      if (ivVipLevel == null) {
        break missingId;
      }

      // From here on, ids named layout_ are mostly read as RelativeLayout. The three layout_line
      // ids further down are read as LinearLayout, and each local's type must match the class the
      // XML declares for that id.
      id = R.id.layout_credit_store;
      RelativeLayout layoutCreditStore = rootView.findViewById(id);
      if (layoutCreditStore == null) {
        break missingId;
      }

      id = R.id.layout_feedback;
      RelativeLayout layoutFeedback = rootView.findViewById(id);
      if (layoutFeedback == null) {
        break missingId;
      }

      id = R.id.layout_help;
      RelativeLayout layoutHelp = rootView.findViewById(id);
      if (layoutHelp == null) {
        break missingId;
      }

      id = R.id.layout_hot_activity;
      RelativeLayout layoutHotActivity = rootView.findViewById(id);
      if (layoutHotActivity == null) {
        break missingId;
      }

      id = R.id.layout_hot_activity1;
      RelativeLayout layoutHotActivity1 = rootView.findViewById(id);
      if (layoutHotActivity1 == null) {
        break missingId;
      }

      id = R.id.layout_hot_activity2;
      RelativeLayout layoutHotActivity2 = rootView.findViewById(id);
      if (layoutHotActivity2 == null) {
        break missingId;
      }

      // One of the three LinearLayout lookups among the layout ids. A RelativeLayout under this id
      // in the XML would fail the typed assignment, not the null check.
      id = R.id.layout_line_active;
      LinearLayout layoutLineActive = rootView.findViewById(id);
      if (layoutLineActive == null) {
        break missingId;
      }

      id = R.id.layout_line_active1;
      LinearLayout layoutLineActive1 = rootView.findViewById(id);
      if (layoutLineActive1 == null) {
        break missingId;
      }

      id = R.id.layout_line_person_info;
      LinearLayout layoutLinePersonInfo = rootView.findViewById(id);
      if (layoutLinePersonInfo == null) {
        break missingId;
      }

      id = R.id.layout_my_credit;
      RelativeLayout layoutMyCredit = rootView.findViewById(id);
      if (layoutMyCredit == null) {
        break missingId;
      }

      id = R.id.layout_newscenter;
      RelativeLayout layoutNewscenter = rootView.findViewById(id);
      if (layoutNewscenter == null) {
        break missingId;
      }

      id = R.id.layout_passport;
      RelativeLayout layoutPassport = rootView.findViewById(id);
      if (layoutPassport == null) {
        break missingId;
      }

      id = R.id.layout_personal_info;
      RelativeLayout layoutPersonalInfo = rootView.findViewById(id);
      if (layoutPersonalInfo == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      RelativeLayout layoutSetting = rootView.findViewById(id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.layout_sharemaster;
      RelativeLayout layoutSharemaster = rootView.findViewById(id);
      if (layoutSharemaster == null) {
        break missingId;
      }

      id = R.id.layout_test;
      RelativeLayout layoutTest = rootView.findViewById(id);
      if (layoutTest == null) {
        break missingId;
      }

      id = R.id.layout_userpoints;
      RelativeLayout layoutUserpoints = rootView.findViewById(id);
      if (layoutUserpoints == null) {
        break missingId;
      }

      // The new_ ids are plain ImageViews, bound just like the iv_ views. All seven of them are
      // required, so any layout variant that drops one fails in bind.
      id = R.id.new_help;
      ImageView newHelp = rootView.findViewById(id);
      if (newHelp == null) {
        break missingId;
      }

      id = R.id.new_hot_activity;
      ImageView newHotActivity = rootView.findViewById(id);
      if (newHotActivity == null) {
        break missingId;
      }

      id = R.id.new_hot_activity1;
      ImageView newHotActivity1 = rootView.findViewById(id);
      if (newHotActivity1 == null) {
        break missingId;
      }

      id = R.id.new_hot_activity2;
      ImageView newHotActivity2 = rootView.findViewById(id);
      if (newHotActivity2 == null) {
        break missingId;
      }

      id = R.id.new_setting;
      ImageView newSetting = rootView.findViewById(id);
      if (newSetting == null) {
        break missingId;
      }

      id = R.id.new_sharemaster;
      ImageView newSharemaster = rootView.findViewById(id);
      if (newSharemaster == null) {
        break missingId;
      }

      id = R.id.new_test;
      ImageView newTest = rootView.findViewById(id);
      if (newTest == null) {
        break missingId;
      }

      // The remaining lookups are all TextViews. A view under one of these ids that is not a
      // TextView or a subclass of one fails with a ClassCastException at its assignment.
      id = R.id.tv_feedback;
      TextView tvFeedback = rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = rootView.findViewById(id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_hot_activity;
      TextView tvHotActivity = rootView.findViewById(id);
      if (tvHotActivity == null) {
        break missingId;
      }

      id = R.id.tv_hot_activity1;
      TextView tvHotActivity1 = rootView.findViewById(id);
      if (tvHotActivity1 == null) {
        break missingId;
      }

      id = R.id.tv_hot_activity2;
      TextView tvHotActivity2 = rootView.findViewById(id);
      if (tvHotActivity2 == null) {
        break missingId;
      }

      id = R.id.tv_hot_activity_tips;
      TextView tvHotActivityTips = rootView.findViewById(id);
      if (tvHotActivityTips == null) {
        break missingId;
      }

      id = R.id.tv_hot_activity_tips1;
      TextView tvHotActivityTips1 = rootView.findViewById(id);
      if (tvHotActivityTips1 == null) {
        break missingId;
      }

      id = R.id.tv_hot_activity_tips2;
      TextView tvHotActivityTips2 = rootView.findViewById(id);
      if (tvHotActivityTips2 == null) {
        break missingId;
      }

      id = R.id.tv_my_credit_score;
      TextView tvMyCreditScore = rootView.findViewById(id);
      if (tvMyCreditScore == null) {
        break missingId;
      }

      id = R.id.tv_newscenter;
      TextView tvNewscenter = rootView.findViewById(id);
      if (tvNewscenter == null) {
        break missingId;
      }

      id = R.id.tv_personal_info;
      TextView tvPersonalInfo = rootView.findViewById(id);
      if (tvPersonalInfo == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_sharemaster;
      TextView tvSharemaster = rootView.findViewById(id);
      if (tvSharemaster == null) {
        break missingId;
      }

      id = R.id.tv_test;
      TextView tvTest = rootView.findViewById(id);
      if (tvTest == null) {
        break missingId;
      }

      id = R.id.tv_userpoints;
      TextView tvUserpoints = rootView.findViewById(id);
      if (tvUserpoints == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means all 74 views were found and none of the
      // locals is null, which is what the constructor relies on.
      id = R.id.txt_points;
      TextView txtPoints = rootView.findViewById(id);
      if (txtPoints == null) {
        break missingId;
      }

      // rootView is cast only here, once every child lookup has passed. This is the single point
      // where a root that is not a LinearLayout is rejected.
      return new ActivityMyBinding((LinearLayout) rootView, accountPassport, accountPassportTips,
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
    // Turns the numeric id into its resource name for the message. The id is always one read from
    // R just above, so it is a resource that exists. The name has the form package:type/entry, for
    // example a form like com.quadafen.DuoDian:id/tv_help.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so bind never returns null, in line with its @NonNull
    // return. The message is the fixed prefix followed by the resource name, which points at
    // exactly one id for the caller to check in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
