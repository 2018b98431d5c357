/*
 * Binds the empty-list layout job_list_nodata_new_view, whose views are inflated straight into a
 * caller-supplied container. The binding's root is that container itself, not a view created by
 * the inflation.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

/**
 * 职位列表没有数据时展示
 */
public final class JobListNodataNewViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final IMButton newBtn;

    @NonNull
    public final IMTextView newTipsDown;

    @NonNull
    public final IMTextView newTipsUp;

    private JobListNodataNewViewBinding(@NonNull View rootView, @NonNull IMButton newBtn,
            @NonNull IMTextView newTipsDown, @NonNull IMTextView newTipsUp) {
        this.rootView = rootView;
        this.newBtn = newBtn;
        this.newTipsDown = newTipsDown;
        this.newTipsUp = newTipsUp;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Has no overload without a parent, because the layout's views are always added to the
     * container. The explicit null check turns a null parent into an exception named "parent"
     * before any inflation happens.
     */
    @NonNull
    public static JobListNodataNewViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent.
        inflater.inflate(R.layout.job_list_nodata_new_view, parent);
        // Binds against parent, so the lookups search the whole container. getRoot then returns
        // that container.
        return bind(parent);
    }

    @NonNull
    public static JobListNodataNewViewBinding bind(@NonNull View rootView) {
        // Name of the field whose view is looked up next; reported if that view is missing.
        String missingId;
        missingId: {
            missingId = "newBtn";
            IMButton newBtn = rootView.findViewById(R.id.new_btn);
            if (newBtn == null) {
                break missingId;
            }

            missingId = "newTipsDown";
            IMTextView newTipsDown = rootView.findViewById(R.id.new_tips_down);
            if (newTipsDown == null) {
                break missingId;
            }

            missingId = "newTipsUp";
            IMTextView newTipsUp = rootView.findViewById(R.id.new_tips_up);
            if (newTipsUp == null) {
                break missingId;
            }

            // The stored root is exactly the view passed to bind; no cast is needed because the
            // field is a plain View.
            return new JobListNodataNewViewBinding(rootView, newBtn, newTipsDown, newTipsUp);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
