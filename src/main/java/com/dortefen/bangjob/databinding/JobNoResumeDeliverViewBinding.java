/*
 * Binds the four views of the job_no_resume_deliver_view layout after inflating that layout
 * directly into a caller-supplied parent. The parent then serves as the root: inflate adds the
 * layout's content to it and passes the parent itself to bind. bind finds each view by id under
 * that parent and either returns the holder or throws naming the first view not found.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobNoResumeDeliverViewBinding implements ViewBinding {
    /**
     * Holds the parent given to inflate, or any view given to bind. There is no cast, so any View
     * type is accepted.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final IMTextView applyJobNoresumeDown;

    @NonNull
    public final IMButton applyJobNoresumeSearchButton;

    @NonNull
    public final IMTextView applyJobNoresumeUp;

    @NonNull
    public final IMImageView imageView;

    private JobNoResumeDeliverViewBinding(@NonNull View rootView,
            @NonNull IMTextView applyJobNoresumeDown, @NonNull IMButton applyJobNoresumeSearchButton,
            @NonNull IMTextView applyJobNoresumeUp, @NonNull IMImageView imageView) {
        this.rootView = rootView;
        this.applyJobNoresumeDown = applyJobNoresumeDown;
        this.applyJobNoresumeSearchButton = applyJobNoresumeSearchButton;
        this.applyJobNoresumeUp = applyJobNoresumeUp;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Offers no detached variant: the layout's content always ends up inside parent.
     */
    @NonNull
    public static JobNoResumeDeliverViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at runtime, so this check gives a clear failure
        // with the message "parent" instead of a failure deeper in inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, this inflate overload attaches the inflated content to parent,
        // which is why bind is given parent rather than the value returned here.
        inflater.inflate(R.layout.job_no_resume_deliver_view, parent);
        // Searching parent means views it already held can also match these ids, and findViewById
        // returns the first match it reaches.
        return bind(parent);
    }

    @NonNull
    public static JobNoResumeDeliverViewBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its field name.
        int id;
        String missingId;
        missingId: {
            // Lookups run in field order, so with image_view and apply_job_noresume_down both
            // absent the message names applyJobNoresumeDown.
            id = R.id.apply_job_noresume_down;
            missingId = "applyJobNoresumeDown";
            IMTextView applyJobNoresumeDown = rootView.findViewById(id);
            if (applyJobNoresumeDown == null) {
                break missingId;
            }

            id = R.id.apply_job_noresume_search_button;
            missingId = "applyJobNoresumeSearchButton";
            IMButton applyJobNoresumeSearchButton = rootView.findViewById(id);
            if (applyJobNoresumeSearchButton == null) {
                break missingId;
            }

            id = R.id.apply_job_noresume_up;
            missingId = "applyJobNoresumeUp";
            IMTextView applyJobNoresumeUp = rootView.findViewById(id);
            if (applyJobNoresumeUp == null) {
                break missingId;
            }

            id = R.id.image_view;
            missingId = "imageView";
            // Assigning to IMImageView casts the result, so a different view class with this id
            // throws ClassCastException rather than failing the null check.
            IMImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            // No cast is applied to rootView, so the only failures in bind are a missing id or a
            // child of the wrong class.
            return new JobNoResumeDeliverViewBinding(rootView, applyJobNoresumeDown,
                    applyJobNoresumeSearchButton, applyJobNoresumeUp, imageView);
        }
        // Only a break reaches this line, and missingId then holds the failed field's name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
