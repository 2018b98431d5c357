/*
 * Holds typed references into the job_filter_job layout: a LinearLayout root, a plain View and one
 * RecyclerView. inflate creates the tree and passes it to bind. bind looks both children up by id
 * and throws a NullPointerException with the resource name of the first one not found.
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

public final class JobFilterJobBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Plain View type, so bind stores whatever view carries this id without a cast.
     */
    @NonNull
    public final View clickView;

    @NonNull
    public final RecyclerView jobRecyclerView;

    private JobFilterJobBinding(@NonNull LinearLayout rootView, @NonNull View clickView,
            @NonNull RecyclerView jobRecyclerView) {
        this.rootView = rootView;
        this.clickView = clickView;
        this.jobRecyclerView = jobRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JobFilterJobBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JobFilterJobBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; if attachToParent is true the root is added to parent
        // below, and parent must then be non-null.
        View root = inflater.inflate(R.layout.job_filter_job, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JobFilterJobBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // clickView is checked before job_recycler_view, so if both are absent the message names
        // clickView.
        missingId: {
            id = R.id.clickView;
            View clickView = rootView.findViewById(id);
            if (clickView == null) {
                break missingId;
            }

            id = R.id.job_recycler_view;
            RecyclerView jobRecyclerView = (RecyclerView) rootView.findViewById(id);
            if (jobRecyclerView == null) {
                break missingId;
            }

            // Reached only when both views were found.
            return new JobFilterJobBinding((LinearLayout) rootView, clickView, jobRecyclerView);
        }
        // Runs only after a break out of the labeled block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
