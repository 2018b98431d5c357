/*
 * Wraps one inflated job_resume_filter_item_v2 tree, rooted at an IMLinearLayout, and exposes its
 * twenty-three named children as non-null final fields so callers do not repeat lookups. Both
 * inflate overloads end in bind, which finds every child by resource id in a fixed order and
 * passes them all to the private constructor. No other path in the class creates an instance. A
 * binding holds nothing but these view references, and each inflate call builds a new view tree
 * with its own binding.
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
import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.view.widgets.IMUserNameTv;

public final class JobResumeFilterItemV2Binding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. It is the same object that was passed to bind, cast
   * to IMLinearLayout.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMLinearLayout activeLayout;

  @NonNull
  public final IMView bottomDivider;

  @NonNull
  public final IMImageView ganjiIcon;

  /**
   * A plain LinearLayout rather than an IM component, because bind looks it up and stores it with
   * that type.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final IMFrameLayout operationArea;

  @NonNull
  public final IMImageView resumeCall;

  @NonNull
  public final IMTextView resumeDownload;

  @NonNull
  public final IMTextView resumeFilteritemjob;

  @NonNull
  public final IMTextView resumeFilteritemjobtext;

  /**
   * The only field typed as IMUserNameTv. The layout's view with id resume_filteritemname must be
   * of that class for the lookup in bind to assign it.
   */
  @NonNull
  public final IMUserNameTv resumeFilteritemname;

  @NonNull
  public final IMTextView resumeFilteritemrtime;

  @NonNull
  public final IMTextView resumeInvite;

  /**
   * Typed as IMTextView, so it takes text calls even though its name contains Iv.
   */
  @NonNull
  public final IMTextView resumeIvInvite;

  @NonNull
  public final IMImageView resumeIvRealName;

  @NonNull
  public final IMTextView txtState;

  @NonNull
  public final IMTextView userAge;

  @NonNull
  public final IMTextView userEducation;

  @NonNull
  public final IMTextView userExperience;

  /**
   * A Fresco SimpleDraweeView, so images reach it through Fresco calls such as setImageURI.
   */
  @NonNull
  public final SimpleDraweeView userIcon;

  @NonNull
  public final IMLinearLayout userInfoLayout;

  @NonNull
  public final IMTextView userLocation;

  @NonNull
  public final IMTextView userSalary;

  @NonNull
  public final IMImageView userSex;

  private JobResumeFilterItemV2Binding(@NonNull IMLinearLayout rootView,
      @NonNull IMLinearLayout activeLayout, @NonNull IMView bottomDivider,
      @NonNull IMImageView ganjiIcon, @NonNull LinearLayout layoutContent,
      @NonNull IMFrameLayout operationArea, @NonNull IMImageView resumeCall,
      @NonNull IMTextView resumeDownload, @NonNull IMTextView resumeFilteritemjob,
      @NonNull IMTextView resumeFilteritemjobtext, @NonNull IMUserNameTv resumeFilteritemname,
      @NonNull IMTextView resumeFilteritemrtime, @NonNull IMTextView resumeInvite,
      @NonNull IMTextView resumeIvInvite, @NonNull IMImageView resumeIvRealName,
      @NonNull IMTextView txtState, @NonNull IMTextView userAge, @NonNull IMTextView userEducation,
      @NonNull IMTextView userExperience, @NonNull SimpleDraweeView userIcon,
      @NonNull IMLinearLayout userInfoLayout, @NonNull IMTextView userLocation,
      @NonNull IMTextView userSalary, @NonNull IMImageView userSex) {
    this.rootView = rootView;
    this.activeLayout = activeLayout;
    this.bottomDivider = bottomDivider;
    this.ganjiIcon = ganjiIcon;
    this.layoutContent = layoutContent;
    this.operationArea = operationArea;
    this.resumeCall = resumeCall;
    this.resumeDownload = resumeDownload;
    this.resumeFilteritemjob = resumeFilteritemjob;
    this.resumeFilteritemjobtext = resumeFilteritemjobtext;
    this.resumeFilteritemname = resumeFilteritemname;
    this.resumeFilteritemrtime = resumeFilteritemrtime;
    this.resumeInvite = resumeInvite;
    this.resumeIvInvite = resumeIvInvite;
    this.resumeIvRealName = resumeIvRealName;
    this.txtState = txtState;
    this.userAge = userAge;
    this.userEducation = userEducation;
    this.userExperience = userExperience;
    this.userIcon = userIcon;
    this.userInfoLayout = userInfoLayout;
    this.userLocation = userLocation;
    this.userSalary = userSalary;
    this.userSex = userSex;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobResumeFilterItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. With no container, the root's layout_*
    // attributes are not turned into layout params, so whoever adds the view later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobResumeFilterItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so it can build layout params for the root. Passing false makes inflate
    // return the new root instead of the parent, and attaching is then done by addView below.
    View root = inflater.inflate(R.layout.job_resume_filter_item_v2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobResumeFilterItemV2Binding bind(@NonNull View rootView) {
    // findViewById searches rootView and all its descendants. The first id that is not found stops
    // the search, so later fields are not checked. For example, if both resume_call and user_sex
    // are absent, the exception names resumeCall only.
    String id;
    // Each break skips construction and jumps to the throw with id already set. Reaching the
    // return means all twenty-three lookups succeeded.
    missingId: {
      IMLinearLayout activeLayout = rootView.findViewById(R.id.active_layout);
      if (activeLayout == null) {
        id = "activeLayout";
        break missingId;
      }

      IMView bottomDivider = rootView.findViewById(R.id.bottom_divider);
      if (bottomDivider == null) {
        id = "bottomDivider";
        break missingId;
      }

      IMImageView ganjiIcon = rootView.findViewById(R.id.ganji_icon);
      if (ganjiIcon == null) {
        id = "ganjiIcon";
        break missingId;
      }

      LinearLayout layoutContent = rootView.findViewById(R.id.layout_content);
      if (layoutContent == null) {
        id = "layoutContent";
        break missingId;
      }

      IMFrameLayout operationArea = rootView.findViewById(R.id.operation_area);
      if (operationArea == null) {
        id = "operationArea";
        break missingId;
      }

      IMImageView resumeCall = rootView.findViewById(R.id.resume_call);
      if (resumeCall == null) {
        id = "resumeCall";
        break missingId;
      }

      IMTextView resumeDownload = rootView.findViewById(R.id.resume_download);
      if (resumeDownload == null) {
        id = "resumeDownload";
        break missingId;
      }

      IMTextView resumeFilteritemjob = rootView.findViewById(R.id.resume_filteritemjob);
      if (resumeFilteritemjob == null) {
        id = "resumeFilteritemjob";
        break missingId;
      }

      IMTextView resumeFilteritemjobtext = rootView.findViewById(R.id.resume_filteritemjobtext);
      if (resumeFilteritemjobtext == null) {
        id = "resumeFilteritemjobtext";
        break missingId;
      }

      IMUserNameTv resumeFilteritemname = rootView.findViewById(R.id.resume_filteritemname);
      if (resumeFilteritemname == null) {
        id = "resumeFilteritemname";
        break missingId;
      }

      IMTextView resumeFilteritemrtime = rootView.findViewById(R.id.resume_filteritemrtime);
      if (resumeFilteritemrtime == null) {
        id = "resumeFilteritemrtime";
        break missingId;
      }

      IMTextView resumeInvite = rootView.findViewById(R.id.resume_invite);
      if (resumeInvite == null) {
        id = "resumeInvite";
        break missingId;
      }

      IMTextView resumeIvInvite = rootView.findViewById(R.id.resume_iv_invite);
      if (resumeIvInvite == null) {
        id = "resumeIvInvite";
        break missingId;
      }

      IMImageView resumeIvRealName = rootView.findViewById(R.id.resume_iv_real_name);
      if (resumeIvRealName == null) {
        id = "resumeIvRealName";
        break missingId;
      }

      IMTextView txtState = rootView.findViewById(R.id.txt_state);
      if (txtState == null) {
        id = "txtState";
        break missingId;
      }

      IMTextView userAge = rootView.findViewById(R.id.user_age);
      if (userAge == null) {
        id = "userAge";
        break missingId;
      }

      IMTextView userEducation = rootView.findViewById(R.id.user_education);
      if (userEducation == null) {
        id = "userEducation";
        break missingId;
      }

      IMTextView userExperience = rootView.findViewById(R.id.user_experience);
      if (userExperience == null) {
        id = "userExperience";
        break missingId;
      }

      SimpleDraweeView userIcon = rootView.findViewById(R.id.user_icon);
      if (userIcon == null) {
        id = "userIcon";
        break missingId;
      }

      IMLinearLayout userInfoLayout = rootView.findViewById(R.id.user_info_layout);
      if (userInfoLayout == null) {
        id = "userInfoLayout";
        break missingId;
      }

      IMTextView userLocation = rootView.findViewById(R.id.user_location);
      if (userLocation == null) {
        id = "userLocation";
        break missingId;
      }

      IMTextView userSalary = rootView.findViewById(R.id.user_salary);
      if (userSalary == null) {
        id = "userSalary";
        break missingId;
      }

      IMImageView userSex = rootView.findViewById(R.id.user_sex);
      if (userSex == null) {
        id = "userSex";
        break missingId;
      }

      // The cast requires the bound root to be an IMLinearLayout. Any other root type throws
      // ClassCastException here, after every child was found.
      return new JobResumeFilterItemV2Binding((IMLinearLayout) rootView, activeLayout,
          bottomDivider, ganjiIcon, layoutContent, operationArea, resumeCall, resumeDownload,
          resumeFilteritemjob, resumeFilteritemjobtext, resumeFilteritemname, resumeFilteritemrtime,
          resumeInvite, resumeIvInvite, resumeIvRealName, txtState, userAge, userEducation,
          userExperience, userIcon, userInfoLayout, userLocation, userSalary, userSex);
    }
    // This line is reached only through a break, so id is always assigned. The message is the
    // fixed prefix plus the field name, not the resource name; for example, a missing user_salary
    // gives "Missing required view with ID: userSalary".
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
