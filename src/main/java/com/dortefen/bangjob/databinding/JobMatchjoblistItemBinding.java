/*
 * Gives typed, non-null access to the eleven named child views of one job list item, resolved once
 * by bind so callers can fill them without repeated lookups. Inflate builds the item from its
 * layout, bind finds and checks every child, and the private constructor stores them. Any missing
 * child ends the binding with a NullPointerException naming it.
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

public final class JobMatchjoblistItemBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView date;

  @NonNull
  public final IMTextView jobExperience;

  /**
   * The three IMView fields ending in Line are plain views, not text views, so text setters are
   * not available on them.
   */
  @NonNull
  public final IMView jobExperienceLine;

  @NonNull
  public final IMLinearLayout jobRbMatchjoblistItem;

  @NonNull
  public final IMTextView jobRbMatchjoblistLabel;

  @NonNull
  public final IMTextView jobSalary;

  @NonNull
  public final IMTextView jobState;

  @NonNull
  public final IMTextView jobType;

  @NonNull
  public final IMView jobTypeLine;

  @NonNull
  public final IMTextView position;

  @NonNull
  public final IMView positionLine;

  /**
   * Private, so instances come only from bind after every lookup has passed. Arguments are matched
   * by position, and many share type IMTextView, so reordering them would compile yet mix up
   * fields such as jobSalary and jobState.
   */
  private JobMatchjoblistItemBinding(@NonNull IMLinearLayout rootView, @NonNull IMTextView date,
      @NonNull IMTextView jobExperience, @NonNull IMView jobExperienceLine,
      @NonNull IMLinearLayout jobRbMatchjoblistItem, @NonNull IMTextView jobRbMatchjoblistLabel,
      @NonNull IMTextView jobSalary, @NonNull IMTextView jobState, @NonNull IMTextView jobType,
      @NonNull IMView jobTypeLine, @NonNull IMTextView position, @NonNull IMView positionLine) {
    this.rootView = rootView;
    this.date = date;
    this.jobExperience = jobExperience;
    this.jobExperienceLine = jobExperienceLine;
    this.jobRbMatchjoblistItem = jobRbMatchjoblistItem;
    this.jobRbMatchjoblistLabel = jobRbMatchjoblistLabel;
    this.jobSalary = jobSalary;
    this.jobState = jobState;
    this.jobType = jobType;
    this.jobTypeLine = jobTypeLine;
    this.position = position;
    this.positionLine = positionLine;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobMatchjoblistItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout attributes produce no layout params, and
    // whoever attaches the root must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobMatchjoblistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only shapes the root's layout params. Attaching is
    // left to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.job_matchjoblist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches all of rootView's descendants and casts the hit, so a child with the
   * expected ID but a different class fails with ClassCastException instead of the missing-view
   * message.
   */
  @NonNull
  public static JobMatchjoblistItemBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing names the error.
    String missingId;
    missingView: {
      // The name is set before each lookup so it matches the failing one. If only job_salary is
      // absent, the five lookups before it pass and the message reads "Missing required view with
      // ID: jobSalary".
      missingId = "date";
      IMTextView date = (IMTextView) rootView.findViewById(R.id.date);
      if (date == null) {
        break missingView;
      }

      missingId = "jobExperience";
      IMTextView jobExperience = (IMTextView) rootView.findViewById(R.id.job_experience);
      if (jobExperience == null) {
        break missingView;
      }

      missingId = "jobExperienceLine";
      IMView jobExperienceLine = (IMView) rootView.findViewById(R.id.job_experience_line);
      if (jobExperienceLine == null) {
        break missingView;
      }

      missingId = "jobRbMatchjoblistItem";
      IMLinearLayout jobRbMatchjoblistItem = (IMLinearLayout) rootView.findViewById(R.id.job_rb_matchjoblist_item);
      if (jobRbMatchjoblistItem == null) {
        break missingView;
      }

      missingId = "jobRbMatchjoblistLabel";
      IMTextView jobRbMatchjoblistLabel = (IMTextView) rootView.findViewById(R.id.job_rb_matchjoblist_label);
      if (jobRbMatchjoblistLabel == null) {
        break missingView;
      }

      missingId = "jobSalary";
      IMTextView jobSalary = (IMTextView) rootView.findViewById(R.id.job_salary);
      if (jobSalary == null) {
        break missingView;
      }

      missingId = "jobState";
      IMTextView jobState = (IMTextView) rootView.findViewById(R.id.job_state);
      if (jobState == null) {
        break missingView;
      }

      missingId = "jobType";
      IMTextView jobType = (IMTextView) rootView.findViewById(R.id.job_type);
      if (jobType == null) {
        break missingView;
      }

      missingId = "jobTypeLine";
      IMView jobTypeLine = (IMView) rootView.findViewById(R.id.job_type_line);
      if (jobTypeLine == null) {
        break missingView;
      }

      missingId = "position";
      IMTextView position = (IMTextView) rootView.findViewById(R.id.position);
      if (position == null) {
        break missingView;
      }

      missingId = "positionLine";
      IMView positionLine = (IMView) rootView.findViewById(R.id.position_line);
      if (positionLine == null) {
        break missingView;
      }

      // Reached only after every lookup found its view; rootView must be an IMLinearLayout or this
      // cast throws.
      return new JobMatchjoblistItemBinding((IMLinearLayout) rootView, date, jobExperience,
          jobExperienceLine, jobRbMatchjoblistItem, jobRbMatchjoblistLabel, jobSalary, jobState,
          jobType, jobTypeLine, position, positionLine);
    }
    // Reached only through a break from the block above. The reported name is the field name, not
    // the layout ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
