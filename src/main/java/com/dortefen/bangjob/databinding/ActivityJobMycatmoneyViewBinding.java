/*
 * Binds the mycatmoney layout: a header bar above a RichWebView under an IMLinearLayout root. The
 * inflate overloads create the tree and pass its root to bind. Bind requires mycatmoney_headbar
 * and then richWebView, and otherwise raises a NullPointerException with the missing field's name.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.jump.webviews.RichWebView;

public final class ActivityJobMycatmoneyViewBinding implements ViewBinding {
    @NonNull
    public final IMHeadBar mycatmoneyHeadbar;
    @NonNull
    public final RichWebView richWebView;
    @NonNull
    private final IMLinearLayout rootView;

    private ActivityJobMycatmoneyViewBinding(@NonNull IMLinearLayout rootView, @NonNull IMHeadBar mycatmoneyHeadbar, @NonNull RichWebView richWebView) {
        this.rootView = rootView;
        this.mycatmoneyHeadbar = mycatmoneyHeadbar;
        this.richWebView = richWebView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public IMLinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityJobMycatmoneyViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for no parent and no attaching; the root then has no layout params until the
        // caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityJobMycatmoneyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false returns the root itself, with parent-derived
        // layout params, so bind receives the new root and not parent.
        View root = inflater.inflate(R.layout.activity_job_mycatmoney_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityJobMycatmoneyViewBinding bind(@NonNull View rootView) {
        String missingId;
        IMHeadBar mycatmoneyHeadbar = (IMHeadBar) rootView.findViewById(R.id.mycatmoney_headbar);
        if (mycatmoneyHeadbar != null) {
            RichWebView richWebView = (RichWebView) rootView.findViewById(R.id.richWebView);
            if (richWebView != null) {
                return new ActivityJobMycatmoneyViewBinding((IMLinearLayout) rootView, mycatmoneyHeadbar, richWebView);
            }
            missingId = "richWebView";
        } else {
            // Also reached when the tree lacks mycatmoney_headbar; richWebView is then never
            // looked up.
            missingId = "mycatmoneyHeadbar";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
