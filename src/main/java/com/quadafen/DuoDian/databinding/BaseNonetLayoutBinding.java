/*
 * Binds the no-network layout, a RelativeLayout root with one required ImageView, and also exposes
 * that root as layoutNonetBg. inflate inflates the layout and forwards the root to bind, which
 * checks the image view and throws naming its ID if it is absent.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class BaseNonetLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutNonetBg;

  @NonNull
  public final ImageView webviewLogo;

  private BaseNonetLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutNonetBg, @NonNull ImageView webviewLogo) {
    this.rootView = rootView;
    this.layoutNonetBg = layoutNonetBg;
    this.webviewLogo = webviewLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseNonetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseNonetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; addView attaches the root afterwards when asked and
    // needs parent to be non-null then.
    View root = inflater.inflate(R.layout.base_nonet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseNonetLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before id is ever set; the error path below can be reached only after
      // id is assigned.
      RelativeLayout layoutNonetBg = (RelativeLayout) rootView;

      id = R.id.webview_logo;
      ImageView webviewLogo = rootView.findViewById(id);
      if (webviewLogo == null) {
        break missingId;
      }

      return new BaseNonetLayoutBinding((RelativeLayout) rootView, layoutNonetBg, webviewLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
