/*
 * Binds the views of the activity_startup_ad layout to typed fields so callers can reach them
 * without doing their own lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind can also be called on a tree inflated elsewhere; it fetches each required
 * child by id and builds the instance through the private constructor. The root RelativeLayout
 * also serves as the background field. If any child is absent, construction stops with an
 * exception that names that id.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ActivityStartupAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself rather than looking up a child.
   */
  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final SimpleDraweeView imgviewAdloading;

  @NonNull
  public final RelativeLayout loadingview;

  @NonNull
  public final WebView staWebview;

  @NonNull
  public final TextView tvClosed;

  private ActivityStartupAdBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull SimpleDraweeView imgviewAdloading,
      @NonNull RelativeLayout loadingview, @NonNull WebView staWebview,
      @NonNull TextView tvClosed) {
    this.rootView = rootView;
    this.background = background;
    this.imgviewAdloading = imgviewAdloading;
    this.loadingview = loadingview;
    this.staWebview = staWebview;
    this.tvClosed = tvClosed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartupAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartupAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so it returns the layout's own root instead
    // of parent; attaching is done by hand next. With attachToParent true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_startup_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartupAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than with the missing-id message.
      RelativeLayout background = (RelativeLayout) rootView;

      id = R.id.imgview_adloading;
      SimpleDraweeView imgviewAdloading = rootView.findViewById(id);
      if (imgviewAdloading == null) {
        break missingId;
      }

      id = R.id.loadingview;
      RelativeLayout loadingview = rootView.findViewById(id);
      if (loadingview == null) {
        break missingId;
      }

      id = R.id.sta_webview;
      WebView staWebview = rootView.findViewById(id);
      if (staWebview == null) {
        break missingId;
      }

      id = R.id.tv_closed;
      TextView tvClosed = rootView.findViewById(id);
      if (tvClosed == null) {
        break missingId;
      }

      return new ActivityStartupAdBinding((RelativeLayout) rootView, background, imgviewAdloading,
          loadingview, staWebview, tvClosed);
    }
    // id still holds the last id tried, which is the one whose lookup returned null;
    // getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
