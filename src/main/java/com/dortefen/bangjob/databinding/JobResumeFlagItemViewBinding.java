/*
 * Binds R.layout.job_resume_flag_item_view, exposing its root RelativeLayout, two image views and
 * a text view. inflate builds the tree and calls bind, which checks each child id in order and
 * throws naming the first one missing. itemContent is not looked up: it is the root itself.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobResumeFlagItemViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout itemContent;

    @NonNull
    public final IMImageView ivIcon;

    @NonNull
    public final IMImageView ivSel;

    @NonNull
    public final IMTextView tvTitle;

    private JobResumeFlagItemViewBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout itemContent, @NonNull IMImageView ivIcon,
            @NonNull IMImageView ivSel, @NonNull IMTextView tvTitle) {
        this.rootView = rootView;
        this.itemContent = itemContent;
        this.ivIcon = ivIcon;
        this.ivSel = ivSel;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JobResumeFlagItemViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JobResumeFlagItemViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach false returns the new root for bind; attachToParent true needs a non-null parent
        // for addView below.
        View root = inflater.inflate(R.layout.job_resume_flag_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JobResumeFlagItemViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // Set before any id is assigned, since the root needs no lookup; the cast throws
            // ClassCastException if the layout's root is not a RelativeLayout, and itemContent and
            // getRoot() then hold the same object.
            RelativeLayout itemContent = (RelativeLayout) rootView;

            id = R.id.iv_icon;
            // A missing iv_icon is reported before iv_sel or tv_title, because lookups stop at the
            // first null.
            IMImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_sel;
            IMImageView ivSel = rootView.findViewById(id);
            if (ivSel == null) {
                break missingId;
            }

            id = R.id.tv_title;
            IMTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new JobResumeFlagItemViewBinding((RelativeLayout) rootView, itemContent, ivIcon,
                    ivSel, tvTitle);
        }
        // getResourceName maps the failed id back to its name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
