/*
 * Binds job_company_home_welfare_card_view, whose root is itself a JobCompanyWelfareCardView and
 * which exposes no child views. inflate follows the usual detached inflate-then-bind path. bind
 * only null-checks and casts the root, so no ID lookup can fail.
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

public final class JobCompanyHomeWelfareCardViewBinding implements ViewBinding {
    @NonNull
    private final JobCompanyWelfareCardView rootView;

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
                                                               @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        View root = inflater.inflate(R.layout.job_company_home_welfare_card_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JobCompanyHomeWelfareCardViewBinding bind(@NonNull View rootView) {
        // Needed because @NonNull is not enforced at run time. A non-null root of another class
        // passes this check and throws ClassCastException at the cast below instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new JobCompanyHomeWelfareCardViewBinding((JobCompanyWelfareCardView) rootView);
    }
}
