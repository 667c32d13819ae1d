/*
 * Binds the base_feedback_view layout, a LinearLayout root holding eleven required views: four
 * EditText fields, a CheckBox, a GridView, two ImageViews, a Spinner and two TextViews, one of
 * which is the one named as a submit button. inflate builds the tree unattached, adds it to the
 * parent on request, and passes the root to bind. bind finds the views in a fixed order and builds
 * the binding only when all eleven exist. The first absent view ends binding with a
 * NullPointerException naming its ID.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class BaseFeedbackViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actFeedbackBtnSubmit;

  @NonNull
  public final CheckBox actFeedbackCkbAnonymous;

  @NonNull
  public final EditText actFeedbackEdtCaptcha;

  @NonNull
  public final EditText actFeedbackEdtDescription;

  @NonNull
  public final EditText actFeedbackEdtName;

  @NonNull
  public final EditText actFeedbackEdtSchool;

  @NonNull
  public final GridView actFeedbackGvImageList;

  @NonNull
  public final ImageView actFeedbackIvAdd;

  @NonNull
  public final ImageView actFeedbackIvCaptcha;

  @NonNull
  public final Spinner actFeedbackSpinnerType;

  @NonNull
  public final TextView tvTypeFeedback;

  private BaseFeedbackViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actFeedbackBtnSubmit, @NonNull CheckBox actFeedbackCkbAnonymous,
      @NonNull EditText actFeedbackEdtCaptcha, @NonNull EditText actFeedbackEdtDescription,
      @NonNull EditText actFeedbackEdtName, @NonNull EditText actFeedbackEdtSchool,
      @NonNull GridView actFeedbackGvImageList, @NonNull ImageView actFeedbackIvAdd,
      @NonNull ImageView actFeedbackIvCaptcha, @NonNull Spinner actFeedbackSpinnerType,
      @NonNull TextView tvTypeFeedback) {
    this.rootView = rootView;
    this.actFeedbackBtnSubmit = actFeedbackBtnSubmit;
    this.actFeedbackCkbAnonymous = actFeedbackCkbAnonymous;
    this.actFeedbackEdtCaptcha = actFeedbackEdtCaptcha;
    this.actFeedbackEdtDescription = actFeedbackEdtDescription;
    this.actFeedbackEdtName = actFeedbackEdtName;
    this.actFeedbackEdtSchool = actFeedbackEdtSchool;
    this.actFeedbackGvImageList = actFeedbackGvImageList;
    this.actFeedbackIvAdd = actFeedbackIvAdd;
    this.actFeedbackIvCaptcha = actFeedbackIvCaptcha;
    this.actFeedbackSpinnerType = actFeedbackSpinnerType;
    this.tvTypeFeedback = tvTypeFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFeedbackViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseFeedbackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the layout root, not the parent; layout params still come
    // from the parent when one is given.
    View root = inflater.inflate(R.layout.base_feedback_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFeedbackViewBinding bind(@NonNull View rootView) {
    int id;
    // The eleven lookups run top to bottom, each storing its ID in id before searching. The first
    // null result breaks out with id at that view, so later views are never searched. For example,
    // with the captcha, description and name fields present but the school field absent, the error
    // names act_feedback_edt_school.
    missingId: {
      id = R.id.act_feedback_btn_submit;
      TextView actFeedbackBtnSubmit = rootView.findViewById(id);
      if (actFeedbackBtnSubmit == null) {
        break missingId;
      }

      id = R.id.act_feedback_ckb_anonymous;
      CheckBox actFeedbackCkbAnonymous = rootView.findViewById(id);
      if (actFeedbackCkbAnonymous == null) {
        break missingId;
      }

      id = R.id.act_feedback_edt_captcha;
      EditText actFeedbackEdtCaptcha = rootView.findViewById(id);
      if (actFeedbackEdtCaptcha == null) {
        break missingId;
      }

      id = R.id.act_feedback_edt_description;
      EditText actFeedbackEdtDescription = rootView.findViewById(id);
      if (actFeedbackEdtDescription == null) {
        break missingId;
      }

      id = R.id.act_feedback_edt_name;
      EditText actFeedbackEdtName = rootView.findViewById(id);
      if (actFeedbackEdtName == null) {
        break missingId;
      }

      id = R.id.act_feedback_edt_school;
      EditText actFeedbackEdtSchool = rootView.findViewById(id);
      if (actFeedbackEdtSchool == null) {
        break missingId;
      }

      id = R.id.act_feedback_gv_image_list;
      GridView actFeedbackGvImageList = rootView.findViewById(id);
      if (actFeedbackGvImageList == null) {
        break missingId;
      }

      id = R.id.act_feedback_iv_add;
      ImageView actFeedbackIvAdd = rootView.findViewById(id);
      if (actFeedbackIvAdd == null) {
        break missingId;
      }

      id = R.id.act_feedback_iv_captcha;
      ImageView actFeedbackIvCaptcha = rootView.findViewById(id);
      if (actFeedbackIvCaptcha == null) {
        break missingId;
      }

      id = R.id.act_feedback_spinner_type;
      // Typed as Spinner, so the view at this ID must be a Spinner or subclass; a view of another
      // type fails with ClassCastException at this assignment, not through the null path.
      Spinner actFeedbackSpinnerType = rootView.findViewById(id);
      if (actFeedbackSpinnerType == null) {
        break missingId;
      }

      id = R.id.tv_type_feedback;
      TextView tvTypeFeedback = rootView.findViewById(id);
      if (tvTypeFeedback == null) {
        break missingId;
      }

      // Reached only when all eleven views are non-null; the root cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new BaseFeedbackViewBinding((LinearLayout) rootView, actFeedbackBtnSubmit,
          actFeedbackCkbAnonymous, actFeedbackEdtCaptcha, actFeedbackEdtDescription,
          actFeedbackEdtName, actFeedbackEdtSchool, actFeedbackGvImageList, actFeedbackIvAdd,
          actFeedbackIvCaptcha, actFeedbackSpinnerType, tvTypeFeedback);
    }
    // getResourceName converts the numeric id into the resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
