/*
 * Binds the base_activity_main layout, which holds a Toolbar, a LinearLayout and a TabHost with
 * its tab strip and content frame under a RelativeLayout root. inflate creates the tree, and bind
 * looks up the five views by id, mixing app ids with framework ids. It throws, naming the first id
 * it cannot find.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class BaseActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutAlpha;

  @NonNull
  public final Toolbar layoutTitle;

  /**
   * Found under the framework id android.R.id.tabcontent rather than an app id; TabHost.setup
   * looks up its content frame by that same framework id.
   */
  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabHost tabhost;

  /**
   * Also uses a framework id, android.R.id.tabs, which is the id TabHost.setup expects for its
   * TabWidget.
   */
  @NonNull
  public final TabWidget tabs;

  private BaseActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutAlpha, @NonNull Toolbar layoutTitle,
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
  public static BaseActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.layout_alpha;
      LinearLayout layoutAlpha = rootView.findViewById(id);
      if (layoutAlpha == null) {
        break missingId;
      }

      id = R.id.layout_title;
      Toolbar layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      // If a framework-id view is missing, it is reported under the framework package name, as in
      // android:id/tabcontent.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = rootView.findViewById(id);
      if (tabcontent == null) {
        break missingId;
      }

      // The TabHost itself uses an app-defined id, so only its two children follow the framework
      // naming.
      id = R.id.tabhost;
      TabHost tabhost = rootView.findViewById(id);
      if (tabhost == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      return new BaseActivityMainBinding((RelativeLayout) rootView, layoutAlpha, layoutTitle,
          tabcontent, tabhost, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
