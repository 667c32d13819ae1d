/*
 * Gives typed access to the layout_searchtoolbar layout, whose root is a Toolbar. inflate builds
 * it, and bind finds the search text field, the clear and search images and the search frame
 * container by ID. The toolbar field is not looked up but taken from the root, so
 * actSearchOrganizationToolbar and getRoot return the same object. Only the four child lookups can
 * fail, each ending bind with an exception naming the missing ID.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class LayoutSearchtoolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final EditText actSearchOrganizationEdtText;

  @NonNull
  public final ImageView actSearchOrganizationIvClear;

  @NonNull
  public final ImageView actSearchOrganizationIvSearch;

  @NonNull
  public final LinearLayout actSearchOrganizationLlytSearchFrame;

  /**
   * Holds the root view itself, the same reference that getRoot returns.
   */
  @NonNull
  public final Toolbar actSearchOrganizationToolbar;

  private LayoutSearchtoolbarBinding(@NonNull Toolbar rootView,
      @NonNull EditText actSearchOrganizationEdtText,
      @NonNull ImageView actSearchOrganizationIvClear,
      @NonNull ImageView actSearchOrganizationIvSearch,
      @NonNull LinearLayout actSearchOrganizationLlytSearchFrame,
      @NonNull Toolbar actSearchOrganizationToolbar) {
    this.rootView = rootView;
    this.actSearchOrganizationEdtText = actSearchOrganizationEdtText;
    this.actSearchOrganizationIvClear = actSearchOrganizationIvClear;
    this.actSearchOrganizationIvSearch = actSearchOrganizationIvSearch;
    this.actSearchOrganizationLlytSearchFrame = actSearchOrganizationLlytSearchFrame;
    this.actSearchOrganizationToolbar = actSearchOrganizationToolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchtoolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the toolbar without a parent, so no parent layout parameters are applied and the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchtoolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater, and a true value
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_searchtoolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchtoolbarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // A failed lookup breaks out with id at that view's ID. If the clear image is absent, for
    // instance, the text field is found, id stays at R.id.act_search_organization_iv_clear, and
    // that name is reported.
    missingId: {
      id = R.id.act_search_organization_edt_text;
      EditText actSearchOrganizationEdtText = (EditText) rootView.findViewById(id);
      if (actSearchOrganizationEdtText == null) {
        break missingId;
      }

      id = R.id.act_search_organization_iv_clear;
      ImageView actSearchOrganizationIvClear = (ImageView) rootView.findViewById(id);
      if (actSearchOrganizationIvClear == null) {
        break missingId;
      }

      id = R.id.act_search_organization_iv_search;
      ImageView actSearchOrganizationIvSearch = (ImageView) rootView.findViewById(id);
      if (actSearchOrganizationIvSearch == null) {
        break missingId;
      }

      id = R.id.act_search_organization_llyt_search_frame;
      LinearLayout actSearchOrganizationLlytSearchFrame = (LinearLayout) rootView.findViewById(id);
      if (actSearchOrganizationLlytSearchFrame == null) {
        break missingId;
      }

      // This view is the root itself, so it needs no lookup and cannot trigger the missing-view
      // error; the cast requires a Toolbar root.
      Toolbar actSearchOrganizationToolbar = (Toolbar) rootView;

      // The same root reference is passed twice, once as rootView and once as the toolbar field.
      return new LayoutSearchtoolbarBinding((Toolbar) rootView, actSearchOrganizationEdtText,
          actSearchOrganizationIvClear, actSearchOrganizationIvSearch,
          actSearchOrganizationLlytSearchFrame, actSearchOrganizationToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
