/*
 * Binds the job_disable_list_item_layout view tree to twelve typed child references plus its root.
 * inflate creates the tree detached and hands it to bind. bind finds each child by id in a fixed
 * order and builds the object only when all twelve are present, so callers can use every public
 * field without null checks. The first absent child stops the search and is named in the thrown
 * exception.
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
import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMAutoBreakViewGroup;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.view.widgets.IMUserNameTv;

public final class JobDisableListItemLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is set from the view passed to bind after a cast to IMLinearLayout.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView resumeInvite;

  @NonNull
  public final IMImageView resumeRedPackageIv;

  @NonNull
  public final IMTextView userExperience;

  /**
   * Held like the other children. No image is loaded into it here.
   */
  @NonNull
  public final SimpleDraweeView userIcon;

  @NonNull
  public final IMTextView userJob;

  /**
   * A plain android LinearLayout, unlike the IM-prefixed container used as the root.
   */
  @NonNull
  public final LinearLayout userLayout;

  @NonNull
  public final IMTextView userLocation;

  /**
   * Typed as IMUserNameTv, so the view with id user_name must be of that class, or the typed
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final IMUserNameTv userName;

  @NonNull
  public final IMTextView userReason;

  @NonNull
  public final IMTextView userSalary;

  @NonNull
  public final IMImageView userSex;

  @NonNull
  public final IMAutoBreakViewGroup viewProfessional;

  /**
   * Stores the references as given. The constructor is private, so bind's null checks are what
   * keep these fields non-null.
   */
  private JobDisableListItemLayoutBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView resumeInvite, @NonNull IMImageView resumeRedPackageIv,
      @NonNull IMTextView userExperience, @NonNull SimpleDraweeView userIcon,
      @NonNull IMTextView userJob, @NonNull LinearLayout userLayout,
      @NonNull IMTextView userLocation, @NonNull IMUserNameTv userName,
      @NonNull IMTextView userReason, @NonNull IMTextView userSalary, @NonNull IMImageView userSex,
      @NonNull IMAutoBreakViewGroup viewProfessional) {
    this.rootView = rootView;
    this.resumeInvite = resumeInvite;
    this.resumeRedPackageIv = resumeRedPackageIv;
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
    return rootView;
  }

  @NonNull
  public static JobDisableListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobDisableListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing false makes LayoutInflater return the layout root itself rather than the parent,
    // which is the view bind needs. Attaching is done by the next lines.
    View root = inflater.inflate(R.layout.job_disable_list_item_layout, parent, false);
    if (attachToRoot) {
      // Needs a non-null parent whenever attachToRoot is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobDisableListItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Each step sets id and missingName before its lookup, so a break leaves missingName naming
    // the view that was not found.
    missingId: {
      id = R.id.resume_invite;
      missingName = "resumeInvite";
      IMTextView resumeInvite = rootView.findViewById(id);
      if (resumeInvite == null) {
        break missingId;
      }

      id = R.id.resume_red_package_iv;
      missingName = "resumeRedPackageIv";
      IMImageView resumeRedPackageIv = rootView.findViewById(id);
      if (resumeRedPackageIv == null) {
        break missingId;
      }

      id = R.id.user_experience;
      missingName = "userExperience";
      IMTextView userExperience = rootView.findViewById(id);
      if (userExperience == null) {
        break missingId;
      }

      id = R.id.user_icon;
      missingName = "userIcon";
      SimpleDraweeView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_job;
      missingName = "userJob";
      IMTextView userJob = rootView.findViewById(id);
      if (userJob == null) {
        break missingId;
      }

      id = R.id.user_layout;
      missingName = "userLayout";
      LinearLayout userLayout = rootView.findViewById(id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.user_location;
      missingName = "userLocation";
      IMTextView userLocation = rootView.findViewById(id);
      if (userLocation == null) {
        break missingId;
      }

      id = R.id.user_name;
      missingName = "userName";
      // findViewById searches rootView and its descendants. The result is cast to the declared
      // type on assignment.
      IMUserNameTv userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_reason;
      missingName = "userReason";
      IMTextView userReason = rootView.findViewById(id);
      if (userReason == null) {
        break missingId;
      }

      id = R.id.user_salary;
      missingName = "userSalary";
      IMTextView userSalary = rootView.findViewById(id);
      if (userSalary == null) {
        break missingId;
      }

      id = R.id.user_sex;
      missingName = "userSex";
      IMImageView userSex = rootView.findViewById(id);
      if (userSex == null) {
        break missingId;
      }

      id = R.id.view_professional;
      missingName = "viewProfessional";
      IMAutoBreakViewGroup viewProfessional = rootView.findViewById(id);
      if (viewProfessional == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast of rootView throws
      // ClassCastException if the layout root is not an IMLinearLayout.
      return new JobDisableListItemLayoutBinding((IMLinearLayout) rootView, resumeInvite,
          resumeRedPackageIv, userExperience, userIcon, userJob, userLayout, userLocation, userName,
          userReason, userSalary, userSex, viewProfessional);
    }
    // Example: a root with resume_invite and resume_red_package_iv but no user_experience breaks
    // at the third check and throws "Missing required view with ID: userExperience". Views after
    // it are not looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
