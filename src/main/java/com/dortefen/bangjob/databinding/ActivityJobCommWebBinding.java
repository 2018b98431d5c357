/*
 * Wraps the activity_job_comm_web layout so its header bar and web view can be reached as typed
 * fields instead of repeated lookups. Either inflate overload creates the layout tree and hands
 * its root to bind. Bind finds both children by id, casts the root to IMLinearLayout and builds
 * the holder, whose fields are final. Calling bind alone suits a tree that was created elsewhere.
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

public final class ActivityJobCommWebBinding implements ViewBinding {
    @NonNull
    private final IMLinearLayout rootView;
    @NonNull
    public final IMHeadBar headBar;
    @NonNull
    public final RichWebView webView;

    private ActivityJobCommWebBinding(@NonNull IMLinearLayout rootView, @NonNull IMHeadBar headBar, @NonNull RichWebView webView) {
        this.rootView = rootView;
        this.headBar = headBar;
        this.webView = webView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public IMLinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityJobCommWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityJobCommWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater use the parent's layout params
        // for the root without attaching it, so the call returns the root itself rather than
        // parent. Attaching happens just below, and a true flag with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.activity_job_comm_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityJobCommWebBinding bind(@NonNull View rootView) {
        String missingId;
        IMHeadBar headBar = (IMHeadBar) rootView.findViewById(R.id.headBar);
        if (headBar != null) {
            RichWebView webView = (RichWebView) rootView.findViewById(R.id.webView);
            if (webView != null) {
                return new ActivityJobCommWebBinding((IMLinearLayout) rootView, headBar, webView);
            }
            missingId = "webView";
        } else {
            missingId = "headBar";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
