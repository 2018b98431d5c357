/*
 * Binds the thirteen child views of the ganji_invite_list_item_layout layout, rooted at an
 * IMRelativeLayout, into one object of typed, non-null fields. Both inflate overloads build the
 * tree and hand its root to bind. bind checks each child ID in field order and passes all of them,
 * with the cast root, to the private constructor. The first absent view stops bind with a
 * NullPointerException naming its field, and the caller gets no binding.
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

public final class GanjiInviteListItemLayoutBinding implements ViewBinding {
  /**
   * Root held as IMRelativeLayout, the type getRoot returns.
   */
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMTextView ganjiUserAge;

  @NonNull
  public final IMTextView ganjiUserExperience;

  /**
   * Declared as SimpleDraweeView, so the view at ganji_user_icon must be that class or a subclass.
   */
  @NonNull
  public final SimpleDraweeView ganjiUserIcon;

  @NonNull
  public final IMLinearLayout ganjiUserInfoLayout;

  @NonNull
  public final IMTextView ganjiUserJob;

  @NonNull
  public final IMTextView ganjiUserJobMore;

  @NonNull
  public final IMTextView ganjiUserLocation;

  @NonNull
  public final IMTextView ganjiUserName;

  @NonNull
  public final IMTextView ganjiUserReason;

  @NonNull
  public final IMTextView ganjiUserSalary;

  @NonNull
  public final IMTextView ganjiUserSalaryMore;

  @NonNull
  public final IMImageView ganjiUserSex;

  /**
   * Declared as plain View, so a view of any class with ID ganji_view satisfies bind; only its
   * presence is checked.
   */
  @NonNull
  public final View ganjiView;

  /**
   * Private so only bind creates instances. Nine of the parameters are IMTextView, so their order
   * must match the call in bind exactly, as a swap would still compile.
   */
  private GanjiInviteListItemLayoutBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMTextView ganjiUserAge, @NonNull IMTextView ganjiUserExperience,
      @NonNull SimpleDraweeView ganjiUserIcon, @NonNull IMLinearLayout ganjiUserInfoLayout,
      @NonNull IMTextView ganjiUserJob, @NonNull IMTextView ganjiUserJobMore,
      @NonNull IMTextView ganjiUserLocation, @NonNull IMTextView ganjiUserName,
      @NonNull IMTextView ganjiUserReason, @NonNull IMTextView ganjiUserSalary,
      @NonNull IMTextView ganjiUserSalaryMore, @NonNull IMImageView ganjiUserSex,
      @NonNull View ganjiView) {
    this.rootView = rootView;
    this.ganjiUserAge = ganjiUserAge;
    this.ganjiUserExperience = ganjiUserExperience;
    this.ganjiUserIcon = ganjiUserIcon;
    this.ganjiUserInfoLayout = ganjiUserInfoLayout;
    this.ganjiUserJob = ganjiUserJob;
    this.ganjiUserJobMore = ganjiUserJobMore;
    this.ganjiUserLocation = ganjiUserLocation;
    this.ganjiUserName = ganjiUserName;
    this.ganjiUserReason = ganjiUserReason;
    this.ganjiUserSalary = ganjiUserSalary;
    this.ganjiUserSalaryMore = ganjiUserSalaryMore;
    this.ganjiUserSex = ganjiUserSex;
    this.ganjiView = ganjiView;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GanjiInviteListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiInviteListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. When attachToParent is
    // true, addView attaches it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.ganji_invite_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiInviteListItemLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    String missingId;
    // A break jumps past the return to the throw, leaving missingId set to the field being
    // checked. For example, if ganji_user_job is absent, the first four lookups pass and the
    // message ends with ganjiUserJob.
    missingId: {
      missingId = "ganjiUserAge";
      IMTextView ganjiUserAge = rootView.findViewById(R.id.ganji_user_age);
      if (ganjiUserAge == null) {
        break missingId;
      }

      missingId = "ganjiUserExperience";
      IMTextView ganjiUserExperience = rootView.findViewById(R.id.ganji_user_experience);
      if (ganjiUserExperience == null) {
        break missingId;
      }

      missingId = "ganjiUserIcon";
      SimpleDraweeView ganjiUserIcon = rootView.findViewById(R.id.ganji_user_icon);
      if (ganjiUserIcon == null) {
        break missingId;
      }

      missingId = "ganjiUserInfoLayout";
      IMLinearLayout ganjiUserInfoLayout = rootView.findViewById(R.id.ganji_user_info_layout);
      if (ganjiUserInfoLayout == null) {
        break missingId;
      }

      missingId = "ganjiUserJob";
      IMTextView ganjiUserJob = rootView.findViewById(R.id.ganji_user_job);
      if (ganjiUserJob == null) {
        break missingId;
      }

      missingId = "ganjiUserJobMore";
      IMTextView ganjiUserJobMore = rootView.findViewById(R.id.ganji_user_job_more);
      if (ganjiUserJobMore == null) {
        break missingId;
      }

      missingId = "ganjiUserLocation";
      IMTextView ganjiUserLocation = rootView.findViewById(R.id.ganji_user_location);
      if (ganjiUserLocation == null) {
        break missingId;
      }

      missingId = "ganjiUserName";
      IMTextView ganjiUserName = rootView.findViewById(R.id.ganji_user_name);
      if (ganjiUserName == null) {
        break missingId;
      }

      missingId = "ganjiUserReason";
      IMTextView ganjiUserReason = rootView.findViewById(R.id.ganji_user_reason);
      if (ganjiUserReason == null) {
        break missingId;
      }

      missingId = "ganjiUserSalary";
      IMTextView ganjiUserSalary = rootView.findViewById(R.id.ganji_user_salary);
      if (ganjiUserSalary == null) {
        break missingId;
      }

      missingId = "ganjiUserSalaryMore";
      IMTextView ganjiUserSalaryMore = rootView.findViewById(R.id.ganji_user_salary_more);
      if (ganjiUserSalaryMore == null) {
        break missingId;
      }

      missingId = "ganjiUserSex";
      IMImageView ganjiUserSex = rootView.findViewById(R.id.ganji_user_sex);
      if (ganjiUserSex == null) {
        break missingId;
      }

      // This is the last of the thirteen lookups; finding it is the only way to reach the
      // constructor call.
      missingId = "ganjiView";
      View ganjiView = rootView.findViewById(R.id.ganji_view);
      if (ganjiView == null) {
        break missingId;
      }

      // The root cast happens after every lookup, so a root that is not an IMRelativeLayout gives
      // ClassCastException even when all child views exist.
      return new GanjiInviteListItemLayoutBinding((IMRelativeLayout) rootView, ganjiUserAge,
          ganjiUserExperience, ganjiUserIcon, ganjiUserInfoLayout, ganjiUserJob, ganjiUserJobMore,
          ganjiUserLocation, ganjiUserName, ganjiUserReason, ganjiUserSalary, ganjiUserSalaryMore,
          ganjiUserSex, ganjiView);
    }
    // Reached only through a break. The message uses the field name, so ganji_user_salary_more is
    // reported as ganjiUserSalaryMore.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
