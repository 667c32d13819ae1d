/*
 * Wraps the view tree inflated from R.layout.layout_security and exposes the root RelativeLayout
 * plus twenty-three child views as typed final fields. Either inflate overload produces the tree
 * and passes it to bind, or bind is called directly on an already inflated view. bind resolves
 * every id in a fixed order and only then calls the private constructor, so a binding object never
 * exists with a null field. A missing id surfaces as a NullPointerException naming that id rather
 * than as a partly filled binding.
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

/**
 * Implements ViewBinding so callers can get the top view through getRoot without knowing its
 * concrete type; all view references are fixed once the object is built.
 */
public final class LayoutSecurityBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot; bind casts the view it is given to
   * RelativeLayout, so the layout's top element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout LayoutNONet;

  @NonNull
  public final RelativeLayout RLayoutDeviceonline;

  @NonNull
  public final RelativeLayout RLayoutNetworkDiagnose;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final ImageView imgviewDeviceonline;

  @NonNull
  public final ImageView imgviewNetworkDiagnose;

  @NonNull
  public final LinearLayout linearSecurityContainer;

  @NonNull
  public final ImageView securityIvAnim;

  @NonNull
  public final ImageView securityIvNet;

  @NonNull
  public final ImageView securityIvSsid;

  @NonNull
  public final ImageView securityIvTitle;

  @NonNull
  public final RelativeLayout securityLayoutAnim;

  @NonNull
  public final LinearLayout securityLayoutNetinfo;

  @NonNull
  public final TextView securityTvBssid;

  @NonNull
  public final TextView securityTvDNS;

  @NonNull
  public final TextView securityTvIp;

  @NonNull
  public final TextView securityTvMac;

  @NonNull
  public final TextView securityTvNet;

  @NonNull
  public final TextView securityTvNetType;

  @NonNull
  public final TextView securityTvPortalname;

  @NonNull
  public final TextView securityTvSafe;

  @NonNull
  public final TextView securityTvSsid;

  @NonNull
  public final TextView securityTvState;

  /**
   * Only reachable from bind, which has already checked each argument for null, so this just
   * stores the references and does no lookups of its own.
   */
  private LayoutSecurityBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout LayoutNONet,
      @NonNull RelativeLayout RLayoutDeviceonline, @NonNull RelativeLayout RLayoutNetworkDiagnose,
      @NonNull TextView disclaimer, @NonNull ImageView imgviewDeviceonline,
      @NonNull ImageView imgviewNetworkDiagnose, @NonNull LinearLayout linearSecurityContainer,
      @NonNull ImageView securityIvAnim, @NonNull ImageView securityIvNet,
      @NonNull ImageView securityIvSsid, @NonNull ImageView securityIvTitle,
      @NonNull RelativeLayout securityLayoutAnim, @NonNull LinearLayout securityLayoutNetinfo,
      @NonNull TextView securityTvBssid, @NonNull TextView securityTvDNS,
      @NonNull TextView securityTvIp, @NonNull TextView securityTvMac,
      @NonNull TextView securityTvNet, @NonNull TextView securityTvNetType,
      @NonNull TextView securityTvPortalname, @NonNull TextView securityTvSafe,
      @NonNull TextView securityTvSsid, @NonNull TextView securityTvState) {
    this.rootView = rootView;
    this.LayoutNONet = LayoutNONet;
    this.RLayoutDeviceonline = RLayoutDeviceonline;
    this.RLayoutNetworkDiagnose = RLayoutNetworkDiagnose;
    this.disclaimer = disclaimer;
    this.imgviewDeviceonline = imgviewDeviceonline;
    this.imgviewNetworkDiagnose = imgviewNetworkDiagnose;
    this.linearSecurityContainer = linearSecurityContainer;
    this.securityIvAnim = securityIvAnim;
    this.securityIvNet = securityIvNet;
    this.securityIvSsid = securityIvSsid;
    this.securityIvTitle = securityIvTitle;
    this.securityLayoutAnim = securityLayoutAnim;
    this.securityLayoutNetinfo = securityLayoutNetinfo;
    this.securityTvBssid = securityTvBssid;
    this.securityTvDNS = securityTvDNS;
    this.securityTvIp = securityTvIp;
    this.securityTvMac = securityTvMac;
    this.securityTvNet = securityTvNet;
    this.securityTvNetType = securityTvNetType;
    this.securityTvPortalname = securityTvPortalname;
    this.securityTvSafe = securityTvSafe;
    this.securityTvSsid = securityTvSsid;
    this.securityTvState = securityTvState;
  }

  /**
   * Returns the RelativeLayout passed to bind, which is the same object the inflater produced when
   * one of the inflate methods was used.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the returned root gets no layout parameters
   * from a container; use the three-argument form when a parent is available.
   */
  @NonNull
  public static LayoutSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout against the given parent, optionally attaches the root, and then binds it;
   * the parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView.
   */
  @NonNull
  public static LayoutSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the returned view as the layout root itself, so bind
    // receives the RelativeLayout rather than the parent; the parent is still used to build layout
    // parameters.
    View root = inflater.inflate(R.layout.layout_security, parent, false);
    // Attaching by hand after inflation gives the same end state as inflating with attachToParent
    // true, while still returning the layout's own root to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so the lookups search the new subtree whether or not it is
    // already in the parent.
    return bind(root);
  }

  /**
   * Looks up each child with rootView.findViewById and builds the binding only when every lookup
   * succeeds; for example, if the first four ids resolve and R.id.imgview_deviceonline does not,
   * the loop of checks stops there and the exception names that id.
   */
  @NonNull
  public static LayoutSecurityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup jumps out of this labelled block with id still holding the id that
    // failed, which is what the code after the block reports.
    missingId: {
      // The shared id variable is reassigned before each lookup so the value left in it at a break
      // always belongs to the view that was not found.
      id = R.id.Layout_NO_Net;
      LinearLayout LayoutNONet = rootView.findViewById(id);
      if (LayoutNONet == null) {
        break missingId;
      }

      id = R.id.RLayout_deviceonline;
      RelativeLayout RLayoutDeviceonline = rootView.findViewById(id);
      if (RLayoutDeviceonline == null) {
        break missingId;
      }

      id = R.id.RLayout_networkDiagnose;
      RelativeLayout RLayoutNetworkDiagnose = rootView.findViewById(id);
      if (RLayoutNetworkDiagnose == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = rootView.findViewById(id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.imgview_deviceonline;
      ImageView imgviewDeviceonline = rootView.findViewById(id);
      if (imgviewDeviceonline == null) {
        break missingId;
      }

      id = R.id.imgview_networkDiagnose;
      ImageView imgviewNetworkDiagnose = rootView.findViewById(id);
      if (imgviewNetworkDiagnose == null) {
        break missingId;
      }

      id = R.id.linear_security_container;
      LinearLayout linearSecurityContainer = rootView.findViewById(id);
      if (linearSecurityContainer == null) {
        break missingId;
      }

      id = R.id.security_iv_anim;
      ImageView securityIvAnim = rootView.findViewById(id);
      if (securityIvAnim == null) {
        break missingId;
      }

      id = R.id.security_iv_net;
      ImageView securityIvNet = rootView.findViewById(id);
      if (securityIvNet == null) {
        break missingId;
      }

      id = R.id.security_iv_ssid;
      ImageView securityIvSsid = rootView.findViewById(id);
      if (securityIvSsid == null) {
        break missingId;
      }

      id = R.id.security_iv_title;
      ImageView securityIvTitle = rootView.findViewById(id);
      if (securityIvTitle == null) {
        break missingId;
      }

      id = R.id.security_layout_anim;
      RelativeLayout securityLayoutAnim = rootView.findViewById(id);
      if (securityLayoutAnim == null) {
        break missingId;
      }

      id = R.id.security_Layout_netinfo;
      LinearLayout securityLayoutNetinfo = rootView.findViewById(id);
      if (securityLayoutNetinfo == null) {
        break missingId;
      }

      id = R.id.security_tv_bssid;
      TextView securityTvBssid = rootView.findViewById(id);
      if (securityTvBssid == null) {
        break missingId;
      }

      id = R.id.security_tv_DNS;
      TextView securityTvDNS = rootView.findViewById(id);
      if (securityTvDNS == null) {
        break missingId;
      }

      id = R.id.security_tv_Ip;
      TextView securityTvIp = rootView.findViewById(id);
      if (securityTvIp == null) {
        break missingId;
      }

      id = R.id.security_tv_Mac;
      TextView securityTvMac = rootView.findViewById(id);
      if (securityTvMac == null) {
        break missingId;
      }

      id = R.id.security_tv_net;
      TextView securityTvNet = rootView.findViewById(id);
      if (securityTvNet == null) {
        break missingId;
      }

      id = R.id.security_tv_netType;
      TextView securityTvNetType = rootView.findViewById(id);
      if (securityTvNetType == null) {
        break missingId;
      }

      id = R.id.security_tv_portalname;
      TextView securityTvPortalname = rootView.findViewById(id);
      if (securityTvPortalname == null) {
        break missingId;
      }

      id = R.id.security_tv_safe;
      TextView securityTvSafe = rootView.findViewById(id);
      if (securityTvSafe == null) {
        break missingId;
      }

      id = R.id.security_tv_ssid;
      TextView securityTvSsid = rootView.findViewById(id);
      if (securityTvSsid == null) {
        break missingId;
      }

      id = R.id.security_tv_state;
      TextView securityTvState = rootView.findViewById(id);
      if (securityTvState == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout;
      // reaching this line means all twenty-three lookups returned non-null views.
      return new LayoutSecurityBinding((RelativeLayout) rootView, LayoutNONet, RLayoutDeviceonline,
          RLayoutNetworkDiagnose, disclaimer, imgviewDeviceonline, imgviewNetworkDiagnose,
          linearSecurityContainer, securityIvAnim, securityIvNet, securityIvSsid, securityIvTitle,
          securityLayoutAnim, securityLayoutNetinfo, securityTvBssid, securityTvDNS, securityTvIp,
          securityTvMac, securityTvNet, securityTvNetType, securityTvPortalname, securityTvSafe,
          securityTvSsid, securityTvState);
    }
    // Turns the numeric id that failed into its full resource name so the message says which view
    // is absent, for example an id from the package's id resources rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break from the labelled block; the method never returns a binding
    // with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
