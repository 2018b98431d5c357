/*
 * Wraps the common_operations_activity layout, whose root is an IMLinearLayout, and exposes three
 * children found by id: an IMHeadBar, a RichWebView and a second IMLinearLayout. inflate builds
 * the tree and passes its root to bind. bind looks up the head bar, then the web view, then the
 * error layout, and returns a binding only when all three exist.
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

/**
 * <p>
 * webview
 */

public final class CommonOperationsActivityBinding implements ViewBinding {
    @NonNull
    private final IMLinearLayout rootView;

    @NonNull
    public final IMHeadBar commonOperationsHeadBar;

    @NonNull
    public final RichWebView commonOperationsWebView;

    @NonNull
    public final IMLinearLayout jobKzpayErrorLayout;

    /**
     * The constructor is private, so bind, its only caller, guarantees that all three fields are
     * non-null.
     */
    private CommonOperationsActivityBinding(@NonNull IMLinearLayout rootView,
                                            @NonNull IMHeadBar commonOperationsHeadBar,
                                            @NonNull RichWebView commonOperationsWebView,
                                            @NonNull IMLinearLayout jobKzpayErrorLayout) {
        this.rootView = rootView;
        this.commonOperationsHeadBar = commonOperationsHeadBar;
        this.commonOperationsWebView = commonOperationsWebView;
        this.jobKzpayErrorLayout = jobKzpayErrorLayout;
    }

    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonOperationsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonOperationsActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only for layout params. Attaching below keeps root as the
        // layout's own root; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.common_operations_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be an IMLinearLayout, because it is cast to one when the binding is built.
     */
    @NonNull
    public static CommonOperationsActivityBinding bind(@NonNull View rootView) {
        // Each lookup records its field name so a missing view can be reported.
        String missingId;
        missingId:
        {
            missingId = "commonOperationsHeadBar";
            IMHeadBar commonOperationsHeadBar = rootView.findViewById(R.id.common_operations_head_bar);
            // The first failure ends the block. A missing head bar is therefore reported even if
            // the web view and error layout are also missing.
            if (commonOperationsHeadBar == null) {
                break missingId;
            }

            missingId = "commonOperationsWebView";
            RichWebView commonOperationsWebView = rootView.findViewById(R.id.common_operations_web_view);
            if (commonOperationsWebView == null) {
                break missingId;
            }

            missingId = "jobKzpayErrorLayout";
            // This lookup is reached only when the head bar and web view were both found.
            IMLinearLayout jobKzpayErrorLayout = rootView.findViewById(R.id.job_kzpay_error_layout);
            if (jobKzpayErrorLayout == null) {
                break missingId;
            }

            // Both the root and jobKzpayErrorLayout are IMLinearLayout, so their positions must
            // match the constructor order or the fields would be swapped without a compile error.
            return new CommonOperationsActivityBinding((IMLinearLayout) rootView,
                    commonOperationsHeadBar, commonOperationsWebView, jobKzpayErrorLayout);
        }
        // For example, if only common_operations_web_view is missing, the head bar lookup passes
        // and the message ends with commonOperationsWebView.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
