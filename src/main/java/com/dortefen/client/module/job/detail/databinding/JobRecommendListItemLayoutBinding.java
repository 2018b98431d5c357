/*
 * View binding for the job recommendation list item layout. Both inflate overloads inflate that
 * layout and pass its root to bind. bind looks up each child by id, casts it to its widget type
 * and stores it in a public final field. The fields never change after construction, and getRoot
 * returns the relative layout that was bound. If any child id is absent, bind throws instead of
 * returning a partial binding.
 */
package com.dortefen.client.module.job.detail.databinding;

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
import com.dortefen.client.framework.view.widgets.IMUserNameTv;
import com.dortefen.client.module.job.detail.R;

/**
 * Holds one item's views; only bind creates instances, since the constructor is private.
 */
public final class JobRecommendListItemLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated item; bind casts the given view to IMRelativeLayout, so the layout's root
   * must be that type or a ClassCastException is thrown.
   */
  @NonNull private final IMRelativeLayout rootView;

  @NonNull public final IMImageView ganjiIcon;

  @NonNull public final IMLinearLayout nameIconLayout;

  @NonNull public final IMTextView resumeInvite;

  @NonNull public final IMTextView userAge;

  /**
   * Typed as plain View, unlike most children, so no cast is made and any widget under
   * user_default_view is accepted; the same holds for userHintView.
   */
  @NonNull public final View userDefaultView;

  @NonNull public final IMTextView userExperience;

  @NonNull public final View userHintView;

  @NonNull public final SimpleDraweeView userIcon;

  @NonNull public final IMLinearLayout userInfoLayout;

  @NonNull public final IMTextView userJobName;

  @NonNull public final IMTextView userLocation;

  @NonNull public final IMUserNameTv userName;

  @NonNull public final IMTextView userSalary;

  @NonNull public final IMImageView userSex;

  private JobRecommendListItemLayoutBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMImageView ganjiIcon, @NonNull IMLinearLayout nameIconLayout,
      @NonNull IMTextView resumeInvite, @NonNull IMTextView userAge, @NonNull View userDefaultView,
      @NonNull IMTextView userExperience, @NonNull View userHintView,
      @NonNull SimpleDraweeView userIcon, @NonNull IMLinearLayout userInfoLayout,
      @NonNull IMTextView userJobName, @NonNull IMTextView userLocation,
      @NonNull IMUserNameTv userName, @NonNull IMTextView userSalary,
      @NonNull IMImageView userSex) {
    this.rootView = rootView;
    this.ganjiIcon = ganjiIcon;
    this.nameIconLayout = nameIconLayout;
    this.resumeInvite = resumeInvite;
    this.userAge = userAge;
    this.userDefaultView = userDefaultView;
    this.userExperience = userExperience;
    this.userHintView = userHintView;
    this.userIcon = userIcon;
    this.userInfoLayout = userInfoLayout;
    this.userJobName = userJobName;
    this.userLocation = userLocation;
    this.userName = userName;
    this.userSalary = userSalary;
    this.userSex = userSex;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobRecommendListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobRecommendListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params made for it; attach stays false and
    // is done by hand below, because inflating with attach true would return the parent instead of
    // the item root that bind needs.
    View root = inflater.inflate(R.layout.job_recommend_list_item_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobRecommendListItemLayoutBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Each lookup sets missingId before searching, so a break out of this labelled block leaves
    // the name of the first view not found, and the order of steps decides which name is reported
    // when several are missing. For example, if user_age is absent the first three lookups
    // succeed, missingId becomes userAge and the message reads Missing required view with ID:
    // userAge.
    missingId: {
      missingId = "ganjiIcon";
      // The cast throws ClassCastException, not NullPointerException, if the view under this id is
      // of another type.
      IMImageView ganjiIcon = (IMImageView) rootView.findViewById(R.id.ganji_icon);
      if (ganjiIcon == null) {
        break missingId;
      }

      missingId = "nameIconLayout";
      IMLinearLayout nameIconLayout = (IMLinearLayout) rootView.findViewById(R.id.name_icon_layout);
      if (nameIconLayout == null) {
        break missingId;
      }

      missingId = "resumeInvite";
      IMTextView resumeInvite = (IMTextView) rootView.findViewById(R.id.resume_invite);
      if (resumeInvite == null) {
        break missingId;
      }

      missingId = "userAge";
      IMTextView userAge = (IMTextView) rootView.findViewById(R.id.user_age);
      if (userAge == null) {
        break missingId;
      }

      missingId = "userDefaultView";
      View userDefaultView = rootView.findViewById(R.id.user_default_view);
      if (userDefaultView == null) {
        break missingId;
      }

      missingId = "userExperience";
      IMTextView userExperience = (IMTextView) rootView.findViewById(R.id.user_experience);
      if (userExperience == null) {
        break missingId;
      }

      missingId = "userHintView";
      View userHintView = rootView.findViewById(R.id.user_hint_view);
      if (userHintView == null) {
        break missingId;
      }

      missingId = "userIcon";
      SimpleDraweeView userIcon = (SimpleDraweeView) rootView.findViewById(R.id.user_icon);
      if (userIcon == null) {
        break missingId;
      }

      missingId = "userInfoLayout";
      IMLinearLayout userInfoLayout = (IMLinearLayout) rootView.findViewById(R.id.user_info_layout);
      if (userInfoLayout == null) {
        break missingId;
      }

      missingId = "userJobName";
      IMTextView userJobName = (IMTextView) rootView.findViewById(R.id.user_job_name);
      if (userJobName == null) {
        break missingId;
      }

      missingId = "userLocation";
      IMTextView userLocation = (IMTextView) rootView.findViewById(R.id.user_location);
      if (userLocation == null) {
        break missingId;
      }

      missingId = "userName";
      IMUserNameTv userName = (IMUserNameTv) rootView.findViewById(R.id.user_name);
      if (userName == null) {
        break missingId;
      }

      missingId = "userSalary";
      IMTextView userSalary = (IMTextView) rootView.findViewById(R.id.user_salary);
      if (userSalary == null) {
        break missingId;
      }

      missingId = "userSex";
      IMImageView userSex = (IMImageView) rootView.findViewById(R.id.user_sex);
      if (userSex == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view.
      return new JobRecommendListItemLayoutBinding((IMRelativeLayout) rootView, ganjiIcon,
          nameIconLayout, resumeInvite, userAge, userDefaultView, userExperience, userHintView,
          userIcon, userInfoLayout, userJobName, userLocation, userName, userSalary, userSex);
    }
    // Only reachable through a break, so missingId is always set here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
