/*
 * Binds the footer layout whose one named child is a TextView inside a RelativeLayout root. The
 * inflate overloads create the tree and pass it to bind, which finds the text view by id or throws
 * naming that id, so baseShareMasterLoadMoreFooterTvText is non-null on every instance.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class BaseShareMasterLoadMoreFooterViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView baseShareMasterLoadMoreFooterTvText;

  private BaseShareMasterLoadMoreFooterViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView baseShareMasterLoadMoreFooterTvText) {
    this.rootView = rootView;
    this.baseShareMasterLoadMoreFooterTvText = baseShareMasterLoadMoreFooterTvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, layout_ attributes on the RelativeLayout root are not applied until the
   * caller attaches it with its own params.
   */
  @NonNull
  public static BaseShareMasterLoadMoreFooterViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseShareMasterLoadMoreFooterViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams; false makes the call return the RelativeLayout itself,
    // which bind casts.
    View root = inflater.inflate(R.layout.base_share_master_load_more_footer_view, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseShareMasterLoadMoreFooterViewBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be named.
    int id;
    // base_share_master_load_more_footer_tv_text is the only id checked, so it is the only name
    // the exception can carry.
    missingId: {
      id = R.id.base_share_master_load_more_footer_tv_text;
      TextView baseShareMasterLoadMoreFooterTvText = rootView.findViewById(id);
      if (baseShareMasterLoadMoreFooterTvText == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout top element; any other type throws ClassCastException
      // even though the text view was found.
      return new BaseShareMasterLoadMoreFooterViewBinding((RelativeLayout) rootView,
          baseShareMasterLoadMoreFooterTvText);
    }
    // Resolves the numeric id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
