/*
 * Gives typed access to the single grid view in the viewpager page layout, whose root is a
 * LinearLayout. inflate builds the layout, attaches it if asked and hands the root to bind. bind
 * finds the grid by id, then either returns a binding holding the root and the grid or throws,
 * naming the missing id.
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
import com.lib.DrCOMWS.View.Controls.LoginKinds.ServiceKindsGridView;

public final class LayoutViewpagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ServiceKindsGridView mainMoreGridview;

  private LayoutViewpagerBinding(@NonNull LinearLayout rootView,
      @NonNull ServiceKindsGridView mainMoreGridview) {
    this.rootView = rootView;
    this.mainMoreGridview = mainMoreGridview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its LayoutParams apply to the root. Attaching is done
    // separately, and a null parent must pair with attachToParent false.
    View root = inflater.inflate(R.layout.layout_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewpagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.main_more_gridview;
      ServiceKindsGridView mainMoreGridview = rootView.findViewById(id);
      if (mainMoreGridview == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a non-LinearLayout root fails with ClassCastException
      // even when the grid is present.
      return new LayoutViewpagerBinding((LinearLayout) rootView, mainMoreGridview);
    }
    // id is main_more_gridview here, since it is the only lookup that can break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
