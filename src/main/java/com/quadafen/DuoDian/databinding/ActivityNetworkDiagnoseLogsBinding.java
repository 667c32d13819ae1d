/*
 * Binds the activity_network_diagnose_logs layout, a LinearLayout root holding one required
 * ListView. inflate builds the tree and calls bind. bind either returns a binding with the list
 * set or throws a NullPointerException naming the missing ID.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class ActivityNetworkDiagnoseLogsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child this binding checks; other views in the layout are reachable only through
   * getRoot.
   */
  @NonNull
  public final ListView listviewDiagnoselogs;

  private ActivityNetworkDiagnoseLogsBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listviewDiagnoselogs) {
    this.rootView = rootView;
    this.listviewDiagnoselogs = listviewDiagnoselogs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetworkDiagnoseLogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetworkDiagnoseLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params. Attaching happens only through the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_network_diagnose_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetworkDiagnoseLogsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listview_diagnoselogs;
      ListView listviewDiagnoselogs = rootView.findViewById(id);
      if (listviewDiagnoselogs == null) {
        break missingId;
      }

      // Casts the root, so a top element other than LinearLayout throws ClassCastException.
      return new ActivityNetworkDiagnoseLogsBinding((LinearLayout) rootView, listviewDiagnoselogs);
    }
    // With the list absent, id still holds listview_diagnoselogs, and the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
