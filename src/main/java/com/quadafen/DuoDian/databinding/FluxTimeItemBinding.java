/*
 * Wraps the flux_time_item layout, a LinearLayout root holding two TextViews. Callers either
 * inflate the layout through inflate, which hands the new tree to bind, or pass an existing tree
 * straight to bind. bind builds the object only after finding both text views, so its fields are
 * never null.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class FluxTimeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFlux;

  @NonNull
  public final TextView tvTime;

  private FluxTimeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFlux,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvFlux = tvFlux;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FluxTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FluxTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here; the addView below does the
    // attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.flux_time_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FluxTimeItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves it on the missing view: with tv_flux found and
    // tv_time absent, the message names tv_time.
    int id;
    missingId: {
      id = R.id.tv_flux;
      TextView tvFlux = (TextView) rootView.findViewById(id);
      if (tvFlux == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new FluxTimeItemBinding((LinearLayout) rootView, tvFlux, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
