/*
 * Wraps one inflated copy of the base_passport_info_view layout and gives typed access to its
 * ScrollView root and to 28 views inside it: a SimpleDraweeView, an ImageView, nine LinearLayouts
 * and seventeen TextViews. inflate builds the layout and passes its root to bind, and bind can
 * also be called on a tree the caller already holds. bind resolves the 28 IDs one by one in a
 * fixed order and returns an instance only when every lookup finds a view; otherwise it throws
 * with the name of the first ID not found. Every reference is final and assigned once, so a
 * binding stays tied to the tree it was built from.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A view binding class for the view {@link BasePassportInfoViewBinding#getRoot() basePassportInfoView()}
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
 *             <td>{@code act_passport_info_iv_avatar}</td>
 *             <td>{@link BasePassportInfoViewBinding#actPassportInfoIvAvatar}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code act_passport_info_iv_organization_arrow}</td>
 *             <td>{@link BasePassportInfoViewBinding#actPassportInfoIvOrganizationArrow}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code act_passport_info_llyt_account}</td>
 *             <td>{@link BasePassportInfoViewBinding#actPassportInfoLlytAccount}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code act_passport_info_llyt_avatar}</td>
 *             <td>{@link BasePassportInfoViewBinding#actPassportInfoLlytAvatar}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code act_passport_info_llyt_email}</td>
 *             <td>{@link BasePassportInfoViewBinding#actPassportInfoLlytEmail}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code act_passport_info_llyt_name}</td>
 *             <td>{@link BasePassportInfoViewBinding#actPassportInfoLlytName}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code act_passport_info_llyt_organization}</td>
 *             <td>{@link BasePassportInfoViewBinding#actPassportInfoLlytOrganization}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code act_passport_info_llyt_phone_num}</td>
 *             <td>{@link BasePassportInfoViewBinding#actPassportInfoLlytPhoneNum}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code act_passport_info_llyt_revise_password}</td>
 *             <td>{@link BasePassportInfoViewBinding#actPassportInfoLlytRevisePassword}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code act_passport_info_llyt_sex}</td>
 *             <td>{@link BasePassportInfoViewBinding#actPassportInfoLlytSex}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code act_passport_info_llyt_vip}</td>
 *             <td>{@link BasePassportInfoViewBinding#actPassportInfoLlytVip}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code act_passport_info_tv_account}</td>
 *             <td>{@link BasePassportInfoViewBinding#actPassportInfoTvAccount}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code act_passport_info_tv_account_title}</td>
 *             <td>{@link BasePassportInfoViewBinding#actPassportInfoTvAccountTitle}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code act_passport_info_tv_avatar_title}</td>
 *             <td>{@link BasePassportInfoViewBinding#actPassportInfoTvAvatarTitle}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code act_passport_info_tv_email}</td>
 *             <td>{@link BasePassportInfoViewBinding#actPassportInfoTvEmail}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code act_passport_info_tv_email_title}</td>
 *             <td>{@link BasePassportInfoViewBinding#actPassportInfoTvEmailTitle}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code act_passport_info_tv_log_out}</td>
 *             <td>{@link BasePassportInfoViewBinding#actPassportInfoTvLogOut}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code act_passport_info_tv_name}</td>
 *             <td>{@link BasePassportInfoViewBinding#actPassportInfoTvName}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code act_passport_info_tv_name_title}</td>
 *             <td>{@link BasePassportInfoViewBinding#actPassportInfoTvNameTitle}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code act_passport_info_tv_organization}</td>
 *             <td>{@link BasePassportInfoViewBinding#actPassportInfoTvOrganization}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code act_passport_info_tv_phone_num}</td>
 *             <td>{@link BasePassportInfoViewBinding#actPassportInfoTvPhoneNum}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code act_passport_info_tv_phone_num_title}</td>
 *             <td>{@link BasePassportInfoViewBinding#actPassportInfoTvPhoneNumTitle}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code act_passport_info_tv_revise_password_title}</td>
 *             <td>{@link BasePassportInfoViewBinding#actPassportInfoTvRevisePasswordTitle}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code act_passport_info_tv_sex}</td>
 *             <td>{@link BasePassportInfoViewBinding#actPassportInfoTvSex}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code act_passport_info_tv_sex_title}</td>
 *             <td>{@link BasePassportInfoViewBinding#actPassportInfoTvSexTitle}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code act_passport_info_tv_vip}</td>
 *             <td>{@link BasePassportInfoViewBinding#actPassportInfoTvVip}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code act_passport_info_tv_vip_title}</td>
 *             <td>{@link BasePassportInfoViewBinding#actPassportInfoTvVipTitle}</td>
 *         </tr>
 *         <tr>
 *             <td>{@code btn_delete_account}</td>
 *             <td>{@link BasePassportInfoViewBinding#btnDeleteAccount}</td>
 *         </tr>
 *     </tbody>
 * </table>
 *
 * @see BasePassportInfoViewBinding#inflate
 * @see BasePassportInfoViewBinding#bind
 */
public final class BasePassportInfoViewBinding implements ViewBinding {
  /**
   * bind casts the given view to ScrollView only after all 28 lookups pass, so a root of another
   * type throws ClassCastException there. A ScrollView holds at most one direct child, so every
   * bound view is either that child or lies inside it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as SimpleDraweeView, so the layout must use that class or a subclass under
   * act_passport_info_iv_avatar. A plain ImageView there is returned by the lookup but fails the
   * cast in bind.
   */
  @NonNull
  public final SimpleDraweeView actPassportInfoIvAvatar;

  /**
   * Any ImageView subclass satisfies this field's cast, including a SimpleDraweeView.
   */
  @NonNull
  public final ImageView actPassportInfoIvOrganizationArrow;

  /**
   * Like the other eight LinearLayout fields, this one accepts a LinearLayout subclass under its
   * ID. A RelativeLayout or FrameLayout there would fail the cast in bind.
   */
  @NonNull
  public final LinearLayout actPassportInfoLlytAccount;

  @NonNull
  public final LinearLayout actPassportInfoLlytAvatar;

  @NonNull
  public final LinearLayout actPassportInfoLlytEmail;

  @NonNull
  public final LinearLayout actPassportInfoLlytName;

  @NonNull
  public final LinearLayout actPassportInfoLlytOrganization;

  @NonNull
  public final LinearLayout actPassportInfoLlytPhoneNum;

  @NonNull
  public final LinearLayout actPassportInfoLlytRevisePassword;

  @NonNull
  public final LinearLayout actPassportInfoLlytSex;

  @NonNull
  public final LinearLayout actPassportInfoLlytVip;

  /**
   * First of the TextView fields. Button and EditText extend TextView, so either class under this
   * ID also satisfies the cast in bind.
   */
  @NonNull
  public final TextView actPassportInfoTvAccount;

  @NonNull
  public final TextView actPassportInfoTvAccountTitle;

  @NonNull
  public final TextView actPassportInfoTvAvatarTitle;

  @NonNull
  public final TextView actPassportInfoTvEmail;

  @NonNull
  public final TextView actPassportInfoTvEmailTitle;

  /**
   * Held as a TextView, so only TextView members are reachable through it without a further cast,
   * even if the layout uses a subclass.
   */
  @NonNull
  public final TextView actPassportInfoTvLogOut;

  @NonNull
  public final TextView actPassportInfoTvName;

  @NonNull
  public final TextView actPassportInfoTvNameTitle;

  @NonNull
  public final TextView actPassportInfoTvOrganization;

  @NonNull
  public final TextView actPassportInfoTvPhoneNum;

  @NonNull
  public final TextView actPassportInfoTvPhoneNumTitle;

  @NonNull
  public final TextView actPassportInfoTvRevisePasswordTitle;

  @NonNull
  public final TextView actPassportInfoTvSex;

  @NonNull
  public final TextView actPassportInfoTvSexTitle;

  @NonNull
  public final TextView actPassportInfoTvVip;

  @NonNull
  public final TextView actPassportInfoTvVipTitle;

  /**
   * Typed TextView, not Button. bind accepts any TextView subclass under btn_delete_account, and
   * callers see only TextView members without a further cast.
   */
  @NonNull
  public final TextView btnDeleteAccount;

  /**
   * Fields, these parameters and the lookups in bind all follow the alphabetical order of the IDs,
   * and bind passes its locals in that same order. Many neighbouring parameters share the type
   * TextView or LinearLayout, so a swapped pair would still compile and store each view in the
   * other's field.
   */
  private BasePassportInfoViewBinding(@NonNull ScrollView rootView,
      @NonNull SimpleDraweeView actPassportInfoIvAvatar,
      @NonNull ImageView actPassportInfoIvOrganizationArrow,
      @NonNull LinearLayout actPassportInfoLlytAccount,
      @NonNull LinearLayout actPassportInfoLlytAvatar,
      @NonNull LinearLayout actPassportInfoLlytEmail,
      @NonNull LinearLayout actPassportInfoLlytName,
      @NonNull LinearLayout actPassportInfoLlytOrganization,
      @NonNull LinearLayout actPassportInfoLlytPhoneNum,
      @NonNull LinearLayout actPassportInfoLlytRevisePassword,
      @NonNull LinearLayout actPassportInfoLlytSex, @NonNull LinearLayout actPassportInfoLlytVip,
      @NonNull TextView actPassportInfoTvAccount, @NonNull TextView actPassportInfoTvAccountTitle,
      @NonNull TextView actPassportInfoTvAvatarTitle, @NonNull TextView actPassportInfoTvEmail,
      @NonNull TextView actPassportInfoTvEmailTitle, @NonNull TextView actPassportInfoTvLogOut,
      @NonNull TextView actPassportInfoTvName, @NonNull TextView actPassportInfoTvNameTitle,
      @NonNull TextView actPassportInfoTvOrganization,
      @NonNull TextView actPassportInfoTvPhoneNum,
      @NonNull TextView actPassportInfoTvPhoneNumTitle,
      @NonNull TextView actPassportInfoTvRevisePasswordTitle,
      @NonNull TextView actPassportInfoTvSex, @NonNull TextView actPassportInfoTvSexTitle,
      @NonNull TextView actPassportInfoTvVip, @NonNull TextView actPassportInfoTvVipTitle,
      @NonNull TextView btnDeleteAccount) {
    // Each field is written once here and never again, as all of them are final.
    this.rootView = rootView;
    this.actPassportInfoIvAvatar = actPassportInfoIvAvatar;
    this.actPassportInfoIvOrganizationArrow = actPassportInfoIvOrganizationArrow;
    this.actPassportInfoLlytAccount = actPassportInfoLlytAccount;
    this.actPassportInfoLlytAvatar = actPassportInfoLlytAvatar;
    this.actPassportInfoLlytEmail = actPassportInfoLlytEmail;
    this.actPassportInfoLlytName = actPassportInfoLlytName;
    this.actPassportInfoLlytOrganization = actPassportInfoLlytOrganization;
    this.actPassportInfoLlytPhoneNum = actPassportInfoLlytPhoneNum;
    this.actPassportInfoLlytRevisePassword = actPassportInfoLlytRevisePassword;
    this.actPassportInfoLlytSex = actPassportInfoLlytSex;
    this.actPassportInfoLlytVip = actPassportInfoLlytVip;
    this.actPassportInfoTvAccount = actPassportInfoTvAccount;
    this.actPassportInfoTvAccountTitle = actPassportInfoTvAccountTitle;
    this.actPassportInfoTvAvatarTitle = actPassportInfoTvAvatarTitle;
    this.actPassportInfoTvEmail = actPassportInfoTvEmail;
    this.actPassportInfoTvEmailTitle = actPassportInfoTvEmailTitle;
    this.actPassportInfoTvLogOut = actPassportInfoTvLogOut;
    this.actPassportInfoTvName = actPassportInfoTvName;
    this.actPassportInfoTvNameTitle = actPassportInfoTvNameTitle;
    this.actPassportInfoTvOrganization = actPassportInfoTvOrganization;
    this.actPassportInfoTvPhoneNum = actPassportInfoTvPhoneNum;
    this.actPassportInfoTvPhoneNumTitle = actPassportInfoTvPhoneNumTitle;
    this.actPassportInfoTvRevisePasswordTitle = actPassportInfoTvRevisePasswordTitle;
    this.actPassportInfoTvSex = actPassportInfoTvSex;
    this.actPassportInfoTvSexTitle = actPassportInfoTvSexTitle;
    this.actPassportInfoTvVip = actPassportInfoTvVip;
    this.actPassportInfoTvVipTitle = actPassportInfoTvVipTitle;
    this.btnDeleteAccount = btnDeleteAccount;
  }

  /**
   * Narrows ViewBinding's View return type to ScrollView, so callers can use scrolling methods
   * without a cast. Every call returns the same stored instance that bind cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BasePassportInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent and false, so the root comes back detached, without layout params
    // taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasePassportInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here. parent, if given, only lets the inflater build layout
    // params for the ScrollView root, and the next step does the attaching with addView.
    View root = inflater.inflate(R.layout.base_passport_info_view, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException. The add happens before bind, so the root is already in parent if
      // bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasePassportInfoViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is assigned before each of the 28 lookups. When a null result breaks out of the block, id
    // still holds that lookup's ID, and only the code after the block uses it.
    missingId: {
      id = R.id.act_passport_info_iv_avatar;
      // First lookup: the generic findViewById result is cast to SimpleDraweeView on assignment. A
      // view of another class under this ID therefore throws ClassCastException instead of taking
      // the missing-ID path.
      SimpleDraweeView actPassportInfoIvAvatar = rootView.findViewById(id);
      if (actPassportInfoIvAvatar == null) {
        break missingId;
      }

      id = R.id.act_passport_info_iv_organization_arrow;
      ImageView actPassportInfoIvOrganizationArrow = rootView.findViewById(id);
      if (actPassportInfoIvOrganizationArrow == null) {
        break missingId;
      }

      id = R.id.act_passport_info_llyt_account;
      // Starts the run of nine LinearLayout lookups, which ends with act_passport_info_llyt_vip. A
      // failure anywhere in it skips every TextView lookup that follows.
      LinearLayout actPassportInfoLlytAccount = rootView.findViewById(id);
      if (actPassportInfoLlytAccount == null) {
        break missingId;
      }

      id = R.id.act_passport_info_llyt_avatar;
      LinearLayout actPassportInfoLlytAvatar = rootView.findViewById(id);
      if (actPassportInfoLlytAvatar == null) {
        break missingId;
      }

      id = R.id.act_passport_info_llyt_email;
      LinearLayout actPassportInfoLlytEmail = rootView.findViewById(id);
      if (actPassportInfoLlytEmail == null) {
        break missingId;
      }

      id = R.id.act_passport_info_llyt_name;
      LinearLayout actPassportInfoLlytName = rootView.findViewById(id);
      if (actPassportInfoLlytName == null) {
        break missingId;
      }

      // Ordering example: if act_passport_info_llyt_name and act_passport_info_llyt_organization
      // are both absent, the break happens at the name lookup above and the organization ID is
      // never reported.
      id = R.id.act_passport_info_llyt_organization;
      LinearLayout actPassportInfoLlytOrganization = rootView.findViewById(id);
      if (actPassportInfoLlytOrganization == null) {
        break missingId;
      }

      id = R.id.act_passport_info_llyt_phone_num;
      LinearLayout actPassportInfoLlytPhoneNum = rootView.findViewById(id);
      if (actPassportInfoLlytPhoneNum == null) {
        break missingId;
      }

      id = R.id.act_passport_info_llyt_revise_password;
      LinearLayout actPassportInfoLlytRevisePassword = rootView.findViewById(id);
      if (actPassportInfoLlytRevisePassword == null) {
        break missingId;
      }

      id = R.id.act_passport_info_llyt_sex;
      LinearLayout actPassportInfoLlytSex = rootView.findViewById(id);
      if (actPassportInfoLlytSex == null) {
        break missingId;
      }

      id = R.id.act_passport_info_llyt_vip;
      LinearLayout actPassportInfoLlytVip = rootView.findViewById(id);
      if (actPassportInfoLlytVip == null) {
        break missingId;
      }

      id = R.id.act_passport_info_tv_account;
      // Starts the sixteen lookups that use an act_passport_info_tv_ ID, each cast to TextView on
      // assignment, so any TextView subclass passes.
      TextView actPassportInfoTvAccount = rootView.findViewById(id);
      if (actPassportInfoTvAccount == null) {
        break missingId;
      }

      id = R.id.act_passport_info_tv_account_title;
      TextView actPassportInfoTvAccountTitle = rootView.findViewById(id);
      if (actPassportInfoTvAccountTitle == null) {
        break missingId;
      }

      id = R.id.act_passport_info_tv_avatar_title;
      TextView actPassportInfoTvAvatarTitle = rootView.findViewById(id);
      if (actPassportInfoTvAvatarTitle == null) {
        break missingId;
      }

      // Reached only after all nine LinearLayouts and the first three TextViews are found; an
      // earlier failure stops bind before this point.
      id = R.id.act_passport_info_tv_email;
      TextView actPassportInfoTvEmail = rootView.findViewById(id);
      if (actPassportInfoTvEmail == null) {
        break missingId;
      }

      id = R.id.act_passport_info_tv_email_title;
      TextView actPassportInfoTvEmailTitle = rootView.findViewById(id);
      if (actPassportInfoTvEmailTitle == null) {
        break missingId;
      }

      // Each findViewById walks the tree from rootView until it finds a match, so bind makes 28
      // searches per call. The returned binding keeps the results, so later access needs no
      // search.
      id = R.id.act_passport_info_tv_log_out;
      TextView actPassportInfoTvLogOut = rootView.findViewById(id);
      if (actPassportInfoTvLogOut == null) {
        break missingId;
      }

      id = R.id.act_passport_info_tv_name;
      TextView actPassportInfoTvName = rootView.findViewById(id);
      if (actPassportInfoTvName == null) {
        break missingId;
      }

      id = R.id.act_passport_info_tv_name_title;
      TextView actPassportInfoTvNameTitle = rootView.findViewById(id);
      if (actPassportInfoTvNameTitle == null) {
        break missingId;
      }

      id = R.id.act_passport_info_tv_organization;
      TextView actPassportInfoTvOrganization = rootView.findViewById(id);
      if (actPassportInfoTvOrganization == null) {
        break missingId;
      }

      // Views are resolved by ID alone, not by position. Moving act_passport_info_tv_phone_num
      // elsewhere in the layout keeps bind working as long as its ID and TextView type stay.
      id = R.id.act_passport_info_tv_phone_num;
      TextView actPassportInfoTvPhoneNum = rootView.findViewById(id);
      if (actPassportInfoTvPhoneNum == null) {
        break missingId;
      }

      id = R.id.act_passport_info_tv_phone_num_title;
      TextView actPassportInfoTvPhoneNumTitle = rootView.findViewById(id);
      if (actPassportInfoTvPhoneNumTitle == null) {
        break missingId;
      }

      id = R.id.act_passport_info_tv_revise_password_title;
      TextView actPassportInfoTvRevisePasswordTitle = rootView.findViewById(id);
      if (actPassportInfoTvRevisePasswordTitle == null) {
        break missingId;
      }

      id = R.id.act_passport_info_tv_sex;
      TextView actPassportInfoTvSex = rootView.findViewById(id);
      if (actPassportInfoTvSex == null) {
        break missingId;
      }

      id = R.id.act_passport_info_tv_sex_title;
      TextView actPassportInfoTvSexTitle = rootView.findViewById(id);
      if (actPassportInfoTvSexTitle == null) {
        break missingId;
      }

      id = R.id.act_passport_info_tv_vip;
      TextView actPassportInfoTvVip = rootView.findViewById(id);
      if (actPassportInfoTvVip == null) {
        break missingId;
      }

      id = R.id.act_passport_info_tv_vip_title;
      TextView actPassportInfoTvVipTitle = rootView.findViewById(id);
      if (actPassportInfoTvVipTitle == null) {
        break missingId;
      }

      // Last of the 28 lookups. btn_delete_account is cast to TextView, not Button, so any
      // TextView subclass under this ID is accepted.
      id = R.id.btn_delete_account;
      TextView btnDeleteAccount = rootView.findViewById(id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      // Reached only when all 28 lookups returned views. The ScrollView cast of rootView happens
      // here, and the argument order must match the constructor's parameter order one for one.
      return new BasePassportInfoViewBinding((ScrollView) rootView, actPassportInfoIvAvatar,
          actPassportInfoIvOrganizationArrow, actPassportInfoLlytAccount,
          actPassportInfoLlytAvatar, actPassportInfoLlytEmail, actPassportInfoLlytName,
          actPassportInfoLlytOrganization, actPassportInfoLlytPhoneNum,
          actPassportInfoLlytRevisePassword, actPassportInfoLlytSex, actPassportInfoLlytVip,
          actPassportInfoTvAccount, actPassportInfoTvAccountTitle, actPassportInfoTvAvatarTitle,
          actPassportInfoTvEmail, actPassportInfoTvEmailTitle, actPassportInfoTvLogOut,
          actPassportInfoTvName, actPassportInfoTvNameTitle, actPassportInfoTvOrganization,
          actPassportInfoTvPhoneNum, actPassportInfoTvPhoneNumTitle,
          actPassportInfoTvRevisePasswordTitle, actPassportInfoTvSex, actPassportInfoTvSexTitle,
          actPassportInfoTvVip, actPassportInfoTvVipTitle, btnDeleteAccount);
    }
    // For example, if act_passport_info_tv_vip is the first ID not found, id equals
    // R.id.act_passport_info_tv_vip and getResourceName gives a name of the form
    // package:id/act_passport_info_tv_vip for the message. The remaining two lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException carrying that name. It is thrown before any binding
    // object exists, so nothing partial is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
