/*
 * Binds the job_company_home_welfare_card_view layout, whose root is itself a
 * JobCompanyWelfareCardView and which exposes no child views. inflate builds the view and passes
 * it to bind, which only checks for null and casts, so getRoot is the only way to reach the view.
 */
package com.dortefen.client.module.ganji.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.v2.custom.JobCompanyWelfareCardView;
import com.dortefen.client.module.ganji.job.R;

public final class JobCompanyHomeWelfareCardViewBinding implements ViewBinding {
  @NonNull
  private final JobCompanyWelfareCardView rootView;

  /**
   * Stores only the root, because the layout exposes no child views.
   */
  private JobCompanyHomeWelfareCardViewBinding(@NonNull JobCompanyWelfareCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public JobCompanyWelfareCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static JobCompanyHomeWelfareCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobCompanyHomeWelfareCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.job_company_home_welfare_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobCompanyHomeWelfareCardViewBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only failure checked, reported with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a JobCompanyWelfareCardView, for example when
    // an unrelated view is passed to bind directly.
    return new JobCompanyHomeWelfareCardViewBinding((JobCompanyWelfareCardView) rootView);
  }
}
