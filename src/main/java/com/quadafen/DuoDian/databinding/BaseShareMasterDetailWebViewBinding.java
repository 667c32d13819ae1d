/*
 * Binds the detail layout that holds a share Button and a BaseWebView inside a FrameLayout root.
 * The inflate overloads build the tree and pass it to bind, which checks both children by id
 * before calling the private constructor, so both fields are non-null on any instance.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Widget.web.BaseWebView;

public final class BaseShareMasterDetailWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button actShareMasterDetailWebBtnShare;

  @NonNull
  public final BaseWebView actShareMasterDetailWebWv;

  /**
   * Only bind calls this, after both lookups succeed.
   */
  private BaseShareMasterDetailWebViewBinding(@NonNull FrameLayout rootView,
      @NonNull Button actShareMasterDetailWebBtnShare, @NonNull BaseWebView actShareMasterDetailWebWv) {
    this.rootView = rootView;
    this.actShareMasterDetailWebBtnShare = actShareMasterDetailWebBtnShare;
    this.actShareMasterDetailWebWv = actShareMasterDetailWebWv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseShareMasterDetailWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseShareMasterDetailWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; false keeps the returned view as the layout's top
    // FrameLayout, which bind then casts.
    View root = inflater.inflate(R.layout.base_share_master_detail_web_view, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseShareMasterDetailWebViewBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be named.
    int id;
    // The share button is checked before the web view, so if both are missing, the button's id is
    // the one reported.
    missingId: {
      id = R.id.act_share_master_detail_web_btn_share;
      Button actShareMasterDetailWebBtnShare = rootView.findViewById(id);
      if (actShareMasterDetailWebBtnShare == null) {
        break missingId;
      }

      id = R.id.act_share_master_detail_web_wv;
      BaseWebView actShareMasterDetailWebWv = rootView.findViewById(id);
      if (actShareMasterDetailWebWv == null) {
        break missingId;
      }

      // The cast requires the top element to be a FrameLayout, or it throws ClassCastException
      // after both lookups have passed.
      return new BaseShareMasterDetailWebViewBinding((FrameLayout) rootView,
          actShareMasterDetailWebBtnShare, actShareMasterDetailWebWv);
    }
    // Converts the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
