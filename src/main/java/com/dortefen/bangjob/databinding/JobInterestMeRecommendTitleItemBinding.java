/*
 * Holds the recommend title item layout's root FrameLayout as a view binding with no child views,
 * so binding only checks and casts the root.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class JobInterestMeRecommendTitleItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private JobInterestMeRecommendTitleItemBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static JobInterestMeRecommendTitleItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static JobInterestMeRecommendTitleItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Same inflate-then-optionally-add order as the other bindings: the view is created
        // detached and added to viewGroup only when z is true.
        View view = layoutInflater.inflate(R.layout.job_interest_me_recommend_title_item, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static JobInterestMeRecommendTitleItemBinding bind(@NonNull View view) {
        // With no child IDs to look up, the only check is on the passed view itself; a root that
        // is not a FrameLayout fails the cast with ClassCastException instead.
        if (view != null) {
            return new JobInterestMeRecommendTitleItemBinding((FrameLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
