/*
 * Binds the job_company_welfare_layout layout: a LinearLayout root holding a GridView,
 * jobCompanyWelfareView. The inflate overloads inflate the layout, attach it to a parent only when
 * asked, and call bind. bind looks up the GridView by ID and returns the binding, or throws a
 * NullPointerException that names the missing field.
 */
package com.dortefen.client.module.ganji.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.ganji.job.R;

public final class JobCompanyWelfareLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A platform GridView, exposed directly so callers can work with it without a cast.
   */
  @NonNull
  public final GridView jobCompanyWelfareView;

  private JobCompanyWelfareLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GridView jobCompanyWelfareView) {
    this.rootView = rootView;
    this.jobCompanyWelfareView = jobCompanyWelfareView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobCompanyWelfareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobCompanyWelfareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so the value given to bind is always the inflated
    // root; attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.job_company_welfare_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobCompanyWelfareLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    missing: {
      missingId = "jobCompanyWelfareView";
      GridView jobCompanyWelfareView = rootView.findViewById(R.id.job_company_welfare_view);
      if (jobCompanyWelfareView == null) {
        break missing;
      }

      // Only reached once the GridView is found; the cast needs rootView to be a LinearLayout or a
      // ClassCastException is thrown.
      return new JobCompanyWelfareLayoutBinding((LinearLayout) rootView, jobCompanyWelfareView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
