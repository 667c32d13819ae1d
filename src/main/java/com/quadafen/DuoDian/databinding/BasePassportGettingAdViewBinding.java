/*
 * Wraps one inflated copy of the base_passport_getting_ad_view layout and gives typed access to
 * its FrameLayout root, a CheckBox, two ImageViews, a RelativeLayout and a TextView. inflate
 * builds the layout and passes its root to bind, which can also be used on an existing tree. bind
 * resolves the five IDs in a fixed order and returns an instance only when all are present.
 * Otherwise it throws and names the first missing ID.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

/**
 * A view binding class for the view {@link BasePassportGettingAdViewBinding#getRoot() basePassportGettingAdView()}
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
 *             <td>{@code act_passport_getting_ckb_protocol}</td>
 *             <td>{@link BasePassportGettingAdViewBinding#actPassportGettingCkbProtocol}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code act_passport_getting_iv_introduction}</td>
 *             <td>{@link BasePassportGettingAdViewBinding#actPassportGettingIvIntroduction}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code act_passport_getting_rlyt_wechat}</td>
 *             <td>{@link BasePassportGettingAdViewBinding#actPassportGettingRlytWechat}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code act_passport_getting_tv_protocol}</td>
 *             <td>{@link BasePassportGettingAdViewBinding#actPassportGettingTvProtocol}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code image1}</td>
 *             <td>{@link BasePassportGettingAdViewBinding#image1}</td>
 *         </tr>
 *     </tbody>
 * </table>
 *
 * @see BasePassportGettingAdViewBinding#inflate
 * @see BasePassportGettingAdViewBinding#bind
 */
public final class BasePassportGettingAdViewBinding implements ViewBinding {
  /**
   * bind casts to FrameLayout after the five lookups. A root of any other type therefore throws
   * ClassCastException even when every view was found.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox actPassportGettingCkbProtocol;

  @NonNull
  public final ImageView actPassportGettingIvIntroduction;

  @NonNull
  public final RelativeLayout actPassportGettingRlytWechat;

  @NonNull
  public final TextView actPassportGettingTvProtocol;

  @NonNull
  public final ImageView image1;

  /**
   * Private; only bind calls it, and only once all five lookups are non-null.
   */
  private BasePassportGettingAdViewBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox actPassportGettingCkbProtocol,
      @NonNull ImageView actPassportGettingIvIntroduction,
      @NonNull RelativeLayout actPassportGettingRlytWechat,
      @NonNull TextView actPassportGettingTvProtocol, @NonNull ImageView image1) {
    this.rootView = rootView;
    this.actPassportGettingCkbProtocol = actPassportGettingCkbProtocol;
    this.actPassportGettingIvIntroduction = actPassportGettingIvIntroduction;
    this.actPassportGettingRlytWechat = actPassportGettingRlytWechat;
    this.actPassportGettingTvProtocol = actPassportGettingTvProtocol;
    this.image1 = image1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasePassportGettingAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent and false: the root is returned without being added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasePassportGettingAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a non-null parent only supplies layout params. The addView
    // below does the attaching, and it throws NullPointerException if attachToParent is true with
    // a null parent.
    View root = inflater.inflate(R.layout.base_passport_getting_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasePassportGettingAdViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is overwritten before each lookup. A null result breaks out with id still naming that
    // view, and the throw after the block reports it.
    missingId: {
      id = R.id.act_passport_getting_ckb_protocol;
      // The generic result is cast to CheckBox on assignment. A view with this ID but another
      // class throws ClassCastException instead of reaching the missing-ID path.
      CheckBox actPassportGettingCkbProtocol = rootView.findViewById(id);
      if (actPassportGettingCkbProtocol == null) {
        break missingId;
      }

      id = R.id.act_passport_getting_iv_introduction;
      ImageView actPassportGettingIvIntroduction = rootView.findViewById(id);
      if (actPassportGettingIvIntroduction == null) {
        break missingId;
      }

      id = R.id.act_passport_getting_rlyt_wechat;
      RelativeLayout actPassportGettingRlytWechat = rootView.findViewById(id);
      if (actPassportGettingRlytWechat == null) {
        break missingId;
      }

      id = R.id.act_passport_getting_tv_protocol;
      TextView actPassportGettingTvProtocol = rootView.findViewById(id);
      if (actPassportGettingTvProtocol == null) {
        break missingId;
      }

      // Checked last, so the order decides what is reported: if both
      // act_passport_getting_tv_protocol and image1 are absent, only
      // act_passport_getting_tv_protocol is named.
      id = R.id.image1;
      ImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      return new BasePassportGettingAdViewBinding((FrameLayout) rootView,
          actPassportGettingCkbProtocol, actPassportGettingIvIntroduction,
          actPassportGettingRlytWechat, actPassportGettingTvProtocol, image1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields a name of the form package:id/entry, so a missing image1 gives the
    // prefix followed by package:id/image1.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
