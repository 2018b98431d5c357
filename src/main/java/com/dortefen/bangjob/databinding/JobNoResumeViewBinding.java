/*
 * Inflates the job_no_resume_view layout into a parent the caller supplies and binds its four
 * child views against that parent. inflate requires a non-null parent, attaches the layout's
 * content to it, and calls bind with the parent as root. bind resolves each view by id, then
 * either stores all four with the parent or throws naming the first id it could not resolve.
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

public final class JobNoResumeViewBinding implements ViewBinding {
    /**
     * The container given to inflate or bind, stored without a cast, so getRoot returns that
     * container rather than a view from inside the layout.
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

    private JobNoResumeViewBinding(@NonNull View rootView,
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
     * Has no attachToParent flag: attaching is always done, and the parent becomes the binding's
     * root.
     */
    @NonNull
    public static JobNoResumeViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Runs before inflation, so a null parent fails with the message "parent" and nothing is
        // inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Because a root is given, the content is attached to parent, and the returned view is
        // ignored in favour of parent.
        inflater.inflate(R.layout.job_no_resume_view, parent);
        // Views already inside parent that use any of these ids can be bound instead of the newly
        // inflated ones, since findViewById returns its first match.
        return bind(parent);
    }

    @NonNull
    public static JobNoResumeViewBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its field name.
        int id;
        String missingId;
        missingId: {
            // The id and name are assigned together before each lookup, so a break always leaves
            // them describing the same view.
            id = R.id.apply_job_noresume_down;
            missingId = "applyJobNoresumeDown";
            IMTextView applyJobNoresumeDown = rootView.findViewById(id);
            if (applyJobNoresumeDown == null) {
                break missingId;
            }

            id = R.id.apply_job_noresume_search_button;
            missingId = "applyJobNoresumeSearchButton";
            // The IMButton local type casts findViewById's result, so a view of another class with
            // this id throws ClassCastException.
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

            // Last lookup, so imageView is named only when the three earlier views were all found.
            id = R.id.image_view;
            missingId = "imageView";
            IMImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            // Reached when all four lookups are non-null.
            return new JobNoResumeViewBinding(rootView, applyJobNoresumeDown,
                    applyJobNoresumeSearchButton, applyJobNoresumeUp, imageView);
        }
        // Only a break reaches this line. For example, with apply_job_noresume_search_button
        // absent the message ends in applyJobNoresumeSearchButton.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
