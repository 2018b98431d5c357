/*
 * Gives typed access to the job_fragment_resume_imagenation layout: a LinearLayout root and one
 * RecyclerView. inflate creates the tree and delegates to bind. bind finds recycler_view by id and
 * throws a NullPointerException with its resource name when it is absent.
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

public final class JobFragmentResumeImagenationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private JobFragmentResumeImagenationBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JobFragmentResumeImagenationBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the inflated root is neither attached nor given layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JobFragmentResumeImagenationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.job_fragment_resume_imagenation, parent, false);
        // Needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JobFragmentResumeImagenationBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // The only lookup; breaking out means recycler_view was not found under rootView.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // Casting rootView fails with ClassCastException if the root of the tree is not a
            // LinearLayout.
            return new JobFragmentResumeImagenationBinding((LinearLayout) rootView, recyclerView);
        }
        // Reports the id set before the failed lookup, here always recycler_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
