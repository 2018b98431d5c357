/*
 * Binds the cm_jobpublish_batch_list_item layout to typed references for one list row. The row
 * holds a check box, a name view, an avatar image, text views for area, salary, age, experience
 * and reason, a sex image, a divider and several containers. inflate builds the row and passes its
 * root to bind. bind resolves fifteen ids in declaration order and throws at the first one
 * missing, naming it. Success yields a holder whose public final fields let row-filling code reach
 * each view without further lookups.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMCheckBox;
import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.framework.view.widgets.IMUserNameTv;
import com.dortefen.client.module.job.publish.R;

public final class CmJobpublishBatchListItemBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  /**
   * Typed as plain View, so callers get only the base View API for the divider. Its id must still
   * be present for bind to succeed.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final IMTextView jobBatchInviteItemArea;

  @NonNull
  public final IMCheckBox jobBatchInviteItemCheck;

  @NonNull
  public final IMFrameLayout jobBatchInviteItemContainer;

  @NonNull
  public final IMRelativeLayout jobBatchInviteItemLayout;

  @NonNull
  public final IMUserNameTv jobBatchInviteItemName;

  /**
   * findViewById also tests rootView itself, so this reference is the root view whenever the root
   * carries this id.
   */
  @NonNull
  public final IMLinearLayout jobBatchInviteListItemLayout;

  @NonNull
  public final IMTextView resumeFilteritemjob;

  @NonNull
  public final IMTextView resumeSalary;

  @NonNull
  public final IMTextView userAge;

  @NonNull
  public final IMTextView userExperience;

  @NonNull
  public final SimpleDraweeView userIcon;

  @NonNull
  public final IMLinearLayout userInfoLayout;

  @NonNull
  public final IMTextView userReason;

  @NonNull
  public final IMImageView userSex;

  /**
   * Takes the root plus fifteen children in bind's lookup order. It is private, so every instance
   * has passed all fifteen null checks.
   */
  private CmJobpublishBatchListItemBinding(@NonNull IMLinearLayout rootView,
      @NonNull View dividerLine, @NonNull IMTextView jobBatchInviteItemArea,
      @NonNull IMCheckBox jobBatchInviteItemCheck,
      @NonNull IMFrameLayout jobBatchInviteItemContainer,
      @NonNull IMRelativeLayout jobBatchInviteItemLayout, @NonNull IMUserNameTv jobBatchInviteItemName,
      @NonNull IMLinearLayout jobBatchInviteListItemLayout, @NonNull IMTextView resumeFilteritemjob,
      @NonNull IMTextView resumeSalary, @NonNull IMTextView userAge,
      @NonNull IMTextView userExperience, @NonNull SimpleDraweeView userIcon,
      @NonNull IMLinearLayout userInfoLayout, @NonNull IMTextView userReason,
      @NonNull IMImageView userSex) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.jobBatchInviteItemArea = jobBatchInviteItemArea;
    this.jobBatchInviteItemCheck = jobBatchInviteItemCheck;
    this.jobBatchInviteItemContainer = jobBatchInviteItemContainer;
    this.jobBatchInviteItemLayout = jobBatchInviteItemLayout;
    this.jobBatchInviteItemName = jobBatchInviteItemName;
    this.jobBatchInviteListItemLayout = jobBatchInviteListItemLayout;
    this.resumeFilteritemjob = resumeFilteritemjob;
    this.resumeSalary = resumeSalary;
    this.userAge = userAge;
    this.userExperience = userExperience;
    this.userIcon = userIcon;
    this.userInfoLayout = userInfoLayout;
    this.userReason = userReason;
    this.userSex = userSex;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the row detached with no parent-derived layout params. The caller must attach it.
   */
  @NonNull
  public static CmJobpublishBatchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishBatchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row layout params from that parent. The
    // root is added manually only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.cm_jobpublish_batch_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs fifteen lookups in a fixed order and stops at the first miss, so no holder is built
   * unless every view exists.
   */
  @NonNull
  public static CmJobpublishBatchListItemBinding bind(@NonNull View rootView) {
    // The name of the first view not found is reported in the exception.
    int id;
    String missingName;
    // Each step assigns id and missingName before it searches. A break out of this labelled block
    // therefore lands on the throw with the failing field's name already set.
    missingId: {
      id = R.id.divider_line;
      missingName = "dividerLine";
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.job_batch_invite_item_area;
      missingName = "jobBatchInviteItemArea";
      IMTextView jobBatchInviteItemArea = rootView.findViewById(id);
      if (jobBatchInviteItemArea == null) {
        break missingId;
      }

      id = R.id.job_batch_invite_item_check;
      missingName = "jobBatchInviteItemCheck";
      IMCheckBox jobBatchInviteItemCheck = rootView.findViewById(id);
      if (jobBatchInviteItemCheck == null) {
        break missingId;
      }

      id = R.id.job_batch_invite_item_container;
      missingName = "jobBatchInviteItemContainer";
      IMFrameLayout jobBatchInviteItemContainer = rootView.findViewById(id);
      if (jobBatchInviteItemContainer == null) {
        break missingId;
      }

      id = R.id.job_batch_invite_item_layout;
      missingName = "jobBatchInviteItemLayout";
      IMRelativeLayout jobBatchInviteItemLayout = rootView.findViewById(id);
      if (jobBatchInviteItemLayout == null) {
        break missingId;
      }

      id = R.id.job_batch_invite_item_name;
      missingName = "jobBatchInviteItemName";
      IMUserNameTv jobBatchInviteItemName = rootView.findViewById(id);
      if (jobBatchInviteItemName == null) {
        break missingId;
      }

      id = R.id.job_batch_invite_list_item_layout;
      missingName = "jobBatchInviteListItemLayout";
      IMLinearLayout jobBatchInviteListItemLayout = rootView.findViewById(id);
      if (jobBatchInviteListItemLayout == null) {
        break missingId;
      }

      // Example: with resume_filteritemjob absent, the seven earlier lookups succeed and this step
      // breaks out. The message reads "Missing required view with ID: resumeFilteritemjob", and
      // the seven later ids are never searched.
      id = R.id.resume_filteritemjob;
      missingName = "resumeFilteritemjob";
      IMTextView resumeFilteritemjob = rootView.findViewById(id);
      if (resumeFilteritemjob == null) {
        break missingId;
      }

      id = R.id.resume_salary;
      missingName = "resumeSalary";
      IMTextView resumeSalary = rootView.findViewById(id);
      if (resumeSalary == null) {
        break missingId;
      }

      id = R.id.user_age;
      missingName = "userAge";
      IMTextView userAge = rootView.findViewById(id);
      if (userAge == null) {
        break missingId;
      }

      id = R.id.user_experience;
      missingName = "userExperience";
      IMTextView userExperience = rootView.findViewById(id);
      if (userExperience == null) {
        break missingId;
      }

      // The declared SimpleDraweeView type forces a cast on findViewById's result. A view of
      // another class under this id throws ClassCastException instead of reaching the null check.
      id = R.id.user_icon;
      missingName = "userIcon";
      SimpleDraweeView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_info_layout;
      missingName = "userInfoLayout";
      IMLinearLayout userInfoLayout = rootView.findViewById(id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.user_reason;
      missingName = "userReason";
      IMTextView userReason = rootView.findViewById(id);
      if (userReason == null) {
        break missingId;
      }

      id = R.id.user_sex;
      missingName = "userSex";
      IMImageView userSex = rootView.findViewById(id);
      if (userSex == null) {
        break missingId;
      }

      // The root is cast to IMLinearLayout, so a row whose root is any other type fails here after
      // all fifteen lookups have passed.
      return new CmJobpublishBatchListItemBinding((IMLinearLayout) rootView, dividerLine,
          jobBatchInviteItemArea, jobBatchInviteItemCheck, jobBatchInviteItemContainer,
          jobBatchInviteItemLayout, jobBatchInviteItemName, jobBatchInviteListItemLayout,
          resumeFilteritemjob, resumeSalary, userAge, userExperience, userIcon, userInfoLayout,
          userReason, userSex);
    }
    // Reached only through a break, and missingName is assigned before every break, so the message
    // always names a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
