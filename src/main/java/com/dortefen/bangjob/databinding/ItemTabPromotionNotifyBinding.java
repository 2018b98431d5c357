/*
 * Binds a promotion notification item with an IMRelativeLayout root, an icon and a title. inflate
 * creates the layout and hands the root to bind. bind finds both children by id and throws naming
 * the first missing one, so a built binding never carries nulls.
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
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class ItemTabPromotionNotifyBinding implements ViewBinding {
    @NonNull
    private final IMRelativeLayout rootView;

    @NonNull
    public final IMImageView sdvIcon;

    @NonNull
    public final IMTextView tvTitle;

    private ItemTabPromotionNotifyBinding(@NonNull IMRelativeLayout rootView,
            @NonNull IMImageView sdvIcon, @NonNull IMTextView tvTitle) {
        this.rootView = rootView;
        this.sdvIcon = sdvIcon;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public IMRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTabPromotionNotifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent, since addView is then called on it.
     */
    @NonNull
    public static ItemTabPromotionNotifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the item root, not the parent, is returned and bound.
        View root = inflater.inflate(R.layout.item_tab_promotion_notify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTabPromotionNotifyBinding bind(@NonNull View rootView) {
        // The first view that is not found ends the block; its field name goes into the exception.
        int id;
        String missingName;
        missingId: {
            id = R.id.sdv_icon;
            missingName = "sdvIcon";
            // Here the view under R.id.sdv_icon is read as IMImageView, so this layout must
            // declare that class at that id.
            IMImageView sdvIcon = rootView.findViewById(id);
            if (sdvIcon == null) {
                break missingId;
            }

            id = R.id.tv_title;
            missingName = "tvTitle";
            IMTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemTabPromotionNotifyBinding((IMRelativeLayout) rootView, sdvIcon, tvTitle);
        }
        // If R.id.tv_title is missing, the icon check passes and the message ends with "tvTitle".
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
