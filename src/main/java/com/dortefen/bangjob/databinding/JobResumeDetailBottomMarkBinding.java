/*
 * Binds R.layout.job_resume_detail_bottom_mark, exposing its root plus two ImageViews and a
 * TextView found under it. inflate creates the tree and hands it to bind, which checks each id in
 * order and throws naming the first one missing. The layoutFeedbackMark field is not looked up: it
 * is the root itself, so it and getRoot() refer to the same LinearLayout.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class JobResumeDetailBottomMarkBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivFeedbackArrow;

    @NonNull
    public final ImageView ivFeedbackState;

    @NonNull
    public final LinearLayout layoutFeedbackMark;

    @NonNull
    public final TextView tvFeedbackName;

    private JobResumeDetailBottomMarkBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivFeedbackArrow, @NonNull ImageView ivFeedbackState,
            @NonNull LinearLayout layoutFeedbackMark, @NonNull TextView tvFeedbackName) {
        this.rootView = rootView;
        this.ivFeedbackArrow = ivFeedbackArrow;
        this.ivFeedbackState = ivFeedbackState;
        this.layoutFeedbackMark = layoutFeedbackMark;
        this.tvFeedbackName = tvFeedbackName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JobResumeDetailBottomMarkBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JobResumeDetailBottomMarkBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false here so the inflater returns this layout's root; when attachToParent is
        // true, parent must be non-null for addView below.
        View root = inflater.inflate(R.layout.job_resume_detail_bottom_mark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JobResumeDetailBottomMarkBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // Order of checks decides which id is reported: if iv_feedback_arrow and
            // tv_feedback_name are both absent, only iv_feedback_arrow appears in the message.
            id = R.id.iv_feedback_arrow;
            ImageView ivFeedbackArrow = rootView.findViewById(id);
            if (ivFeedbackArrow == null) {
                break missingId;
            }

            id = R.id.iv_feedback_state;
            ImageView ivFeedbackState = rootView.findViewById(id);
            if (ivFeedbackState == null) {
                break missingId;
            }

            // No lookup and no change to id: the root view doubles as the feedback-mark container,
            // and the cast fails with ClassCastException if the root is not a LinearLayout.
            LinearLayout layoutFeedbackMark = (LinearLayout) rootView;

            id = R.id.tv_feedback_name;
            TextView tvFeedbackName = rootView.findViewById(id);
            if (tvFeedbackName == null) {
                break missingId;
            }

            return new JobResumeDetailBottomMarkBinding((LinearLayout) rootView, ivFeedbackArrow,
                    ivFeedbackState, layoutFeedbackMark, tvFeedbackName);
        }
        // id still holds the last id tried, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
