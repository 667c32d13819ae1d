/*
 * Binds the main_pulllayout view tree to typed fields, so callers can reach its image views, menu
 * rows, text views, pull layouts and two web views without repeated lookups. Either inflate
 * overload builds the tree from R.layout.main_pulllayout and hands its root to bind. A caller can
 * also call bind directly on a tree it has already inflated. bind looks up each required id in a
 * fixed order, casts each view it finds to its declared type and passes them all to the private
 * constructor, so a returned instance never holds a null field. The first absent id stops binding
 * with a NullPointerException that names that id.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.View.CustomBridgeWebview;
import com.lib.DrCOMWS.View.Controls.PullLayout.CusPtrClassicFrameLayout;
import com.lib.DrCOMWS.View.Controls.PullLayout.PullLayout;

/**
 * Holds only references into one inflated tree. A second inflate or bind call yields a separate
 * instance with separate views.
 */
public final class MainPulllayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the given root to FrameLayout, so a
   * layout whose top element is not a FrameLayout fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView IVMenuIdentifyAP;

  @NonNull
  public final ImageView IVMenuSetting;

  @NonNull
  public final ImageView IVPullHelp;

  @NonNull
  public final ImageView IVPullWiFiicon;

  @NonNull
  public final ImageView IVPullbarArrowDown;

  @NonNull
  public final ImageView IVPullbarState;

  @NonNull
  public final LinearLayout LayoutBottomMenu;

  @NonNull
  public final LinearLayout LayoutMenuFlux;

  @NonNull
  public final LinearLayout LayoutMenuHelp;

  @NonNull
  public final LinearLayout LayoutMenuIdentifyAP;

  @NonNull
  public final LinearLayout LayoutMenuSetting;

  @NonNull
  public final LinearLayout LayoutMenuSpeed;

  @NonNull
  public final RelativeLayout LayoutPull;

  @NonNull
  public final LinearLayout LayoutPullBar;

  @NonNull
  public final LinearLayout LayoutPullbarLogin;

  @NonNull
  public final TextView TVMenuFlux;

  @NonNull
  public final TextView TVMenuHelp;

  @NonNull
  public final TextView TVMenuIdentifyAP;

  @NonNull
  public final TextView TVMenuSetting;

  @NonNull
  public final TextView TVMenuSpeed;

  @NonNull
  public final TextView TVPullWifiname;

  @NonNull
  public final TextView TVPullbarLogin;

  @NonNull
  public final TextView TVPullbarState;

  @NonNull
  public final TextView Username;

  /**
   * Looked up by its own id like the other children, even though its odd name says nothing of its
   * role.
   */
  @NonNull
  public final RelativeLayout ev2;

  /**
   * Always the same object as rootView: bind assigns the root itself here instead of searching for
   * a child.
   */
  @NonNull
  public final FrameLayout globleLayout;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout pullReflashBgLayout;

  @NonNull
  public final RelativeLayout pullTop;

  @NonNull
  public final TextView pullTvNetworkState;

  /**
   * Typed as a library PullLayout, so the layout must declare that class, or a subclass, under
   * this id.
   */
  @NonNull
  public final PullLayout pulllayout;

  @NonNull
  public final ImageView refreshBg;

  /**
   * Cast to the library CusPtrClassicFrameLayout type, with the same requirement on the layout as
   * pulllayout.
   */
  @NonNull
  public final CusPtrClassicFrameLayout rotateHeaderWebViewFrame;

  @NonNull
  public final TextView tvPullbarConnwifi;

  @NonNull
  public final TextView tvPullbarTimersignout;

  /**
   * A plain WebView, unlike webview1, which must be the CustomBridgeWebview subclass.
   */
  @NonNull
  public final WebView webview;

  @NonNull
  public final CustomBridgeWebview webview1;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private MainPulllayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView IVMenuIdentifyAP,
      @NonNull ImageView IVMenuSetting, @NonNull ImageView IVPullHelp,
      @NonNull ImageView IVPullWiFiicon, @NonNull ImageView IVPullbarArrowDown,
      @NonNull ImageView IVPullbarState, @NonNull LinearLayout LayoutBottomMenu,
      @NonNull LinearLayout LayoutMenuFlux, @NonNull LinearLayout LayoutMenuHelp,
      @NonNull LinearLayout LayoutMenuIdentifyAP, @NonNull LinearLayout LayoutMenuSetting,
      @NonNull LinearLayout LayoutMenuSpeed, @NonNull RelativeLayout LayoutPull,
      @NonNull LinearLayout LayoutPullBar, @NonNull LinearLayout LayoutPullbarLogin,
      @NonNull TextView TVMenuFlux, @NonNull TextView TVMenuHelp, @NonNull TextView TVMenuIdentifyAP,
      @NonNull TextView TVMenuSetting, @NonNull TextView TVMenuSpeed,
      @NonNull TextView TVPullWifiname, @NonNull TextView TVPullbarLogin,
      @NonNull TextView TVPullbarState, @NonNull TextView Username, @NonNull RelativeLayout ev2,
      @NonNull FrameLayout globleLayout, @NonNull LinearLayout llContent,
      @NonNull LinearLayout pullReflashBgLayout, @NonNull RelativeLayout pullTop,
      @NonNull TextView pullTvNetworkState, @NonNull PullLayout pulllayout,
      @NonNull ImageView refreshBg, @NonNull CusPtrClassicFrameLayout rotateHeaderWebViewFrame,
      @NonNull TextView tvPullbarConnwifi, @NonNull TextView tvPullbarTimersignout,
      @NonNull WebView webview, @NonNull CustomBridgeWebview webview1) {
    // Stores each reference as given; no view is created, searched or validated here.
    this.rootView = rootView;
    this.IVMenuIdentifyAP = IVMenuIdentifyAP;
    this.IVMenuSetting = IVMenuSetting;
    this.IVPullHelp = IVPullHelp;
    this.IVPullWiFiicon = IVPullWiFiicon;
    this.IVPullbarArrowDown = IVPullbarArrowDown;
    this.IVPullbarState = IVPullbarState;
    this.LayoutBottomMenu = LayoutBottomMenu;
    this.LayoutMenuFlux = LayoutMenuFlux;
    this.LayoutMenuHelp = LayoutMenuHelp;
    this.LayoutMenuIdentifyAP = LayoutMenuIdentifyAP;
    this.LayoutMenuSetting = LayoutMenuSetting;
    this.LayoutMenuSpeed = LayoutMenuSpeed;
    this.LayoutPull = LayoutPull;
    this.LayoutPullBar = LayoutPullBar;
    this.LayoutPullbarLogin = LayoutPullbarLogin;
    this.TVMenuFlux = TVMenuFlux;
    this.TVMenuHelp = TVMenuHelp;
    this.TVMenuIdentifyAP = TVMenuIdentifyAP;
    this.TVMenuSetting = TVMenuSetting;
    this.TVMenuSpeed = TVMenuSpeed;
    this.TVPullWifiname = TVPullWifiname;
    this.TVPullbarLogin = TVPullbarLogin;
    this.TVPullbarState = TVPullbarState;
    this.Username = Username;
    this.ev2 = ev2;
    this.globleLayout = globleLayout;
    this.llContent = llContent;
    this.pullReflashBgLayout = pullReflashBgLayout;
    this.pullTop = pullTop;
    this.pullTvNetworkState = pullTvNetworkState;
    this.pulllayout = pulllayout;
    this.refreshBg = refreshBg;
    this.rotateHeaderWebViewFrame = rotateHeaderWebViewFrame;
    this.tvPullbarConnwifi = tvPullbarConnwifi;
    this.tvPullbarTimersignout = tvPullbarTimersignout;
    this.webview = webview;
    this.webview1 = webview1;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, which matches the cast that bind
   * applies to the root.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to resolve the root's layout_ attributes against, and
   * the root is left unattached.
   */
  @NonNull
  public static MainPulllayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent may be passed without attaching, so its LayoutParams are still applied;
   * attachToParent true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static MainPulllayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag stays false so the root view itself comes back instead of the
    // parent, which keeps bind working on the right view.
    View root = inflater.inflate(R.layout.main_pulllayout, parent, false);
    // Attaching happens only after inflation, so the parent receives a fully built subtree.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child surfaces here as an exception before the caller gets a binding.
    return bind(root);
  }

  /**
   * Works on any tree shaped like main_pulllayout; it searches with findViewById, which also
   * checks the root's own id.
   */
  @NonNull
  public static MainPulllayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block, jumping past the return to the throw below.
    // Falling through to the return means every lookup succeeded.
    missingId: {
      // id is reassigned before each lookup, so after a break it still names the view that was not
      // found.
      id = R.id.IV_Menu_identifyAP;
      // A view found under this id but of another type throws ClassCastException here. That
      // exception is not caught, so it does not become the missing-view message.
      ImageView IVMenuIdentifyAP = (ImageView) rootView.findViewById(id);
      if (IVMenuIdentifyAP == null) {
        break missingId;
      }

      id = R.id.IV_Menu_setting;
      ImageView IVMenuSetting = (ImageView) rootView.findViewById(id);
      if (IVMenuSetting == null) {
        break missingId;
      }

      id = R.id.IV_pull_help;
      ImageView IVPullHelp = (ImageView) rootView.findViewById(id);
      if (IVPullHelp == null) {
        break missingId;
      }

      id = R.id.IV_pull_WiFiicon;
      ImageView IVPullWiFiicon = (ImageView) rootView.findViewById(id);
      if (IVPullWiFiicon == null) {
        break missingId;
      }

      id = R.id.IV_pullbar_arrow_down;
      ImageView IVPullbarArrowDown = (ImageView) rootView.findViewById(id);
      if (IVPullbarArrowDown == null) {
        break missingId;
      }

      id = R.id.IV_pullbar_state;
      ImageView IVPullbarState = (ImageView) rootView.findViewById(id);
      if (IVPullbarState == null) {
        break missingId;
      }

      id = R.id.Layout_bottom_menu;
      LinearLayout LayoutBottomMenu = (LinearLayout) rootView.findViewById(id);
      if (LayoutBottomMenu == null) {
        break missingId;
      }

      id = R.id.Layout_Menu_flux;
      LinearLayout LayoutMenuFlux = (LinearLayout) rootView.findViewById(id);
      if (LayoutMenuFlux == null) {
        break missingId;
      }

      id = R.id.Layout_Menu_help;
      LinearLayout LayoutMenuHelp = (LinearLayout) rootView.findViewById(id);
      if (LayoutMenuHelp == null) {
        break missingId;
      }

      id = R.id.Layout_Menu_identifyAP;
      LinearLayout LayoutMenuIdentifyAP = (LinearLayout) rootView.findViewById(id);
      if (LayoutMenuIdentifyAP == null) {
        break missingId;
      }

      id = R.id.Layout_Menu_setting;
      LinearLayout LayoutMenuSetting = (LinearLayout) rootView.findViewById(id);
      if (LayoutMenuSetting == null) {
        break missingId;
      }

      id = R.id.Layout_Menu_speed;
      LinearLayout LayoutMenuSpeed = (LinearLayout) rootView.findViewById(id);
      if (LayoutMenuSpeed == null) {
        break missingId;
      }

      id = R.id.Layout_pull;
      RelativeLayout LayoutPull = (RelativeLayout) rootView.findViewById(id);
      if (LayoutPull == null) {
        break missingId;
      }

      id = R.id.Layout_pull_bar;
      LinearLayout LayoutPullBar = (LinearLayout) rootView.findViewById(id);
      if (LayoutPullBar == null) {
        break missingId;
      }

      id = R.id.Layout_pullbar_login;
      LinearLayout LayoutPullbarLogin = (LinearLayout) rootView.findViewById(id);
      if (LayoutPullbarLogin == null) {
        break missingId;
      }

      id = R.id.TV_Menu_flux;
      TextView TVMenuFlux = (TextView) rootView.findViewById(id);
      if (TVMenuFlux == null) {
        break missingId;
      }

      id = R.id.TV_Menu_help;
      TextView TVMenuHelp = (TextView) rootView.findViewById(id);
      if (TVMenuHelp == null) {
        break missingId;
      }

      id = R.id.TV_Menu_identifyAP;
      TextView TVMenuIdentifyAP = (TextView) rootView.findViewById(id);
      if (TVMenuIdentifyAP == null) {
        break missingId;
      }

      id = R.id.TV_Menu_setting;
      TextView TVMenuSetting = (TextView) rootView.findViewById(id);
      if (TVMenuSetting == null) {
        break missingId;
      }

      id = R.id.TV_Menu_speed;
      TextView TVMenuSpeed = (TextView) rootView.findViewById(id);
      if (TVMenuSpeed == null) {
        break missingId;
      }

      id = R.id.TV_pull_wifiname;
      TextView TVPullWifiname = (TextView) rootView.findViewById(id);
      if (TVPullWifiname == null) {
        break missingId;
      }

      id = R.id.TV_pullbar_login;
      TextView TVPullbarLogin = (TextView) rootView.findViewById(id);
      if (TVPullbarLogin == null) {
        break missingId;
      }

      id = R.id.TV_pullbar_state;
      TextView TVPullbarState = (TextView) rootView.findViewById(id);
      if (TVPullbarState == null) {
        break missingId;
      }

      id = R.id.Username;
      TextView Username = (TextView) rootView.findViewById(id);
      if (Username == null) {
        break missingId;
      }

      id = R.id.ev2;
      RelativeLayout ev2 = (RelativeLayout) rootView.findViewById(id);
      if (ev2 == null) {
        break missingId;
      }

      // The root is taken as-is with no lookup and no change to id. If it is not a FrameLayout,
      // the cast fails here even though earlier lookups succeeded.
      FrameLayout globleLayout = (FrameLayout) rootView;

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.pull_reflash_bg_Layout;
      LinearLayout pullReflashBgLayout = (LinearLayout) rootView.findViewById(id);
      if (pullReflashBgLayout == null) {
        break missingId;
      }

      id = R.id.pull_top;
      RelativeLayout pullTop = (RelativeLayout) rootView.findViewById(id);
      if (pullTop == null) {
        break missingId;
      }

      id = R.id.pull_tv_networkState;
      TextView pullTvNetworkState = (TextView) rootView.findViewById(id);
      if (pullTvNetworkState == null) {
        break missingId;
      }

      id = R.id.pulllayout;
      // The cast succeeds only when the view inflated under this id is an instance of the library
      // PullLayout class.
      PullLayout pulllayout = (PullLayout) rootView.findViewById(id);
      if (pulllayout == null) {
        break missingId;
      }

      id = R.id.refresh_bg;
      ImageView refreshBg = (ImageView) rootView.findViewById(id);
      if (refreshBg == null) {
        break missingId;
      }

      id = R.id.rotate_header_web_view_frame;
      CusPtrClassicFrameLayout rotateHeaderWebViewFrame = (CusPtrClassicFrameLayout) rootView.findViewById(id);
      if (rotateHeaderWebViewFrame == null) {
        break missingId;
      }

      id = R.id.tv_pullbar_connwifi;
      TextView tvPullbarConnwifi = (TextView) rootView.findViewById(id);
      if (tvPullbarConnwifi == null) {
        break missingId;
      }

      id = R.id.tv_pullbar_timersignout;
      TextView tvPullbarTimersignout = (TextView) rootView.findViewById(id);
      if (tvPullbarTimersignout == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = (WebView) rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.webview1;
      // If the layout declares a plain WebView here, the cast throws ClassCastException instead of
      // returning null.
      CustomBridgeWebview webview1 = (CustomBridgeWebview) rootView.findViewById(id);
      if (webview1 == null) {
        break missingId;
      }

      // The root is cast again, so the getRoot value and globleLayout refer to the same
      // FrameLayout.
      return new MainPulllayoutBinding((FrameLayout) rootView, IVMenuIdentifyAP, IVMenuSetting,
          IVPullHelp, IVPullWiFiicon, IVPullbarArrowDown, IVPullbarState, LayoutBottomMenu,
          LayoutMenuFlux, LayoutMenuHelp, LayoutMenuIdentifyAP, LayoutMenuSetting, LayoutMenuSpeed,
          LayoutPull, LayoutPullBar, LayoutPullbarLogin, TVMenuFlux, TVMenuHelp, TVMenuIdentifyAP,
          TVMenuSetting, TVMenuSpeed, TVPullWifiname, TVPullbarLogin, TVPullbarState, Username, ev2,
          globleLayout, llContent, pullReflashBgLayout, pullTop, pullTvNetworkState, pulllayout,
          refreshBg, rotateHeaderWebViewFrame, tvPullbarConnwifi, tvPullbarTimersignout, webview,
          webview1);
    }
    // Reached only through a break. For example, if ll_content is absent, id still equals
    // R.id.ll_content, and getResourceName returns that id in package:id/ll_content form.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
