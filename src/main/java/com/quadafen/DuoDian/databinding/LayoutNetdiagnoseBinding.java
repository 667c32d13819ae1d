/*
 * Gives typed access to the layout_netdiagnose layout. inflate builds the tree from that resource
 * and hands the root to bind. bind finds fourteen views by ID (images, linear containers, a
 * button, a list and text views) and passes them with the LinearLayout root to the private
 * constructor. Callers then reach any section through the public final fields. The lookups run one
 * after another in a fixed order and stop at the first absent view, so a returned binding never
 * has a null field and a failed bind names exactly one missing ID.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class LayoutNetdiagnoseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Some field names keep the capitalisation of their IDs (IV_diagnose_emoji becomes
   * IVDiagnoseEmoji), so they do not follow the lower camelCase of the others.
   */
  @NonNull
  public final ImageView IVDiagnoseEmoji;

  @NonNull
  public final LinearLayout LayoutDiagnose;

  @NonNull
  public final LinearLayout LayoutNONet;

  @NonNull
  public final Button btnDiagnoseCommitResult;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final LinearLayout layoutAnim;

  @NonNull
  public final LinearLayout layoutDiagnoseComplete;

  @NonNull
  public final LinearLayout layoutListview;

  @NonNull
  public final ListView listviewNetworkdiagnose;

  @NonNull
  public final ImageView securityIvNet;

  @NonNull
  public final TextView securityTvNet;

  @NonNull
  public final TextView tvDiagnoseResult;

  @NonNull
  public final TextView tvDiagnoseResultDetail;

  @NonNull
  public final TextView tvDiagnoseWifiDetail;

  private LayoutNetdiagnoseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView IVDiagnoseEmoji, @NonNull LinearLayout LayoutDiagnose,
      @NonNull LinearLayout LayoutNONet, @NonNull Button btnDiagnoseCommitResult,
      @NonNull ImageView ivAnim, @NonNull LinearLayout layoutAnim,
      @NonNull LinearLayout layoutDiagnoseComplete, @NonNull LinearLayout layoutListview,
      @NonNull ListView listviewNetworkdiagnose, @NonNull ImageView securityIvNet,
      @NonNull TextView securityTvNet, @NonNull TextView tvDiagnoseResult,
      @NonNull TextView tvDiagnoseResultDetail, @NonNull TextView tvDiagnoseWifiDetail) {
    this.rootView = rootView;
    this.IVDiagnoseEmoji = IVDiagnoseEmoji;
    this.LayoutDiagnose = LayoutDiagnose;
    this.LayoutNONet = LayoutNONet;
    this.btnDiagnoseCommitResult = btnDiagnoseCommitResult;
    this.ivAnim = ivAnim;
    this.layoutAnim = layoutAnim;
    this.layoutDiagnoseComplete = layoutDiagnoseComplete;
    this.layoutListview = layoutListview;
    this.listviewNetworkdiagnose = listviewNetworkdiagnose;
    this.securityIvNet = securityIvNet;
    this.securityTvNet = securityTvNet;
    this.tvDiagnoseResult = tvDiagnoseResult;
    this.tvDiagnoseResultDetail = tvDiagnoseResultDetail;
    this.tvDiagnoseWifiDetail = tvDiagnoseWifiDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNetdiagnoseBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and no attaching, so the caller must insert
    // getRoot into its own container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNetdiagnoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here. When attachToParent is true, the explicit addView
    // below does it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_netdiagnose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNetdiagnoseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // Each failed check breaks out of this block with id left at that view's ID. For example, if
    // iv_anim is absent, the four earlier lookups succeed, id stays at R.id.iv_anim, and the
    // exception names it.
    missingId: {
      id = R.id.IV_diagnose_emoji;
      ImageView IVDiagnoseEmoji = (ImageView) rootView.findViewById(id);
      if (IVDiagnoseEmoji == null) {
        break missingId;
      }

      id = R.id.Layout_diagnose;
      // The cast requires this ID to belong to a LinearLayout. A different view type under this ID
      // would throw ClassCastException rather than take the missing-view path.
      LinearLayout LayoutDiagnose = (LinearLayout) rootView.findViewById(id);
      if (LayoutDiagnose == null) {
        break missingId;
      }

      id = R.id.Layout_NO_Net;
      LinearLayout LayoutNONet = (LinearLayout) rootView.findViewById(id);
      if (LayoutNONet == null) {
        break missingId;
      }

      id = R.id.btn_diagnose_commitResult;
      Button btnDiagnoseCommitResult = (Button) rootView.findViewById(id);
      if (btnDiagnoseCommitResult == null) {
        break missingId;
      }

      id = R.id.iv_anim;
      ImageView ivAnim = (ImageView) rootView.findViewById(id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.layout_anim;
      LinearLayout layoutAnim = (LinearLayout) rootView.findViewById(id);
      if (layoutAnim == null) {
        break missingId;
      }

      id = R.id.layout_diagnose_complete;
      LinearLayout layoutDiagnoseComplete = (LinearLayout) rootView.findViewById(id);
      if (layoutDiagnoseComplete == null) {
        break missingId;
      }

      id = R.id.layout_listview;
      LinearLayout layoutListview = (LinearLayout) rootView.findViewById(id);
      if (layoutListview == null) {
        break missingId;
      }

      // The ListView is only located here; the binding sets no adapter or data on it.
      id = R.id.listview_networkdiagnose;
      ListView listviewNetworkdiagnose = (ListView) rootView.findViewById(id);
      if (listviewNetworkdiagnose == null) {
        break missingId;
      }

      id = R.id.security_iv_net;
      ImageView securityIvNet = (ImageView) rootView.findViewById(id);
      if (securityIvNet == null) {
        break missingId;
      }

      id = R.id.security_tv_net;
      TextView securityTvNet = (TextView) rootView.findViewById(id);
      if (securityTvNet == null) {
        break missingId;
      }

      id = R.id.tv_diagnose_Result;
      TextView tvDiagnoseResult = (TextView) rootView.findViewById(id);
      if (tvDiagnoseResult == null) {
        break missingId;
      }

      id = R.id.tv_diagnose_resultDetail;
      TextView tvDiagnoseResultDetail = (TextView) rootView.findViewById(id);
      if (tvDiagnoseResultDetail == null) {
        break missingId;
      }

      id = R.id.tv_diagnose_wifiDetail;
      TextView tvDiagnoseWifiDetail = (TextView) rootView.findViewById(id);
      if (tvDiagnoseWifiDetail == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view; the root itself must be a
      // LinearLayout for this cast.
      return new LayoutNetdiagnoseBinding((LinearLayout) rootView, IVDiagnoseEmoji,
          LayoutDiagnose, LayoutNONet, btnDiagnoseCommitResult, ivAnim, layoutAnim,
          layoutDiagnoseComplete, layoutListview, listviewNetworkdiagnose, securityIvNet,
          securityTvNet, tvDiagnoseResult, tvDiagnoseResultDetail, tvDiagnoseWifiDetail);
    }
    // getResourceName converts the saved ID to a readable name of the form package:id/name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
