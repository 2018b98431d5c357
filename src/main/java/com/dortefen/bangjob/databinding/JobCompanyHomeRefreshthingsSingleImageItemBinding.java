/*
 * Binds job_company_home_refreshthings_single_image_item and exposes its IMLinearLayout root, a
 * JobCanBigImageView named pics and an IMTextView named text. It follows the same
 * inflate-then-bind path as the grid item binding. bind looks up pics and then text, throwing a
 * NullPointerException named after the first one missing, and casts the root last.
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
import com.dortefen.bangjob.job.component.JobCanBigImageView;

public final class JobCompanyHomeRefreshthingsSingleImageItemBinding implements ViewBinding {
    @NonNull
    private final IMLinearLayout rootView;

    @NonNull
    public final JobCanBigImageView pics;

    @NonNull
    public final IMTextView text;

    private JobCompanyHomeRefreshthingsSingleImageItemBinding(@NonNull IMLinearLayout rootView,
            @NonNull JobCanBigImageView pics, @NonNull IMTextView text) {
        this.rootView = rootView;
        this.pics = pics;
        this.text = text;
    }

    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JobCompanyHomeRefreshthingsSingleImageItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JobCompanyHomeRefreshthingsSingleImageItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null, but it must be non-null when attachToParent is true, because
        // parent.addView is then called on it.
        View root = inflater.inflate(R.layout.job_company_home_refreshthings_single_image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JobCompanyHomeRefreshthingsSingleImageItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports it by its field name.
        String missingId;
        missingId:
        {
            missingId = "pics";
            // Shares R.id.pics with the grid item binding, but the local's type decides the cast.
            // A view of another class under this ID throws ClassCastException here.
            JobCanBigImageView pics = rootView.findViewById(R.id.pics);
            if (pics == null) {
                break missingId;
            }

            missingId = "text";
            IMTextView text = rootView.findViewById(R.id.text);
            if (text == null) {
                break missingId;
            }

            // The root cast happens only after both lookups succeed.
            return new JobCompanyHomeRefreshthingsSingleImageItemBinding((IMLinearLayout) rootView,
                    pics, text);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
