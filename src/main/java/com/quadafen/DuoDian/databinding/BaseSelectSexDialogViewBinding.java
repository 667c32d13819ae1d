/*
 * Gives typed access to a RadioGroup and two RadioButtons in the base_select_sex_dialog_view
 * layout under a LinearLayout root. Both inflate methods end in bind, which resolves the three ids
 * and throws a NullPointerException naming the first one missing.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class BaseSelectSexDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup chooseSexRadioGroup;

  @NonNull
  public final RadioButton chooseSexRbtnFemale;

  @NonNull
  public final RadioButton chooseSexRbtnMale;

  private BaseSelectSexDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup chooseSexRadioGroup, @NonNull RadioButton chooseSexRbtnFemale,
      @NonNull RadioButton chooseSexRbtnMale) {
    this.rootView = rootView;
    this.chooseSexRadioGroup = chooseSexRadioGroup;
    this.chooseSexRbtnFemale = chooseSexRbtnFemale;
    this.chooseSexRbtnMale = chooseSexRbtnMale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseSelectSexDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseSelectSexDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the layout's own root is returned for bind. Attaching is
    // done below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.base_select_sex_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseSelectSexDialogViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each id is searched for under rootView as a whole, so bind confirms the two buttons exist
      // but not that they sit inside the RadioGroup.
      id = R.id.choose_sex_radioGroup;
      RadioGroup chooseSexRadioGroup = rootView.findViewById(id);
      if (chooseSexRadioGroup == null) {
        break missingId;
      }

      id = R.id.choose_sex_rbtn_female;
      RadioButton chooseSexRbtnFemale = rootView.findViewById(id);
      if (chooseSexRbtnFemale == null) {
        break missingId;
      }

      id = R.id.choose_sex_rbtn_male;
      RadioButton chooseSexRbtnMale = rootView.findViewById(id);
      if (chooseSexRbtnMale == null) {
        break missingId;
      }

      // All three lookups have succeeded here; a root that is not a LinearLayout still fails the
      // cast with ClassCastException.
      return new BaseSelectSexDialogViewBinding((LinearLayout) rootView, chooseSexRadioGroup,
          chooseSexRbtnFemale, chooseSexRbtnMale);
    }
    // id is whichever of the three was checked last and came back null. For example, a missing
    // choose_sex_rbtn_male is reported only when the group and the female button were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
