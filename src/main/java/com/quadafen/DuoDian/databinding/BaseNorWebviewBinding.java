/*
 * Binds the plain web view layout: a RelativeLayout root containing a required platform WebView,
 * with the root also exposed as webviewbgRlayout. inflate inflates the layout and forwards the
 * root to bind, which looks up the web view and throws naming its ID if it is not found.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class BaseNorWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView webview;

  @NonNull
  public final RelativeLayout webviewbgRlayout;

  private BaseNorWebviewBinding(@NonNull RelativeLayout rootView, @NonNull WebView webview,
      @NonNull RelativeLayout webviewbgRlayout) {
    this.rootView = rootView;
    this.webview = webview;
    this.webviewbgRlayout = webviewbgRlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseNorWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseNorWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params; attaching is done by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.base_nor_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseNorWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // This is the root itself, reached by cast rather than by lookup, so it adds no not-found
      // case; the only ID the error can report is webview.
      RelativeLayout webviewbgRlayout = (RelativeLayout) rootView;

      return new BaseNorWebviewBinding((RelativeLayout) rootView, webview, webviewbgRlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
