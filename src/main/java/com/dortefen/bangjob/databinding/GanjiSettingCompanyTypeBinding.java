/*
 * Binds the ganji_setting_company_type layout, whose IMLinearLayout root holds an IMHeadBar and an
 * IMGridView. Each inflate overload calls bind on the newly inflated root. bind looks up the head
 * bar and then the grid, and builds the binding only when both exist.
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
import com.dortefen.bangbang.uicomponents.v2.custom.IMGridView;
import com.dortefen.bangjob.R;

public final class GanjiSettingCompanyTypeBinding implements ViewBinding {
    @NonNull
    private final IMLinearLayout rootView;

    @NonNull
    public final IMHeadBar companyTypeTitle;

    @NonNull
    public final IMGridView gridCompanyType;

    private GanjiSettingCompanyTypeBinding(@NonNull IMLinearLayout rootView,
            @NonNull IMHeadBar companyTypeTitle, @NonNull IMGridView gridCompanyType) {
        this.rootView = rootView;
        this.companyTypeTitle = companyTypeTitle;
        this.gridCompanyType = gridCompanyType;
    }

    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GanjiSettingCompanyTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot stays false during inflation, so the parent only sizes the root; addView
     * attaches it afterwards when asked, and a null parent with attachToParent true throws
     * NullPointerException there.
     */
    @NonNull
    public static GanjiSettingCompanyTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ganji_setting_company_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If company_type_title is present but grid_company_type is absent, the first check passes and
     * the exception reads Missing required view with ID: gridCompanyType.
     */
    @NonNull
    public static GanjiSettingCompanyTypeBinding bind(@NonNull View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing.
        String missingId;
        missingId: {
            missingId = "companyTypeTitle";
            IMHeadBar companyTypeTitle = rootView.findViewById(R.id.company_type_title);
            if (companyTypeTitle == null) {
                break missingId;
            }

            missingId = "gridCompanyType";
            IMGridView gridCompanyType = rootView.findViewById(R.id.grid_company_type);
            if (gridCompanyType == null) {
                break missingId;
            }

            // The root cast comes after both lookups, so a missing view is reported before a wrong
            // root type would be.
            return new GanjiSettingCompanyTypeBinding((IMLinearLayout) rootView, companyTypeTitle,
                    gridCompanyType);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
