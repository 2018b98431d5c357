/*
 * Holds typed references to the five IMTextView children of one row layout, under an
 * IMRelativeLayout root, so callers read them as fields instead of looking each one up. Instances
 * come from inflate, which inflates the layout resource and hands its root to bind. bind looks up
 * every child by id and calls the private constructor only once all five are found. A missing
 * child makes bind throw, so a returned binding never holds a null view field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobCheckPhoneWithResumeAdapterBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, which returns it as the narrower IMRelativeLayout.
     */
    @NonNull
    private final IMRelativeLayout rootView;

    @NonNull
    public final IMTextView jobCheckPhoneWithResumeDate;

    @NonNull
    public final IMTextView jobCheckPhoneWithResumeInfo;

    @NonNull
    public final IMTextView jobCheckPhoneWithResumeJob;

    @NonNull
    public final IMTextView jobCheckPhoneWithResumeName;

    @NonNull
    public final IMTextView jobCheckPhoneWithResumeTime;

    /**
     * Private, so every instance passes through bind after each view has been checked for null.
     */
    private JobCheckPhoneWithResumeAdapterBinding(@NonNull IMRelativeLayout rootView,
            @NonNull IMTextView jobCheckPhoneWithResumeDate, @NonNull IMTextView jobCheckPhoneWithResumeInfo,
            @NonNull IMTextView jobCheckPhoneWithResumeJob, @NonNull IMTextView jobCheckPhoneWithResumeName,
            @NonNull IMTextView jobCheckPhoneWithResumeTime) {
        this.rootView = rootView;
        this.jobCheckPhoneWithResumeDate = jobCheckPhoneWithResumeDate;
        this.jobCheckPhoneWithResumeInfo = jobCheckPhoneWithResumeInfo;
        this.jobCheckPhoneWithResumeJob = jobCheckPhoneWithResumeJob;
        this.jobCheckPhoneWithResumeName = jobCheckPhoneWithResumeName;
        this.jobCheckPhoneWithResumeTime = jobCheckPhoneWithResumeTime;
    }

    @NonNull
    @Override
    public IMRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JobCheckPhoneWithResumeAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater cannot resolve the root's XML layout params against a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JobCheckPhoneWithResumeAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the view itself below, so bind
        // receives the row's own root rather than the parent.
        View root = inflater.inflate(R.layout.job_check_phone_with_resume_adapter, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws before any
            // lookup.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JobCheckPhoneWithResumeAdapterBinding bind(@NonNull View rootView) {
        // On the first missing view, breaks out with that view's field name for the error message.
        String missingId;
        missingId: {
            missingId = "jobCheckPhoneWithResumeDate";
            // Lookups run in field order, so if both date and info were absent, the error names
            // only jobCheckPhoneWithResumeDate.
            IMTextView jobCheckPhoneWithResumeDate = rootView.findViewById(R.id.job_check_phone_with_resume_date);
            if (jobCheckPhoneWithResumeDate == null) {
                break missingId;
            }

            missingId = "jobCheckPhoneWithResumeInfo";
            IMTextView jobCheckPhoneWithResumeInfo = rootView.findViewById(R.id.job_check_phone_with_resume_info);
            if (jobCheckPhoneWithResumeInfo == null) {
                break missingId;
            }

            missingId = "jobCheckPhoneWithResumeJob";
            IMTextView jobCheckPhoneWithResumeJob = rootView.findViewById(R.id.job_check_phone_with_resume_job);
            if (jobCheckPhoneWithResumeJob == null) {
                break missingId;
            }

            missingId = "jobCheckPhoneWithResumeName";
            IMTextView jobCheckPhoneWithResumeName = rootView.findViewById(R.id.job_check_phone_with_resume_name);
            if (jobCheckPhoneWithResumeName == null) {
                break missingId;
            }

            missingId = "jobCheckPhoneWithResumeTime";
            IMTextView jobCheckPhoneWithResumeTime = rootView.findViewById(R.id.job_check_phone_with_resume_time);
            if (jobCheckPhoneWithResumeTime == null) {
                break missingId;
            }

            // The cast expects the layout root to be an IMRelativeLayout; any other root type
            // fails here with ClassCastException instead of the missing-view error.
            return new JobCheckPhoneWithResumeAdapterBinding((IMRelativeLayout) rootView, jobCheckPhoneWithResumeDate,
                    jobCheckPhoneWithResumeInfo, jobCheckPhoneWithResumeJob, jobCheckPhoneWithResumeName,
                    jobCheckPhoneWithResumeTime);
        }
        // Reached only through a break, for example "Missing required view with ID:
        // jobCheckPhoneWithResumeTime", which names the Java field, not the resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
