/*
 * Binds a small area-selector item layout to its IMLinearLayout root, a divider view and a title
 * text view. inflate creates the layout and passes the root to bind. bind finds both children by
 * id and throws at the first one missing, so a built binding never holds nulls.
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

public final class ItemSelectAreaBinding implements ViewBinding {
    @NonNull
    private final IMLinearLayout rootView;

    @NonNull
    public final View listDivider;

    @NonNull
    public final IMTextView selectorItemTitle;

    private ItemSelectAreaBinding(@NonNull IMLinearLayout rootView, @NonNull View listDivider,
            @NonNull IMTextView selectorItemTitle) {
        this.rootView = rootView;
        this.listDivider = listDivider;
        this.selectorItemTitle = selectorItemTitle;
    }

    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent, since addView is then called on it.
     */
    @NonNull
    public static ItemSelectAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached, so the root itself is returned and handed to bind. The attach happens
        // separately below.
        View root = inflater.inflate(R.layout.item_select_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectAreaBinding bind(@NonNull View rootView) {
        // The first view that is not found ends the block; its field name goes into the exception.
        int id;
        String missingName;
        missingId: {
            // listDivider is typed as plain View, so any view class under this id satisfies the
            // lookup.
            id = R.id.list_divider;
            missingName = "listDivider";
            View listDivider = rootView.findViewById(id);
            if (listDivider == null) {
                break missingId;
            }

            id = R.id.selector_item_title;
            missingName = "selectorItemTitle";
            IMTextView selectorItemTitle = rootView.findViewById(id);
            if (selectorItemTitle == null) {
                break missingId;
            }

            return new ItemSelectAreaBinding((IMLinearLayout) rootView, listDivider, selectorItemTitle);
        }
        // If R.id.list_divider is absent, the message reads "Missing required view with ID:
        // listDivider", and the title is not searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
