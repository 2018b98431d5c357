/*
 * Binds the job_select_valid_job_item layout, whose IMRelativeLayout root holds an IMLinearLayout
 * content area, an image view and six text views. inflate reads the layout and passes its root to
 * bind. bind finds the eight children by ID one after another and returns a holder only when every
 * one exists; otherwise it throws, naming the first one that is absent. The holder keeps the root
 * private and exposes it through getRoot, while the child fields are final and public for direct
 * use.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobSelectValidJobItemBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMLinearLayout jobInfoContentLayout;

  @NonNull
  public final IMTextView jobSelectCity;

  @NonNull
  public final IMTextView jobSelectDate;

  @NonNull
  public final IMTextView jobSelectExperience;

  @NonNull
  public final IMImageView jobSelectIcon;

  @NonNull
  public final IMTextView jobSelectListName;

  @NonNull
  public final IMTextView jobSelectSalary;

  @NonNull
  public final IMTextView jobSelectType;

  private JobSelectValidJobItemBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMLinearLayout jobInfoContentLayout, @NonNull IMTextView jobSelectCity,
      @NonNull IMTextView jobSelectDate, @NonNull IMTextView jobSelectExperience,
      @NonNull IMImageView jobSelectIcon, @NonNull IMTextView jobSelectListName,
      @NonNull IMTextView jobSelectSalary, @NonNull IMTextView jobSelectType) {
    this.rootView = rootView;
    this.jobInfoContentLayout = jobInfoContentLayout;
    this.jobSelectCity = jobSelectCity;
    this.jobSelectDate = jobSelectDate;
    this.jobSelectExperience = jobSelectExperience;
    this.jobSelectIcon = jobSelectIcon;
    this.jobSelectListName = jobSelectListName;
    this.jobSelectSalary = jobSelectSalary;
    this.jobSelectType = jobSelectType;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobSelectValidJobItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. Without a parent, the inflater does not build
    // layout parameters from the root's layout_ attributes, and the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobSelectValidJobItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag stays false even when attachToParent is true. With true, the
    // inflater would return the parent, and bind would then search the parent and cast it to
    // IMRelativeLayout.
    View root = inflater.inflate(R.layout.job_select_valid_job_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobSelectValidJobItemBinding bind(@NonNull View rootView) {
    String missingId;
    // The lookups run in the same order the constructor takes its arguments. missingId is set
    // before each one so the break can report which lookup failed.
    missingId: {
      missingId = "jobInfoContentLayout";
      IMLinearLayout jobInfoContentLayout = rootView.findViewById(R.id.job_info_content_layout);
      if (jobInfoContentLayout == null) {
        break missingId;
      }

      missingId = "jobSelectCity";
      IMTextView jobSelectCity = rootView.findViewById(R.id.job_select_city);
      if (jobSelectCity == null) {
        break missingId;
      }

      missingId = "jobSelectDate";
      IMTextView jobSelectDate = rootView.findViewById(R.id.job_select_date);
      if (jobSelectDate == null) {
        break missingId;
      }

      missingId = "jobSelectExperience";
      IMTextView jobSelectExperience = rootView.findViewById(R.id.job_select_experience);
      if (jobSelectExperience == null) {
        break missingId;
      }

      missingId = "jobSelectIcon";
      IMImageView jobSelectIcon = rootView.findViewById(R.id.job_select_icon);
      if (jobSelectIcon == null) {
        break missingId;
      }

      missingId = "jobSelectListName";
      IMTextView jobSelectListName = rootView.findViewById(R.id.job_select_list_name);
      if (jobSelectListName == null) {
        break missingId;
      }

      missingId = "jobSelectSalary";
      IMTextView jobSelectSalary = rootView.findViewById(R.id.job_select_salary);
      if (jobSelectSalary == null) {
        break missingId;
      }

      missingId = "jobSelectType";
      IMTextView jobSelectType = rootView.findViewById(R.id.job_select_type);
      if (jobSelectType == null) {
        break missingId;
      }

      // The root is cast without a check, so a rootView that is not an IMRelativeLayout throws
      // ClassCastException even after all eight lookups succeed.
      return new JobSelectValidJobItemBinding((IMRelativeLayout) rootView, jobInfoContentLayout,
          jobSelectCity, jobSelectDate, jobSelectExperience, jobSelectIcon, jobSelectListName,
          jobSelectSalary, jobSelectType);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
