/*
 * Binds the company welfare layout, exposing its save button, second header bar and
 * CenterCellViewGroup container as final fields fixed at construction. The chain of inflate, then
 * bind, then the private constructor is the only way to obtain an instance. Bind checks btn_save,
 * headBar2 and job_company_welfare_container in that order before casting the root to
 * IMLinearLayout.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.v2.custom.CenterCellViewGroup;
import com.dortefen.bangjob.R;

public final class ActivityJobCompanyWelfareBinding implements ViewBinding {
    @NonNull
    public final IMButton btnSave;
    @NonNull
    public final IMHeadBar headBar2;
    @NonNull
    public final CenterCellViewGroup jobCompanyWelfareContainer;
    /**
     * Kept private, so callers reach the root through getRoot, which returns it already typed as
     * IMLinearLayout.
     */
    @NonNull
    private final IMLinearLayout rootView;

    private ActivityJobCompanyWelfareBinding(@NonNull IMLinearLayout rootView, @NonNull IMButton btnSave, @NonNull IMHeadBar headBar2, @NonNull CenterCellViewGroup jobCompanyWelfareContainer) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.headBar2 = headBar2;
        this.jobCompanyWelfareContainer = jobCompanyWelfareContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public IMLinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityJobCompanyWelfareBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot build layout params for the root, so its layout_
        // attributes are dropped and the caller must supply params when adding it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityJobCompanyWelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_job_company_welfare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityJobCompanyWelfareBinding bind(@NonNull View rootView) {
        String missingId;
        IMButton btnSave = (IMButton) rootView.findViewById(R.id.btn_save);
        if (btnSave != null) {
            IMHeadBar headBar2 = (IMHeadBar) rootView.findViewById(R.id.headBar2);
            if (headBar2 != null) {
                CenterCellViewGroup jobCompanyWelfareContainer = (CenterCellViewGroup) rootView.findViewById(R.id.job_company_welfare_container);
                if (jobCompanyWelfareContainer != null) {
                    return new ActivityJobCompanyWelfareBinding((IMLinearLayout) rootView, btnSave, headBar2, jobCompanyWelfareContainer);
                }
                // Reached only when the button and header bar were found. The message names the
                // field, not the resource id, so a null container reports
                // jobCompanyWelfareContainer rather than job_company_welfare_container.
                missingId = "jobCompanyWelfareContainer";
            } else {
                missingId = "headBar2";
            }
        } else {
            missingId = "btnSave";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
