/*
 * Binds the single text view of the job_personal_indentity_sel_item layout to a typed field under
 * a FrameLayout root. The inflate overloads inflate the layout and pass its root to bind. bind
 * returns the holder if the view with id textView is present and throws naming it if not.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobPersonalIndentitySelItemBinding implements ViewBinding {
    /**
     * Set from the view passed to bind after a cast to FrameLayout. A root of another type makes
     * bind throw ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final IMTextView textView;

    private JobPersonalIndentitySelItemBinding(@NonNull FrameLayout rootView,
            @NonNull IMTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JobPersonalIndentitySelItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JobPersonalIndentitySelItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind receives the FrameLayout root rather than the parent.
        // A given parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.job_personal_indentity_sel_item, parent, false);
        // Passing true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JobPersonalIndentitySelItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its field name.
        int id;
        String missingId;
        missingId: {
            // With only one lookup, a failure here always produces the message "Missing required
            // view with ID: textView".
            id = R.id.textView;
            missingId = "textView";
            IMTextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            // The root cast runs only after the child is found, so a missing textView is reported
            // even when the root type is also wrong.
            return new JobPersonalIndentitySelItemBinding((FrameLayout) rootView, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
