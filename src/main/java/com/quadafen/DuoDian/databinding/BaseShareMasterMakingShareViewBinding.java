/*
 * Gives typed access to the views of the base_share_master_making_share_view layout: a ScrollView
 * root holding two Buttons, three EditTexts, a FrameLayout and two ImageViews. Callers get an
 * instance either through inflate, which builds the layout and passes its root to bind, or by
 * calling bind on a view tree they already have. bind looks up the eight required ids under the
 * root and then either builds the binding or throws. As a result, no public field of a returned
 * binding is null. All fields are final and are set only in the private constructor, so a binding
 * keeps the same view references for its whole life.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class BaseShareMasterMakingShareViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button actMakingShareBtnCreate;

  @NonNull
  public final Button actMakingShareBtnDelete;

  @NonNull
  public final EditText actMakingShareEdtFillIntroduction;

  @NonNull
  public final EditText actMakingShareEdtFillTitle;

  @NonNull
  public final EditText actMakingShareEdtFillUrl;

  @NonNull
  public final FrameLayout actMakingShareFlytImg;

  @NonNull
  public final ImageView actMakingShareIvAddImg;

  @NonNull
  public final ImageView actMakingShareIvImg;

  /**
   * Private, so bind is the only way to get an instance. It receives views that bind has already
   * checked for null and stores them as given, with no lookups of its own.
   */
  private BaseShareMasterMakingShareViewBinding(@NonNull ScrollView rootView,
      @NonNull Button actMakingShareBtnCreate, @NonNull Button actMakingShareBtnDelete,
      @NonNull EditText actMakingShareEdtFillIntroduction,
      @NonNull EditText actMakingShareEdtFillTitle, @NonNull EditText actMakingShareEdtFillUrl,
      @NonNull FrameLayout actMakingShareFlytImg, @NonNull ImageView actMakingShareIvAddImg,
      @NonNull ImageView actMakingShareIvImg) {
    this.rootView = rootView;
    this.actMakingShareBtnCreate = actMakingShareBtnCreate;
    this.actMakingShareBtnDelete = actMakingShareBtnDelete;
    this.actMakingShareEdtFillIntroduction = actMakingShareEdtFillIntroduction;
    this.actMakingShareEdtFillTitle = actMakingShareEdtFillTitle;
    this.actMakingShareEdtFillUrl = actMakingShareEdtFillUrl;
    this.actMakingShareFlytImg = actMakingShareFlytImg;
    this.actMakingShareIvAddImg = actMakingShareIvAddImg;
    this.actMakingShareIvImg = actMakingShareIvImg;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ScrollView type, so callers can use scroll
   * methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseShareMasterMakingShareViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout_ attributes on the root in the XML are not resolved against
    // any container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseShareMasterMakingShareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root. With
    // attachToRoot false the inflater returns the layout's own root rather than the parent, which
    // bind needs because it casts that root to ScrollView.
    View root = inflater.inflate(R.layout.base_share_master_making_share_view, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because with null this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseShareMasterMakingShareViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order. If several ids are missing, only the first one in this
      // sequence is reported.
      id = R.id.act_making_share_btn_create;
      Button actMakingShareBtnCreate = rootView.findViewById(id);
      if (actMakingShareBtnCreate == null) {
        break missingId;
      }

      id = R.id.act_making_share_btn_delete;
      Button actMakingShareBtnDelete = rootView.findViewById(id);
      if (actMakingShareBtnDelete == null) {
        break missingId;
      }

      id = R.id.act_making_share_edt_fill_introduction;
      EditText actMakingShareEdtFillIntroduction = rootView.findViewById(id);
      if (actMakingShareEdtFillIntroduction == null) {
        break missingId;
      }

      id = R.id.act_making_share_edt_fill_title;
      EditText actMakingShareEdtFillTitle = rootView.findViewById(id);
      if (actMakingShareEdtFillTitle == null) {
        break missingId;
      }

      id = R.id.act_making_share_edt_fill_url;
      EditText actMakingShareEdtFillUrl = rootView.findViewById(id);
      if (actMakingShareEdtFillUrl == null) {
        break missingId;
      }

      id = R.id.act_making_share_flyt_img;
      FrameLayout actMakingShareFlytImg = rootView.findViewById(id);
      if (actMakingShareFlytImg == null) {
        break missingId;
      }

      id = R.id.act_making_share_iv_add_img;
      ImageView actMakingShareIvAddImg = rootView.findViewById(id);
      if (actMakingShareIvAddImg == null) {
        break missingId;
      }

      id = R.id.act_making_share_iv_img;
      ImageView actMakingShareIvImg = rootView.findViewById(id);
      if (actMakingShareIvImg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ScrollView, even
      // when all eight child ids were found.
      return new BaseShareMasterMakingShareViewBinding((ScrollView) rootView,
          actMakingShareBtnCreate, actMakingShareBtnDelete, actMakingShareEdtFillIntroduction,
          actMakingShareEdtFillTitle, actMakingShareEdtFillUrl, actMakingShareFlytImg,
          actMakingShareIvAddImg, actMakingShareIvImg);
    }
    // getResourceName returns the package:type/entry form. A missing create button is therefore
    // reported with a name ending in :id/act_making_share_btn_create.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
