/*
 * Binds the new_activity_main tree, whose RelativeLayout root contains a TabHost, its tab strip
 * and its content frame. inflate builds the tree and calls bind, which checks five ids in order
 * and builds the instance only when all are present.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class NewActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutAlpha;

  /**
   * Kept as plain View, so the layout may put any view type under layout_title.
   */
  @NonNull
  public final View layoutTitle;

  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  private NewActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutAlpha, @NonNull View layoutTitle,
      @NonNull FrameLayout tabcontent, @NonNull TabHost tabhost, @NonNull TabWidget tabs) {
    this.rootView = rootView;
    this.layoutAlpha = layoutAlpha;
    this.layoutTitle = layoutTitle;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static NewActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityMainBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_alpha;
      LinearLayout layoutAlpha = (LinearLayout) rootView.findViewById(id);
      if (layoutAlpha == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // No cast here, so this lookup can fail only by returning null.
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      // Platform ids are used for tabcontent and tabs because TabHost looks up its children by
      // those platform ids; the host itself uses an app id.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = (FrameLayout) rootView.findViewById(id);
      if (tabcontent == null) {
        break missingId;
      }

      // An app-defined id, unlike the two platform ids looked up around it.
      id = R.id.tabhost;
      TabHost tabhost = (TabHost) rootView.findViewById(id);
      if (tabhost == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = (TabWidget) rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all five children have been found.
      return new NewActivityMainBinding((RelativeLayout) rootView, layoutAlpha, layoutTitle,
          tabcontent, tabhost, tabs);
    }
    // For a missing tabs view, id holds android.R.id.tabs, so the reported name is a platform
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
