/*
 * Binds the base_edit_passport_info_simple_view layout, whose only required view is one
 * ClearEditText under a LinearLayout root. inflate builds the tree detached, adds it to the parent
 * if asked, and passes the root to bind. bind throws a NullPointerException naming the ID when
 * that field is absent.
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
import com.lib.DrCOMWS.View.Widget.ClearEditText;

public final class BaseEditPassportInfoSimpleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText actPassportInfoEdt;

  private BaseEditPassportInfoSimpleViewBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText actPassportInfoEdt) {
    this.rootView = rootView;
    this.actPassportInfoEdt = actPassportInfoEdt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseEditPassportInfoSimpleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseEditPassportInfoSimpleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root that bind expects; a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.base_edit_passport_info_simple_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseEditPassportInfoSimpleViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.act_passport_info_edt;
      ClearEditText actPassportInfoEdt = rootView.findViewById(id);
      if (actPassportInfoEdt == null) {
        break missingId;
      }

      return new BaseEditPassportInfoSimpleViewBinding((LinearLayout) rootView, actPassportInfoEdt);
    }
    // Reached only after the break, so id still holds act_passport_info_edt; getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
