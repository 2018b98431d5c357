/*
 * Binds R.layout.job_resume_detail_tab_new into a required parent and keeps that parent as its
 * root, exposing no child views. Only the inflate form that takes a parent is offered, so this
 * layout always needs a container.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class JobResumeDetailTabNewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private JobResumeDetailTabNewBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static JobResumeDetailTabNewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent and returns parent, so
        // bind below wraps the container itself, and getRoot() returns that same parent.
        inflater.inflate(R.layout.job_resume_detail_tab_new, parent);
        return bind(parent);
    }

    @NonNull
    public static JobResumeDetailTabNewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new JobResumeDetailTabNewBinding(rootView);
    }
}
