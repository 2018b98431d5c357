/*
 * Binds the job_company_home_refreshthings_item layout and exposes its root plus three child
 * views, itemView, pics and text, as typed final fields. Both inflate overloads inflate the layout
 * detached and pass its root to bind. bind looks up the three IDs in that order and either builds
 * the binding or throws a NullPointerException naming the first one absent.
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
import com.dortefen.bangjob.job.component.JobCanBigGridView;

public final class JobCompanyHomeRefreshthingsItemBinding implements ViewBinding {
    @NonNull
    private final IMLinearLayout rootView;

    @NonNull
    public final IMLinearLayout itemView;

    @NonNull
    public final JobCanBigGridView pics;

    @NonNull
    public final IMTextView text;

    private JobCompanyHomeRefreshthingsItemBinding(@NonNull IMLinearLayout rootView,
            @NonNull IMLinearLayout itemView, @NonNull JobCanBigGridView pics,
            @NonNull IMTextView text) {
        this.rootView = rootView;
        this.itemView = itemView;
        this.pics = pics;
        this.text = text;
    }

    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JobCompanyHomeRefreshthingsItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JobCompanyHomeRefreshthingsItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null, but it must be non-null when attachToParent is true, because
        // parent.addView is called on it directly.
        View root = inflater.inflate(R.layout.job_company_home_refreshthings_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JobCompanyHomeRefreshthingsItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports it by its field name.
        String missingId;
        missingId:
        {
            missingId = "itemView";
            // findViewById also matches rootView itself, so if the root carries R.id.itemView,
            // itemView and getRoot refer to the same view.
            IMLinearLayout itemView = rootView.findViewById(R.id.itemView);
            if (itemView == null) {
                break missingId;
            }

            missingId = "pics";
            // pics is typed JobCanBigGridView here. The single-image binding casts the same
            // R.id.pics to JobCanBigImageView instead.
            JobCanBigGridView pics = rootView.findViewById(R.id.pics);
            if (pics == null) {
                break missingId;
            }

            missingId = "text";
            IMTextView text = rootView.findViewById(R.id.text);
            if (text == null) {
                break missingId;
            }

            // The root is cast to IMLinearLayout only after all three lookups pass, so a root of
            // another class fails with ClassCastException rather than the missing-view message.
            return new JobCompanyHomeRefreshthingsItemBinding((IMLinearLayout) rootView, itemView,
                    pics, text);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
