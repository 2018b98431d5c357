/*
 * Gives typed access to an adapter item layout: a linear-layout root holding a linear-layout group
 * and two text views. inflate loads the layout, optionally attaches it to the parent, and passes
 * the root to bind. bind resolves the three children by ID in order and throws a
 * NullPointerException naming the first one not found.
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

public final class JobResumeCloseAdapterBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to IMLinearLayout; jobResumeCloseGroup has the same
   * type but is a separate view found by ID.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMLinearLayout jobResumeCloseGroup;

  @NonNull
  public final IMTextView jobResumeCloseInfo;

  @NonNull
  public final IMTextView jobResumeCloseName;

  private JobResumeCloseAdapterBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMLinearLayout jobResumeCloseGroup, @NonNull IMTextView jobResumeCloseInfo,
      @NonNull IMTextView jobResumeCloseName) {
    this.rootView = rootView;
    this.jobResumeCloseGroup = jobResumeCloseGroup;
    this.jobResumeCloseInfo = jobResumeCloseInfo;
    this.jobResumeCloseName = jobResumeCloseName;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobResumeCloseAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobResumeCloseAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.job_resume_close_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobResumeCloseAdapterBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // If a lookup returns null, the break leaves the block with missingId naming that view; for
    // example, a missing name view gives a message ending in "jobResumeCloseName".
    missingId: {
      missingId = "jobResumeCloseGroup";
      IMLinearLayout jobResumeCloseGroup = rootView.findViewById(R.id.job_resume_close_group);
      if (jobResumeCloseGroup == null) {
        break missingId;
      }

      missingId = "jobResumeCloseInfo";
      IMTextView jobResumeCloseInfo = rootView.findViewById(R.id.job_resume_close_info);
      if (jobResumeCloseInfo == null) {
        break missingId;
      }

      missingId = "jobResumeCloseName";
      IMTextView jobResumeCloseName = rootView.findViewById(R.id.job_resume_close_name);
      if (jobResumeCloseName == null) {
        break missingId;
      }

      // Runs only when all three lookups succeed, so the non-null annotations hold for every
      // field.
      return new JobResumeCloseAdapterBinding((IMLinearLayout) rootView, jobResumeCloseGroup,
          jobResumeCloseInfo, jobResumeCloseName);
    }
    // Reached only by a break, never after the return inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
