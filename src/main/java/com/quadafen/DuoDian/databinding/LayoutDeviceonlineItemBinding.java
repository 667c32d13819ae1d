/*
 * Binds the layout_deviceonline_item layout, whose root is a RelativeLayout, to typed fields.
 * inflate creates the tree, and bind looks up the item logo, the two text lines and the tag text
 * by ID before calling the private constructor. bind can also wrap a view inflated elsewhere, as
 * long as it has a RelativeLayout root and contains these IDs.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class LayoutDeviceonlineItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgviewDeviceonlineItemlogo;

  @NonNull
  public final TextView txtviewDeviceonlineItemline1;

  @NonNull
  public final TextView txtviewDeviceonlineItemline2;

  @NonNull
  public final TextView txtviewDeviceonlineItemtag;

  private LayoutDeviceonlineItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgviewDeviceonlineItemlogo,
      @NonNull TextView txtviewDeviceonlineItemline1, @NonNull TextView txtviewDeviceonlineItemline2,
      @NonNull TextView txtviewDeviceonlineItemtag) {
    this.rootView = rootView;
    this.imgviewDeviceonlineItemlogo = imgviewDeviceonlineItemlogo;
    this.txtviewDeviceonlineItemline1 = txtviewDeviceonlineItemline1;
    this.txtviewDeviceonlineItemline2 = txtviewDeviceonlineItemline2;
    this.txtviewDeviceonlineItemtag = txtviewDeviceonlineItemtag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceonlineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceonlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the item itself. When asked, attaching
    // happens through addView only after the tree exists, and parent still shapes the layout
    // parameters.
    View root = inflater.inflate(R.layout.layout_deviceonline_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceonlineItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // A missing view breaks out of this labelled block with id still holding its ID. The
    // constructor call is skipped, and the code after the block reports that one view.
    missingId: {
      id = R.id.imgview_deviceonline_itemlogo;
      ImageView imgviewDeviceonlineItemlogo = (ImageView) rootView.findViewById(id);
      if (imgviewDeviceonlineItemlogo == null) {
        break missingId;
      }

      // Lookups run in order, so if both text lines are absent, only itemline1 is reported.
      id = R.id.txtview_deviceonline_itemline1;
      TextView txtviewDeviceonlineItemline1 = (TextView) rootView.findViewById(id);
      if (txtviewDeviceonlineItemline1 == null) {
        break missingId;
      }

      id = R.id.txtview_deviceonline_itemline2;
      TextView txtviewDeviceonlineItemline2 = (TextView) rootView.findViewById(id);
      if (txtviewDeviceonlineItemline2 == null) {
        break missingId;
      }

      id = R.id.txtview_deviceonline_itemtag;
      TextView txtviewDeviceonlineItemtag = (TextView) rootView.findViewById(id);
      if (txtviewDeviceonlineItemtag == null) {
        break missingId;
      }

      return new LayoutDeviceonlineItemBinding((RelativeLayout) rootView,
          imgviewDeviceonlineItemlogo, txtviewDeviceonlineItemline1, txtviewDeviceonlineItemline2,
          txtviewDeviceonlineItemtag);
    }
    // getResourceName yields the full resource name of the ID, in the form package:id/name, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
