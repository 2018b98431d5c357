/*
 * Binds the job_resume_detail_bottom_item_view layout, an IMLinearLayout root holding one icon and
 * one title, to typed fields. Both inflate overloads inflate the layout and pass the root to bind.
 * bind finds iv_icon and then tv_title, and builds the instance only when both exist, so its
 * fields are never null.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobResumeDetailBottomItemViewBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the supplied view to IMLinearLayout, so a root of another
     * type fails with ClassCastException.
     */
    @NonNull
    private final IMLinearLayout rootView;

    @NonNull
    public final IMImageView ivIcon;

    @NonNull
    public final IMTextView tvTitle;

    private JobResumeDetailBottomItemViewBinding(@NonNull IMLinearLayout rootView,
            @NonNull IMImageView ivIcon, @NonNull IMTextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JobResumeDetailBottomItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JobResumeDetailBottomItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater only borrows the parent's layout parameters and
        // returns the layout's own root. addView then attaches it when asked, which needs a
        // non-null parent.
        View root = inflater.inflate(com.dortefen.bangjob.R.layout.job_resume_detail_bottom_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JobResumeDetailBottomItemViewBinding bind(@NonNull View rootView) {
        // Holds the name of the lookup in progress, so after a break the exception names the first
        // view not found; for example, it names tvTitle when only iv_icon exists.
        String missingName;
        missingId: {
            missingName = "ivIcon";
            IMImageView ivIcon = (IMImageView) rootView.findViewById(R.id.iv_icon);
            if (ivIcon == null) {
                break missingId;
            }

            missingName = "tvTitle";
            IMTextView tvTitle = (IMTextView) rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            return new JobResumeDetailBottomItemViewBinding((IMLinearLayout) rootView, ivIcon,
                    tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
