/*
 * Wraps the common_select_area_activity layout, whose root is a RelativeLayout, and exposes four
 * children found by id: an IMHeadBar, two IMListView lists and a FrameLayout. inflate builds the
 * tree and passes its root to bind. bind looks up the head bar, the area list, the district list
 * and the loading container in that order, and returns a binding only when all four exist.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangjob.R;

public final class CommonSelectAreaActivityBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final IMHeadBar headBar;

    /**
     * jobAreaSelectorList and jobDistrictSelectorList have the same type, so only their ids,
     * job_area_selector_list and job_district_selector_list, tell them apart.
     */
    @NonNull
    public final IMListView jobAreaSelectorList;

    @NonNull
    public final IMListView jobDistrictSelectorList;

    @NonNull
    public final FrameLayout loadingContainer;

    /**
     * The constructor is private, so bind is its only caller and every field is non-null in any
     * instance.
     */
    private CommonSelectAreaActivityBinding(@NonNull RelativeLayout rootView,
                                            @NonNull IMHeadBar headBar,
                                            @NonNull IMListView jobAreaSelectorList,
                                            @NonNull IMListView jobDistrictSelectorList,
                                            @NonNull FrameLayout loadingContainer) {
        this.rootView = rootView;
        this.headBar = headBar;
        this.jobAreaSelectorList = jobAreaSelectorList;
        this.jobDistrictSelectorList = jobDistrictSelectorList;
        this.loadingContainer = loadingContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonSelectAreaActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonSelectAreaActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params without the inflater attaching the view, so root stays the
        // layout's own root; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.common_select_area_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout, because it is cast to one when the binding is built.
     */
    @NonNull
    public static CommonSelectAreaActivityBinding bind(@NonNull View rootView) {
        // Each lookup records its field name so a missing view can be reported.
        String missingId;
        missingId:
        {
            missingId = "headBar";
            IMHeadBar headBar = rootView.findViewById(R.id.head_bar);
            if (headBar == null) {
                break missingId;
            }

            missingId = "jobAreaSelectorList";
            // The district list is looked up only if this area list was found, so when both lists
            // are missing only jobAreaSelectorList is reported.
            IMListView jobAreaSelectorList = rootView.findViewById(R.id.job_area_selector_list);
            if (jobAreaSelectorList == null) {
                break missingId;
            }

            missingId = "jobDistrictSelectorList";
            IMListView jobDistrictSelectorList = rootView.findViewById(R.id.job_district_selector_list);
            if (jobDistrictSelectorList == null) {
                break missingId;
            }

            missingId = "loadingContainer";
            FrameLayout loadingContainer = rootView.findViewById(R.id.loading_container);
            if (loadingContainer == null) {
                break missingId;
            }

            // The two IMListView arguments must keep this order. Swapping them compiles, but the
            // area and district fields would then hold each other's list.
            return new CommonSelectAreaActivityBinding((RelativeLayout) rootView, headBar,
                    jobAreaSelectorList, jobDistrictSelectorList, loadingContainer);
        }
        // For example, if only loading_container is missing, three lookups pass and the message
        // ends with loadingContainer, the field name rather than the id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
