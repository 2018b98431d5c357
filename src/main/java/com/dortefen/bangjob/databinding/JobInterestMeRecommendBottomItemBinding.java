/*
 * Wraps the recommend bottom item layout in a view binding that holds its root IMLinearLayout and
 * one IMTextView found by ID. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or hand an existing view straight to bind. bind throws a
 * NullPointerException when the recommend_resume_invite_btn ID is absent.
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

public final class JobInterestMeRecommendBottomItemBinding implements ViewBinding {
    @NonNull
    private final IMLinearLayout rootView;
    @NonNull
    public final IMTextView recommendResumeInviteBtn;

    private JobInterestMeRecommendBottomItemBinding(@NonNull IMLinearLayout rootView, @NonNull IMTextView recommendResumeInviteBtn) {
        this.rootView = rootView;
        this.recommendResumeInviteBtn = recommendResumeInviteBtn;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public IMLinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static JobInterestMeRecommendBottomItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static JobInterestMeRecommendBottomItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is passed with attachToRoot false, so the parent can supply layout parameters
        // while attaching stays under the z flag below; bind therefore always receives the item
        // itself, not the parent.
        View view = layoutInflater.inflate(R.layout.job_interest_me_recommend_bottom_item, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static JobInterestMeRecommendBottomItemBinding bind(@NonNull View view) {
        IMTextView recommendResumeInviteBtn = (IMTextView) view.findViewById(R.id.recommend_resume_invite_btn);
        if (recommendResumeInviteBtn != null) {
            return new JobInterestMeRecommendBottomItemBinding((IMLinearLayout) view, recommendResumeInviteBtn);
        }
        // Reached only when findViewById returned null; the message names the field,
        // recommendResumeInviteBtn, not the resource ID.
        throw new NullPointerException("Missing required view with ID: ".concat("recommendResumeInviteBtn"));
    }
}
