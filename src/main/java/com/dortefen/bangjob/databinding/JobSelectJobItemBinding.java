/*
 * Wraps the job list row layout R.layout.job_select_job_item. inflate produces the tree, bind
 * checks and collects ten required child views, and the private constructor stores them with the
 * IMLinearLayout root. The same bind path serves both inflate overloads and any caller that
 * already holds an inflated row root. A missing child ends bind with a NullPointerException naming
 * that field, and a child of the wrong class ends it with a ClassCastException from the cast.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangjob.R;

public final class JobSelectJobItemBinding implements ViewBinding {
  /**
   * The root is private, and getRoot is its only accessor, returning it unchanged.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView jobSelectListDate;

  @NonNull
  public final IMTextView jobSelectListExperience;

  /**
   * jobSelectListExperienceLine, jobSelectListPositionLine and jobSelectListTypeLine are IMView;
   * the other seven children are IMTextView.
   */
  @NonNull
  public final IMView jobSelectListExperienceLine;

  @NonNull
  public final IMTextView jobSelectListName;

  @NonNull
  public final IMTextView jobSelectListPosition;

  @NonNull
  public final IMView jobSelectListPositionLine;

  @NonNull
  public final IMTextView jobSelectListSalary;

  @NonNull
  public final IMTextView jobSelectListState;

  @NonNull
  public final IMTextView jobSelectListType;

  @NonNull
  public final IMView jobSelectListTypeLine;

  /**
   * Parameters follow the same order as bind's lookups. Because seven of them share the IMTextView
   * type, swapping two arguments would still compile but store the wrong views in the fields.
   */
  private JobSelectJobItemBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView jobSelectListDate, @NonNull IMTextView jobSelectListExperience,
      @NonNull IMView jobSelectListExperienceLine, @NonNull IMTextView jobSelectListName,
      @NonNull IMTextView jobSelectListPosition, @NonNull IMView jobSelectListPositionLine,
      @NonNull IMTextView jobSelectListSalary, @NonNull IMTextView jobSelectListState,
      @NonNull IMTextView jobSelectListType, @NonNull IMView jobSelectListTypeLine) {
    this.rootView = rootView;
    this.jobSelectListDate = jobSelectListDate;
    this.jobSelectListExperience = jobSelectListExperience;
    this.jobSelectListExperienceLine = jobSelectListExperienceLine;
    this.jobSelectListName = jobSelectListName;
    this.jobSelectListPosition = jobSelectListPosition;
    this.jobSelectListPositionLine = jobSelectListPositionLine;
    this.jobSelectListSalary = jobSelectListSalary;
    this.jobSelectListState = jobSelectListState;
    this.jobSelectListType = jobSelectListType;
    this.jobSelectListTypeLine = jobSelectListTypeLine;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobSelectJobItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, and the false flag keeps the code from reaching parent.addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobSelectJobItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root here because attach is false. With attachToParent true, that
    // root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.job_select_job_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobSelectJobItemBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    // Ten lookups run in field order. The block is left by break on the first null, or by the
    // return when all of them succeed.
    missingId: {
      missingId = "jobSelectListDate";
      IMTextView jobSelectListDate = (IMTextView) rootView.findViewById(R.id.job_select_list_date);
      if (jobSelectListDate == null) {
        break missingId;
      }

      missingId = "jobSelectListExperience";
      IMTextView jobSelectListExperience = (IMTextView) rootView.findViewById(R.id.job_select_list_experience);
      if (jobSelectListExperience == null) {
        break missingId;
      }

      missingId = "jobSelectListExperienceLine";
      IMView jobSelectListExperienceLine = (IMView) rootView.findViewById(R.id.job_select_list_experience_line);
      if (jobSelectListExperienceLine == null) {
        break missingId;
      }

      missingId = "jobSelectListName";
      IMTextView jobSelectListName = (IMTextView) rootView.findViewById(R.id.job_select_list_name);
      if (jobSelectListName == null) {
        break missingId;
      }

      missingId = "jobSelectListPosition";
      IMTextView jobSelectListPosition = (IMTextView) rootView.findViewById(R.id.job_select_list_position);
      if (jobSelectListPosition == null) {
        break missingId;
      }

      missingId = "jobSelectListPositionLine";
      IMView jobSelectListPositionLine = (IMView) rootView.findViewById(R.id.job_select_list_position_line);
      if (jobSelectListPositionLine == null) {
        break missingId;
      }

      missingId = "jobSelectListSalary";
      IMTextView jobSelectListSalary = (IMTextView) rootView.findViewById(R.id.job_select_list_salary);
      if (jobSelectListSalary == null) {
        break missingId;
      }

      missingId = "jobSelectListState";
      IMTextView jobSelectListState = (IMTextView) rootView.findViewById(R.id.job_select_list_state);
      if (jobSelectListState == null) {
        break missingId;
      }

      missingId = "jobSelectListType";
      IMTextView jobSelectListType = (IMTextView) rootView.findViewById(R.id.job_select_list_type);
      if (jobSelectListType == null) {
        break missingId;
      }

      missingId = "jobSelectListTypeLine";
      IMView jobSelectListTypeLine = (IMView) rootView.findViewById(R.id.job_select_list_type_line);
      if (jobSelectListTypeLine == null) {
        break missingId;
      }

      // Every child is non-null here. The root is cast to IMLinearLayout only now, so a root of
      // the wrong type shows up only after all the ID checks.
      return new JobSelectJobItemBinding((IMLinearLayout) rootView, jobSelectListDate,
          jobSelectListExperience, jobSelectListExperienceLine, jobSelectListName,
          jobSelectListPosition, jobSelectListPositionLine, jobSelectListSalary, jobSelectListState,
          jobSelectListType, jobSelectListTypeLine);
    }
    // Example: if only job_select_list_type_line is missing, nine lookups succeed and the tenth
    // throws Missing required view with ID: jobSelectListTypeLine.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
