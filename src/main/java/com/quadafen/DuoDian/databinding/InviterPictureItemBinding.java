/*
 * Ties the inviter_picture_item layout to typed references. inflate builds the view tree from that
 * layout and passes its root to bind. bind finds the picture view and the nickname text by ID and
 * keeps them, with the LinearLayout root, in final fields. Because bind throws before constructing
 * when either child is absent, every instance holds non-null views.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class InviterPictureItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView passportInviterPicture;

  @NonNull
  public final TextView weixinNickname;

  private InviterPictureItemBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView passportInviterPicture, @NonNull TextView weixinNickname) {
    this.rootView = rootView;
    this.passportInviterPicture = passportInviterPicture;
    this.weixinNickname = weixinNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviterPictureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviterPictureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root is only attached by the explicit addView
    // below. A given parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.inviter_picture_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviterPictureItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding that view's ID. This
    // skips the constructor and leads to the exception after the block.
    missingId: {
      id = R.id.passport_Inviter_picture;
      SimpleDraweeView passportInviterPicture = (SimpleDraweeView) rootView.findViewById(id);
      if (passportInviterPicture == null) {
        break missingId;
      }

      id = R.id.weixin_nickname;
      TextView weixinNickname = (TextView) rootView.findViewById(id);
      if (weixinNickname == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new InviterPictureItemBinding((LinearLayout) rootView, passportInviterPicture,
          weixinNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
