/*
 * Gives typed access to a CordovaWebView, a close text view and a loading container within the
 * base_advertisement_webview layout, whose root is a RelativeLayout. Both inflate overloads end in
 * bind. bind looks up the web view and the close text by id and takes the loading container from
 * the root itself.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

import org.apache.cordova.CordovaWebView;

public final class BaseAdvertisementWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CordovaWebView adWebview;

  @NonNull
  public final RelativeLayout loadingview;

  @NonNull
  public final TextView tvClosed;

  private BaseAdvertisementWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull CordovaWebView adWebview, @NonNull RelativeLayout loadingview,
      @NonNull TextView tvClosed) {
    this.rootView = rootView;
    this.adWebview = adWebview;
    this.loadingview = loadingview;
    this.tvClosed = tvClosed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseAdvertisementWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseAdvertisementWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. Any parent only shapes its layout params until the
    // conditional addView below.
    View root = inflater.inflate(R.layout.base_advertisement_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseAdvertisementWebviewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.ad_webview;
      // The generic findViewById result is cast to CordovaWebView on assignment, so a different
      // view class under ad_webview throws ClassCastException.
      CordovaWebView adWebview = rootView.findViewById(id);
      if (adWebview == null) {
        break missingId;
      }

      // No lookup and no null check happen for this field. It is the root cast to RelativeLayout,
      // so loadingview and getRoot return the same object. At this point id still holds
      // R.id.ad_webview.
      RelativeLayout loadingview = (RelativeLayout) rootView;

      id = R.id.tv_closed;
      TextView tvClosed = rootView.findViewById(id);
      if (tvClosed == null) {
        break missingId;
      }

      // Only the web view and tvClosed can cause the exception below. The root argument and
      // loadingview are the same view.
      return new BaseAdvertisementWebviewBinding((RelativeLayout) rootView, adWebview, loadingview,
          tvClosed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
