/*
 * Gives typed access to the single text view of the base_blank_view layout, whose root is a
 * LinearLayout. inflate always ends in bind, which fails with a NullPointerException naming
 * act_blank_view_tv when that view is absent.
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

public final class BaseBlankViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actBlankViewTv;

  private BaseBlankViewBinding(@NonNull LinearLayout rootView, @NonNull TextView actBlankViewTv) {
    this.rootView = rootView;
    this.actBlankViewTv = actBlankViewTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseBlankViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseBlankViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; a non-null parent only supplies layout params, and attaching is done
    // by the addView call when requested.
    View root = inflater.inflate(R.layout.base_blank_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBlankViewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first missing view.
    int id;
    // With a single lookup, id can only ever hold R.id.act_blank_view_tv when the block is left
    // early.
    missingId: {
      id = R.id.act_blank_view_tv;
      TextView actBlankViewTv = rootView.findViewById(id);
      if (actBlankViewTv == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise ClassCastException is thrown.
      return new BaseBlankViewBinding((LinearLayout) rootView, actBlankViewTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
