/*
 * Binds the layout_netdiagnose_listview_item layout to typed fields. Its RelativeLayout root holds
 * an arrow image, a status image, a status progress bar and a content text. inflate creates the
 * tree, and bind finds the four children by ID in that order, building the instance only after all
 * are found. The class does nothing beyond holding these references.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class LayoutNetdiagnoseListviewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivDiagnoseStatus;

  @NonNull
  public final ProgressBar pbDiagnoseStatus;

  @NonNull
  public final TextView tvDiagnoseContent;

  private LayoutNetdiagnoseListviewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivDiagnoseStatus,
      @NonNull ProgressBar pbDiagnoseStatus, @NonNull TextView tvDiagnoseContent) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivDiagnoseStatus = ivDiagnoseStatus;
    this.pbDiagnoseStatus = pbDiagnoseStatus;
    this.tvDiagnoseContent = tvDiagnoseContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNetdiagnoseListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNetdiagnoseListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. parent only informs the layout parameters until the
    // addView below attaches the root, if requested.
    View root = inflater.inflate(R.layout.layout_netdiagnose_listview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNetdiagnoseListviewItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // The first null lookup breaks out with id set to its ID. For example, a missing
    // pb_diagnose_status after two found images leaves id at R.id.pb_diagnose_status.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_diagnose_status;
      ImageView ivDiagnoseStatus = (ImageView) rootView.findViewById(id);
      if (ivDiagnoseStatus == null) {
        break missingId;
      }

      id = R.id.pb_diagnose_status;
      ProgressBar pbDiagnoseStatus = (ProgressBar) rootView.findViewById(id);
      if (pbDiagnoseStatus == null) {
        break missingId;
      }

      id = R.id.tv_diagnose_content;
      TextView tvDiagnoseContent = (TextView) rootView.findViewById(id);
      if (tvDiagnoseContent == null) {
        break missingId;
      }

      // All four views were found; the root must be a RelativeLayout for this cast to succeed.
      return new LayoutNetdiagnoseListviewItemBinding((RelativeLayout) rootView, ivArrow,
          ivDiagnoseStatus, pbDiagnoseStatus, tvDiagnoseContent);
    }
    // The message built from getResourceName names the one view that stopped the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
