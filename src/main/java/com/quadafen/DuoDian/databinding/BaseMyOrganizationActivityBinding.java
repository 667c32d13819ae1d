/*
 * Binds the my-organization activity layout, a LinearLayout root with a SwitchButton and a
 * CustomBridgeWebview as required children. inflate inflates the layout and hands off to bind.
 * bind looks up both views, throws naming the first ID it cannot find, and otherwise returns an
 * instance whose fields never change.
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
import com.quanovex.duodianbase.View.CustomBridgeWebview;
import com.kyleduo.switchbutton.SwitchButton;

public final class BaseMyOrganizationActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchButton actMyOrganizationCkbShowInMain;

  @NonNull
  public final CustomBridgeWebview webview;

  private BaseMyOrganizationActivityBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchButton actMyOrganizationCkbShowInMain,
      @NonNull CustomBridgeWebview webview) {
    this.rootView = rootView;
    this.actMyOrganizationCkbShowInMain = actMyOrganizationCkbShowInMain;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseMyOrganizationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseMyOrganizationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; the addView below attaches when requested and needs a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.base_my_organization_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseMyOrganizationActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.act_my_organization_ckb_show_in_main;
      // The view under this ID must be a SwitchButton or a subclass; a different widget fails with
      // ClassCastException on this assignment rather than being reported as not found.
      SwitchButton actMyOrganizationCkbShowInMain = rootView.findViewById(id);
      if (actMyOrganizationCkbShowInMain == null) {
        break missingId;
      }

      id = R.id.webview;
      CustomBridgeWebview webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // Both lookups have succeeded by this point; the root is cast to LinearLayout, so a layout
      // with another root type fails here.
      return new BaseMyOrganizationActivityBinding((LinearLayout) rootView,
          actMyOrganizationCkbShowInMain, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
