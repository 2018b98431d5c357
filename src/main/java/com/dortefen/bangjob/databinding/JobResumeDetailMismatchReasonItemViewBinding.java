/*
 * Binds the job_resume_detail_mismatch_reason_item_view layout, an IMLinearLayout root with a
 * single title text. The inflate overloads inflate the layout and defer to bind. With just one
 * child, bind needs no running name and throws directly when tv_title is absent.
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

public final class JobResumeDetailMismatchReasonItemViewBinding implements ViewBinding {
    @NonNull
    private final IMLinearLayout rootView;

    @NonNull
    public final IMTextView tvTitle;

    private JobResumeDetailMismatchReasonItemViewBinding(@NonNull IMLinearLayout rootView,
            @NonNull IMTextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JobResumeDetailMismatchReasonItemViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JobResumeDetailMismatchReasonItemViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. Attaching happens afterwards and needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(com.dortefen.bangjob.R.layout.job_resume_detail_mismatch_reason_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JobResumeDetailMismatchReasonItemViewBinding bind(@NonNull View rootView) {
        // Searches only within this item's root, so the shared tv_title id picks this item's text
        // even when several such items sit under one parent.
        IMTextView tvTitle = (IMTextView) rootView.findViewById(R.id.tv_title);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvTitle"));
        }

        // If the root is not an IMLinearLayout, this cast throws ClassCastException even though
        // the title was found.
        return new JobResumeDetailMismatchReasonItemViewBinding((IMLinearLayout) rootView, tvTitle);
    }
}
