/*
 * Gives typed access to the layout_deviceonline layout. inflate builds it from the layout
 * resource, and bind resolves the logo image, the device list, the progress bar and the top
 * message text by ID, storing them beside the LinearLayout root. Lookups run in a fixed order and
 * stop at the first missing view, so a returned instance has all four fields set.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class LayoutDeviceonlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgviewDeviceonlineLogo;

  @NonNull
  public final ListView listviewDevices;

  @NonNull
  public final ProgressBar progressDevices;

  @NonNull
  public final TextView txtviewDeviceonlineTopmsg;

  private LayoutDeviceonlineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgviewDeviceonlineLogo, @NonNull ListView listviewDevices,
      @NonNull ProgressBar progressDevices, @NonNull TextView txtviewDeviceonlineTopmsg) {
    this.rootView = rootView;
    this.imgviewDeviceonlineLogo = imgviewDeviceonlineLogo;
    this.listviewDevices = listviewDevices;
    this.progressDevices = progressDevices;
    this.txtviewDeviceonlineTopmsg = txtviewDeviceonlineTopmsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceonlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the returned root is detached and gets no
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceonlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_deviceonline, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceonlineBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // Breaking out of this block leaves id at the view that failed. For example, if
    // listview_devices is absent, the logo lookup succeeds, id stays at R.id.listview_devices, and
    // the message names that resource.
    missingId: {
      id = R.id.imgview_deviceonline_logo;
      ImageView imgviewDeviceonlineLogo = (ImageView) rootView.findViewById(id);
      if (imgviewDeviceonlineLogo == null) {
        break missingId;
      }

      id = R.id.listview_devices;
      ListView listviewDevices = (ListView) rootView.findViewById(id);
      if (listviewDevices == null) {
        break missingId;
      }

      id = R.id.progress_devices;
      ProgressBar progressDevices = (ProgressBar) rootView.findViewById(id);
      if (progressDevices == null) {
        break missingId;
      }

      id = R.id.txtview_deviceonline_topmsg;
      TextView txtviewDeviceonlineTopmsg = (TextView) rootView.findViewById(id);
      if (txtviewDeviceonlineTopmsg == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type fails
      // with a ClassCastException here.
      return new LayoutDeviceonlineBinding((LinearLayout) rootView, imgviewDeviceonlineLogo,
          listviewDevices, progressDevices, txtviewDeviceonlineTopmsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
