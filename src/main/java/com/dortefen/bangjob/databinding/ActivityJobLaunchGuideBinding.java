/*
 * Binds the launch guide layout, whose root is an IMFrameLayout holding a skip text view and a
 * ViewPager. Inflate delegates to bind, which checks btn_skip before view_pager and only then
 * builds the holder.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangjob.R;

public final class ActivityJobLaunchGuideBinding implements ViewBinding {
    @NonNull
    public final TextView btnSkip;
    @NonNull
    private final IMFrameLayout rootView;
    @NonNull
    public final ViewPager viewPager;

    private ActivityJobLaunchGuideBinding(@NonNull IMFrameLayout rootView, @NonNull TextView btnSkip, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.btnSkip = btnSkip;
        this.viewPager = viewPager;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public IMFrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityJobLaunchGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityJobLaunchGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only lends layout params. With attachToParent true it must be non-null because
        // addView is called on it, and the binding always wraps the new root, not parent.
        View root = inflater.inflate(R.layout.activity_job_launch_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityJobLaunchGuideBinding bind(@NonNull View rootView) {
        String missingId;
        TextView btnSkip = (TextView) rootView.findViewById(R.id.btn_skip);
        if (btnSkip != null) {
            ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
            if (viewPager != null) {
                // The passed view must itself be an IMFrameLayout, or this cast throws
                // ClassCastException after both children were found.
                return new ActivityJobLaunchGuideBinding((IMFrameLayout) rootView, btnSkip, viewPager);
            }
            missingId = "viewPager";
        } else {
            missingId = "btnSkip";
        }
        // If both ids are missing, only btnSkip is named, since the skip lookup comes first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
