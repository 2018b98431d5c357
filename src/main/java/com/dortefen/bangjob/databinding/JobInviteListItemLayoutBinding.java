/*
 * Binds job_invite_list_item_layout, a row whose IMRelativeLayout root holds fifteen child views:
 * image views, text views, a SimpleDraweeView icon, an IMLinearLayout, an IMUserNameTv and two
 * plain Views. Construction runs one way: inflate builds the tree, bind finds each child by ID in
 * alphabetical field order, and the private constructor stores the results in public final fields.
 * The fields are set once and never change, so keeping the binding saves searching the tree again
 * whenever the row's views are updated.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.view.widgets.IMUserNameTv;

public final class JobInviteListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMImageView resumeRedPackageIv;

  @NonNull
  public final IMTextView userAge;

  /**
   * Typed as plain View, so bind accepts any view class under this ID, and only base View methods
   * are reachable through this field.
   */
  @NonNull
  public final View userBottomHintView;

  @NonNull
  public final IMTextView userExperience;

  @NonNull
  public final SimpleDraweeView userIcon;

  @NonNull
  public final IMLinearLayout userInfoLayout;

  @NonNull
  public final IMTextView userJob;

  @NonNull
  public final IMTextView userJobMore;

  @NonNull
  public final IMTextView userLocation;

  @NonNull
  public final IMUserNameTv userName;

  @NonNull
  public final IMTextView userReason;

  @NonNull
  public final IMTextView userSalary;

  @NonNull
  public final IMTextView userSalaryMore;

  @NonNull
  public final IMImageView userSex;

  /**
   * Named after its ID R.id.view. Like userBottomHintView it is held as a plain View.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind with every argument already checked non-null.
   */
  private JobInviteListItemLayoutBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMImageView resumeRedPackageIv, @NonNull IMTextView userAge,
      @NonNull View userBottomHintView, @NonNull IMTextView userExperience,
      @NonNull SimpleDraweeView userIcon, @NonNull IMLinearLayout userInfoLayout,
      @NonNull IMTextView userJob, @NonNull IMTextView userJobMore,
      @NonNull IMTextView userLocation, @NonNull IMUserNameTv userName,
      @NonNull IMTextView userReason, @NonNull IMTextView userSalary,
      @NonNull IMTextView userSalaryMore, @NonNull IMImageView userSex, @NonNull View view) {
    this.rootView = rootView;
    this.resumeRedPackageIv = resumeRedPackageIv;
    this.userAge = userAge;
    this.userBottomHintView = userBottomHintView;
    this.userExperience = userExperience;
    this.userIcon = userIcon;
    this.userInfoLayout = userInfoLayout;
    this.userJob = userJob;
    this.userJobMore = userJobMore;
    this.userLocation = userLocation;
    this.userName = userName;
    this.userReason = userReason;
    this.userSalary = userSalary;
    this.userSalaryMore = userSalaryMore;
    this.userSex = userSex;
    this.view = view;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    // Returns the IMRelativeLayout type rather than View, so callers get the root's own class
    // without a cast.
    return rootView;
  }

  @NonNull
  public static JobInviteListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row's root layout params are not resolved until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobInviteListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand below so that bind always receives the row's root and not
    // parent.
    View root = inflater.inflate(R.layout.job_invite_list_item_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobInviteListItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its field name.
    String missingId;
    // Lookups run in field order and stop at the first null. For example, if user_icon is absent,
    // the lookups for resumeRedPackageIv, userAge, userBottomHintView and userExperience succeed.
    // Then the break leaves missingId as "userIcon", and no later view is searched for.
    missingId: {
      missingId = "resumeRedPackageIv";
      IMImageView resumeRedPackageIv = rootView.findViewById(R.id.resume_red_package_iv);
      if (resumeRedPackageIv == null) {
        break missingId;
      }

      missingId = "userAge";
      IMTextView userAge = rootView.findViewById(R.id.user_age);
      if (userAge == null) {
        break missingId;
      }

      missingId = "userBottomHintView";
      View userBottomHintView = rootView.findViewById(R.id.user_bottom_hint_view);
      if (userBottomHintView == null) {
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

      missingId = "userInfoLayout";
      IMLinearLayout userInfoLayout = rootView.findViewById(R.id.user_info_layout);
      if (userInfoLayout == null) {
        break missingId;
      }

      missingId = "userJob";
      IMTextView userJob = rootView.findViewById(R.id.user_job);
      if (userJob == null) {
        break missingId;
      }

      missingId = "userJobMore";
      IMTextView userJobMore = rootView.findViewById(R.id.user_job_more);
      if (userJobMore == null) {
        break missingId;
      }

      missingId = "userLocation";
      IMTextView userLocation = rootView.findViewById(R.id.user_location);
      if (userLocation == null) {
        break missingId;
      }

      missingId = "userName";
      // The assignment casts the found view to IMUserNameTv, so a view of another class under
      // R.id.user_name throws ClassCastException instead of being reported missing.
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

      missingId = "userSalaryMore";
      IMTextView userSalaryMore = rootView.findViewById(R.id.user_salary_more);
      if (userSalaryMore == null) {
        break missingId;
      }

      missingId = "userSex";
      IMImageView userSex = rootView.findViewById(R.id.user_sex);
      if (userSex == null) {
        break missingId;
      }

      missingId = "view";
      // Looked up like any other child. A null here reports the name "view".
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many are IMTextView, so two
      // swapped text views would still compile but bind the wrong widgets.
      return new JobInviteListItemLayoutBinding((IMRelativeLayout) rootView, resumeRedPackageIv,
          userAge, userBottomHintView, userExperience, userIcon, userInfoLayout, userJob, userJobMore,
          userLocation, userName, userReason, userSalary, userSalaryMore, userSex, view);
    }
    // Reached only through a break, so missingId always holds the field name of the first child
    // that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
