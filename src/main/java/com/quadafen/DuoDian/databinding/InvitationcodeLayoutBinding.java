/*
 * Wraps the invitationcode_layout layout: a LinearLayout root holding a Button, an EditText, a
 * GridView, two LinearLayouts and two TextViews. inflate builds the tree from
 * R.layout.invitationcode_layout and passes it to bind. bind resolves the seven IDs in order and
 * throws a NullPointerException naming the first one missing. Only when all are found does it call
 * the private constructor, so every public field on an instance refers to a real view.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class InvitationcodeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBindrecommender;

  @NonNull
  public final EditText etInvitationcode;

  @NonNull
  public final GridView grid;

  @NonNull
  public final LinearLayout layoutImage;

  @NonNull
  public final LinearLayout layoutRegisterCongratulation;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPassportAccount;

  /**
   * Private and fed only by bind. Its argument order must match the field list, since several
   * parameters share a type and a swap would still compile.
   */
  private InvitationcodeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBindrecommender, @NonNull EditText etInvitationcode,
      @NonNull GridView grid, @NonNull LinearLayout layoutImage,
      @NonNull LinearLayout layoutRegisterCongratulation, @NonNull TextView tvNext,
      @NonNull TextView tvPassportAccount) {
    this.rootView = rootView;
    this.btnBindrecommender = btnBindrecommender;
    this.etInvitationcode = etInvitationcode;
    this.grid = grid;
    this.layoutImage = layoutImage;
    this.layoutRegisterCongratulation = layoutRegisterCongratulation;
    this.tvNext = tvNext;
    this.tvPassportAccount = tvPassportAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationcodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitationcodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; addView below attaches it, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.invitationcode_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitationcodeLayoutBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup, so after a break the message below names exactly the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.btn_bindrecommender;
      Button btnBindrecommender = (Button) rootView.findViewById(id);
      if (btnBindrecommender == null) {
        break missingId;
      }

      id = R.id.et_invitationcode;
      EditText etInvitationcode = (EditText) rootView.findViewById(id);
      if (etInvitationcode == null) {
        break missingId;
      }

      // findViewById searches the whole subtree, so the GridView may be nested. A view under this
      // ID that is not a GridView fails with ClassCastException at the cast.
      id = R.id.grid;
      GridView grid = (GridView) rootView.findViewById(id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.layout_Image;
      LinearLayout layoutImage = (LinearLayout) rootView.findViewById(id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.layout_register_Congratulation;
      LinearLayout layoutRegisterCongratulation = (LinearLayout) rootView.findViewById(id);
      if (layoutRegisterCongratulation == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = (TextView) rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_passport_account;
      TextView tvPassportAccount = (TextView) rootView.findViewById(id);
      if (tvPassportAccount == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the root cast also requires the
      // layout's top element to be a LinearLayout.
      return new InvitationcodeLayoutBinding((LinearLayout) rootView, btnBindrecommender,
          etInvitationcode, grid, layoutImage, layoutRegisterCongratulation, tvNext,
          tvPassportAccount);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_next yields a message
    // ending in id/tv_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
