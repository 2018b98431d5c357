/*
 * Binds the job_company_welfare_item_layout layout: a LinearLayout root containing one TextView
 * with ID job_company_welfare_item_view. Both inflate overloads end in bind, which finds that
 * TextView and returns the binding, or throws a NullPointerException that names
 * jobCompanyWelfareItemView when it is absent.
 */
package com.dortefen.client.module.ganji.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.ganji.job.R;

public final class JobCompanyWelfareItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView jobCompanyWelfareItemView;

  private JobCompanyWelfareItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView jobCompanyWelfareItemView) {
    this.rootView = rootView;
    this.jobCompanyWelfareItemView = jobCompanyWelfareItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobCompanyWelfareItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobCompanyWelfareItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root so bind can cast it; any attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.job_company_welfare_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobCompanyWelfareItemLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    missing: {
      // The only lookup, so any failure in bind names this field.
      missingId = "jobCompanyWelfareItemView";
      TextView jobCompanyWelfareItemView = rootView.findViewById(R.id.job_company_welfare_item_view);
      if (jobCompanyWelfareItemView == null) {
        break missing;
      }

      // The root must be a LinearLayout; any other view type passed to bind throws
      // ClassCastException.
      return new JobCompanyWelfareItemLayoutBinding((LinearLayout) rootView,
          jobCompanyWelfareItemView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
