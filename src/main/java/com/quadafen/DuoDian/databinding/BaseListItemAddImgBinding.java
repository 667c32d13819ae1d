/*
 * Binds the two image views of the base_list_item_add_img layout, under a FrameLayout root, to
 * typed fields. Both inflate overloads build the tree and pass it to bind, which looks up each
 * child id in turn and throws a NullPointerException naming the first one absent. bind can also
 * wrap a tree inflated elsewhere.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class BaseListItemAddImgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView listItemAddImgIvImage;

  @NonNull
  public final ImageView listItemAddImgIvRemove;

  private BaseListItemAddImgBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView listItemAddImgIvImage, @NonNull ImageView listItemAddImgIvRemove) {
    this.rootView = rootView;
    this.listItemAddImgIvImage = listItemAddImgIvImage;
    this.listItemAddImgIvRemove = listItemAddImgIvRemove;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseListItemAddImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseListItemAddImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach false lets the inflater take layout params from it. When
    // attachToParent is true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.base_list_item_add_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseListItemAddImgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break jumps past the return to the throw, with id left at the failed lookup; if only the
    // remove view is absent, the message names list_item_add_img_iv_remove.
    missingId: {
      id = R.id.list_item_add_img_iv_image;
      ImageView listItemAddImgIvImage = rootView.findViewById(id);
      if (listItemAddImgIvImage == null) {
        break missingId;
      }

      id = R.id.list_item_add_img_iv_remove;
      ImageView listItemAddImgIvRemove = rootView.findViewById(id);
      if (listItemAddImgIvRemove == null) {
        break missingId;
      }

      return new BaseListItemAddImgBinding((FrameLayout) rootView, listItemAddImgIvImage,
          listItemAddImgIvRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
