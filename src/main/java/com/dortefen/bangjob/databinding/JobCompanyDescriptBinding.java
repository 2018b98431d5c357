/*
 * Binds one screen's layout: an IMHeadBar, an IMEditText, an IMButton and three IMTextViews under
 * an IMLinearLayout root, each exposed as a final field. Callers get an instance from inflate,
 * which inflates the layout and passes its root to bind, or call bind directly on a view they
 * already have. bind resolves all six children by id in a fixed order before constructing. It
 * throws on the first one it cannot find, so no field of a returned binding is ever null.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobCompanyDescriptBinding implements ViewBinding {
    /**
     * Returned by getRoot typed as IMLinearLayout, so callers need no cast.
     */
    @NonNull
    private final IMLinearLayout rootView;

    @NonNull
    public final IMButton jobCompanyDescriptButton;

    @NonNull
    public final IMHeadBar jobCompanyDescriptHeader;

    @NonNull
    public final IMEditText jobCompanyDescriptText;

    @NonNull
    public final IMTextView jobCompanySwitchButton;

    @NonNull
    public final IMTextView jobCompanySwitchText;

    @NonNull
    public final IMTextView wordsNumber;

    /**
     * Private constructor; only bind calls it, and only after all six lookups succeed.
     */
    private JobCompanyDescriptBinding(@NonNull IMLinearLayout rootView, @NonNull IMButton jobCompanyDescriptButton,
            @NonNull IMHeadBar jobCompanyDescriptHeader, @NonNull IMEditText jobCompanyDescriptText,
            @NonNull IMTextView jobCompanySwitchButton, @NonNull IMTextView jobCompanySwitchText,
            @NonNull IMTextView wordsNumber) {
        this.rootView = rootView;
        this.jobCompanyDescriptButton = jobCompanyDescriptButton;
        this.jobCompanyDescriptHeader = jobCompanyDescriptHeader;
        this.jobCompanyDescriptText = jobCompanyDescriptText;
        this.jobCompanySwitchButton = jobCompanySwitchButton;
        this.jobCompanySwitchText = jobCompanySwitchText;
        this.wordsNumber = wordsNumber;
    }

    @NonNull
    @Override
    public IMLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JobCompanyDescriptBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and false, leaving the inflated view detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JobCompanyDescriptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout params; attachment is done separately below so that
        // root is always the inflated layout's own top view.
        View root = inflater.inflate(R.layout.job_company_descript, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JobCompanyDescriptBinding bind(@NonNull View rootView) {
        // On the first missing view, breaks out with that view's field name for the error message.
        String missingId;
        missingId: {
            missingId = "jobCompanyDescriptButton";
            // The order of these checks decides which name the error reports: with the header and
            // the text field both missing, only jobCompanyDescriptButton's successor,
            // jobCompanyDescriptHeader, is reported.
            IMButton jobCompanyDescriptButton = rootView.findViewById(R.id.job_company_descript_button);
            if (jobCompanyDescriptButton == null) {
                break missingId;
            }

            missingId = "jobCompanyDescriptHeader";
            IMHeadBar jobCompanyDescriptHeader = rootView.findViewById(R.id.job_company_descript_header);
            if (jobCompanyDescriptHeader == null) {
                break missingId;
            }

            missingId = "jobCompanyDescriptText";
            // The lookup is typed as IMEditText, so the view under this id must be that class or a
            // subclass.
            IMEditText jobCompanyDescriptText = rootView.findViewById(R.id.job_company_descript_text);
            if (jobCompanyDescriptText == null) {
                break missingId;
            }

            missingId = "jobCompanySwitchButton";
            IMTextView jobCompanySwitchButton = rootView.findViewById(R.id.job_company_switch_button);
            if (jobCompanySwitchButton == null) {
                break missingId;
            }

            missingId = "jobCompanySwitchText";
            IMTextView jobCompanySwitchText = rootView.findViewById(R.id.job_company_switch_text);
            if (jobCompanySwitchText == null) {
                break missingId;
            }

            missingId = "wordsNumber";
            // Last lookup; passing it means every field is non-null for the constructor below.
            IMTextView wordsNumber = rootView.findViewById(R.id.words_number);
            if (wordsNumber == null) {
                break missingId;
            }

            // Casting assumes the layout's top element is an IMLinearLayout; a different root
            // throws ClassCastException rather than the missing-view exception.
            return new JobCompanyDescriptBinding((IMLinearLayout) rootView, jobCompanyDescriptButton,
                    jobCompanyDescriptHeader, jobCompanyDescriptText, jobCompanySwitchButton, jobCompanySwitchText,
                    wordsNumber);
        }
        // Only reachable via break, for example "Missing required view with ID: wordsNumber"; the
        // name is the field name, not the XML id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
