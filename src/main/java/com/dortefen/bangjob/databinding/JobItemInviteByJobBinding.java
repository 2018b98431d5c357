/*
 * Binds the job_item_invite_by_job layout, a list row for an applicant. Its inflate methods create
 * the row and hand the root to bind, which finds the inner llItemInviteJob container and four text
 * views by ID. An adapter can then fill the name, info and two focus labels directly through the
 * public fields. If any view is absent, no binding is produced; bind throws with that view's field
 * name instead.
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
import com.dortefen.bangjob.R;

public final class JobItemInviteByJobBinding implements ViewBinding {
    @NonNull
    private final IMLinearLayout rootView;

    @NonNull
    public final IMLinearLayout llItemInviteJob;

    @NonNull
    public final IMTextView tvApplicantFocusLabel1;

    @NonNull
    public final IMTextView tvApplicantFocusLabel2;

    @NonNull
    public final IMTextView tvApplicantInfo;

    @NonNull
    public final IMTextView tvApplicantName;

    /**
     * Private, so every instance comes from bind with all five child views already checked for
     * null.
     */
    private JobItemInviteByJobBinding(@NonNull IMLinearLayout rootView,
            @NonNull IMLinearLayout llItemInviteJob, @NonNull IMTextView tvApplicantFocusLabel1,
            @NonNull IMTextView tvApplicantFocusLabel2, @NonNull IMTextView tvApplicantInfo,
            @NonNull IMTextView tvApplicantName) {
        this.rootView = rootView;
        this.llItemInviteJob = llItemInviteJob;
        this.tvApplicantFocusLabel1 = tvApplicantFocusLabel1;
        this.tvApplicantFocusLabel2 = tvApplicantFocusLabel2;
        this.tvApplicantInfo = tvApplicantInfo;
        this.tvApplicantName = tvApplicantName;
    }

    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JobItemInviteByJobBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent. The row root then lacks parent layout params until the caller
        // adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JobItemInviteByJobBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is kept false so the inflater returns the row root, not the parent; parent is
        // still used to size the root's layout params.
        View root = inflater.inflate(R.layout.job_item_invite_by_job, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JobItemInviteByJobBinding bind(@NonNull View rootView) {
        // Holds the name of the first required view that could not be found.
        String missingId;
        // missingId is assigned before each lookup, so when a lookup returns null the break
        // carries that field's name out. For example, a missing tv_applicant_info ends the block
        // with missingId equal to "tvApplicantInfo".
        missingId: {
            missingId = "llItemInviteJob";
            IMLinearLayout llItemInviteJob = (IMLinearLayout) rootView.findViewById(R.id.ll_item_invite_job);
            if (llItemInviteJob == null) {
                break missingId;
            }

            missingId = "tvApplicantFocusLabel1";
            IMTextView tvApplicantFocusLabel1 = (IMTextView) rootView.findViewById(R.id.tv_applicant_focus_label1);
            if (tvApplicantFocusLabel1 == null) {
                break missingId;
            }

            missingId = "tvApplicantFocusLabel2";
            IMTextView tvApplicantFocusLabel2 = (IMTextView) rootView.findViewById(R.id.tv_applicant_focus_label2);
            if (tvApplicantFocusLabel2 == null) {
                break missingId;
            }

            missingId = "tvApplicantInfo";
            IMTextView tvApplicantInfo = (IMTextView) rootView.findViewById(R.id.tv_applicant_info);
            if (tvApplicantInfo == null) {
                break missingId;
            }

            missingId = "tvApplicantName";
            IMTextView tvApplicantName = (IMTextView) rootView.findViewById(R.id.tv_applicant_name);
            if (tvApplicantName == null) {
                break missingId;
            }

            // Only reached when all five views were found. The root is cast to IMLinearLayout and
            // fails with ClassCastException if it is another type.
            return new JobItemInviteByJobBinding((IMLinearLayout) rootView, llItemInviteJob,
                    tvApplicantFocusLabel1, tvApplicantFocusLabel2, tvApplicantInfo,
                    tvApplicantName);
        }
        // Only reachable by a break, so missingId always holds the name of the first view that was
        // not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
