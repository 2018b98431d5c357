/*
 * Binds job_invite_list_item_layout_new, a row whose IMLinearLayout root holds seventeen children:
 * image views, text views, a SimpleDraweeView icon, a platform LinearLayout, an IMUserNameTv and
 * an IMAutoBreakViewGroupSingleLine. The path is the same as the other bindings: inflate builds
 * the tree, bind checks each child in turn, and the private constructor fills the final fields. It
 * shares several IDs with JobInviteListItemLayoutBinding, such as user_icon and user_name, but it
 * checks its own set of required children, so a tree bound by one class need not satisfy the
 * other.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMAutoBreakViewGroupSingleLine;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.view.widgets.IMUserNameTv;

public final class JobInviteListItemLayoutNewBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMImageView ganjiIcon;

  @NonNull
  public final IMLinearLayout layoutIntelRecommend;

  @NonNull
  public final IMTextView resumeInvite;

  @NonNull
  public final IMImageView resumeRealNameIv;

  @NonNull
  public final IMImageView resumeRedPackageIv;

  @NonNull
  public final IMTextView tvEvaluation;

  @NonNull
  public final IMTextView tvIntelRecommend;

  @NonNull
  public final IMTextView userExperience;

  @NonNull
  public final SimpleDraweeView userIcon;

  @NonNull
  public final IMTextView userJob;

  /**
   * Typed as the platform LinearLayout rather than IMLinearLayout. Any LinearLayout or subclass
   * under R.id.user_layout passes the cast in bind.
   */
  @NonNull
  public final LinearLayout userLayout;

  @NonNull
  public final IMTextView userLocation;

  @NonNull
  public final IMUserNameTv userName;

  @NonNull
  public final IMTextView userReason;

  @NonNull
  public final IMTextView userSalary;

  @NonNull
  public final IMImageView userSex;

  /**
   * Held as its concrete class, so callers can use IMAutoBreakViewGroupSingleLine's own methods
   * without casting.
   */
  @NonNull
  public final IMAutoBreakViewGroupSingleLine viewProfessional;

  /**
   * Private. The only caller is bind, which passes each of the eighteen views already checked
   * non-null.
   */
  private JobInviteListItemLayoutNewBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMImageView ganjiIcon, @NonNull IMLinearLayout layoutIntelRecommend,
      @NonNull IMTextView resumeInvite, @NonNull IMImageView resumeRealNameIv,
      @NonNull IMImageView resumeRedPackageIv, @NonNull IMTextView tvEvaluation,
      @NonNull IMTextView tvIntelRecommend, @NonNull IMTextView userExperience,
      @NonNull SimpleDraweeView userIcon, @NonNull IMTextView userJob,
      @NonNull LinearLayout userLayout, @NonNull IMTextView userLocation,
      @NonNull IMUserNameTv userName, @NonNull IMTextView userReason,
      @NonNull IMTextView userSalary, @NonNull IMImageView userSex,
      @NonNull IMAutoBreakViewGroupSingleLine viewProfessional) {
    this.rootView = rootView;
    this.ganjiIcon = ganjiIcon;
    this.layoutIntelRecommend = layoutIntelRecommend;
    this.resumeInvite = resumeInvite;
    this.resumeRealNameIv = resumeRealNameIv;
    this.resumeRedPackageIv = resumeRedPackageIv;
    this.tvEvaluation = tvEvaluation;
    this.tvIntelRecommend = tvIntelRecommend;
    this.userExperience = userExperience;
    this.userIcon = userIcon;
    this.userJob = userJob;
    this.userLayout = userLayout;
    this.userLocation = userLocation;
    this.userName = userName;
    this.userReason = userReason;
    this.userSalary = userSalary;
    this.userSex = userSex;
    this.viewProfessional = viewProfessional;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    // Returns the IMLinearLayout the tree was bound to, the same object cast in bind.
    return rootView;
  }

  @NonNull
  public static JobInviteListItemLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container. The root's layout params stay unresolved
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobInviteListItemLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would make inflate return parent, and bind would then look
    // for children under the container rather than the row.
    View root = inflater.inflate(R.layout.job_invite_list_item_layout_new, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then calls parent directly, so parent must be
      // non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobInviteListItemLayoutNewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its field name.
    String missingId;
    // Each of the seventeen lookups sets missingId first, so a break carries the right name to the
    // throw. For example, in a layout that has every child but view_professional, sixteen lookups
    // pass and the error ends in "viewProfessional".
    missingId: {
      missingId = "ganjiIcon";
      IMImageView ganjiIcon = rootView.findViewById(R.id.ganji_icon);
      if (ganjiIcon == null) {
        break missingId;
      }

      missingId = "layoutIntelRecommend";
      IMLinearLayout layoutIntelRecommend = rootView.findViewById(R.id.layout_intel_recommend);
      if (layoutIntelRecommend == null) {
        break missingId;
      }

      missingId = "resumeInvite";
      IMTextView resumeInvite = rootView.findViewById(R.id.resume_invite);
      if (resumeInvite == null) {
        break missingId;
      }

      missingId = "resumeRealNameIv";
      IMImageView resumeRealNameIv = rootView.findViewById(R.id.resume_real_name_iv);
      if (resumeRealNameIv == null) {
        break missingId;
      }

      missingId = "resumeRedPackageIv";
      IMImageView resumeRedPackageIv = rootView.findViewById(R.id.resume_red_package_iv);
      if (resumeRedPackageIv == null) {
        break missingId;
      }

      missingId = "tvEvaluation";
      IMTextView tvEvaluation = rootView.findViewById(R.id.tv_evaluation);
      if (tvEvaluation == null) {
        break missingId;
      }

      missingId = "tvIntelRecommend";
      IMTextView tvIntelRecommend = rootView.findViewById(R.id.tv_intel_recommend);
      if (tvIntelRecommend == null) {
        break missingId;
      }

      missingId = "userExperience";
      IMTextView userExperience = rootView.findViewById(R.id.user_experience);
      if (userExperience == null) {
        break missingId;
      }

      missingId = "userIcon";
      SimpleDraweeView userIcon = rootView.findViewById(R.id.user_icon);
      if (userIcon == null) {
        break missingId;
      }

      missingId = "userJob";
      IMTextView userJob = rootView.findViewById(R.id.user_job);
      if (userJob == null) {
        break missingId;
      }

      missingId = "userLayout";
      // The result is cast to LinearLayout, so a view of an unrelated class under this ID throws
      // ClassCastException rather than being reported missing.
      LinearLayout userLayout = rootView.findViewById(R.id.user_layout);
      if (userLayout == null) {
        break missingId;
      }

      missingId = "userLocation";
      IMTextView userLocation = rootView.findViewById(R.id.user_location);
      if (userLocation == null) {
        break missingId;
      }

      missingId = "userName";
      IMUserNameTv userName = rootView.findViewById(R.id.user_name);
      if (userName == null) {
        break missingId;
      }

      missingId = "userReason";
      IMTextView userReason = rootView.findViewById(R.id.user_reason);
      if (userReason == null) {
        break missingId;
      }

      missingId = "userSalary";
      IMTextView userSalary = rootView.findViewById(R.id.user_salary);
      if (userSalary == null) {
        break missingId;
      }

      missingId = "userSex";
      IMImageView userSex = rootView.findViewById(R.id.user_sex);
      if (userSex == null) {
        break missingId;
      }

      missingId = "viewProfessional";
      // The last lookup. Once it succeeds, every field is known non-null and the constructor can
      // run.
      IMAutoBreakViewGroupSingleLine viewProfessional = rootView.findViewById(R.id.view_professional);
      if (viewProfessional == null) {
        break missingId;
      }

      // The root cast requires an IMLinearLayout, and arguments must follow the constructor's
      // order, since many share the IMTextView or IMImageView type and a swap would still compile.
      return new JobInviteListItemLayoutNewBinding((IMLinearLayout) rootView, ganjiIcon,
          layoutIntelRecommend, resumeInvite, resumeRealNameIv, resumeRedPackageIv, tvEvaluation,
          tvIntelRecommend, userExperience, userIcon, userJob, userLayout, userLocation, userName,
          userReason, userSalary, userSex, viewProfessional);
    }
    // The message names the field, for example "resumeInvite", not the resource ID resume_invite.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
