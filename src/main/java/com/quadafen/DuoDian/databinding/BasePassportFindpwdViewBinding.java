/*
 * Wraps one inflated copy of the base_passport_findpwd_view layout and gives typed access to its
 * LinearLayout root, three Buttons, four EditTexts and one RelativeLayout. inflate builds the
 * layout and passes its root to bind, and bind can also be called on a view tree the caller
 * already holds. bind looks up the eight IDs in a fixed order and builds an instance only when it
 * finds every one. If any is absent, it throws and names the first absent ID. All references are
 * final and set once in the constructor.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

/**
 * A view binding class for the view {@link BasePassportFindpwdViewBinding#getRoot() basePassportFindpwdView()}
 *
 * <p>The following view IDs are used by this binding class.
 *
 * <table>
 *     <caption>Views by IDs</caption>
 *     <thead>
 *         <tr>
 *             <th>ID</th>
 *             <th>View</th>
 *         </tr>
 *     </thead>
 *     <tbody>
 *         <tr>
 *             <td>{@code btn_getcode}</td>
 *             <td>{@link BasePassportFindpwdViewBinding#btnGetcode}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code btn_hide}</td>
 *             <td>{@link BasePassportFindpwdViewBinding#btnHide}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code btn_ok}</td>
 *             <td>{@link BasePassportFindpwdViewBinding#btnOk}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code edit_code}</td>
 *             <td>{@link BasePassportFindpwdViewBinding#editCode}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code edit_email}</td>
 *             <td>{@link BasePassportFindpwdViewBinding#editEmail}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code edit_password_1}</td>
 *             <td>{@link BasePassportFindpwdViewBinding#editPassword1}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code edit_password_2}</td>
 *             <td>{@link BasePassportFindpwdViewBinding#editPassword2}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code layout_getcode}</td>
 *             <td>{@link BasePassportFindpwdViewBinding#layoutGetcode}</td>
 *         </tr>
 *     </tbody>
 * </table>
 *
 * @see BasePassportFindpwdViewBinding#inflate
 * @see BasePassportFindpwdViewBinding#bind
 */
public final class BasePassportFindpwdViewBinding implements ViewBinding {
  /**
   * Handed out through getRoot. bind casts the given view to LinearLayout only after all lookups
   * succeed, so a root of another type throws ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGetcode;

  @NonNull
  public final Button btnHide;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editPassword1;

  @NonNull
  public final EditText editPassword2;

  @NonNull
  public final RelativeLayout layoutGetcode;

  /**
   * Private, so bind is its only caller, and bind reaches it only after all eight lookups returned
   * non-null views.
   */
  private BasePassportFindpwdViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGetcode, @NonNull Button btnHide, @NonNull Button btnOk,
      @NonNull EditText editCode, @NonNull EditText editEmail, @NonNull EditText editPassword1,
      @NonNull EditText editPassword2, @NonNull RelativeLayout layoutGetcode) {
    this.rootView = rootView;
    this.btnGetcode = btnGetcode;
    this.btnHide = btnHide;
    this.btnOk = btnOk;
    this.editCode = editCode;
    this.editEmail = editEmail;
    this.editPassword1 = editPassword1;
    this.editPassword2 = editPassword2;
    this.layoutGetcode = layoutGetcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasePassportFindpwdViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasePassportFindpwdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, and parent only lets the inflater build layout params
    // for the root. The addView below does the attaching, and it throws NullPointerException when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.base_passport_findpwd_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasePassportFindpwdViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before every lookup, so on break it holds exactly the ID whose findViewById
    // returned null. The return at the end of the block runs only when no lookup returned null.
    missingId: {
      id = R.id.btn_getcode;
      // The generic findViewById result is cast to Button on assignment. A view with this ID but
      // another class therefore throws ClassCastException instead of taking the missing-ID path.
      Button btnGetcode = rootView.findViewById(id);
      if (btnGetcode == null) {
        break missingId;
      }

      id = R.id.btn_hide;
      Button btnHide = rootView.findViewById(id);
      if (btnHide == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.edit_code;
      EditText editCode = rootView.findViewById(id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.edit_email;
      EditText editEmail = rootView.findViewById(id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_password_1;
      EditText editPassword1 = rootView.findViewById(id);
      if (editPassword1 == null) {
        break missingId;
      }

      id = R.id.edit_password_2;
      EditText editPassword2 = rootView.findViewById(id);
      if (editPassword2 == null) {
        break missingId;
      }

      id = R.id.layout_getcode;
      RelativeLayout layoutGetcode = rootView.findViewById(id);
      if (layoutGetcode == null) {
        break missingId;
      }

      return new BasePassportFindpwdViewBinding((LinearLayout) rootView, btnGetcode, btnHide,
          btnOk, editCode, editEmail, editPassword1, editPassword2, layoutGetcode);
    }
    // For example, if btn_ok is the first absent view, id is R.id.btn_ok and the message is the
    // prefix below followed by a name of the form package:id/btn_ok. The IDs after it are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
