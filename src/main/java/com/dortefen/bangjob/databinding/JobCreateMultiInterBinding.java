/*
 * Binds the multi-select interview screen: back and complete text actions plus three
 * JobMultiInterView selectors, all under an IMLinearLayout root. inflate creates the tree and
 * passes the root to bind. bind finds the five children in field order and stops at the first
 * missing one. Because the references are final, a caller that keeps the binding works with the
 * same view instances throughout.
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
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.videointerview.widgets.JobMultiInterView;

/**
 * 面试多选
 */
public final class JobCreateMultiInterBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView jobCreateMultiBackTv;

  @NonNull
  public final IMTextView jobCreateMultiCompleteTv;

  /**
   * The three selector fields share the type JobMultiInterView, so only the field name tells them
   * apart. Swapping two of them would still compile.
   */
  @NonNull
  public final JobMultiInterView jobCreateMultiSelectInviteView;

  @NonNull
  public final JobMultiInterView jobCreateMultiSelectJobView;

  @NonNull
  public final JobMultiInterView jobCreateMultiSelectTimeView;

  /**
   * The arguments follow field order, and bind must pass them in that same order. The three
   * JobMultiInterView parameters are interchangeable by type, so a mix-up would not be caught at
   * compile time.
   */
  private JobCreateMultiInterBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView jobCreateMultiBackTv, @NonNull IMTextView jobCreateMultiCompleteTv,
      @NonNull JobMultiInterView jobCreateMultiSelectInviteView,
      @NonNull JobMultiInterView jobCreateMultiSelectJobView,
      @NonNull JobMultiInterView jobCreateMultiSelectTimeView) {
    this.rootView = rootView;
    this.jobCreateMultiBackTv = jobCreateMultiBackTv;
    this.jobCreateMultiCompleteTv = jobCreateMultiCompleteTv;
    this.jobCreateMultiSelectInviteView = jobCreateMultiSelectInviteView;
    this.jobCreateMultiSelectJobView = jobCreateMultiSelectJobView;
    this.jobCreateMultiSelectTimeView = jobCreateMultiSelectTimeView;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobCreateMultiInterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobCreateMultiInterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent's layout params. attachToParent true
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.job_create_multi_inter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobCreateMultiInterBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.job_create_multi_back_tv;
      missingId = "jobCreateMultiBackTv";
      IMTextView jobCreateMultiBackTv = rootView.findViewById(id);
      if (jobCreateMultiBackTv == null) {
        break missingId;
      }

      id = R.id.job_create_multi_complete_tv;
      missingId = "jobCreateMultiCompleteTv";
      IMTextView jobCreateMultiCompleteTv = rootView.findViewById(id);
      if (jobCreateMultiCompleteTv == null) {
        break missingId;
      }

      // findViewById is generic, so the cast to JobMultiInterView happens at this assignment. A
      // view of another type under this ID throws ClassCastException here rather than returning
      // null.
      id = R.id.job_create_multi_select_invite_view;
      missingId = "jobCreateMultiSelectInviteView";
      JobMultiInterView jobCreateMultiSelectInviteView = rootView.findViewById(id);
      if (jobCreateMultiSelectInviteView == null) {
        break missingId;
      }

      id = R.id.job_create_multi_select_job_view;
      missingId = "jobCreateMultiSelectJobView";
      JobMultiInterView jobCreateMultiSelectJobView = rootView.findViewById(id);
      if (jobCreateMultiSelectJobView == null) {
        break missingId;
      }

      id = R.id.job_create_multi_select_time_view;
      missingId = "jobCreateMultiSelectTimeView";
      JobMultiInterView jobCreateMultiSelectTimeView = rootView.findViewById(id);
      if (jobCreateMultiSelectTimeView == null) {
        break missingId;
      }

      // The root must be an IMLinearLayout, or this cast throws ClassCastException.
      return new JobCreateMultiInterBinding((IMLinearLayout) rootView, jobCreateMultiBackTv,
          jobCreateMultiCompleteTv, jobCreateMultiSelectInviteView, jobCreateMultiSelectJobView,
          jobCreateMultiSelectTimeView);
    }
    // For example, if only the time selector is missing, the four earlier lookups succeed and the
    // message ends with "jobCreateMultiSelectTimeView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
