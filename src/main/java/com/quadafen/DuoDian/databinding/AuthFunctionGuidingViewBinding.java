/*
 * Binds the auth_function_guiding_view layout: a LinearLayout root holding two LinearLayouts that
 * callers reach as fields. The inflate overloads create the tree and hand it to bind. bind checks
 * both children in turn and throws with the resource name of whichever is absent first.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class AuthFunctionGuidingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout authFunctionGuidingLlytData;

  @NonNull
  public final LinearLayout authFunctionGuidingLlytWeather;

  private AuthFunctionGuidingViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout authFunctionGuidingLlytData,
      @NonNull LinearLayout authFunctionGuidingLlytWeather) {
    this.rootView = rootView;
    this.authFunctionGuidingLlytData = authFunctionGuidingLlytData;
    this.authFunctionGuidingLlytWeather = authFunctionGuidingLlytWeather;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthFunctionGuidingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root's layout_* attributes are not
    // resolved against a container; callers must add the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthFunctionGuidingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than parent, which bind needs; attachment
    // is done separately below.
    View root = inflater.inflate(R.layout.auth_function_guiding_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthFunctionGuidingViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.auth_function_guiding_llyt_data;
      LinearLayout authFunctionGuidingLlytData = rootView.findViewById(id);
      if (authFunctionGuidingLlytData == null) {
        break missingId;
      }

      id = R.id.auth_function_guiding_llyt_weather;
      LinearLayout authFunctionGuidingLlytWeather = rootView.findViewById(id);
      if (authFunctionGuidingLlytWeather == null) {
        break missingId;
      }

      // Both children are known to be non-null at this point; the root cast is the last step that
      // can fail, with ClassCastException.
      return new AuthFunctionGuidingViewBinding((LinearLayout) rootView,
          authFunctionGuidingLlytData, authFunctionGuidingLlytWeather);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
