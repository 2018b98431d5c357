/*
 * Typed view reference for the address overlay layout, whose LinearLayout root holds one TextView
 * for the address text. inflate builds the layout and passes it to bind, which looks the TextView
 * up by id. If the TextView is absent, bind throws NullPointerException with the field name.
 */
package com.dortefen.bangjob.module.location.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.module.location.map.R;

/**
 * description: viewbinding的view
 **/
public final class CmMapLocationAddressLayoutBinding implements ViewBinding {

    public final TextView cmMapAdressDes;

    private final LinearLayout rootView;

    private CmMapLocationAddressLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView cmMapAdressDes) {
        this.rootView = rootView;
        this.cmMapAdressDes = cmMapAdressDes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CmMapLocationAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmMapLocationAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching and added to parent only when attachToParent is true, which
        // then requires a non-null parent.
        View root = inflater.inflate(R.layout.cm_map_location_address_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CmMapLocationAddressLayoutBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            // A layout lacking this id leaves missingId set and falls through to the throw.
            TextView cmMapAdressDes = rootView.findViewById(R.id.cm_map_adress_des);
            if (cmMapAdressDes == null) {
                missingId = "cmMapAdressDes";
                break missingId;
            }

            // The cast needs the inflated root to be a LinearLayout.
            return new CmMapLocationAddressLayoutBinding((LinearLayout) rootView, cmMapAdressDes);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
