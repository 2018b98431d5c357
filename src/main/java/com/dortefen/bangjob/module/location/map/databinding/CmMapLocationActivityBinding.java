/*
 * Typed view references for the map location activity layout: a LinearLayout root holding a
 * FrameLayout container and an IMHeadBar head bar. Both inflate overloads create the layout and
 * pass it to bind. bind looks up each child by id and builds the binding, or throws
 * NullPointerException naming the first missing field.
 */
package com.dortefen.bangjob.module.location.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.module.location.map.R;

/**
 * description: viewbinding的view
 **/
public final class CmMapLocationActivityBinding implements ViewBinding {
    /**
     * Container that LocationMapActivity fills with the address overlay view.
     */
    public final FrameLayout mapLocationContainer;

    public final IMHeadBar mapLocationHeadBar;

    private final LinearLayout rootView;

    private CmMapLocationActivityBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout mapLocationContainer, @NonNull IMHeadBar mapLocationHeadBar) {
        this.rootView = rootView;
        this.mapLocationContainer = mapLocationContainer;
        this.mapLocationHeadBar = mapLocationHeadBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CmMapLocationActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmMapLocationActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, and then added by hand only when
        // attachToParent is set; with attachToParent true, parent must be non-null or addView
        // throws.
        View root = inflater.inflate(R.layout.cm_map_location_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CmMapLocationActivityBinding bind(@NonNull View rootView) {
        String missingId;
        // Labelled block: each failed lookup records the field name and breaks out to the single
        // throw below, so a successful lookup of every view returns from inside the block.
        missingId: {
            FrameLayout mapLocationContainer = rootView.findViewById(R.id.map_location_container);
            if (mapLocationContainer == null) {
                missingId = "mapLocationContainer";
                break missingId;
            }

            IMHeadBar mapLocationHeadBar = rootView.findViewById(R.id.map_location_head_bar);
            if (mapLocationHeadBar == null) {
                missingId = "mapLocationHeadBar";
                break missingId;
            }

            // The root must itself be a LinearLayout, because it is cast directly to become the
            // binding's root.
            return new CmMapLocationActivityBinding((LinearLayout) rootView, mapLocationContainer,
                    mapLocationHeadBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
