/*
 * Binds the base_activity_credit_detail layout, whose views are inflated straight into a
 * caller-supplied parent that then serves as the binding's root. Unlike a layout with its own
 * root, inflate here requires a parent, and bind works on that parent. bind collects two
 * RelativeLayouts, a RecyclerView and two TextViews from under the parent by id. getRoot therefore
 * returns the parent, typed only as View.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class BaseActivityCreditDetailBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or the view given to bind, not a view created from this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout layoutCreditAllDetail;

  @NonNull
  public final RelativeLayout layoutCreditUseDetail;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvAllDetail;

  @NonNull
  public final TextView tvUseDetail;

  private BaseActivityCreditDetailBinding(@NonNull View rootView,
      @NonNull RelativeLayout layoutCreditAllDetail,
      @NonNull RelativeLayout layoutCreditUseDetail, @NonNull RecyclerView recyclerview,
      @NonNull TextView tvAllDetail, @NonNull TextView tvUseDetail) {
    this.rootView = rootView;
    this.layoutCreditAllDetail = layoutCreditAllDetail;
    this.layoutCreditUseDetail = layoutCreditUseDetail;
    this.recyclerview = recyclerview;
    this.tvAllDetail = tvAllDetail;
    this.tvUseDetail = tvUseDetail;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseActivityCreditDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this explicit check fails fast with a message naming
    // the argument; the layout must be added under a real container for bind to find its views
    // there.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so the views are then looked
    // up from parent rather than from the value inflate returns.
    inflater.inflate(R.layout.base_activity_credit_detail, parent);
    return bind(parent);
  }

  @NonNull
  public static BaseActivityCreditDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.layout_credit_all_detail;
      RelativeLayout layoutCreditAllDetail = rootView.findViewById(id);
      if (layoutCreditAllDetail == null) {
        break missingId;
      }

      id = R.id.layout_credit_use_detail;
      RelativeLayout layoutCreditUseDetail = rootView.findViewById(id);
      if (layoutCreditUseDetail == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_all_detail;
      TextView tvAllDetail = rootView.findViewById(id);
      if (tvAllDetail == null) {
        break missingId;
      }

      id = R.id.tv_use_detail;
      TextView tvUseDetail = rootView.findViewById(id);
      if (tvUseDetail == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View, so a parent of any type works.
      return new BaseActivityCreditDetailBinding(rootView, layoutCreditAllDetail,
          layoutCreditUseDetail, recyclerview, tvAllDetail, tvUseDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
