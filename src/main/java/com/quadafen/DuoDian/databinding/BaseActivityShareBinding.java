/*
 * Gives typed access to the seven views of the base_activity_share layout under a RelativeLayout
 * root, including a SlidingDrawer and a PageControlView from the duodianbase widget package.
 * Inflating goes through bind, which resolves the ids in a fixed order. bind returns an instance
 * only when every view exists, and otherwise throws a NullPointerException naming the first absent
 * id.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Widget.Share.UI.PageControlView;

public final class BaseActivityShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final LinearLayout moduleContent;

  @NonNull
  public final ImageView moduleHandle;

  @NonNull
  public final PageControlView morePageControl;

  @NonNull
  public final LinearLayout open;

  @NonNull
  public final SlidingDrawer tellFriendDrawer;

  @NonNull
  public final FrameLayout viewpager;

  private BaseActivityShareBinding(@NonNull RelativeLayout rootView, @NonNull Button cancel,
      @NonNull LinearLayout moduleContent, @NonNull ImageView moduleHandle,
      @NonNull PageControlView morePageControl, @NonNull LinearLayout open,
      @NonNull SlidingDrawer tellFriendDrawer, @NonNull FrameLayout viewpager) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.moduleContent = moduleContent;
    this.moduleHandle = moduleHandle;
    this.morePageControl = morePageControl;
    this.open = open;
    this.tellFriendDrawer = tellFriendDrawer;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, and the optional parent only shapes its layout
    // params. The manual addView that follows keeps attaching under the caller's flag.
    View root = inflater.inflate(R.layout.base_activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseActivityShareBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first missing view.
    int id;
    // Lookups run from cancel through viewpager. If open were missing, for example, id would hold
    // R.id.open, and tellFriend_drawer and viewpager would never be searched.
    missingId: {
      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.module_content;
      LinearLayout moduleContent = rootView.findViewById(id);
      if (moduleContent == null) {
        break missingId;
      }

      id = R.id.module_handle;
      ImageView moduleHandle = rootView.findViewById(id);
      if (moduleHandle == null) {
        break missingId;
      }

      id = R.id.more_pageControl;
      // findViewById is generic, so assigning its result to PageControlView inserts a cast. That
      // cast throws ClassCastException if the view under this id is some other class, and it does
      // so before the null check runs.
      PageControlView morePageControl = rootView.findViewById(id);
      if (morePageControl == null) {
        break missingId;
      }

      id = R.id.open;
      LinearLayout open = rootView.findViewById(id);
      if (open == null) {
        break missingId;
      }

      id = R.id.tellFriend_drawer;
      SlidingDrawer tellFriendDrawer = rootView.findViewById(id);
      if (tellFriendDrawer == null) {
        break missingId;
      }

      id = R.id.viewpager;
      FrameLayout viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The constructor is private, so this is the only place an instance is created, and it
      // happens only after all seven checks pass.
      return new BaseActivityShareBinding((RelativeLayout) rootView, cancel, moduleContent,
          moduleHandle, morePageControl, open, tellFriendDrawer, viewpager);
    }
    // The id left by the break is turned into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
