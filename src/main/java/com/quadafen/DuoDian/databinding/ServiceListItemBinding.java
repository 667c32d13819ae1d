/*
 * Binds one service_list_item row, a LinearLayout root with a single text view. inflate builds the
 * row from R.layout.service_list_item and passes it to bind, which casts the root and finds
 * list_item_tx. A missing text view raises a NullPointerException that names its id.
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

public final class ServiceListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind does no lookup for it.
   */
  @NonNull
  public final LinearLayout listItemBg;

  @NonNull
  public final TextView listItemTx;

  private ServiceListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout listItemBg,
      @NonNull TextView listItemTx) {
    this.rootView = rootView;
    this.listItemBg = listItemBg;
    this.listItemTx = listItemTx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; the row joins the parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.service_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup there is no labeled block; the id is used directly in the failure
   * message.
   */
  @NonNull
  public static ServiceListItemBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout fails here with ClassCastException, before list_item_tx is
    // searched for.
    LinearLayout listItemBg = (LinearLayout) rootView;

    TextView listItemTx = (TextView) rootView.findViewById(R.id.list_item_tx);
    if (listItemTx == null) {
      // getResourceName turns R.id.list_item_tx into its package:id/list_item_tx form for the
      // message.
      String missingId = rootView.getResources().getResourceName(R.id.list_item_tx);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ServiceListItemBinding((LinearLayout) rootView, listItemBg, listItemTx);
  }
}
