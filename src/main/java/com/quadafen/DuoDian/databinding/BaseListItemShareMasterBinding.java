/*
 * Gives typed access to the six required children of the share-master list item, five text views
 * and one SimpleDraweeView, under a LinearLayout root. inflate inflates the layout and hands the
 * root to bind. bind resolves each child by ID in a fixed order and either returns a binding over
 * all of them or throws naming the first ID it could not find.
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

/**
 * The constructor is private and is called only from bind after every lookup has passed its null
 * check, so each public field refers to a view that was found in the layout.
 */
public final class BaseListItemShareMasterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listItemShareMasterReadCount;

  @NonNull
  public final TextView listItemShareMasterReadPeople;

  @NonNull
  public final TextView listItemShareMasterShareCount;

  /**
   * bind assigns the findViewById result to this type, so the view under this ID must be a
   * SimpleDraweeView or a subclass; any other widget fails with ClassCastException in bind rather
   * than with the not-found error.
   */
  @NonNull
  public final SimpleDraweeView listItemShareMasterShareImg;

  @NonNull
  public final TextView listItemShareMasterShareTime;

  @NonNull
  public final TextView listItemShareMasterShareTitle;

  private BaseListItemShareMasterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listItemShareMasterReadCount,
      @NonNull TextView listItemShareMasterReadPeople,
      @NonNull TextView listItemShareMasterShareCount,
      @NonNull SimpleDraweeView listItemShareMasterShareImg,
      @NonNull TextView listItemShareMasterShareTime,
      @NonNull TextView listItemShareMasterShareTitle) {
    this.rootView = rootView;
    this.listItemShareMasterReadCount = listItemShareMasterReadCount;
    this.listItemShareMasterReadPeople = listItemShareMasterReadPeople;
    this.listItemShareMasterShareCount = listItemShareMasterShareCount;
    this.listItemShareMasterShareImg = listItemShareMasterShareImg;
    this.listItemShareMasterShareTime = listItemShareMasterShareTime;
    this.listItemShareMasterShareTitle = listItemShareMasterShareTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseListItemShareMasterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so a caller adding
    // this root to a container later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseListItemShareMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on; the root is added by the explicit addView below, which
    // throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.base_list_item_share_master, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseListItemShareMasterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step sets id before its lookup, so a view that is not found is reported under its own
      // ID; for example, if only the share-time view is absent, the first four lookups succeed and
      // the error names list_item_share_master_share_time.
      id = R.id.list_item_share_master_read_count;
      TextView listItemShareMasterReadCount = rootView.findViewById(id);
      if (listItemShareMasterReadCount == null) {
        break missingId;
      }

      id = R.id.list_item_share_master_read_people;
      TextView listItemShareMasterReadPeople = rootView.findViewById(id);
      if (listItemShareMasterReadPeople == null) {
        break missingId;
      }

      id = R.id.list_item_share_master_share_count;
      TextView listItemShareMasterShareCount = rootView.findViewById(id);
      if (listItemShareMasterShareCount == null) {
        break missingId;
      }

      id = R.id.list_item_share_master_share_img;
      SimpleDraweeView listItemShareMasterShareImg = rootView.findViewById(id);
      if (listItemShareMasterShareImg == null) {
        break missingId;
      }

      id = R.id.list_item_share_master_share_time;
      TextView listItemShareMasterShareTime = rootView.findViewById(id);
      if (listItemShareMasterShareTime == null) {
        break missingId;
      }

      id = R.id.list_item_share_master_share_title;
      TextView listItemShareMasterShareTitle = rootView.findViewById(id);
      if (listItemShareMasterShareTitle == null) {
        break missingId;
      }

      return new BaseListItemShareMasterBinding((LinearLayout) rootView,
          listItemShareMasterReadCount, listItemShareMasterReadPeople,
          listItemShareMasterShareCount, listItemShareMasterShareImg, listItemShareMasterShareTime,
          listItemShareMasterShareTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
