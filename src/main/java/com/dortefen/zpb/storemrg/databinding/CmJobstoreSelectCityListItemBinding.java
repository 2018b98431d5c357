/*
 * Wraps one row of the cm_jobstore_select_city_list_item layout: a LinearLayout root holding a
 * single TextView with the id name. With only one lookup, bind checks it directly instead of using
 * a labeled block. It then builds the binding from the cast root and that view.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.zpb.storemrg.R;

public final class CmJobstoreSelectCityListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView name;

    private CmJobstoreSelectCityListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView name) {
        this.rootView = rootView;
        this.name = name;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CmJobstoreSelectCityListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmJobstoreSelectCityListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps parent's layout params for the root
        // while returning the row's own root for bind.
        View root = inflater.inflate(R.layout.cm_jobstore_select_city_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CmJobstoreSelectCityListItemBinding bind(@NonNull View rootView) {
        // If R.id.name is not found under rootView, the thrown NullPointerException carries the
        // id's full resource name rather than the raw integer.
        int id = R.id.name;
        TextView name = rootView.findViewById(id);
        if (name == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
        return new CmJobstoreSelectCityListItemBinding((LinearLayout) rootView, name);
    }
}
