/*
 * Gives typed access to the views of the speed-test screen's layout so callers can use them
 * without looking each one up again. A caller either calls inflate, which builds the layout and
 * hands its root to bind, or calls bind on a view tree it already has. bind looks up every named
 * view by id in a fixed order. If any is absent it stops and throws; otherwise it passes them all,
 * with the root, to the private constructor. Once built, nothing in the object changes, and
 * getRoot always returns the same root view.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.SurfaceView.CircleView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * All fields are final and set once in the constructor, so an instance is a fixed snapshot of one
 * inflated view tree. If the layout is inflated again, a new binding must be made, because the old
 * one keeps pointing at the old views.
 */
public final class LayoutSpeedtestBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. It is the view bind was given, cast to
   * RelativeLayout, so the layout's top element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public view field below, this is a direct reference into the bound tree. Changing
   * it, for example its text or visibility, changes what is on screen.
   */
  @NonNull
  public final Button btnSpeedTestShare;

  /**
   * Typed as TextView, not Button, so only TextView methods are available on it without a cast. If
   * the layout's element type changes, this type and the matching lookup in bind must change
   * together.
   */
  @NonNull
  public final TextView btnStarttest;

  @NonNull
  public final Button btnStarttestNomal;

  @NonNull
  public final Button btnStarttestNomal0;

  @NonNull
  public final Button btnStarttestSimple;

  @NonNull
  public final Button btnTips;

  /**
   * Holds a view type from the app's own resource library; its behaviour is defined there, not in
   * this class.
   */
  @NonNull
  public final CircleView circlelogo;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivCircleview;

  @NonNull
  public final ImageView ivQrShare;

  @NonNull
  public final ImageView ivQrSpeedShare;

  /**
   * Typed as the Fresco SimpleDraweeView, so image loading goes through that library's calls, such
   * as setImageURI, rather than plain ImageView setters.
   */
  @NonNull
  public final SimpleDraweeView ivSsoIcon;

  @NonNull
  public final LinearLayout layoutAvrSpeed;

  @NonNull
  public final RelativeLayout layoutBlankView1;

  @NonNull
  public final RelativeLayout layoutBlankView2;

  @NonNull
  public final RelativeLayout layoutBlankView3;

  @NonNull
  public final RelativeLayout layoutBottomQr;

  @NonNull
  public final LinearLayout layoutBtns;

  @NonNull
  public final LinearLayout layoutCenterLine;

  @NonNull
  public final LinearLayout layoutCenterLine2;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutError;

  @NonNull
  public final LinearLayout layoutMaxSpd;

  @NonNull
  public final LinearLayout layoutNotice;

  @NonNull
  public final RelativeLayout layoutShare;

  @NonNull
  public final RelativeLayout layoutSpeedCompare;

  @NonNull
  public final RelativeLayout layoutSsoInfo;

  @NonNull
  public final LinearLayout layoutTest;

  @NonNull
  public final RelativeLayout layoutTimeQr;

  @NonNull
  public final RelativeLayout layoutTips;

  @NonNull
  public final LinearLayout linearLayoutSpeed;

  @NonNull
  public final RelativeLayout mLayoutSpeedTest;

  @NonNull
  public final LinearLayout middleLine;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView tvAverageSpeed;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvMaxSpeed;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvNotice1;

  @NonNull
  public final TextView tvNotice2;

  @NonNull
  public final TextView tvNotice3;

  @NonNull
  public final TextView tvNotice4;

  @NonNull
  public final TextView tvSpdTip;

  @NonNull
  public final TextView tvSpeedCompare;

  @NonNull
  public final TextView tvSpeedTestTime;

  @NonNull
  public final TextView tvSsoName;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so the only way to get an instance is through bind, which passes a value for every
   * parameter only after it has checked that none is null. The parameter order must match the
   * argument order in bind's final return.
   */
  private LayoutSpeedtestBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSpeedTestShare, @NonNull TextView btnStarttest,
      @NonNull Button btnStarttestNomal, @NonNull Button btnStarttestNomal0,
      @NonNull Button btnStarttestSimple, @NonNull Button btnTips, @NonNull CircleView circlelogo,
      @NonNull ImageView imageView, @NonNull ImageView ivCircleview, @NonNull ImageView ivQrShare,
      @NonNull ImageView ivQrSpeedShare, @NonNull SimpleDraweeView ivSsoIcon,
      @NonNull LinearLayout layoutAvrSpeed, @NonNull RelativeLayout layoutBlankView1,
      @NonNull RelativeLayout layoutBlankView2, @NonNull RelativeLayout layoutBlankView3,
      @NonNull RelativeLayout layoutBottomQr, @NonNull LinearLayout layoutBtns,
      @NonNull LinearLayout layoutCenterLine, @NonNull LinearLayout layoutCenterLine2,
      @NonNull RelativeLayout layoutContent, @NonNull RelativeLayout layoutError,
      @NonNull LinearLayout layoutMaxSpd, @NonNull LinearLayout layoutNotice,
      @NonNull RelativeLayout layoutShare, @NonNull RelativeLayout layoutSpeedCompare,
      @NonNull RelativeLayout layoutSsoInfo, @NonNull LinearLayout layoutTest,
      @NonNull RelativeLayout layoutTimeQr, @NonNull RelativeLayout layoutTips,
      @NonNull LinearLayout linearLayoutSpeed, @NonNull RelativeLayout mLayoutSpeedTest, @NonNull LinearLayout middleLine,
      @NonNull ScrollView scrollview, @NonNull TextView tvAverageSpeed, @NonNull TextView tvError,
      @NonNull TextView tvMaxSpeed, @NonNull TextView tvNotice, @NonNull TextView tvNotice1,
      @NonNull TextView tvNotice2, @NonNull TextView tvNotice3, @NonNull TextView tvNotice4,
      @NonNull TextView tvSpdTip, @NonNull TextView tvSpeedCompare,
      @NonNull TextView tvSpeedTestTime, @NonNull TextView tvSsoName, @NonNull TextView tvTips) {
    // Plain reference assignments. The binding shares the views with the tree and does not copy
    // them, so it keeps them alive for as long as the binding itself is held.
    this.rootView = rootView;
    this.btnSpeedTestShare = btnSpeedTestShare;
    this.btnStarttest = btnStarttest;
    this.btnStarttestNomal = btnStarttestNomal;
    this.btnStarttestNomal0 = btnStarttestNomal0;
    this.btnStarttestSimple = btnStarttestSimple;
    this.btnTips = btnTips;
    this.circlelogo = circlelogo;
    this.imageView = imageView;
    this.ivCircleview = ivCircleview;
    this.ivQrShare = ivQrShare;
    this.ivQrSpeedShare = ivQrSpeedShare;
    this.ivSsoIcon = ivSsoIcon;
    this.layoutAvrSpeed = layoutAvrSpeed;
    this.layoutBlankView1 = layoutBlankView1;
    this.layoutBlankView2 = layoutBlankView2;
    this.layoutBlankView3 = layoutBlankView3;
    this.layoutBottomQr = layoutBottomQr;
    this.layoutBtns = layoutBtns;
    this.layoutCenterLine = layoutCenterLine;
    this.layoutCenterLine2 = layoutCenterLine2;
    this.layoutContent = layoutContent;
    this.layoutError = layoutError;
    this.layoutMaxSpd = layoutMaxSpd;
    this.layoutNotice = layoutNotice;
    this.layoutShare = layoutShare;
    this.layoutSpeedCompare = layoutSpeedCompare;
    this.layoutSsoInfo = layoutSsoInfo;
    this.layoutTest = layoutTest;
    this.layoutTimeQr = layoutTimeQr;
    this.layoutTips = layoutTips;
    this.linearLayoutSpeed = linearLayoutSpeed;
    this.mLayoutSpeedTest = mLayoutSpeedTest;
    this.middleLine = middleLine;
    this.scrollview = scrollview;
    this.tvAverageSpeed = tvAverageSpeed;
    this.tvError = tvError;
    this.tvMaxSpeed = tvMaxSpeed;
    this.tvNotice = tvNotice;
    this.tvNotice1 = tvNotice1;
    this.tvNotice2 = tvNotice2;
    this.tvNotice3 = tvNotice3;
    this.tvNotice4 = tvNotice4;
    this.tvSpdTip = tvSpdTip;
    this.tvSpeedCompare = tvSpeedCompare;
    this.tvSpeedTestTime = tvSpeedTestTime;
    this.tvSsoName = tvSsoName;
    this.tvTips = tvTips;
  }

  /**
   * Returns the narrower RelativeLayout type instead of View, so a caller can use RelativeLayout
   * methods on the root without a cast. A typical use is passing it to setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container. The layout_width
   * and layout_height attributes on the root element are therefore not applied until something
   * adds the view to a parent.
   */
  @NonNull
  public static LayoutSpeedtestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false, because the attach step calls
   * addView on it.
   */
  @NonNull
  public static LayoutSpeedtestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while still giving false lets the inflater build LayoutParams suited to
    // that parent type, so the root's layout attributes are kept. Attaching is left to the next
    // step.
    View root = inflater.inflate(R.layout.layout_speedtest, parent, false);
    // When true, the root is added as the last child of the parent, the same result as inflating
    // with attach set to true. Either way, the returned binding is built on the new root and not
    // on the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so the view lookups happen whether or not the root is
    // attached yet.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a RelativeLayout. findViewById searches the root and all
   * of its descendants and returns the first match, so if an id is repeated in the tree, only the
   * first view with it is bound.
   */
  @NonNull
  public static LayoutSpeedtestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw below, while id still holds the id that failed. The order of lookups decides which id
    // is reported. For example, if both btn_tips and tv_tips are missing, the error names btn_tips
    // because it is checked first.
    missingId: {
      // id is reassigned before each lookup so that, on a break, it always names the view that was
      // just found missing and not an earlier one.
      id = R.id.btn_speed_test_share;
      // findViewById is generic, so the result is cast to the declared type on assignment. A view
      // that exists but has another type throws ClassCastException here instead of reaching the
      // null check.
      Button btnSpeedTestShare = rootView.findViewById(id);
      if (btnSpeedTestShare == null) {
        break missingId;
      }

      id = R.id.btn_starttest;
      // Looked up as a TextView, matching the field type. A Button would also pass, since Button
      // extends TextView.
      TextView btnStarttest = rootView.findViewById(id);
      if (btnStarttest == null) {
        break missingId;
      }

      id = R.id.btn_starttest_nomal;
      Button btnStarttestNomal = rootView.findViewById(id);
      if (btnStarttestNomal == null) {
        break missingId;
      }

      id = R.id.btn_starttest_nomal0;
      Button btnStarttestNomal0 = rootView.findViewById(id);
      if (btnStarttestNomal0 == null) {
        break missingId;
      }

      id = R.id.btn_starttest_simple;
      Button btnStarttestSimple = rootView.findViewById(id);
      if (btnStarttestSimple == null) {
        break missingId;
      }

      id = R.id.btn_tips;
      Button btnTips = rootView.findViewById(id);
      if (btnTips == null) {
        break missingId;
      }

      id = R.id.circlelogo;
      // Found by id like the standard widgets. The lookup needs only that the element in the
      // layout is a CircleView or a subclass of it.
      CircleView circlelogo = rootView.findViewById(id);
      if (circlelogo == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_circleview;
      ImageView ivCircleview = rootView.findViewById(id);
      if (ivCircleview == null) {
        break missingId;
      }

      id = R.id.iv_qr_share;
      ImageView ivQrShare = rootView.findViewById(id);
      if (ivQrShare == null) {
        break missingId;
      }

      id = R.id.iv_qr_speed_share;
      ImageView ivQrSpeedShare = rootView.findViewById(id);
      if (ivQrSpeedShare == null) {
        break missingId;
      }

      id = R.id.iv_sso_icon;
      // A null check, as with the others, comes before the next lookup. A failure here stops the
      // method, and none of the later ids are looked up.
      SimpleDraweeView ivSsoIcon = rootView.findViewById(id);
      if (ivSsoIcon == null) {
        break missingId;
      }

      id = R.id.layout_avr_speed;
      LinearLayout layoutAvrSpeed = rootView.findViewById(id);
      if (layoutAvrSpeed == null) {
        break missingId;
      }

      id = R.id.layout_blank_view1;
      RelativeLayout layoutBlankView1 = rootView.findViewById(id);
      if (layoutBlankView1 == null) {
        break missingId;
      }

      id = R.id.layout_blank_view2;
      RelativeLayout layoutBlankView2 = rootView.findViewById(id);
      if (layoutBlankView2 == null) {
        break missingId;
      }

      id = R.id.layout_blank_view3;
      RelativeLayout layoutBlankView3 = rootView.findViewById(id);
      if (layoutBlankView3 == null) {
        break missingId;
      }

      id = R.id.layout_bottom_qr;
      RelativeLayout layoutBottomQr = rootView.findViewById(id);
      if (layoutBottomQr == null) {
        break missingId;
      }

      id = R.id.layout_btns;
      LinearLayout layoutBtns = rootView.findViewById(id);
      if (layoutBtns == null) {
        break missingId;
      }

      id = R.id.layout_center_line;
      LinearLayout layoutCenterLine = rootView.findViewById(id);
      if (layoutCenterLine == null) {
        break missingId;
      }

      id = R.id.layout_center_line2;
      LinearLayout layoutCenterLine2 = rootView.findViewById(id);
      if (layoutCenterLine2 == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_error;
      RelativeLayout layoutError = rootView.findViewById(id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_max_spd;
      LinearLayout layoutMaxSpd = rootView.findViewById(id);
      if (layoutMaxSpd == null) {
        break missingId;
      }

      id = R.id.layout_notice;
      LinearLayout layoutNotice = rootView.findViewById(id);
      if (layoutNotice == null) {
        break missingId;
      }

      id = R.id.layout_share;
      RelativeLayout layoutShare = rootView.findViewById(id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layout_speed_compare;
      RelativeLayout layoutSpeedCompare = rootView.findViewById(id);
      if (layoutSpeedCompare == null) {
        break missingId;
      }

      id = R.id.layout_sso_info;
      RelativeLayout layoutSsoInfo = rootView.findViewById(id);
      if (layoutSsoInfo == null) {
        break missingId;
      }

      id = R.id.layout_test;
      LinearLayout layoutTest = rootView.findViewById(id);
      if (layoutTest == null) {
        break missingId;
      }

      id = R.id.layout_time_qr;
      RelativeLayout layoutTimeQr = rootView.findViewById(id);
      if (layoutTimeQr == null) {
        break missingId;
      }

      id = R.id.layout_tips;
      RelativeLayout layoutTips = rootView.findViewById(id);
      if (layoutTips == null) {
        break missingId;
      }

      id = R.id.linearLayout_speed;
      LinearLayout linearLayoutSpeed = rootView.findViewById(id);
      if (linearLayoutSpeed == null) {
        break missingId;
      }

      id = R.id.mLayout_speed_test;
      RelativeLayout mLayoutSpeedTest = rootView.findViewById(id);
      if (mLayoutSpeedTest == null) {
        break missingId;
      }

      id = R.id.middle_line;
      LinearLayout middleLine = rootView.findViewById(id);
      if (middleLine == null) {
        break missingId;
      }

      id = R.id.scrollview;
      // The ScrollView is bound as a single reference. Views that sit inside it are found by the
      // same tree-wide search and need no separate lookup through it.
      ScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_average_speed;
      TextView tvAverageSpeed = rootView.findViewById(id);
      if (tvAverageSpeed == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_max_speed;
      TextView tvMaxSpeed = rootView.findViewById(id);
      if (tvMaxSpeed == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_notice1;
      TextView tvNotice1 = rootView.findViewById(id);
      if (tvNotice1 == null) {
        break missingId;
      }

      id = R.id.tv_notice2;
      TextView tvNotice2 = rootView.findViewById(id);
      if (tvNotice2 == null) {
        break missingId;
      }

      id = R.id.tv_notice3;
      TextView tvNotice3 = rootView.findViewById(id);
      if (tvNotice3 == null) {
        break missingId;
      }

      id = R.id.tv_notice4;
      TextView tvNotice4 = rootView.findViewById(id);
      if (tvNotice4 == null) {
        break missingId;
      }

      id = R.id.tv_spd_tip;
      TextView tvSpdTip = rootView.findViewById(id);
      if (tvSpdTip == null) {
        break missingId;
      }

      id = R.id.tv_speed_compare;
      TextView tvSpeedCompare = rootView.findViewById(id);
      if (tvSpeedCompare == null) {
        break missingId;
      }

      id = R.id.tv_speed_test_time;
      TextView tvSpeedTestTime = rootView.findViewById(id);
      if (tvSpeedTestTime == null) {
        break missingId;
      }

      id = R.id.tv_sso_name;
      TextView tvSsoName = rootView.findViewById(id);
      if (tvSsoName == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means every id resolved to a non-null
      // view of the expected type.
      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all lookups succeed. A root of any other
      // type therefore passes every lookup and then fails here with ClassCastException, not with
      // the missing-view error.
      return new LayoutSpeedtestBinding((RelativeLayout) rootView, btnSpeedTestShare, btnStarttest,
          btnStarttestNomal, btnStarttestNomal0, btnStarttestSimple, btnTips, circlelogo, imageView,
          ivCircleview, ivQrShare, ivQrSpeedShare, ivSsoIcon, layoutAvrSpeed, layoutBlankView1,
          layoutBlankView2, layoutBlankView3, layoutBottomQr, layoutBtns, layoutCenterLine,
          layoutCenterLine2, layoutContent, layoutError, layoutMaxSpd, layoutNotice, layoutShare,
          layoutSpeedCompare, layoutSsoInfo, layoutTest, layoutTimeQr, layoutTips,
          linearLayoutSpeed, mLayoutSpeedTest, middleLine, scrollview, tvAverageSpeed, tvError,
          tvMaxSpeed, tvNotice, tvNotice1, tvNotice2, tvNotice3, tvNotice4, tvSpdTip,
          tvSpeedCompare, tvSpeedTestTime, tvSsoName, tvTips);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name, in
    // the form package:id/entry, so the message names the view and not a raw number. It throws
    // Resources.NotFoundException if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends the call with this exception, and no partly built binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
