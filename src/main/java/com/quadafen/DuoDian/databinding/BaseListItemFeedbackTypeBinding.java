/*
 * Binds the base_list_item_feedback_type layout, whose root is itself the only view: a TextView.
 * Unlike the multi-view bindings, bind performs no id lookup; it requires a non-null root and
 * casts it, so both fields refer to the same TextView.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

import java.util.Objects;

public final class BaseListItemFeedbackTypeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView listItemFeedbackTypeTv;

  private BaseListItemFeedbackTypeBinding(@NonNull TextView rootView,
      @NonNull TextView listItemFeedbackTypeTv) {
    this.rootView = rootView;
    this.listItemFeedbackTypeTv = listItemFeedbackTypeTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseListItemFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseListItemFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_list_item_feedback_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseListItemFeedbackTypeBinding bind(@NonNull View rootView) {
    // Throws NullPointerException with the message rootView for a null argument; this is the only
    // check bind makes.
    Objects.requireNonNull(rootView, "rootView");
    // A root of any other view type fails here with ClassCastException.
    TextView listItemFeedbackTypeTv = (TextView) rootView;

    return new BaseListItemFeedbackTypeBinding((TextView) rootView, listItemFeedbackTypeTv);
  }
}
