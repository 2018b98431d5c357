/*
 * Binds cm_comp_dtl_img_up_tag_item_small, a layout whose root is a Button, and keeps that root
 * together with the Button under id layout_img_up_item_tip_text_id. Every inflate path goes
 * through bind, which throws a NullPointerException naming the id when the lookup finds nothing.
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

public final class CmCompDtlImgUpTagItemSmallBinding implements ViewBinding {
    @NonNull
    private final Button rootView;

    @NonNull
    public final Button layoutImgUpItemTipTextId;

    private CmCompDtlImgUpTagItemSmallBinding(@NonNull Button rootView,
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
    public static CmCompDtlImgUpTagItemSmallBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the root is returned on its own, without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmCompDtlImgUpTagItemSmallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the return value the inflated Button, which bind
        // requires, instead of parent.
        View root = inflater.inflate(R.layout.cm_comp_dtl_img_up_tag_item_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CmCompDtlImgUpTagItemSmallBinding bind(@NonNull View rootView) {
        // The root is a Button and holds no children, so findViewById can only return the root
        // itself. On success, layoutImgUpItemTipTextId and rootView are one object.
        Button layoutImgUpItemTipTextId = (Button) rootView.findViewById(R.id.layout_img_up_item_tip_text_id);
        if (layoutImgUpItemTipTextId == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("layoutImgUpItemTipTextId"));
        }

        // Reached only when the lookup succeeded. The root cast fails with ClassCastException if
        // the top element is not a Button.
        return new CmCompDtlImgUpTagItemSmallBinding((Button) rootView,
                layoutImgUpItemTipTextId);
    }
}
