/*
 * Binds one row of the job_batch_invite_list_item layout, exposing seventeen child views. These
 * cover a check icon, a name view, an avatar, age, education, experience, sex, area and two
 * further text fields, plus the layouts around them. A row is built either by inflating through
 * inflate, which then calls bind, or by passing an existing row view to bind. bind resolves every
 * ID in a fixed sequence and throws on the first absent one, so a returned binding always holds
 * all seventeen views.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.view.widgets.IMUserNameTv;

/**
 * Instances are immutable holders. The private constructor is reached only from bind once all
 * lookups have succeeded, so every field is non-null.
 */
public final class JobBatchInviteListItemBinding implements ViewBinding {
  private final IMLinearLayout rootView;
  
  /**
   * Declared as plain View, so whatever view class carries divider_line in the layout is accepted
   * without a cast.
   */
  public final View dividerLine;
  
  public final IMImageView ganjiIcon;
  
  public final IMTextView jobBatchInviteItemArea;
  
  public final IMImageView jobBatchInviteItemCheckIcon;
  
  public final IMRelativeLayout jobBatchInviteItemLayout;
  
  /**
   * Typed as IMUserNameTv from the client framework widgets package rather than the shared
   * uicomponents types. Changing that view's class in the layout requires changing this type too.
   */
  public final IMUserNameTv jobBatchInviteItemName;
  
  public final IMLinearLayout jobBatchInviteListItemLayout;
  
  public final IMTextView resumeFilteritemjob;
  
  public final IMTextView resumeFilteritemrtime;
  
  public final IMTextView userAge;
  
  public final IMTextView userEducation;
  
  public final IMTextView userExperience;
  
  /**
   * Typed as the Fresco SimpleDraweeView, so image loading for this view goes through that
   * library's drawee API rather than a plain image view.
   */
  public final SimpleDraweeView userIcon;
  
  public final IMLinearLayout userInfoLayout;
  
  public final IMLinearLayout userInfoNameLayout;
  
  public final IMRelativeLayout userLayout;
  
  public final IMImageView userSex;
  
  /**
   * Arguments are positional and several share a type: six are IMTextView, three IMImageView and
   * three IMLinearLayout besides the root. Swapping two same-typed arguments here or in bind still
   * compiles but binds fields to the wrong views.
   */
  private JobBatchInviteListItemBinding(IMLinearLayout rootView, View dividerLine,
      IMImageView ganjiIcon, IMTextView jobBatchInviteItemArea,
      IMImageView jobBatchInviteItemCheckIcon, IMRelativeLayout jobBatchInviteItemLayout,
      IMUserNameTv jobBatchInviteItemName, IMLinearLayout jobBatchInviteListItemLayout,
      IMTextView resumeFilteritemjob, IMTextView resumeFilteritemrtime, IMTextView userAge,
      IMTextView userEducation, IMTextView userExperience, SimpleDraweeView userIcon,
      IMLinearLayout userInfoLayout, IMLinearLayout userInfoNameLayout,
      IMRelativeLayout userLayout, IMImageView userSex) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.ganjiIcon = ganjiIcon;
    this.jobBatchInviteItemArea = jobBatchInviteItemArea;
    this.jobBatchInviteItemCheckIcon = jobBatchInviteItemCheckIcon;
    this.jobBatchInviteItemLayout = jobBatchInviteItemLayout;
    this.jobBatchInviteItemName = jobBatchInviteItemName;
    this.jobBatchInviteListItemLayout = jobBatchInviteListItemLayout;
    this.resumeFilteritemjob = resumeFilteritemjob;
    this.resumeFilteritemrtime = resumeFilteritemrtime;
    this.userAge = userAge;
    this.userEducation = userEducation;
    this.userExperience = userExperience;
    this.userIcon = userIcon;
    this.userInfoLayout = userInfoLayout;
    this.userInfoNameLayout = userInfoNameLayout;
    this.userLayout = userLayout;
    this.userSex = userSex;
  }

  @Override
  public IMLinearLayout getRoot() {
    return rootView;
  }

  public static JobBatchInviteListItemBinding inflate(LayoutInflater inflater) {
    // Passing no parent means the row root receives no layout parameters from a list container.
    // Use the three-argument form when the row's own width and height attributes must apply.
    return inflate(inflater, null, false);
  }

  public static JobBatchInviteListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                      boolean attachToParent) {
    // attachToRoot is fixed at false here, so the returned view is always the row root. Attachment
    // happens separately below, only when requested.
    View root = inflater.inflate(R.layout.job_batch_invite_list_item, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static JobBatchInviteListItemBinding bind(View rootView) {
    int id;
    String missingId;
    // The labeled block turns the chain of lookups into a single exit. Any null result breaks to
    // the throw below, while the return inside the block is reached only when all seventeen
    // lookups succeed.
    missingId: {
      id = R.id.divider_line;
      missingId = "dividerLine";
      // findViewById is generic, so each assignment carries an implicit cast. If a view with this
      // ID exists but has an incompatible class, a ClassCastException is thrown instead of the
      // missing-view error.
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.ganji_icon;
      missingId = "ganjiIcon";
      IMImageView ganjiIcon = rootView.findViewById(id);
      if (ganjiIcon == null) {
        break missingId;
      }

      id = R.id.job_batch_invite_item_area;
      missingId = "jobBatchInviteItemArea";
      IMTextView jobBatchInviteItemArea = rootView.findViewById(id);
      if (jobBatchInviteItemArea == null) {
        break missingId;
      }

      id = R.id.job_batch_invite_item_check_icon;
      missingId = "jobBatchInviteItemCheckIcon";
      IMImageView jobBatchInviteItemCheckIcon = rootView.findViewById(id);
      if (jobBatchInviteItemCheckIcon == null) {
        break missingId;
      }

      id = R.id.job_batch_invite_item_layout;
      missingId = "jobBatchInviteItemLayout";
      IMRelativeLayout jobBatchInviteItemLayout = rootView.findViewById(id);
      if (jobBatchInviteItemLayout == null) {
        break missingId;
      }

      id = R.id.job_batch_invite_item_name;
      missingId = "jobBatchInviteItemName";
      IMUserNameTv jobBatchInviteItemName = rootView.findViewById(id);
      if (jobBatchInviteItemName == null) {
        break missingId;
      }

      id = R.id.job_batch_invite_list_item_layout;
      missingId = "jobBatchInviteListItemLayout";
      IMLinearLayout jobBatchInviteListItemLayout = rootView.findViewById(id);
      if (jobBatchInviteListItemLayout == null) {
        break missingId;
      }

      id = R.id.resume_filteritemjob;
      missingId = "resumeFilteritemjob";
      IMTextView resumeFilteritemjob = rootView.findViewById(id);
      if (resumeFilteritemjob == null) {
        break missingId;
      }

      id = R.id.resume_filteritemrtime;
      missingId = "resumeFilteritemrtime";
      IMTextView resumeFilteritemrtime = rootView.findViewById(id);
      if (resumeFilteritemrtime == null) {
        break missingId;
      }

      id = R.id.user_age;
      missingId = "userAge";
      IMTextView userAge = rootView.findViewById(id);
      if (userAge == null) {
        break missingId;
      }

      id = R.id.user_education;
      missingId = "userEducation";
      IMTextView userEducation = rootView.findViewById(id);
      if (userEducation == null) {
        break missingId;
      }

      id = R.id.user_experience;
      missingId = "userExperience";
      IMTextView userExperience = rootView.findViewById(id);
      if (userExperience == null) {
        break missingId;
      }

      id = R.id.user_icon;
      missingId = "userIcon";
      SimpleDraweeView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_info_layout;
      missingId = "userInfoLayout";
      IMLinearLayout userInfoLayout = rootView.findViewById(id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.user_info_name_layout;
      missingId = "userInfoNameLayout";
      IMLinearLayout userInfoNameLayout = rootView.findViewById(id);
      if (userInfoNameLayout == null) {
        break missingId;
      }

      id = R.id.user_layout;
      missingId = "userLayout";
      IMRelativeLayout userLayout = rootView.findViewById(id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.user_sex;
      missingId = "userSex";
      IMImageView userSex = rootView.findViewById(id);
      if (userSex == null) {
        break missingId;
      }

      // The root is cast to IMLinearLayout, so bind only accepts row views whose root is that
      // class. Otherwise a ClassCastException is thrown here after every child was found.
      return new JobBatchInviteListItemBinding((IMLinearLayout) rootView, dividerLine, ganjiIcon,
          jobBatchInviteItemArea, jobBatchInviteItemCheckIcon, jobBatchInviteItemLayout,
          jobBatchInviteItemName, jobBatchInviteListItemLayout, resumeFilteritemjob,
          resumeFilteritemrtime, userAge, userEducation, userExperience, userIcon, userInfoLayout,
          userInfoNameLayout, userLayout, userSex);
    }
    // missingId names the field whose lookup failed. For example, if user_age is absent, nine
    // lookups succeed, the tenth sets missingId to userAge, and the exception reads "Missing
    // required view with ID: userAge". The int id is assigned at each step but never enters the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
