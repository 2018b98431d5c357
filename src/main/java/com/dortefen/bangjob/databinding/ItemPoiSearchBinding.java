/*
 * Binds the item_poi_search layout, a LinearLayout root with three required children, into typed
 * final fields. inflate builds the tree from the resource and passes the root to bind. bind checks
 * the three ids in order and either returns the binding or throws a NullPointerException naming
 * the first id it cannot find.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class ItemPoiSearchBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot. It is not one of the three looked-up fields.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IMTextView selectorItemAddress;

    /**
     * Declared IMImageView, so the view with selector_item_sel must be that class, otherwise the
     * lookup throws ClassCastException.
     */
    @NonNull
    public final IMImageView selectorItemSel;

    @NonNull
    public final IMTextView selectorItemTitle;

    private ItemPoiSearchBinding(@NonNull LinearLayout rootView,
            @NonNull IMTextView selectorItemAddress, @NonNull IMImageView selectorItemSel,
            @NonNull IMTextView selectorItemTitle) {
        this.rootView = rootView;
        this.selectorItemAddress = selectorItemAddress;
        this.selectorItemSel = selectorItemSel;
        this.selectorItemTitle = selectorItemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPoiSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so no layout params come from a container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPoiSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here. Attachment happens below, and with
        // attachToParent true parent must be non-null.
        View root = inflater.inflate(R.layout.item_poi_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPoiSearchBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Checks address, then selector, then title; if address and title were both absent, the
        // message would name selector_item_address.
        missingId: {
            id = R.id.selector_item_address;
            IMTextView selectorItemAddress = rootView.findViewById(id);
            if (selectorItemAddress == null) {
                break missingId;
            }

            id = R.id.selector_item_sel;
            IMImageView selectorItemSel = rootView.findViewById(id);
            if (selectorItemSel == null) {
                break missingId;
            }

            id = R.id.selector_item_title;
            IMTextView selectorItemTitle = rootView.findViewById(id);
            if (selectorItemTitle == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all three lookups succeed, so a wrong root
            // type is noticed only once every child is found.
            return new ItemPoiSearchBinding((LinearLayout) rootView, selectorItemAddress,
                    selectorItemSel, selectorItemTitle);
        }
        // Only a break leads here, so id is the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
