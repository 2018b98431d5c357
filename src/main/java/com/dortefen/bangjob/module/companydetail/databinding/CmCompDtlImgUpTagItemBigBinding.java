/*
 * Binds cm_comp_dtl_img_up_tag_item_big, whose root is a Button, together with the Button found
 * under id layout_img_up_item_tip_text_id. Both inflate overloads end in bind, which needs that id
 * reachable from the root or throws a NullPointerException naming it.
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

public final class CmCompDtlImgUpTagItemBigBinding implements ViewBinding {
    @NonNull
    private final Button rootView;

    @NonNull
    public final Button layoutImgUpItemTipTextId;

    private CmCompDtlImgUpTagItemBigBinding(@NonNull Button rootView,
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
    public static CmCompDtlImgUpTagItemBigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmCompDtlImgUpTagItemBigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned view is the Button root rather than parent.
        View root = inflater.inflate(R.layout.cm_comp_dtl_img_up_tag_item_big, parent, false);
        // parent is required here; a null parent with attachToParent true makes addView throw.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CmCompDtlImgUpTagItemBigBinding bind(@NonNull View rootView) {
        // A Button has no children, so this lookup can only match the root itself. Whenever bind
        // returns, both fields therefore hold the same instance.
        Button layoutImgUpItemTipTextId = (Button) rootView.findViewById(R.id.layout_img_up_item_tip_text_id);
        if (layoutImgUpItemTipTextId == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("layoutImgUpItemTipTextId"));
        }

        // The cast throws ClassCastException if the root is not a Button.
        return new CmCompDtlImgUpTagItemBigBinding((Button) rootView, layoutImgUpItemTipTextId);
    }
}
