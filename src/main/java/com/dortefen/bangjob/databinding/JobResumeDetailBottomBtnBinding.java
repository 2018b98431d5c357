/*
 * Binds R.layout.job_resume_detail_bottom_btn, exposing its root LinearLayout and a single
 * TextView found by R.id.tv_talk. inflate builds the tree and delegates to bind, which either
 * returns a complete binding or throws naming the missing id.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class JobResumeDetailBottomBtnBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTalk;

    private JobResumeDetailBottomBtnBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvTalk) {
        this.rootView = rootView;
        this.tvTalk = tvTalk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JobResumeDetailBottomBtnBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JobResumeDetailBottomBtnBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so bind receives this layout's root rather than the parent; with
        // attachToParent true, the parent must be non-null for addView below.
        View root = inflater.inflate(R.layout.job_resume_detail_bottom_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JobResumeDetailBottomBtnBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.tv_talk;
            // A null result means tv_talk is absent from the tree, and the break jumps to the
            // error path below.
            TextView tvTalk = rootView.findViewById(id);
            if (tvTalk == null) {
                break missingId;
            }

            return new JobResumeDetailBottomBtnBinding((LinearLayout) rootView, tvTalk);
        }
        // Converts the id to its resource name so the exception message is readable rather than a
        // bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
