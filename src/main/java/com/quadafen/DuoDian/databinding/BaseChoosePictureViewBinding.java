/*
 * Gives typed access to a cancel button and two text views in the base_choose_picture_view layout,
 * whose root is a LinearLayout. Both inflate overloads end in bind. bind checks the three ids in
 * order and builds an instance only when all are present, otherwise it throws a
 * NullPointerException naming the first missing one.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class BaseChoosePictureViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button baseChoosePictureCancel;

  @NonNull
  public final TextView tvChoosePictureCamera;

  @NonNull
  public final TextView tvChoosePictureDcim;

  private BaseChoosePictureViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button baseChoosePictureCancel, @NonNull TextView tvChoosePictureCamera,
      @NonNull TextView tvChoosePictureDcim) {
    this.rootView = rootView;
    this.baseChoosePictureCancel = baseChoosePictureCancel;
    this.tvChoosePictureCamera = tvChoosePictureCamera;
    this.tvChoosePictureDcim = tvChoosePictureDcim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseChoosePictureViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseChoosePictureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. A non-null parent supplies layout params, and the
    // conditional addView below performs any attachment.
    View root = inflater.inflate(R.layout.base_choose_picture_view, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent reaches addView on null, so callers pass a parent
      // whenever they set the flag.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseChoosePictureViewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first missing view.
    int id;
    // The order is the cancel button, then the camera text, then the dcim text. For example, if
    // only the camera view is missing, id holds R.id.tv_choose_picture_camera and the dcim lookup
    // is skipped.
    missingId: {
      id = R.id.base_choose_picture_cancel;
      Button baseChoosePictureCancel = rootView.findViewById(id);
      if (baseChoosePictureCancel == null) {
        break missingId;
      }

      id = R.id.tv_choose_picture_camera;
      TextView tvChoosePictureCamera = rootView.findViewById(id);
      if (tvChoosePictureCamera == null) {
        break missingId;
      }

      id = R.id.tv_choose_picture_dcim;
      TextView tvChoosePictureDcim = rootView.findViewById(id);
      if (tvChoosePictureDcim == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded, and the root must be a LinearLayout for the
      // cast to succeed.
      return new BaseChoosePictureViewBinding((LinearLayout) rootView, baseChoosePictureCancel,
          tvChoosePictureCamera, tvChoosePictureDcim);
    }
    // The id where binding stopped is resolved to its resource name so the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
