/*
 * Binds the main_pulllayout_header tree: inflate builds it from R.layout.main_pulllayout_header
 * and passes the root to bind. bind fetches the six header children by id, casts them and stores
 * them, stopping with a NullPointerException at the first id it cannot find.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class MainPulllayoutHeaderBinding implements ViewBinding {
  /**
   * The header root, cast to LinearLayout by bind, so the layout's top element must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headArrowImageView;

  @NonNull
  public final TextView headLastUpdatedTextView;

  @NonNull
  public final LinearLayout headLoadingLayout;

  @NonNull
  public final ImageView headProgressBar;

  @NonNull
  public final LinearLayout headtextLayout;

  @NonNull
  public final TextView tvHeadTitle;

  /**
   * Reached only from bind, after every argument has been found and cast.
   */
  private MainPulllayoutHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView headArrowImageView, @NonNull TextView headLastUpdatedTextView,
      @NonNull LinearLayout headLoadingLayout, @NonNull ImageView headProgressBar,
      @NonNull LinearLayout headtextLayout, @NonNull TextView tvHeadTitle) {
    this.rootView = rootView;
    this.headArrowImageView = headArrowImageView;
    this.headLastUpdatedTextView = headLastUpdatedTextView;
    this.headLoadingLayout = headLoadingLayout;
    this.headProgressBar = headProgressBar;
    this.headtextLayout = headtextLayout;
    this.tvHeadTitle = tvHeadTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPulllayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false still applies the parent's LayoutParams; passing
   * true with a null parent fails at addView.
   */
  @NonNull
  public static MainPulllayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned root is the header itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.main_pulllayout_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order, and each one overwrites id before it is tried.
   */
  @NonNull
  public static MainPulllayoutHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A break skips the constructor call, so a partly bound instance is never created.
    missingId: {
      id = R.id.head_arrowImageView;
      ImageView headArrowImageView = (ImageView) rootView.findViewById(id);
      if (headArrowImageView == null) {
        break missingId;
      }

      id = R.id.head_lastUpdatedTextView;
      TextView headLastUpdatedTextView = (TextView) rootView.findViewById(id);
      if (headLastUpdatedTextView == null) {
        break missingId;
      }

      id = R.id.headLoading_Layout;
      LinearLayout headLoadingLayout = (LinearLayout) rootView.findViewById(id);
      if (headLoadingLayout == null) {
        break missingId;
      }

      id = R.id.head_progressBar;
      // This id is cast to ImageView, so the layout must declare an ImageView, or a subclass of
      // it, under head_progressBar.
      ImageView headProgressBar = (ImageView) rootView.findViewById(id);
      if (headProgressBar == null) {
        break missingId;
      }

      id = R.id.headtext_Layout;
      LinearLayout headtextLayout = (LinearLayout) rootView.findViewById(id);
      if (headtextLayout == null) {
        break missingId;
      }

      id = R.id.tv_head_title;
      TextView tvHeadTitle = (TextView) rootView.findViewById(id);
      if (tvHeadTitle == null) {
        break missingId;
      }

      // The root is cast only after all six children have been found, so a wrong root type is
      // reported after the lookups.
      return new MainPulllayoutHeaderBinding((LinearLayout) rootView, headArrowImageView,
          headLastUpdatedTextView, headLoadingLayout, headProgressBar, headtextLayout, tvHeadTitle);
    }
    // id still holds the failed lookup's value. A missing headtext_Layout, for example, is
    // reported in package:id/headtext_Layout form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
