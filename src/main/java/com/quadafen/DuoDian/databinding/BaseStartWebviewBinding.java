/*
 * Binds the base_start_webview layout, a RelativeLayout root with a back icon, a title bar, a
 * WebView and two text views, whether the caller inflates it here or already holds the inflated
 * root. bind checks five children by ID. It takes the background field straight from the root, so
 * that one can never be reported missing.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class BaseStartWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutTitleStart;

  @NonNull
  public final WebView startWebview;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvTitle;

  private BaseStartWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull ImageView ivBack,
      @NonNull LinearLayout layoutTitleStart, @NonNull WebView startWebview,
      @NonNull TextView tvClose, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.background = background;
    this.ivBack = ivBack;
    this.layoutTitleStart = layoutTitleStart;
    this.startWebview = startWebview;
    this.tvClose = tvClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseStartWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseStartWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by inflate itself, so the returned view is the layout's own root, which bind
    // can then cast.
    View root = inflater.inflate(R.layout.base_start_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseStartWebviewBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // No lookup here: the root itself is the background. A root that is not a RelativeLayout
      // fails with ClassCastException before any ID is checked.
      RelativeLayout background = (RelativeLayout) rootView;

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_title_start;
      LinearLayout layoutTitleStart = rootView.findViewById(id);
      if (layoutTitleStart == null) {
        break missingId;
      }

      id = R.id.start_webview;
      WebView startWebview = rootView.findViewById(id);
      if (startWebview == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as background.
      return new BaseStartWebviewBinding((RelativeLayout) rootView, background, ivBack,
          layoutTitleStart, startWebview, tvClose, tvTitle);
    }
    // Only the five looked-up IDs can reach this line, since background never sets id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
