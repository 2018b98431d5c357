/*
 * Holds typed references to the four text views of the job_no_resume_adapter layout under an
 * IMRelativeLayout root. The inflate overloads produce the root and pass it to bind. bind checks
 * the views in field order and either returns a holder with all of them or throws naming the first
 * one that is absent.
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

public final class JobNoResumeAdapterBinding implements ViewBinding {
    /**
     * Set from the view given to bind after casting it to IMRelativeLayout. A layout whose root is
     * another type makes bind throw ClassCastException.
     */
    @NonNull
    private final IMRelativeLayout rootView;

    @NonNull
    public final IMTextView jobNoResumeDate;

    @NonNull
    public final IMTextView jobNoResumeJob;

    @NonNull
    public final IMTextView jobNoResumeName;

    @NonNull
    public final IMTextView jobNoResumeTime;

    /**
     * The arguments must match the order used in the call inside bind, so a new field needs
     * changes in both places.
     */
    private JobNoResumeAdapterBinding(@NonNull IMRelativeLayout rootView,
            @NonNull IMTextView jobNoResumeDate, @NonNull IMTextView jobNoResumeJob,
            @NonNull IMTextView jobNoResumeName, @NonNull IMTextView jobNoResumeTime) {
        this.rootView = rootView;
        this.jobNoResumeDate = jobNoResumeDate;
        this.jobNoResumeJob = jobNoResumeJob;
        this.jobNoResumeName = jobNoResumeName;
        this.jobNoResumeTime = jobNoResumeTime;
    }

    @Override
    @NonNull
    public IMRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false). The returned root is detached and has no
     * container layout parameters until the caller adds it.
     */
    @NonNull
    public static JobNoResumeAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JobNoResumeAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attaching is wanted, so that bind receives the
        // layout root rather than the parent.
        View root = inflater.inflate(R.layout.job_no_resume_adapter, parent, false);
        // A true attachToParent requires a non-null parent, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JobNoResumeAdapterBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its field name.
        int id;
        String missingId;
        missingId: {
            // The id is set before each lookup so that it always matches missingId when a break
            // occurs.
            id = R.id.job_no_resume_date;
            missingId = "jobNoResumeDate";
            // The declared IMTextView type adds a checked cast to findViewById's result, so a view
            // of another class under this id throws ClassCastException rather than reaching the
            // null check.
            IMTextView jobNoResumeDate = rootView.findViewById(id);
            if (jobNoResumeDate == null) {
                break missingId;
            }

            id = R.id.job_no_resume_job;
            missingId = "jobNoResumeJob";
            IMTextView jobNoResumeJob = rootView.findViewById(id);
            if (jobNoResumeJob == null) {
                break missingId;
            }

            id = R.id.job_no_resume_name;
            missingId = "jobNoResumeName";
            IMTextView jobNoResumeName = rootView.findViewById(id);
            if (jobNoResumeName == null) {
                break missingId;
            }

            id = R.id.job_no_resume_time;
            missingId = "jobNoResumeTime";
            IMTextView jobNoResumeTime = rootView.findViewById(id);
            if (jobNoResumeTime == null) {
                break missingId;
            }

            // The root cast happens only after every child is found, so a missing child is
            // reported before a wrong root type would be.
            return new JobNoResumeAdapterBinding((IMRelativeLayout) rootView, jobNoResumeDate,
                    jobNoResumeJob, jobNoResumeName, jobNoResumeTime);
        }
        // Only a break reaches this line. For example, with job_no_resume_name absent the message
        // ends in jobNoResumeName.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
