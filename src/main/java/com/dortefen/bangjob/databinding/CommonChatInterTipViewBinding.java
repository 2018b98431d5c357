/*
 * Binds the common_chat_inter_tip_view layout: inflate builds the tree and passes its root to
 * bind, which finds the single jobInterTopTv child and wraps it together with the root, cast to
 * IMLinearLayout. If the child is missing, bind throws a NullPointerException naming
 * jobInterTopTv, so a returned instance never holds null.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class CommonChatInterTipViewBinding implements ViewBinding {
    @NonNull
    private final IMLinearLayout rootView;

    @NonNull
    public final IMTextView jobInterTopTv;

    private CommonChatInterTipViewBinding(@NonNull IMLinearLayout rootView,
                                          @NonNull IMTextView jobInterTopTv) {
        this.rootView = rootView;
        this.jobInterTopTv = jobInterTopTv;
    }

    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonChatInterTipViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonChatInterTipViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so the call returns this layout's root instead of
        // parent; attaching, when asked for, is a separate addView that needs a non-null parent.
        View root = inflater.inflate(R.layout.common_chat_inter_tip_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonChatInterTipViewBinding bind(@NonNull View rootView) {
        String missingId;
        IMTextView jobInterTopTv = rootView.findViewById(R.id.job_inter_top_tv);
        if (jobInterTopTv != null) {
            // The root is cast only after the lookup succeeds; a root that is not an
            // IMLinearLayout throws ClassCastException.
            return new CommonChatInterTipViewBinding((IMLinearLayout) rootView, jobInterTopTv);
        } else {
            missingId = "jobInterTopTv";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
