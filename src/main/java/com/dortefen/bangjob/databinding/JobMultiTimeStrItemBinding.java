/*
 * Exposes the two children of job_multi_time_str_item, an IMView and a title IMTextView, under an
 * IMLinearLayout root. Both inflate overloads build the tree and call bind, which fails at once
 * with a NullPointerException if either ID is absent.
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

public final class JobMultiTimeStrItemBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMView jobMultiTimeStrDefaultView;

  @NonNull
  public final IMTextView jobMultiTimeStrTitleTv;

  /**
   * Called only from bind once both lookups succeed, so both fields stay non-null for the
   * binding's whole life.
   */
  private JobMultiTimeStrItemBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMView jobMultiTimeStrDefaultView, @NonNull IMTextView jobMultiTimeStrTitleTv) {
    this.rootView = rootView;
    this.jobMultiTimeStrDefaultView = jobMultiTimeStrDefaultView;
    this.jobMultiTimeStrTitleTv = jobMultiTimeStrTitleTv;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobMultiTimeStrItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobMultiTimeStrItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the new root, not the parent, reaches bind; attaching is
    // then done by hand below.
    View root = inflater.inflate(R.layout.job_multi_time_str_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobMultiTimeStrItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its name.
    String missingId;
    missingId: {
      // Checked first, so when both IDs are missing the message names jobMultiTimeStrDefaultView,
      // not the title.
      IMView jobMultiTimeStrDefaultView = rootView.findViewById(R.id.job_multi_time_str_default_view);
      if (jobMultiTimeStrDefaultView == null) {
        missingId = "jobMultiTimeStrDefaultView";
        break missingId;
      }

      IMTextView jobMultiTimeStrTitleTv = rootView.findViewById(R.id.job_multi_time_str_title_tv);
      if (jobMultiTimeStrTitleTv == null) {
        missingId = "jobMultiTimeStrTitleTv";
        break missingId;
      }

      // The root is cast only here, after both children are found, so a non-IMLinearLayout root
      // throws ClassCastException rather than the missing-view error.
      return new JobMultiTimeStrItemBinding((IMLinearLayout) rootView, jobMultiTimeStrDefaultView,
          jobMultiTimeStrTitleTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
