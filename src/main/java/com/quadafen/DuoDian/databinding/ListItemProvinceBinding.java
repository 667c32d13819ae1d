/*
 * Gives typed access to the province text view in the list-item layout, whose root is a
 * LinearLayout. inflate builds the row, attaches it if asked and passes the root to bind. bind
 * finds the text view by id and returns a binding that keeps both the root and the text view, or
 * throws when the id is absent.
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

public final class ListItemProvinceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listItemTvProvince;

  private ListItemProvinceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listItemTvProvince) {
    this.rootView = rootView;
    this.listItemTvProvince = listItemTvProvince;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProvinceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProvinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Creates a new row each time it is called. Reusing recycled rows means calling bind on an
    // existing root instead.
    View root = inflater.inflate(R.layout.list_item_province, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProvinceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookup covers the root itself as well as its children. A required view is reported
      // missing only if no view in the whole tree carries this id.
      id = R.id.list_item_tv_province;
      TextView listItemTvProvince = rootView.findViewById(id);
      if (listItemTvProvince == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException at this cast,
      // after the lookup has succeeded.
      return new ListItemProvinceBinding((LinearLayout) rootView, listItemTvProvince);
    }
    // The exception message carries the resolved resource name, not the integer id, which makes
    // the failing layout easier to trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
