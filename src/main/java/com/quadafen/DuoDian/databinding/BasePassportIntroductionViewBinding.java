/*
 * Wraps one inflated copy of the base_passport_introduction_view layout and gives typed access to
 * its LinearLayout root and to a LinearLayout, a TextView and a WebView inside it. inflate builds
 * the layout and hands its root to bind. bind, which can also be used on an existing tree, looks
 * up the three IDs in order and throws, naming the first one that is absent.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

/**
 * A view binding class for the view {@link BasePassportIntroductionViewBinding#getRoot() basePassportIntroductionView()}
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
 *             <td>{@code act_passport_introduction_llyt_account}</td>
 *             <td>{@link BasePassportIntroductionViewBinding#actPassportIntroductionLlytAccount}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code act_passport_introduction_tv_account}</td>
 *             <td>{@link BasePassportIntroductionViewBinding#actPassportIntroductionTvAccount}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code act_passport_introduction_wb}</td>
 *             <td>{@link BasePassportIntroductionViewBinding#actPassportIntroductionWb}</td>
 *         </tr>
 *     </tbody>
 * </table>
 *
 * @see BasePassportIntroductionViewBinding#inflate
 * @see BasePassportIntroductionViewBinding#bind
 */
public final class BasePassportIntroductionViewBinding implements ViewBinding {
  /**
   * bind casts to LinearLayout only after the three lookups succeed, so a root of another type
   * throws ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actPassportIntroductionLlytAccount;

  @NonNull
  public final TextView actPassportIntroductionTvAccount;

  /**
   * Must be a WebView or a subclass. Another view class under act_passport_introduction_wb fails
   * the cast in bind with ClassCastException.
   */
  @NonNull
  public final WebView actPassportIntroductionWb;

  /**
   * Private; bind calls it only once all three views are non-null.
   */
  private BasePassportIntroductionViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actPassportIntroductionLlytAccount,
      @NonNull TextView actPassportIntroductionTvAccount,
      @NonNull WebView actPassportIntroductionWb) {
    this.rootView = rootView;
    this.actPassportIntroductionLlytAccount = actPassportIntroductionLlytAccount;
    this.actPassportIntroductionTvAccount = actPassportIntroductionTvAccount;
    this.actPassportIntroductionWb = actPassportIntroductionWb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasePassportIntroductionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasePassportIntroductionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and uses parent only for layout params. The addView below
    // attaches when asked, and throws NullPointerException if parent is null at that point.
    View root = inflater.inflate(R.layout.base_passport_introduction_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasePassportIntroductionViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the ID that was not found.
    // The code after the block turns that ID into the error.
    missingId: {
      id = R.id.act_passport_introduction_llyt_account;
      LinearLayout actPassportIntroductionLlytAccount = rootView.findViewById(id);
      if (actPassportIntroductionLlytAccount == null) {
        break missingId;
      }

      id = R.id.act_passport_introduction_tv_account;
      TextView actPassportIntroductionTvAccount = rootView.findViewById(id);
      if (actPassportIntroductionTvAccount == null) {
        break missingId;
      }

      id = R.id.act_passport_introduction_wb;
      WebView actPassportIntroductionWb = rootView.findViewById(id);
      if (actPassportIntroductionWb == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views.
      return new BasePassportIntroductionViewBinding((LinearLayout) rootView,
          actPassportIntroductionLlytAccount, actPassportIntroductionTvAccount,
          actPassportIntroductionWb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only act_passport_introduction_wb is absent, the first two lookups pass and
    // the message ends in a name of the form package:id/act_passport_introduction_wb.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
