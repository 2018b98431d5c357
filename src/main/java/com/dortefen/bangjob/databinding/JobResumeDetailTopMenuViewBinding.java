/*
 * Binds the job_resume_detail_top_menu_view layout, whose root must be an IMLinearLayout
 * containing two text views found by ID. Both inflate overloads build the tree and pass its root
 * to bind, which either finds both views or throws, naming the first one missing.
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

public final class JobResumeDetailTopMenuViewBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView tvReport;

  @NonNull
  public final IMTextView tvShare;

  private JobResumeDetailTopMenuViewBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView tvReport, @NonNull IMTextView tvShare) {
    this.rootView = rootView;
    this.tvReport = tvReport;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobResumeDetailTopMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobResumeDetailTopMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params, and the returned root is the
    // layout's own view. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.job_resume_detail_top_menu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobResumeDetailTopMenuViewBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    missingId: {
      missingId = "tvReport";
      IMTextView tvReport = (IMTextView) rootView.findViewById(R.id.tv_report);
      if (tvReport == null) {
        break missingId;
      }

      missingId = "tvShare";
      IMTextView tvShare = (IMTextView) rootView.findViewById(R.id.tv_share);
      if (tvShare == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not an IMLinearLayout, even when both
      // children were found.
      return new JobResumeDetailTopMenuViewBinding((IMLinearLayout) rootView, tvReport, tvShare);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
