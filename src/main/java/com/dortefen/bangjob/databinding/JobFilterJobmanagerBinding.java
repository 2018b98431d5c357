/*
 * Wraps the job_filter_jobmanager layout, a LinearLayout root holding a plain View and one
 * RecyclerView, in a typed holder. bind finds both by id, clickView first. inflate only builds the
 * tree, optionally adds it to a parent and delegates to bind.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class JobFilterJobmanagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View clickView;

    @NonNull
    public final RecyclerView markRecyclerView;

    private JobFilterJobmanagerBinding(@NonNull LinearLayout rootView, @NonNull View clickView,
            @NonNull RecyclerView markRecyclerView) {
        this.rootView = rootView;
        this.clickView = clickView;
        this.markRecyclerView = markRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JobFilterJobmanagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the result unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JobFilterJobmanagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.job_filter_jobmanager, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JobFilterJobmanagerBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // Each step stores the id it is about to look up, so a break leaves id naming the absent
        // view.
        missingId: {
            id = R.id.clickView;
            View clickView = rootView.findViewById(id);
            if (clickView == null) {
                break missingId;
            }

            id = R.id.mark_recycler_view;
            // A view under this id that is not a RecyclerView throws ClassCastException here.
            RecyclerView markRecyclerView = (RecyclerView) rootView.findViewById(id);
            if (markRecyclerView == null) {
                break missingId;
            }

            // rootView must be a LinearLayout for this cast to succeed.
            return new JobFilterJobmanagerBinding((LinearLayout) rootView, clickView,
                    markRecyclerView);
        }
        // Produces a resource name of the form package:id/mark_recycler_view for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
