/*
 * Binds R.layout.job_resume_detail_bottom_bar, whose root is itself the only exposed view, so no
 * child lookups are needed and binding cannot fail on a missing id. inflate creates the tree and
 * passes it to bind, which wraps the root once.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class JobResumeDetailBottomBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout jobResumeDetailBottomBar;

    private JobResumeDetailBottomBarBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout jobResumeDetailBottomBar) {
        this.rootView = rootView;
        this.jobResumeDetailBottomBar = jobResumeDetailBottomBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JobResumeDetailBottomBarBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JobResumeDetailBottomBarBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so the call returns the new root rather than the parent; attaching,
        // which needs a non-null parent, is done on the next lines.
        View root = inflater.inflate(R.layout.job_resume_detail_bottom_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JobResumeDetailBottomBarBinding bind(@NonNull View rootView) {
        // Explicit check makes a null root fail at once with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The bottom-bar field and rootView are the same object; the cast throws
        // ClassCastException if the root is not a LinearLayout.
        LinearLayout jobResumeDetailBottomBar = (LinearLayout) rootView;

        return new JobResumeDetailBottomBarBinding((LinearLayout) rootView,
                jobResumeDetailBottomBar);
    }
}
