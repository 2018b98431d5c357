/*
 * Binds cm_comp_dtl_img_up_tip_item_big, a single-Button layout, holding the root and the Button
 * with id layout_img_up_item_tip_text_id. The inflate overloads inflate and then call bind, which
 * throws a NullPointerException naming the id if it cannot be found.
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

public final class CmCompDtlImgUpTipItemBigBinding implements ViewBinding {
    @NonNull
    private final Button rootView;

    @NonNull
    public final Button layoutImgUpItemTipTextId;

    private CmCompDtlImgUpTipItemBigBinding(@NonNull Button rootView,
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
    public static CmCompDtlImgUpTipItemBigBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent with attach false, so the returned Button is not added to
        // any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmCompDtlImgUpTipItemBigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated root, not parent, is returned because attach is false; addView below
        // attaches it when requested.
        View root = inflater.inflate(R.layout.cm_comp_dtl_img_up_tip_item_big, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CmCompDtlImgUpTipItemBigBinding bind(@NonNull View rootView) {
        // A Button cannot contain other views, so a match here is the root itself. Both fields
        // then reference the same Button.
        Button layoutImgUpItemTipTextId = (Button) rootView.findViewById(R.id.layout_img_up_item_tip_text_id);
        if (layoutImgUpItemTipTextId == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("layoutImgUpItemTipTextId"));
        }

        return new CmCompDtlImgUpTipItemBigBinding((Button) rootView, layoutImgUpItemTipTextId);
    }
}
