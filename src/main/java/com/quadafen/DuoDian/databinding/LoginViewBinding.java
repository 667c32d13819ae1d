/*
 * Wraps an inflated login_view layout and holds direct, typed references to its 28 identified
 * child views, so callers reach them as fields instead of repeated lookups. Control runs from
 * either inflate overload to bind, which looks up every view by id. Only when all of them are
 * found does bind call the private constructor that stores them. A missing view aborts
 * construction with an exception naming the first absent id, so a returned binding never holds a
 * null field.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.View.NumberPickerView;
import com.lib.DrCOMWS.View.Controls.LoginKinds.PageControlView;

// viewBinding 
public final class LoginViewBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; its ScrollView type matches the cast bind applies to
   * whatever view it is given.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout acceptView;

  @NonNull
  public final Button btnAcceptDetail;

  @NonNull
  public final Button btnCantlogin;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnSkiplogin;

  @NonNull
  public final EditText editUserName;

  @NonNull
  public final EditText editUserPsd;

  @NonNull
  public final ImageView imgviewSeepw;

  @NonNull
  public final ImageView imgviewSeepw1;

  @NonNull
  public final LinearLayout linearlayoutBottom;

  @NonNull
  public final LinearLayout llCalendarview;

  @NonNull
  public final CheckBox loginAccept;

  @NonNull
  public final CheckBox loginCbAutologin;

  @NonNull
  public final CheckBox loginCbRememberpwd;

  @NonNull
  public final CheckBox loginCbSetsignout;

  @NonNull
  public final RelativeLayout mLayout;

  @NonNull
  public final LinearLayout mLayoutContent;

  @NonNull
  public final RelativeLayout mRootLayout;

  @NonNull
  public final LinearLayout mll;

  @NonNull
  public final PageControlView morePageControl;

  @NonNull
  public final Gallery myGallery;

  @NonNull
  public final NumberPickerView pickerHour;

  @NonNull
  public final NumberPickerView pickerMinute;

  @NonNull
  public final LinearLayout serviceKindContent;

  @NonNull
  public final TextView tvServiceKind;

  @NonNull
  public final TextView tvSetsignoutHour;

  @NonNull
  public final TextView tvSetsignoutMinute;

  @NonNull
  public final FrameLayout viewpager;

  /**
   * Private so bind is the only way in; it receives the 28 views already checked non-null and
   * stores each in the matching final field without further checks.
   */
  private LoginViewBinding(@NonNull ScrollView rootView, @NonNull LinearLayout acceptView,
      @NonNull Button btnAcceptDetail, @NonNull Button btnCantlogin, @NonNull Button btnLogin,
      @NonNull Button btnSkiplogin, @NonNull EditText editUserName, @NonNull EditText editUserPsd,
      @NonNull ImageView imgviewSeepw, @NonNull ImageView imgviewSeepw1,
      @NonNull LinearLayout linearlayoutBottom, @NonNull LinearLayout llCalendarview,
      @NonNull CheckBox loginAccept, @NonNull CheckBox loginCbAutologin,
      @NonNull CheckBox loginCbRememberpwd, @NonNull CheckBox loginCbSetsignout,
      @NonNull RelativeLayout mLayout, @NonNull LinearLayout mLayoutContent,
      @NonNull RelativeLayout mRootLayout, @NonNull LinearLayout mll,
      @NonNull PageControlView morePageControl, @NonNull Gallery myGallery,
      @NonNull NumberPickerView pickerHour, @NonNull NumberPickerView pickerMinute,
      @NonNull LinearLayout serviceKindContent, @NonNull TextView tvServiceKind,
      @NonNull TextView tvSetsignoutHour, @NonNull TextView tvSetsignoutMinute,
      @NonNull FrameLayout viewpager) {
    this.rootView = rootView;
    this.acceptView = acceptView;
    this.btnAcceptDetail = btnAcceptDetail;
    this.btnCantlogin = btnCantlogin;
    this.btnLogin = btnLogin;
    this.btnSkiplogin = btnSkiplogin;
    this.editUserName = editUserName;
    this.editUserPsd = editUserPsd;
    this.imgviewSeepw = imgviewSeepw;
    this.imgviewSeepw1 = imgviewSeepw1;
    this.linearlayoutBottom = linearlayoutBottom;
    this.llCalendarview = llCalendarview;
    this.loginAccept = loginAccept;
    this.loginCbAutologin = loginCbAutologin;
    this.loginCbRememberpwd = loginCbRememberpwd;
    this.loginCbSetsignout = loginCbSetsignout;
    this.mLayout = mLayout;
    this.mLayoutContent = mLayoutContent;
    this.mRootLayout = mRootLayout;
    this.mll = mll;
    this.morePageControl = morePageControl;
    this.myGallery = myGallery;
    this.pickerHour = pickerHour;
    this.pickerMinute = pickerMinute;
    this.serviceKindContent = serviceKindContent;
    this.tvServiceKind = tvServiceKind;
    this.tvSetsignoutHour = tvSetsignoutHour;
    this.tvSetsignoutMinute = tvSetsignoutMinute;
    this.viewpager = viewpager;
  }

  /**
   * Returns the same ScrollView instance bind received, whether it came from inflate or was passed
   * in by the caller.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; without a parent the inflater cannot build layout
   * parameters for the root, so layout attributes on the root element are not applied until the
   * caller adds it somewhere.
   */
  @NonNull
  public static LoginViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent is used only to create layout parameters for
    // the root. Attaching is done separately below, so bind always receives the inflated root
    // itself rather than the parent the inflater would otherwise return.
    View root = inflater.inflate(R.layout.login_view, parent, false);
    // Passing attachToParent as true with a null parent fails here with a NullPointerException,
    // since there is nothing to add the root to.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, including one inflated elsewhere, as long as it is a ScrollView whose
   * subtree carries every id below. findViewById searches the view and its descendants and returns
   * the first match, so a duplicated id resolves to whichever view is found first in traversal
   * order.
   */
  @NonNull
  public static LoginViewBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; it is assigned before each lookup so that after a
    // break it still names the view that was not found.
    int id;
    // The labeled block is a single exit for all 28 checks: the first null lookup breaks out,
    // skipping the remaining lookups and the constructor, and falls to the error path after the
    // block. For example, if only btn_login is absent, the four lookups before it succeed, id is
    // set to R.id.btn_login, the null check breaks, and the exception names that id.
    missingId: {
      id = R.id.accept_view;
      // The result of findViewById is cast to the declared local type, so a view that has this id
      // but a different class throws ClassCastException instead of being reported as missing.
      LinearLayout acceptView = rootView.findViewById(id);
      if (acceptView == null) {
        break missingId;
      }

      id = R.id.btn_accept_detail;
      Button btnAcceptDetail = rootView.findViewById(id);
      if (btnAcceptDetail == null) {
        break missingId;
      }

      id = R.id.btn_cantlogin;
      Button btnCantlogin = rootView.findViewById(id);
      if (btnCantlogin == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_skiplogin;
      Button btnSkiplogin = rootView.findViewById(id);
      if (btnSkiplogin == null) {
        break missingId;
      }

      id = R.id.edit_user_name;
      EditText editUserName = rootView.findViewById(id);
      if (editUserName == null) {
        break missingId;
      }

      id = R.id.edit_user_psd;
      EditText editUserPsd = rootView.findViewById(id);
      if (editUserPsd == null) {
        break missingId;
      }

      id = R.id.imgview_seepw;
      ImageView imgviewSeepw = rootView.findViewById(id);
      if (imgviewSeepw == null) {
        break missingId;
      }

      id = R.id.imgview_seepw1;
      ImageView imgviewSeepw1 = rootView.findViewById(id);
      if (imgviewSeepw1 == null) {
        break missingId;
      }

      id = R.id.linearlayout_bottom;
      LinearLayout linearlayoutBottom = rootView.findViewById(id);
      if (linearlayoutBottom == null) {
        break missingId;
      }

      id = R.id.ll_calendarview;
      LinearLayout llCalendarview = rootView.findViewById(id);
      if (llCalendarview == null) {
        break missingId;
      }

      id = R.id.login_accept;
      CheckBox loginAccept = rootView.findViewById(id);
      if (loginAccept == null) {
        break missingId;
      }

      id = R.id.login_cb_autologin;
      CheckBox loginCbAutologin = rootView.findViewById(id);
      if (loginCbAutologin == null) {
        break missingId;
      }

      id = R.id.login_cb_rememberpwd;
      CheckBox loginCbRememberpwd = rootView.findViewById(id);
      if (loginCbRememberpwd == null) {
        break missingId;
      }

      id = R.id.login_cb_setsignout;
      CheckBox loginCbSetsignout = rootView.findViewById(id);
      if (loginCbSetsignout == null) {
        break missingId;
      }

      id = R.id.mLayout;
      RelativeLayout mLayout = rootView.findViewById(id);
      if (mLayout == null) {
        break missingId;
      }

      id = R.id.mLayoutContent;
      LinearLayout mLayoutContent = rootView.findViewById(id);
      if (mLayoutContent == null) {
        break missingId;
      }

      id = R.id.mRootLayout;
      RelativeLayout mRootLayout = rootView.findViewById(id);
      if (mRootLayout == null) {
        break missingId;
      }

      id = R.id.mll;
      LinearLayout mll = rootView.findViewById(id);
      if (mll == null) {
        break missingId;
      }

      // PageControlView and, below, NumberPickerView come from other modules; they are matched by
      // id just like the platform widgets, and the same cast rule applies.
      id = R.id.more_pageControl;
      PageControlView morePageControl = rootView.findViewById(id);
      if (morePageControl == null) {
        break missingId;
      }

      id = R.id.myGallery;
      Gallery myGallery = rootView.findViewById(id);
      if (myGallery == null) {
        break missingId;
      }

      id = R.id.picker_hour;
      NumberPickerView pickerHour = rootView.findViewById(id);
      if (pickerHour == null) {
        break missingId;
      }

      id = R.id.picker_minute;
      NumberPickerView pickerMinute = rootView.findViewById(id);
      if (pickerMinute == null) {
        break missingId;
      }

      id = R.id.service_kind_content;
      LinearLayout serviceKindContent = rootView.findViewById(id);
      if (serviceKindContent == null) {
        break missingId;
      }

      id = R.id.tv_service_kind;
      TextView tvServiceKind = rootView.findViewById(id);
      if (tvServiceKind == null) {
        break missingId;
      }

      id = R.id.tv_setsignout_hour;
      TextView tvSetsignoutHour = rootView.findViewById(id);
      if (tvSetsignoutHour == null) {
        break missingId;
      }

      id = R.id.tv_setsignout_minute;
      TextView tvSetsignoutMinute = rootView.findViewById(id);
      if (tvSetsignoutMinute == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means every one of the 28 views was found.
      id = R.id.viewpager;
      FrameLayout viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root itself is cast, not looked up; a root that is not a ScrollView throws
      // ClassCastException here, after all child lookups have already succeeded.
      return new LoginViewBinding((ScrollView) rootView, acceptView, btnAcceptDetail, btnCantlogin,
          btnLogin, btnSkiplogin, editUserName, editUserPsd, imgviewSeepw, imgviewSeepw1,
          linearlayoutBottom, llCalendarview, loginAccept, loginCbAutologin, loginCbRememberpwd,
          loginCbSetsignout, mLayout, mLayoutContent, mRootLayout, mll, morePageControl, myGallery,
          pickerHour, pickerMinute, serviceKindContent, tvServiceKind, tvSetsignoutHour,
          tvSetsignoutMinute, viewpager);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full name in
    // package:type/entry form, so the message identifies the layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is created; callers get either a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
