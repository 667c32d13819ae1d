/*
 * Binds the base_showlog_view layout, whose root is a RelativeLayout, to typed references for
 * eighteen descendant views: a linear layout, a list, seven buttons, a check box, five text
 * inputs, a scroll view and two text views. Both inflate overloads funnel into bind. bind resolves
 * each ID under the root in the order the fields are declared and throws on the first one missing,
 * so a built binding never holds a null field. The references are public and final, so callers
 * read them directly rather than through getters.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class BaseShowlogViewBinding implements ViewBinding {
  /**
   * The same object bind received, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout LLLayout;

  @NonNull
  public final ListView LogListview;

  @NonNull
  public final Button btnQuadaFenLog;

  @NonNull
  public final Button btnIpSave;

  @NonNull
  public final Button btnIsDetail;

  @NonNull
  public final Button btnIsDetailList;

  @NonNull
  public final Button btnJumpUrl;

  @NonNull
  public final Button btnSetPortalid;

  @NonNull
  public final Button btnTestPing;

  @NonNull
  public final CheckBox checkbox;

  /**
   * The five EditText fields are only looked up in this class; nothing here reads or checks their
   * text.
   */
  @NonNull
  public final EditText edtIp;

  @NonNull
  public final EditText edtPingTime;

  @NonNull
  public final EditText edtPingUrl;

  @NonNull
  public final EditText edtPortalid;

  @NonNull
  public final EditText edtUrl;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView tvLog;

  @NonNull
  public final TextView tvStatuslog;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private BaseShowlogViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LLLayout, @NonNull ListView LogListview,
      @NonNull Button btnQuadaFenLog, @NonNull Button btnIpSave, @NonNull Button btnIsDetail,
      @NonNull Button btnIsDetailList, @NonNull Button btnJumpUrl, @NonNull Button btnSetPortalid,
      @NonNull Button btnTestPing, @NonNull CheckBox checkbox, @NonNull EditText edtIp,
      @NonNull EditText edtPingTime, @NonNull EditText edtPingUrl, @NonNull EditText edtPortalid,
      @NonNull EditText edtUrl, @NonNull ScrollView scrollview, @NonNull TextView tvLog,
      @NonNull TextView tvStatuslog) {
    this.rootView = rootView;
    this.LLLayout = LLLayout;
    this.LogListview = LogListview;
    this.btnQuadaFenLog = btnQuadaFenLog;
    this.btnIpSave = btnIpSave;
    this.btnIsDetail = btnIsDetail;
    this.btnIsDetailList = btnIsDetailList;
    this.btnJumpUrl = btnJumpUrl;
    this.btnSetPortalid = btnSetPortalid;
    this.btnTestPing = btnTestPing;
    this.checkbox = checkbox;
    this.edtIp = edtIp;
    this.edtPingTime = edtPingTime;
    this.edtPingUrl = edtPingUrl;
    this.edtPortalid = edtPortalid;
    this.edtUrl = edtUrl;
    this.scrollview = scrollview;
    this.tvLog = tvLog;
    this.tvStatuslog = tvStatuslog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseShowlogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is never attached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseShowlogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself. With true it would
    // return the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.base_showlog_view, parent, false);
    // A true flag needs a non-null parent. The root is added before bind runs, so it stays in the
    // parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseShowlogViewBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block and skips the return, and id keeps the last ID
    // tried, so the message names exactly the view that was absent.
    missingId: {
      id = R.id.LL_layout;
      LinearLayout LLLayout = rootView.findViewById(id);
      if (LLLayout == null) {
        break missingId;
      }

      id = R.id.Log_Listview;
      ListView LogListview = rootView.findViewById(id);
      if (LogListview == null) {
        break missingId;
      }

      id = R.id.btn_QuadaFenLog;
      Button btnQuadaFenLog = rootView.findViewById(id);
      if (btnQuadaFenLog == null) {
        break missingId;
      }

      id = R.id.btn_IpSave;
      Button btnIpSave = rootView.findViewById(id);
      if (btnIpSave == null) {
        break missingId;
      }

      id = R.id.btn_isDetail;
      Button btnIsDetail = rootView.findViewById(id);
      if (btnIsDetail == null) {
        break missingId;
      }

      id = R.id.btn_isDetailList;
      Button btnIsDetailList = rootView.findViewById(id);
      if (btnIsDetailList == null) {
        break missingId;
      }

      id = R.id.btn_jump_url;
      Button btnJumpUrl = rootView.findViewById(id);
      if (btnJumpUrl == null) {
        break missingId;
      }

      id = R.id.btn_set_portalid;
      Button btnSetPortalid = rootView.findViewById(id);
      if (btnSetPortalid == null) {
        break missingId;
      }

      id = R.id.btn_test_ping;
      Button btnTestPing = rootView.findViewById(id);
      if (btnTestPing == null) {
        break missingId;
      }

      // The search stops at the first failure. If both checkbox and tv_statuslog were absent, only
      // checkbox would be named.
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.edt__ip;
      EditText edtIp = rootView.findViewById(id);
      if (edtIp == null) {
        break missingId;
      }

      id = R.id.edt__ping_time;
      EditText edtPingTime = rootView.findViewById(id);
      if (edtPingTime == null) {
        break missingId;
      }

      id = R.id.edt__ping_url;
      EditText edtPingUrl = rootView.findViewById(id);
      if (edtPingUrl == null) {
        break missingId;
      }

      id = R.id.edt__portalid;
      EditText edtPortalid = rootView.findViewById(id);
      if (edtPortalid == null) {
        break missingId;
      }

      id = R.id.edt__url;
      EditText edtUrl = rootView.findViewById(id);
      if (edtUrl == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_log;
      TextView tvLog = rootView.findViewById(id);
      if (tvLog == null) {
        break missingId;
      }

      id = R.id.tv_statuslog;
      TextView tvStatuslog = rootView.findViewById(id);
      if (tvStatuslog == null) {
        break missingId;
      }

      // All eighteen lookups succeeded. A root that is not a RelativeLayout fails here with
      // ClassCastException rather than the missing-view exception.
      return new BaseShowlogViewBinding((RelativeLayout) rootView, LLLayout, LogListview,
          btnQuadaFenLog, btnIpSave, btnIsDetail, btnIsDetailList, btnJumpUrl, btnSetPortalid,
          btnTestPing, checkbox, edtIp, edtPingTime, edtPingUrl, edtPortalid, edtUrl, scrollview,
          tvLog, tvStatuslog);
    }
    // Called only after a failure, so the success path never touches Resources. The name comes
    // back in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
