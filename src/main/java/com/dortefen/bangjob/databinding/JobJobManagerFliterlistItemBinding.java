/*
 * Binds the job_job_manager_fliterlist_item layout, whose single required child is one text view.
 * The inflate methods create the item and pass the root to bind. bind finds that view and stores
 * it with the root.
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

public final class JobJobManagerFliterlistItemBinding implements ViewBinding {
    @NonNull
    private final IMLinearLayout rootView;

    @NonNull
    public final IMTextView zpJobManagerFliterItemTxt;

    private JobJobManagerFliterlistItemBinding(@NonNull IMLinearLayout rootView,
            @NonNull IMTextView zpJobManagerFliterItemTxt) {
        this.rootView = rootView;
        this.zpJobManagerFliterItemTxt = zpJobManagerFliterItemTxt;
    }

    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JobJobManagerFliterlistItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JobJobManagerFliterlistItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.job_job_manager_fliterlist_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JobJobManagerFliterlistItemBinding bind(@NonNull View rootView) {
        // With only one required view, bind checks it directly instead of tracking the first
        // missing name through a labelled block.
        IMTextView zpJobManagerFliterItemTxt = (IMTextView) rootView.findViewById(R.id.zp_job_manager_fliter_item_txt);
        if (zpJobManagerFliterItemTxt == null) {
            // The field name is fixed in the message, so the exception reads "Missing required
            // view with ID: zpJobManagerFliterItemTxt".
            throw new NullPointerException("Missing required view with ID: ".concat("zpJobManagerFliterItemTxt"));
        }

        // The root is cast to IMLinearLayout, so a root of any other type throws
        // ClassCastException rather than producing a binding.
        return new JobJobManagerFliterlistItemBinding((IMLinearLayout) rootView,
                zpJobManagerFliterItemTxt);
    }
}
