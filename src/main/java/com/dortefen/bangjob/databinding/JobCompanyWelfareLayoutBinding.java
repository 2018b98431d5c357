/*
 * Binds the welfare layout and exposes its GridView through jobCompanyWelfareView and its
 * LinearLayout root through getRoot. inflate inflates the layout and hands it to bind. bind looks
 * up the grid by its resource ID and builds the binding only when the grid is found, otherwise it
 * throws a NullPointerException naming the field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

/**
 * 福利
 */
public final class JobCompanyWelfareLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
    // Inflating against parent without attaching keeps parent's layout params. An attachToParent
    // of true with a null parent throws at the addView below.
    View root = inflater.inflate(R.layout.job_company_welfare_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobCompanyWelfareLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      // The resource ID is in snake case, but the reported name is the camel-case field name, so
      // an error message names the field and not the XML ID.
      id = R.id.job_company_welfare_view;
      missingId = "jobCompanyWelfareView";
      GridView jobCompanyWelfareView = rootView.findViewById(id);
      if (jobCompanyWelfareView == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException.
      return new JobCompanyWelfareLayoutBinding((LinearLayout) rootView, jobCompanyWelfareView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
