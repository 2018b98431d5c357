/*
 * Wraps the common_introduce_function_list_item layout, whose root is an IMRelativeLayout, and
 * exposes one child IMImageView found by id. inflate builds the tree and hands its root to bind,
 * which returns a binding only when that child exists and throws otherwise.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangjob.R;

public final class CommonIntroduceFunctionListItemBinding implements ViewBinding {
    @NonNull
    private final IMRelativeLayout rootView;

    @NonNull
    public final IMImageView commonIntroFunctionLvItem;

    /**
     * The constructor is private, so bind is the only source of instances and the image field is
     * never null.
     */
    private CommonIntroduceFunctionListItemBinding(@NonNull IMRelativeLayout rootView,
                                                   @NonNull IMImageView commonIntroFunctionLvItem) {
        this.rootView = rootView;
        this.commonIntroFunctionLvItem = commonIntroFunctionLvItem;
    }

    @Override
    @NonNull
    public IMRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonIntroduceFunctionListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonIntroduceFunctionListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only for layout params. Attachment happens below so that root
        // stays the item's own root; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.common_introduce_function_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be an IMRelativeLayout, since it is cast to one when the binding is built.
     */
    @NonNull
    public static CommonIntroduceFunctionListItemBinding bind(@NonNull View rootView) {
        // Each lookup records its field name so a missing view can be reported.
        String missingId;
        missingId:
        {
            missingId = "commonIntroFunctionLvItem";
            IMImageView commonIntroFunctionLvItem = rootView.findViewById(R.id.common_intro_function_lv_item);
            // On null, control skips the return and reaches the throw with missingId set to
            // commonIntroFunctionLvItem.
            if (commonIntroFunctionLvItem == null) {
                break missingId;
            }

            return new CommonIntroduceFunctionListItemBinding((IMRelativeLayout) rootView,
                    commonIntroFunctionLvItem);
        }
        // The message ends with the field name commonIntroFunctionLvItem, not the resource id
        // common_intro_function_lv_item.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
