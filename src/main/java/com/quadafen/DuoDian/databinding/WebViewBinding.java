/*
 * Binds the web view layout: a RelativeLayout root and a BridgeWebView from the jsbridge library,
 * found by ID. getRoot() and webviewbgRlayout refer to the same object, because bind takes that
 * field from the root rather than looking it up. Both inflate variants end in bind.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public final class WebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BridgeWebView webView;

  @NonNull
  public final RelativeLayout webviewbgRlayout;

  private WebViewBinding(@NonNull RelativeLayout rootView, @NonNull BridgeWebView webView,
      @NonNull RelativeLayout webviewbgRlayout) {
    this.rootView = rootView;
    this.webView = webView;
    this.webviewbgRlayout = webviewbgRlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params, and attaching happens below. attachToParent true
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    // Only webView is looked up by ID, so whenever the throw below is reached it names
    // R.id.webView.
    int id;
    missingId: {
      id = R.id.webView;
      BridgeWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so it can never be missing. It fails only by
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout webviewbgRlayout = (RelativeLayout) rootView;

      return new WebViewBinding((RelativeLayout) rootView, webView, webviewbgRlayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
