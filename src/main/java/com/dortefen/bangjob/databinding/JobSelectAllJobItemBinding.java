/*
 * Turns the inflated R.layout.job_select_all_job_item tree, rooted at an IMRelativeLayout, into an
 * object holding twelve required child views. The two inflate overloads create the tree and give
 * its root to bind, and bind can also take an already inflated root. Lookups run in declaration
 * order and stop at the first missing view, which is reported by field name in a
 * NullPointerException. Once constructed, the references never change.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangjob.R;

public final class JobSelectAllJobItemBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMLinearLayout jobInfoContentLayout;

  /**
   * This is the only stock Android widget among the children, and bind casts the view found under
   * R.id.job_select_chk to CheckBox.
   */
  @NonNull
  public final CheckBox jobSelectChk;

  @NonNull
  public final IMTextView jobSelectCity;

  @NonNull
  public final IMView jobSelectCityDot;

  @NonNull
  public final IMTextView jobSelectEducation;

  @NonNull
  public final IMTextView jobSelectExperience;

  @NonNull
  public final IMView jobSelectExperienceDot;

  @NonNull
  public final IMTextView jobSelectName;

  @NonNull
  public final IMTextView jobSelectSalary;

  @NonNull
  public final IMTextView jobSelectStatus;

  @NonNull
  public final IMImageView jobSelectStatusIcon;

  @NonNull
  public final IMLinearLayout jobSelectStatusLayout;

  /**
   * The constructor is private, so instances come only from bind, which passes each argument only
   * after checking it for null.
   */
  private JobSelectAllJobItemBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMLinearLayout jobInfoContentLayout, @NonNull CheckBox jobSelectChk,
      @NonNull IMTextView jobSelectCity, @NonNull IMView jobSelectCityDot,
      @NonNull IMTextView jobSelectEducation, @NonNull IMTextView jobSelectExperience,
      @NonNull IMView jobSelectExperienceDot, @NonNull IMTextView jobSelectName,
      @NonNull IMTextView jobSelectSalary, @NonNull IMTextView jobSelectStatus,
      @NonNull IMImageView jobSelectStatusIcon, @NonNull IMLinearLayout jobSelectStatusLayout) {
    this.rootView = rootView;
    this.jobInfoContentLayout = jobInfoContentLayout;
    this.jobSelectChk = jobSelectChk;
    this.jobSelectCity = jobSelectCity;
    this.jobSelectCityDot = jobSelectCityDot;
    this.jobSelectEducation = jobSelectEducation;
    this.jobSelectExperience = jobSelectExperience;
    this.jobSelectExperienceDot = jobSelectExperienceDot;
    this.jobSelectName = jobSelectName;
    this.jobSelectSalary = jobSelectSalary;
    this.jobSelectStatus = jobSelectStatus;
    this.jobSelectStatusIcon = jobSelectStatusIcon;
    this.jobSelectStatusLayout = jobSelectStatusLayout;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobSelectAllJobItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent goes with a false attach flag, so it never reaches parent.addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobSelectAllJobItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only shapes the layout params here. The tree is attached afterward by
    // addView, and a true attachToParent with a null parent throws NullPointerException at that
    // call.
    View root = inflater.inflate(R.layout.job_select_all_job_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobSelectAllJobItemBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    // Twelve lookups follow. Each assigns missingId before calling findViewById, so any break
    // carries the name of the view that just failed.
    missingId: {
      missingId = "jobInfoContentLayout";
      IMLinearLayout jobInfoContentLayout = (IMLinearLayout) rootView.findViewById(R.id.job_info_content_layout);
      if (jobInfoContentLayout == null) {
        break missingId;
      }

      missingId = "jobSelectChk";
      // A view of another class under this ID passes the null check but fails this cast with
      // ClassCastException, which bind does not turn into the missing-view message.
      CheckBox jobSelectChk = (CheckBox) rootView.findViewById(R.id.job_select_chk);
      if (jobSelectChk == null) {
        break missingId;
      }

      missingId = "jobSelectCity";
      IMTextView jobSelectCity = (IMTextView) rootView.findViewById(R.id.job_select_city);
      if (jobSelectCity == null) {
        break missingId;
      }

      missingId = "jobSelectCityDot";
      IMView jobSelectCityDot = (IMView) rootView.findViewById(R.id.job_select_city_dot);
      if (jobSelectCityDot == null) {
        break missingId;
      }

      missingId = "jobSelectEducation";
      IMTextView jobSelectEducation = (IMTextView) rootView.findViewById(R.id.job_select_education);
      if (jobSelectEducation == null) {
        break missingId;
      }

      missingId = "jobSelectExperience";
      IMTextView jobSelectExperience = (IMTextView) rootView.findViewById(R.id.job_select_experience);
      if (jobSelectExperience == null) {
        break missingId;
      }

      missingId = "jobSelectExperienceDot";
      IMView jobSelectExperienceDot = (IMView) rootView.findViewById(R.id.job_select_experience_dot);
      if (jobSelectExperienceDot == null) {
        break missingId;
      }

      missingId = "jobSelectName";
      IMTextView jobSelectName = (IMTextView) rootView.findViewById(R.id.job_select_name);
      if (jobSelectName == null) {
        break missingId;
      }

      missingId = "jobSelectSalary";
      IMTextView jobSelectSalary = (IMTextView) rootView.findViewById(R.id.job_select_salary);
      if (jobSelectSalary == null) {
        break missingId;
      }

      missingId = "jobSelectStatus";
      IMTextView jobSelectStatus = (IMTextView) rootView.findViewById(R.id.job_select_status);
      if (jobSelectStatus == null) {
        break missingId;
      }

      missingId = "jobSelectStatusIcon";
      IMImageView jobSelectStatusIcon = (IMImageView) rootView.findViewById(R.id.job_select_status_icon);
      if (jobSelectStatusIcon == null) {
        break missingId;
      }

      missingId = "jobSelectStatusLayout";
      IMLinearLayout jobSelectStatusLayout = (IMLinearLayout) rootView.findViewById(R.id.job_select_status_layout);
      if (jobSelectStatusLayout == null) {
        break missingId;
      }

      // All twelve children exist at this point. The cast of the root to IMRelativeLayout is the
      // last check and throws ClassCastException if the root has another type.
      return new JobSelectAllJobItemBinding((IMRelativeLayout) rootView, jobInfoContentLayout,
          jobSelectChk, jobSelectCity, jobSelectCityDot, jobSelectEducation, jobSelectExperience,
          jobSelectExperienceDot, jobSelectName, jobSelectSalary, jobSelectStatus, jobSelectStatusIcon,
          jobSelectStatusLayout);
    }
    // Example: with job_select_city and job_select_salary both absent, the third lookup breaks
    // first and the message is Missing required view with ID: jobSelectCity.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
