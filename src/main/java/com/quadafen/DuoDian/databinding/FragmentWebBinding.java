/*
 * Wraps the fragment_web layout, a RelativeLayout root holding a LinearLayout and a
 * CustomBridgeWebview. inflate builds the tree and passes it to bind. bind looks up the two
 * children and throws a NullPointerException naming the first absent ID; the third field is the
 * root itself, so it needs no lookup.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.View.CustomBridgeWebview;

public final class FragmentWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutZongmengAd;

  @NonNull
  public final CustomBridgeWebview webview;

  /**
   * Same object as rootView, because bind fills both from the one root view.
   */
  @NonNull
  public final RelativeLayout webviewbgRlayout;

  private FragmentWebBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutZongmengAd, @NonNull CustomBridgeWebview webview,
      @NonNull RelativeLayout webviewbgRlayout) {
    this.rootView = rootView;
    this.layoutZongmengAd = layoutZongmengAd;
    this.webview = webview;
    this.webviewbgRlayout = webviewbgRlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below does the attaching, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_zongmeng_ad;
      LinearLayout layoutZongmengAd = (LinearLayout) rootView.findViewById(id);
      if (layoutZongmengAd == null) {
        break missingId;
      }

      id = R.id.webview;
      CustomBridgeWebview webview = (CustomBridgeWebview) rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // No ID is checked here, so past the webview lookup only a root that is not a RelativeLayout
      // can still fail, with ClassCastException.
      RelativeLayout webviewbgRlayout = (RelativeLayout) rootView;

      return new FragmentWebBinding((RelativeLayout) rootView, layoutZongmengAd, webview,
          webviewbgRlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
