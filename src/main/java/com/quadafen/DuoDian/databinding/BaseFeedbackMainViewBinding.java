/*
 * Binds the base_feedback_main_view layout, whose LinearLayout root is exposed twice, as rootView
 * and as mainFeedbackLayout, alongside a BaseWebView found by the webview1 ID. bind fails with a
 * NullPointerException naming webview1 if that view is absent.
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
import com.quanovex.duodianbase.Widget.web.BaseWebView;

public final class BaseFeedbackMainViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainFeedbackLayout;

  @NonNull
  public final BaseWebView webview1;

  private BaseFeedbackMainViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainFeedbackLayout, @NonNull BaseWebView webview1) {
    this.rootView = rootView;
    this.mainFeedbackLayout = mainFeedbackLayout;
    this.webview1 = webview1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFeedbackMainViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseFeedbackMainViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the result is the layout root; a null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.base_feedback_main_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFeedbackMainViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root itself, not by lookup, so it cannot be missing and is the same object
      // as rootView; the cast throws ClassCastException for a root that is not a LinearLayout.
      LinearLayout mainFeedbackLayout = (LinearLayout) rootView;

      id = R.id.webview1;
      BaseWebView webview1 = rootView.findViewById(id);
      if (webview1 == null) {
        break missingId;
      }

      return new BaseFeedbackMainViewBinding((LinearLayout) rootView, mainFeedbackLayout, webview1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
