/*
 * Holds typed references into the cm_jobstore_progress_dialog layout: a ProgressBar and a TextView
 * under a LinearLayout root, found by the ids im_progress_bar and im_progress_text_view.
 * Construction goes from inflate to bind to the private constructor. bind either supplies both
 * views or throws, so both fields are always set.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.zpb.storemrg.R;

public final class CmJobstoreProgressDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar imProgressBar;

    @NonNull
    public final TextView imProgressTextView;

    private CmJobstoreProgressDialogBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar imProgressBar, @NonNull TextView imProgressTextView) {
        this.rootView = rootView;
        this.imProgressBar = imProgressBar;
        this.imProgressTextView = imProgressTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CmJobstoreProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root comes back unattached and without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmJobstoreProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cm_jobstore_progress_dialog, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up im_progress_bar first, then im_progress_text_view. The first one that findViewById
     * cannot find in rootView or its descendants is named in the thrown NullPointerException.
     */
    @NonNull
    public static CmJobstoreProgressDialogBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds its resource id.
        int id;
        missingId: {
            id = R.id.im_progress_bar;
            ProgressBar imProgressBar = rootView.findViewById(id);
            if (imProgressBar == null) {
                break missingId;
            }

            id = R.id.im_progress_text_view;
            TextView imProgressTextView = rootView.findViewById(id);
            if (imProgressTextView == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; other view types throw ClassCastException
            // here.
            return new CmJobstoreProgressDialogBinding((LinearLayout) rootView, imProgressBar,
                    imProgressTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
