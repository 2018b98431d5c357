/*
 * Binds the welfare add-card layout, whose root is a JobCompanyWelfareCardView with no children
 * bound by ID. inflate builds the layout, and bind only checks and casts the root, so the binding
 * is just a typed holder for that card view.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.v2.custom.JobCompanyWelfareCardView;
import com.dortefen.bangjob.R;

/**
 * 添加
 */
public final class JobCompanyWelfareAddCardViewBinding implements ViewBinding {
  @NonNull
  private final JobCompanyWelfareCardView rootView;

  private JobCompanyWelfareAddCardViewBinding(@NonNull JobCompanyWelfareCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public JobCompanyWelfareCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static JobCompanyWelfareAddCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobCompanyWelfareAddCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.job_company_welfare_add_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobCompanyWelfareAddCardViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // This explicit null check takes the place of the child lookups used in the other bindings.
      // A null root therefore fails here with the message "rootView" instead of at a later call.
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException at this cast.
    return new JobCompanyWelfareAddCardViewBinding((JobCompanyWelfareCardView) rootView);
  }
}
