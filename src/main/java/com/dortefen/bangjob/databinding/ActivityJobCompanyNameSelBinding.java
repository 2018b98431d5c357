/*
 * Holds typed references to the header bar, list view and RxSearchBar of the company name
 * selection layout. Inflating goes through bind, which looks the three views up in that order. The
 * first view not found stops the search and raises a NullPointerException naming its field, so a
 * layout missing several ids reports only the earliest.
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
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.rx.view.RxSearchBar;

public final class ActivityJobCompanyNameSelBinding implements ViewBinding {
    @NonNull
    private final IMLinearLayout rootView;
    @NonNull
    public final IMHeadBar headBar;
    @NonNull
    public final IMListView listView;
    @NonNull
    public final RxSearchBar searchBar;

    private ActivityJobCompanyNameSelBinding(@NonNull IMLinearLayout rootView, @NonNull IMHeadBar headBar, @NonNull IMListView listView, @NonNull RxSearchBar searchBar) {
        this.rootView = rootView;
        this.headBar = headBar;
        this.listView = listView;
        this.searchBar = searchBar;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public IMLinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityJobCompanyNameSelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityJobCompanyNameSelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the root is attached manually below, so the
        // method returns a binding for the new root rather than for the parent.
        View root = inflater.inflate(R.layout.activity_job_company_name_sel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityJobCompanyNameSelBinding bind(@NonNull View rootView) {
        String missingId;
        IMHeadBar headBar = (IMHeadBar) rootView.findViewById(R.id.headBar);
        if (headBar != null) {
            IMListView listView = (IMListView) rootView.findViewById(R.id.listView);
            if (listView != null) {
                RxSearchBar searchBar = (RxSearchBar) rootView.findViewById(R.id.searchBar);
                if (searchBar != null) {
                    // The root must itself be an IMLinearLayout; any other root type makes this
                    // cast throw ClassCastException even when all three children exist.
                    return new ActivityJobCompanyNameSelBinding((IMLinearLayout) rootView, headBar, listView, searchBar);
                }
                missingId = "searchBar";
            } else {
                missingId = "listView";
            }
        } else {
            missingId = "headBar";
        }
        // String.concat yields, for example, "Missing required view with ID: listView" when the
        // list view lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
