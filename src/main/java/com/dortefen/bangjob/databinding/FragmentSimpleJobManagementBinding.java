/*
 * Binds the fragment_simple_job_management layout, whose root is a SwipeRefreshLayout containing
 * headbar, headerTitle and a CustomViewPager. bind looks up those three children by id, failing on
 * the first absent one, and reuses the root itself as the swipeRefreshLayout field, so getRoot()
 * and swipeRefreshLayout are the same object.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.widgets.CustomViewPager;

public final class FragmentSimpleJobManagementBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final RelativeLayout headbar;

    @NonNull
    public final IMTextView headerTitle;

    @NonNull
    public final CustomViewPager jobViewPager;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private FragmentSimpleJobManagementBinding(@NonNull SwipeRefreshLayout rootView, @NonNull RelativeLayout headbar, @NonNull IMTextView headerTitle, @NonNull CustomViewPager jobViewPager, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.headbar = headbar;
        this.headerTitle = headerTitle;
        this.jobViewPager = jobViewPager;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSimpleJobManagementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSimpleJobManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params during inflation; the view is added to it afterwards
        // when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_simple_job_management, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSimpleJobManagementBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the failure message names the missing view.
        int id;
        // Each failed lookup breaks out to the error path below with id still set to the view that
        // was not found.
        missingId:
        {
            id = R.id.headbar;
            RelativeLayout headbar = rootView.findViewById(id);
            if (headbar == null) {
                break missingId;
            }

            id = R.id.header_title;
            IMTextView headerTitle = rootView.findViewById(id);
            if (headerTitle == null) {
                break missingId;
            }

            id = R.id.job_view_pager;
            CustomViewPager jobViewPager = rootView.findViewById(id);
            if (jobViewPager == null) {
                break missingId;
            }

            // The root is the named view, so it needs no lookup; the cast throws
            // ClassCastException if the layout's root is not a SwipeRefreshLayout.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

            return new FragmentSimpleJobManagementBinding((SwipeRefreshLayout) rootView, headbar, headerTitle, jobViewPager, swipeRefreshLayout);
        }
        // With job_view_pager absent, the resource name ends in id/job_view_pager, and the
        // exception message carries it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
