/*
 * Binds the main_item layout, a LinearLayout root with five identified children, through the same
 * inflate-then-bind path: bind checks each id in order, stops at the first missing one, and only
 * builds the object when all five are present.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

// viewBinding 
public final class MainItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mainItemDelImageView;

  @NonNull
  public final ImageView mainItemImageView;

  @NonNull
  public final RelativeLayout mainItemMainLayout;

  @NonNull
  public final TextView mainItemNumberTxtv;

  @NonNull
  public final TextView mainItemTextView;

  /**
   * Private and reached only from bind, so all five fields are non-null once an instance exists.
   */
  private MainItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView mainItemDelImageView,
      @NonNull ImageView mainItemImageView, @NonNull RelativeLayout mainItemMainLayout,
      @NonNull TextView mainItemNumberTxtv, @NonNull TextView mainItemTextView) {
    this.rootView = rootView;
    this.mainItemDelImageView = mainItemDelImageView;
    this.mainItemImageView = mainItemImageView;
    this.mainItemMainLayout = mainItemMainLayout;
    this.mainItemNumberTxtv = mainItemNumberTxtv;
    this.mainItemTextView = mainItemTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the view passed to bind is always the LinearLayout root; with
    // attachToParent true, a null parent causes a NullPointerException at addView.
    View root = inflater.inflate(R.layout.main_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order; if, say, main_item_number_txtv is absent, the first three lookups
    // succeed, id holds that id at the break, and the exception names it.
    missingId: {
      id = R.id.main_item_del_imageView;
      ImageView mainItemDelImageView = rootView.findViewById(id);
      if (mainItemDelImageView == null) {
        break missingId;
      }

      id = R.id.main_item_imageView;
      ImageView mainItemImageView = rootView.findViewById(id);
      if (mainItemImageView == null) {
        break missingId;
      }

      id = R.id.main_item_mainLayout;
      RelativeLayout mainItemMainLayout = rootView.findViewById(id);
      if (mainItemMainLayout == null) {
        break missingId;
      }

      id = R.id.main_item_number_txtv;
      TextView mainItemNumberTxtv = rootView.findViewById(id);
      if (mainItemNumberTxtv == null) {
        break missingId;
      }

      id = R.id.main_item_textView;
      TextView mainItemTextView = rootView.findViewById(id);
      if (mainItemTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException even when all
      // five children were found.
      return new MainItemBinding((LinearLayout) rootView, mainItemDelImageView, mainItemImageView,
          mainItemMainLayout, mainItemNumberTxtv, mainItemTextView);
    }
    // Reached only by a break; converts the last id tried into its resource name so the message
    // names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
