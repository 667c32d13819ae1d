/*
 * Gives typed access to two LinearLayouts inside the base_bar_function_guiding_view layout, whose
 * root is a FrameLayout. Both inflate overloads end in bind, which finds the passport container
 * first and then the wifi container. bind returns an instance only when both exist, and otherwise
 * throws a NullPointerException naming the missing id.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class BaseBarFunctionGuidingViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout baseBarFunctionGuidingLlytPassport;

  @NonNull
  public final LinearLayout baseBarFunctionGuidingLlytWifi;

  private BaseBarFunctionGuidingViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout baseBarFunctionGuidingLlytPassport,
      @NonNull LinearLayout baseBarFunctionGuidingLlytWifi) {
    this.rootView = rootView;
    this.baseBarFunctionGuidingLlytPassport = baseBarFunctionGuidingLlytPassport;
    this.baseBarFunctionGuidingLlytWifi = baseBarFunctionGuidingLlytWifi;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseBarFunctionGuidingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseBarFunctionGuidingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only provides layout params. Attaching happens
    // through addView, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.base_bar_function_guiding_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBarFunctionGuidingViewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first missing view.
    int id;
    // If the passport layout is missing, id stays R.id.base_bar_function_guiding_llyt_passport and
    // the wifi lookup never runs. If only the wifi layout is missing, id holds the wifi id.
    missingId: {
      id = R.id.base_bar_function_guiding_llyt_passport;
      LinearLayout baseBarFunctionGuidingLlytPassport = rootView.findViewById(id);
      if (baseBarFunctionGuidingLlytPassport == null) {
        break missingId;
      }

      id = R.id.base_bar_function_guiding_llyt_wifi;
      LinearLayout baseBarFunctionGuidingLlytWifi = rootView.findViewById(id);
      if (baseBarFunctionGuidingLlytWifi == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root view passed in is a FrameLayout.
      return new BaseBarFunctionGuidingViewBinding((FrameLayout) rootView,
          baseBarFunctionGuidingLlytPassport, baseBarFunctionGuidingLlytWifi);
    }
    // The id remaining after the break is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
