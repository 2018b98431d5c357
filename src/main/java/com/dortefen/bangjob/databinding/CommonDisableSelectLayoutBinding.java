/*
 * Inflates or wraps the common_disable_select_layout view tree and keeps typed references to six
 * named child views. Both inflate overloads build the tree from the layout resource and pass its
 * root to bind. bind looks up each child by id and returns a binding only when all six are found;
 * otherwise it throws. Callers then read the public fields and getRoot, and since every field is
 * final the references never change after construction.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

/**
 * <p>
 * 职位禁用选择View
 */

public final class CommonDisableSelectLayoutBinding implements ViewBinding {
    /**
     * This is the same object passed to bind, cast to IMLinearLayout; getRoot returns it
     * unchanged.
     */
    @NonNull
    private final IMLinearLayout rootView;

    @NonNull
    public final IMTextView jobDisableSelectClearTv;

    @NonNull
    public final IMLinearLayout jobDisableSelectConatainer;

    @NonNull
    public final IMTextView jobDisableSelectConfirmTv;

    @NonNull
    public final IMTextView jobDisableSelectDescTv;

    @NonNull
    public final RecyclerView jobDisableSelectRecyclerview;

    @NonNull
    public final IMTextView jobDisableSelectTitleTv;

    /**
     * The constructor is private, so bind is the only way to get an instance, and bind calls it
     * only after every lookup has returned non-null.
     */
    private CommonDisableSelectLayoutBinding(@NonNull IMLinearLayout rootView,
                                             @NonNull IMTextView jobDisableSelectClearTv,
                                             @NonNull IMLinearLayout jobDisableSelectConatainer,
                                             @NonNull IMTextView jobDisableSelectConfirmTv,
                                             @NonNull IMTextView jobDisableSelectDescTv,
                                             @NonNull RecyclerView jobDisableSelectRecyclerview,
                                             @NonNull IMTextView jobDisableSelectTitleTv) {
        this.rootView = rootView;
        this.jobDisableSelectClearTv = jobDisableSelectClearTv;
        this.jobDisableSelectConatainer = jobDisableSelectConatainer;
        this.jobDisableSelectConfirmTv = jobDisableSelectConfirmTv;
        this.jobDisableSelectDescTv = jobDisableSelectDescTv;
        this.jobDisableSelectRecyclerview = jobDisableSelectRecyclerview;
        this.jobDisableSelectTitleTv = jobDisableSelectTitleTv;
    }

    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container and is not attached
     * anywhere; the caller must add it to a view hierarchy itself.
     */
    @NonNull
    public static CommonDisableSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonDisableSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without attaching. Attaching separately below means bind always receives the layout's
        // own root rather than the parent, which the inflater would return if it attached.
        View root = inflater.inflate(R.layout.common_disable_select_layout, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonDisableSelectLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its field name so a missing view can be reported.
        String missingId;
        // A failed lookup breaks out of this block straight to the throw, and missingId still
        // holds the name set just before that lookup. Only the first missing view in lookup order
        // is reported.
        missingId:
        {
            missingId = "jobDisableSelectClearTv";
            // findViewById searches rootView and its descendants, so the id may sit anywhere in
            // this tree.
            IMTextView jobDisableSelectClearTv = rootView.findViewById(R.id.job_disable_select_clear_tv);
            if (jobDisableSelectClearTv == null) {
                break missingId;
            }

            missingId = "jobDisableSelectConatainer";
            IMLinearLayout jobDisableSelectConatainer = rootView.findViewById(R.id.job_disable_select_conatainer);
            if (jobDisableSelectConatainer == null) {
                break missingId;
            }

            missingId = "jobDisableSelectConfirmTv";
            IMTextView jobDisableSelectConfirmTv = rootView.findViewById(R.id.job_disable_select_confirm_tv);
            if (jobDisableSelectConfirmTv == null) {
                break missingId;
            }

            missingId = "jobDisableSelectDescTv";
            IMTextView jobDisableSelectDescTv = rootView.findViewById(R.id.job_disable_select_desc_tv);
            if (jobDisableSelectDescTv == null) {
                break missingId;
            }

            missingId = "jobDisableSelectRecyclerview";
            RecyclerView jobDisableSelectRecyclerview = rootView.findViewById(R.id.job_disable_select_recyclerview);
            if (jobDisableSelectRecyclerview == null) {
                break missingId;
            }

            missingId = "jobDisableSelectTitleTv";
            IMTextView jobDisableSelectTitleTv = rootView.findViewById(R.id.job_disable_select_title_tv);
            if (jobDisableSelectTitleTv == null) {
                break missingId;
            }

            // This is reached only after all six lookups succeed. The cast requires rootView to be
            // an IMLinearLayout, or a ClassCastException is thrown.
            return new CommonDisableSelectLayoutBinding((IMLinearLayout) rootView,
                    jobDisableSelectClearTv, jobDisableSelectConatainer, jobDisableSelectConfirmTv,
                    jobDisableSelectDescTv, jobDisableSelectRecyclerview, jobDisableSelectTitleTv);
        }
        // For example, if only job_disable_select_desc_tv is absent, the first three lookups pass
        // and the message ends with jobDisableSelectDescTv, the field name rather than the
        // resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
