/*
 * Binds the item_search_imagenation layout, a LinearLayout root holding an icon and a text view,
 * into typed final fields. inflate builds the tree and calls bind. bind looks up the two children
 * by id and reuses the root itself as searchItem, throwing a NullPointerException with the
 * resource name when a child is absent.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.EllipsizeTextView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangjob.R;

public final class ItemSearchImagenationBinding implements ViewBinding {
    /**
     * The root of the tree, returned by getRoot. bind also stores this same object in searchItem.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IMImageView searchIcon;

    /**
     * Not found by id: it is the root cast to LinearLayout, so a click set on it covers the whole
     * item.
     */
    @NonNull
    public final LinearLayout searchItem;

    @NonNull
    public final EllipsizeTextView searchText;

    private ItemSearchImagenationBinding(@NonNull LinearLayout rootView,
            @NonNull IMImageView searchIcon, @NonNull LinearLayout searchItem,
            @NonNull EllipsizeTextView searchText) {
        this.rootView = rootView;
        this.searchIcon = searchIcon;
        this.searchItem = searchItem;
        this.searchText = searchText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchImagenationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no container layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchImagenationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_search_imagenation, parent, false);
        // With attachToParent true, parent must be non-null for this addView call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchImagenationBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.search_icon;
            IMImageView searchIcon = rootView.findViewById(id);
            if (searchIcon == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after the icon
            // check but before the text check.
            LinearLayout searchItem = (LinearLayout) rootView;

            id = R.id.search_text;
            // EllipsizeTextView is required, so a plain TextView under search_text throws
            // ClassCastException instead of the missing-view exception.
            EllipsizeTextView searchText = rootView.findViewById(id);
            if (searchText == null) {
                break missingId;
            }

            return new ItemSearchImagenationBinding((LinearLayout) rootView, searchIcon, searchItem,
                    searchText);
        }
        // Reached only by a break, so id is either search_icon or search_text, whichever lookup
        // came back null first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
