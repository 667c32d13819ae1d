/*
 * Binds the welcome screen layout: a RelativeLayout root containing a MyViewGroup and a
 * PageControlView. bind finds both by ID in order and builds the binding only when both exist. The
 * inflate variants build the view tree from R.layout.weclome_view and pass it to bind.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.View.welcome.MyViewGroup;
import com.quanovex.duodianbase.View.welcome.PageControlView;

public final class WeclomeViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyViewGroup readAttmMyViewGroup;

  @NonNull
  public final PageControlView readAttmPageControl;

  private WeclomeViewBinding(@NonNull RelativeLayout rootView,
      @NonNull MyViewGroup readAttmMyViewGroup, @NonNull PageControlView readAttmPageControl) {
    this.rootView = rootView;
    this.readAttmMyViewGroup = readAttmMyViewGroup;
    this.readAttmPageControl = readAttmPageControl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeclomeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeclomeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is done below. attachToParent true
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.weclome_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeclomeViewBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found, for the error message.
    int id;
    // For example, if read_attm_myViewGroup is found but read_attm_pageControl is not, id stays at
    // R.id.read_attm_pageControl and control reaches the throw with that name.
    missingId: {
      id = R.id.read_attm_myViewGroup;
      MyViewGroup readAttmMyViewGroup = rootView.findViewById(id);
      if (readAttmMyViewGroup == null) {
        break missingId;
      }

      id = R.id.read_attm_pageControl;
      // A view with this ID that is not a PageControlView throws ClassCastException here instead
      // of breaking out.
      PageControlView readAttmPageControl = rootView.findViewById(id);
      if (readAttmPageControl == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires the layout root to be a
      // RelativeLayout.
      return new WeclomeViewBinding((RelativeLayout) rootView, readAttmMyViewGroup,
          readAttmPageControl);
    }
    // getResourceName turns the failing numeric ID into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
