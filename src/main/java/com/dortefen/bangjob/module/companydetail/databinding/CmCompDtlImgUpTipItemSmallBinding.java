/*
 * Binds cm_comp_dtl_img_up_tip_item_small, whose root is a Button, and stores the root alongside
 * the Button under id layout_img_up_item_tip_text_id. Both inflate overloads pass the inflated
 * view to bind, which throws a NullPointerException naming that id if the lookup returns null.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlImgUpTipItemSmallBinding implements ViewBinding {
    @NonNull
    private final Button rootView;

    @NonNull
    public final Button layoutImgUpItemTipTextId;

    private CmCompDtlImgUpTipItemSmallBinding(@NonNull Button rootView,
            @NonNull Button layoutImgUpItemTipTextId) {
        this.rootView = rootView;
        this.layoutImgUpItemTipTextId = layoutImgUpItemTipTextId;
    }

    @Override
    @NonNull
    public Button getRoot() {
        return rootView;
    }

    @NonNull
    public static CmCompDtlImgUpTipItemSmallBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: no parent supplies layout params, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmCompDtlImgUpTipItemSmallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so inflate returns the Button root itself, which is what bind casts.
        View root = inflater.inflate(R.layout.cm_comp_dtl_img_up_tip_item_small, parent, false);
        if (attachToParent) {
            // Throws when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CmCompDtlImgUpTipItemSmallBinding bind(@NonNull View rootView) {
        // Because the root Button has no children, this search only ever matches the root. A
        // successful bind thus stores one instance in both fields.
        Button layoutImgUpItemTipTextId = (Button) rootView.findViewById(R.id.layout_img_up_item_tip_text_id);
        if (layoutImgUpItemTipTextId == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("layoutImgUpItemTipTextId"));
        }

        // The Button cast on the root throws ClassCastException for any other root class.
        return new CmCompDtlImgUpTipItemSmallBinding((Button) rootView,
                layoutImgUpItemTipTextId);
    }
}
